/*
 * Shows the installed version and, once it has been fetched, the latest published version, and
 * lets the user open the version history or start a download. initObject obtains the
 * VersionManager, onResume asks it for version info with this activity as listener, and
 * onGetVersion stores the result and fills tvLatestVersion. Both clickable rows do nothing until
 * that callback has set version, so a lookup that is pending or has failed leaves them inert.
 */
package net.torsania.crm.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Version;
import custom.base.utils.AppUtils;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleRelativeLayout;

import net.torsania.crm.R;
import net.torsania.crm.utils.version.UpdateType;
import net.torsania.crm.utils.version.VersionManager;
import net.torsania.crm.utils.version.callback.OnVersionListener;

import retrofit2.Call;

public class AboutOurActivity extends BaseSlideActivity implements OnVersionListener {

    //<editor-fold desc="属性">

    @Bind(value = R.id.act_about_our_version)
    TextView tvVersion;
    @Bind(value = R.id.act_about_our_version_layout)
    RippleLinearLayout llVersion;
    @Bind(value = R.id.act_about_our_version_history)
    RippleRelativeLayout llHistory;
    @Bind(value = R.id.act_about_our_version_txt)
    TextView tvLatestVersion;

    private VersionManager versionManager;
    /**
     * Stays null until onGetVersion runs, and onClick treats it as the sign that version data has
     * loaded.
     */
    private Version version;
    //</editor-fold>

    @Override
    public int getLayoutID() {
        return R.layout.act_about_our;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume with a fixed label followed by the installed version name from
        // AppUtils.
        tvVersion.setText("示例CRM " + AppUtils.getVersionName(this));

        // Runs on each resume, so coming back to this screen queries the version again; it relies
        // on versionManager having been set in initObject.
        versionManager.getVersion(this, this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        versionManager = VersionManager.getInstance(this);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initListener() {
        llVersion.setOnClickListener(this);
        llHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if(clickID == llHistory.getId()){
            if(version != null) {
                startActivity(VersionHistoryListActivity.class);
            }
        }
        else if(clickID == llVersion.getId()){
            if(version != null){
                // Passes the version stored by onGetVersion, together with the appApi inherited
                // from the base activity.
                versionManager.downloadAPKWithDialog(this, appApi, version);
            }
        }
    }

    @Override
    public void onGetVersion(Version version) {
        this.version = version;
        // The installed version name is compared with the fetched version. NONE, NORMAL and FORCE
        // all show the same latest-version text, and any other UpdateType leaves the label as it
        // was.
        UpdateType updateType = versionManager.getUpdateType(AppUtils.getVersionName(this), version);
        switch (updateType){
            case NONE:
            case NORMAL:
            case FORCE:
                tvLatestVersion.setText("最新版本 " + version.getVersion());
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetVersionFail(Call call, Throwable t) {

    }
}

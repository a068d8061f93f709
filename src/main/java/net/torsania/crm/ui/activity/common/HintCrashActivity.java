/*
 * Crash screen that lets the user restart the app or update it. Restart relaunches from
 * SplashActivity through AppManager and hands the process kill to Sophix. Update asks
 * VersionManager for the server version, compares it with the installed version name, and opens
 * the APK download dialog unless there is nothing newer.
 */
package net.torsania.crm.ui.activity.common;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taobao.sophix.SophixManager;

import custom.base.entity.Version;
import custom.base.utils.AppUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.AppManager;
import custom.frame.ui.activity.CrashActivity;

import net.torsania.crm.ui.activity.SplashActivity;
import net.torsania.crm.utils.version.UpdateType;
import net.torsania.crm.utils.version.VersionManager;
import net.torsania.crm.utils.version.callback.OnVersionListener;

import retrofit2.Call;

/**
 * @Description:捕获错误提示界面
 */

public class HintCrashActivity extends CrashActivity {

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // Adds nothing to the base class's data setup.
        super.initData(savedInstanceState);
    }

    /**
     * AppManager reboots into SplashActivity and calls back into killProcess to end the process,
     * which here is delegated to SophixManager's safe kill.
     */
    @Override
    public void onRestartClick() {
        /**重启APP点击事件*/
        AppManager.getInstance().rebootApplication(this, false, SplashActivity.class, new AppManager.KillProcessCustom() {
            @Override
            public void killProcess() {
                /**热修复杀死进程*/
                SophixManager.getInstance().killProcessSafely();
            }
        });
    }

    /**
     * The version arrives later through OnVersionListener, so the callbacks use getActivity() for
     * their context.
     */
    @Override
    public void onUpdateClick() {
        /**更新APP点击事件*/
        VersionManager.getInstance(this).getVersion(this, new OnVersionListener() {
            @Override
            public void onGetVersion(Version version) {
                // Compares the installed version name with the server version. Only NONE shows a
                // message and returns; the download dialog call follows for every other update type.
                UpdateType updateType = VersionManager.getInstance(getActivity()).getUpdateType(AppUtils.getVersionName(getActivity()),version);
                switch (updateType){
                    case NONE:{
                        /**暂时无可更新的版本*/
                        ToastUtil.releaseShow(getActivity(),"我们正在加紧开发新版本修复此问题!");
                        return;
                    }
                }
                VersionManager.getInstance(getActivity()).downloadAPKWithDialog(getActivity(),appApi,version);
            }

            // A failed version lookup shows a short message so the tap gives feedback.
            @Override
            public void onGetVersionFail(Call call, Throwable t) {
                ToastUtil.releaseShow(getActivity(),"获取版本信息失败,请检查网络");
            }
        });
    }
}

/*
 * Asks the user whether to cancel the running download, with the background shown; confirming
 * tells the VersionManager instance to cancel the download and then calls enterExitAnim(false).
 */
package net.torsania.crm.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

import custom.frame.ui.dialog.HintBaseActivity;

import net.torsania.crm.utils.version.VersionManager;

public class HintCancelDownloadActivity extends HintBaseActivity {

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentTxt("是否取消下载");
    }

    @Override
    public boolean isShowBackground() {
        return true;
    }

    @Override
    public void onEnterClick() {
        VersionManager.getInstance(HintCancelDownloadActivity.this).cancelDownload();
        enterExitAnim(false);
    }
}

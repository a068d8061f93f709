/*
 * Shows a fixed attendance reminder with one confirm button: the cancel text is set to null,
 * confirm plays the base exit animation, and isShowBackground reports false.
 */
package net.torsania.crm.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

import custom.frame.ui.dialog.HintBaseActivity;

public class CheckingInRemindActivity extends HintBaseActivity {
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleTxt("考勤提醒");
        setCancelTxt(null);
        setEnterTxt("好的，知道了");
    }

    @Override
    public void onEnterClick() {
        enterExitAnim(false);
    }

    @Override
    public boolean isShowBackground() {
        return false;
    }
}

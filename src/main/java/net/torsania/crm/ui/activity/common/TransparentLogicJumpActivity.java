/*
 * A relay screen that finishes at once after deciding whether to restart the app. If AppManager
 * reports no MainTabActivity, it finishes every activity AppManager tracks and starts
 * SplashActivity in a new task. Otherwise the existing stack is left as it is.
 */
package net.torsania.crm.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import custom.frame.ui.activity.AppManager;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.SplashActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;

/**
 *
 * 类概述：透明逻辑跳转界面
 *
 */

public class TransparentLogicJumpActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.act_transparent_logic_jump;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // 判断主界面是否存在，如果存在，就不要强制启动主界面了。
        if (!AppManager.getInstance().activityExists(MainTabActivity.class)) {
            AppManager.getInstance().finishAllActivity();
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            // The new-task flag is needed because the intent is built from the application context
            // rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // Runs in both branches, so this screen never stays on the stack.
        finish();
    }

}

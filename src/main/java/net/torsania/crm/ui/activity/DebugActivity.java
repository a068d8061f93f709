/*
 * Shows the act_debug layout in a BaseSlideActivity and, in initObject, reads the current user
 * from AuthManager into userBase. It registers no listeners and its click handler does nothing, so
 * the screen only displays its layout.
 */
package net.torsania.crm.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import custom.base.entity.base.UserBase;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.utils.auth.AuthManager;

public class DebugActivity extends BaseSlideActivity {

    //<editor-fold desc="属性">
    private UserBase userBase;

    //</editor-fold>

    @Override
    public int getLayoutID() {
        return R.layout.act_debug;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Read once when objects are set up, not refreshed on resume.
        userBase = AuthManager.getInstance(this).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v, int clickID) {
    }
}

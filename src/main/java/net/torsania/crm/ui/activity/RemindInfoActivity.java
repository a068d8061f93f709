/*
 * Shows one switch that turns message notifications on or off. The switch starts from the stored
 * setting without firing its listener. Each later change is written back through MsgRemaindUtils,
 * and tapping the surrounding row flips the switch through that same listener.
 */
package net.torsania.crm.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.kyleduo.switchbutton.SwitchButton;

import custom.base.entity.base.UserBase;
import custom.base.utils.notification.MsgRemaindUtils;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleRelativeLayout;

import net.torsania.crm.R;
import net.torsania.crm.utils.auth.AuthManager;

/**
 * 信息提醒设置界面
 *
 */

public class RemindInfoActivity extends BaseSlideActivity {


    @Bind(R.id.act_remind_info_switch)
    SwitchButton sbSwitch;
    @Bind(R.id.act_remind_info_info_layout)
    RippleRelativeLayout rlRemain;

    private UserBase userBase;

    @Override
    public int getLayoutID() {
        return R.layout.act_remind_info;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user from AuthManager each time the screen resumes.
        userBase = AuthManager.getInstance(this).getUserBase();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sets the initial state without triggering the change listener, so loading the screen
        // does not rewrite the stored setting.
        sbSwitch.setCheckedNoEvent(MsgRemaindUtils.getInstance().isNotificationRemaindAble(this));
    }

    @Override
    public void initListener() {
        rlRemain.setOnClickListener(this);
        sbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MsgRemaindUtils.getInstance().setNotificationRemaindAble(RemindInfoActivity.this,isChecked);
            }
        });

    }

    @Override
    public void onClick(View v, int clickID) {
        if(clickID == rlRemain.getId()){
            // Unlike setCheckedNoEvent, setChecked fires the change listener, so a row tap is
            // stored just like a direct toggle.
            sbSwitch.setChecked(!sbSwitch.isChecked());
        }
    }

}

/*
 * Lets the user turn saving of the income query password on or off, stored as PRE_INCOME_SAVE_FLAG
 * and read by IncomeListActivity when an entry is tapped. The switch is set from the stored flag
 * without firing its listener. Tapping the whole row toggles the switch, which then goes through
 * the same listener that writes the preference.
 */
package net.torsania.crm.ui.activity.income;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.kyleduo.switchbutton.SwitchButton;

import custom.base.entity.base.UserBase;
import custom.base.utils.PreferencesManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleRelativeLayout;

import net.torsania.crm.R;
import net.torsania.crm.utils.auth.AuthManager;

/**
 * 收入设置
 */

public class IncomeSetActivity extends BaseSlideActivity {


    @Bind(R.id.act_income_set_layout)
    RippleRelativeLayout rlIncomeSet;

    @Bind(R.id.act_income_set_switch)
    SwitchButton sbSwitch;

    private UserBase userBase;

    @Override
    public int getLayoutID() {
        return R.layout.act_income_set;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(this).getUserBase();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // setCheckedNoEvent keeps this initial sync from running the listener and writing the
        // preference back.
        sbSwitch.setCheckedNoEvent(PreferencesManager.getInstance(this).getBoolean("PRE_INCOME_SAVE_FLAG", false));
    }

    @Override
    public void initListener() {
        rlIncomeSet.setOnClickListener(this);
        sbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesManager.getInstance(getActivity()).putBoolean("PRE_INCOME_SAVE_FLAG", isChecked);
                // Turning the flag off also replaces the saved password with an empty string,
                // which IncomeListActivity treats as having no password.
                if(!isChecked) {
                    PreferencesManager.getInstance(getActivity()).putString("PRE_INCOME_PASSWORD", "");
                }
            }
        });
    }

    @Override
    public void onClick(View v, int id) {
        if (id == rlIncomeSet.getId()) {
            // Unlike setCheckedNoEvent, setChecked fires the listener, so a row tap stores the new
            // value too.
            sbSwitch.setChecked(!sbSwitch.isChecked());
        }
    }
}

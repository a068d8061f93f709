/*
 * Static screen that only inflates its layout on a slide-to-close base activity; its listener and
 * click hooks are empty.
 */
package net.torsania.crm.ui.activity.performance.activity;

import android.view.View;

import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;

/**
 * 活动规则
 */
public class ActivityRuleActivity extends BaseSlideActivity {

    @Override
    public int getLayoutID() {
        return R.layout.act_activity_rule;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v, int clickID) {
    }
}

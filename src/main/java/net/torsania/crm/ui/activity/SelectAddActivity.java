/*
 * Full-screen chooser of which kind of record to add. Opening fades the background in and pops six
 * entry rows in with staggered scale and fade animations. Any click or back press first plays the
 * reverse animations. Finishing waits for the one-second background fade-out to end, while a
 * tapped row starts its add screen at once. The flag isBgAniming, set when the exit fade starts
 * and cleared in its end callback, ignores further clicks until then.
 */
package net.torsania.crm.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.contacts.ContactsAddActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.activity.proposer.ProposerAddActivity;
import net.torsania.crm.ui.activity.task.TaskAddActivity;
import net.torsania.crm.ui.activity.xyd.AddComplainActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

/**
 * @description 添加项目选择
 */
public class SelectAddActivity extends BaseActivity {


    @Bind(R.id.act_selec_add_customer)
    LinearLayout llCustomer;
    @Bind(R.id.act_selec_add_proposer)
    LinearLayout llProposer;
    @Bind(R.id.act_selec_add_contacts)
    LinearLayout llContacts;
    @Bind(R.id.act_selec_add_talk_record)
    LinearLayout llTalkRecord;
    @Bind(R.id.act_selec_add_task)
    LinearLayout llTask;
    @Bind(R.id.act_selec_add_xyd)
    LinearLayout llXyd;
    @Bind(R.id.act_selec_add_close)
    ImageView ivClose;
    @Bind(R.id.act_select_add_bg)
    View vBG;
    @Bind(R.id.act_select_add_bottom_bg)
    RelativeLayout bottomBG;


    /**
     * True from the start of the background fade-out until its end callback; onClick returns early
     * while it is set.
     */
    private boolean isBgAniming = false;
    /**
     * Guards the row exit animation so a second click or back press does not restart it.
     */
    private boolean isItemAniming = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_select_add;
    }


    /**
     * Both entrance animations start as soon as the views exist; bgAnim(true) fades vBG in over
     * one second while each row scales and fades in.
     */
    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        bgAnim(true);
        itemAnim(true);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reports a usage event tagged with the signed-in user's id; getUserBase() is assumed
        // non-null, so a user must be signed in when this opens.
        DotUtils.getInstance().dot(appApi,this,"20003","1", AuthManager.getInstance(this).getUserBase().getId());
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(this);
        vBG.setOnClickListener(this);
        llCustomer.setOnClickListener(this);
        llProposer.setOnClickListener(this);
        llContacts.setOnClickListener(this);
        llTalkRecord.setOnClickListener(this);
        llTask.setOnClickListener(this);
        llXyd.setOnClickListener(this);
    }


    /**
     * Every click starts the exit animations first, then opens the screen for the tapped row. The
     * background fade-out finishes this activity about one second later. Clicks on ivClose or vBG
     * match no branch, so they only close the chooser.
     */
    @Override
    public void onClick(View v, int clickID) {
        if (isBgAniming) {
            return;
        }
        bgAnim(false);
        itemAnim(false);

        if (clickID == llCustomer.getId()) {
            startActivity(CustomerAddActivity.class);

        } else if (clickID == llProposer.getId()) {
            startActivity(ProposerAddActivity.class);

        } else if (clickID == llContacts.getId()) {
            Intent intent = new Intent(this, ContactsAddActivity.class);
            // Only the contacts row is started for a result, with request code 200; this activity
            // does not override onActivityResult.
            startActivityForResult(intent, 200);

        } else if (clickID == llTalkRecord.getId()) {
            startActivity(AddTalkRecordActivity.class);

        } else if (clickID == llTask.getId()) {
            startActivity(TaskAddActivity.class);

        } else if (clickID == llXyd.getId()) {
            startActivity(AddComplainActivity.class);

        }

    }

    /**
     * 背景动画的开始与关闭
     *
     * @param isIn
     */
    private void bgAnim(boolean isIn) {
        if (isIn) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(1000);//设置动画持续时间
            vBG.startAnimation(alphaAnimation);

        } else {
            // Hides the close button, the title and the bottom bar's colour at once, so only the
            // fading background and the shrinking rows stay visible during exit.
            if (!isBgAniming) {
                bottomBG.setBackgroundColor(Color.TRANSPARENT);
                ivClose.setVisibility(View.GONE);
                isBgAniming = true;
                findViewById(R.id.act_select_add_title).setVisibility(View.INVISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(1000);//设置动画持续时间
                // Keeps vBG at alpha 0 after the fade, so the background does not flash back
                // before finish() runs.
                alphaAnimation.setFillAfter(true);
                vBG.startAnimation(alphaAnimation);
                // The listener is attached just after startAnimation, which works because the
                // animation only begins on the next frame.
                alphaAnimation.setAnimationListener(new AnimFinishAdapter() {
                    @Override
                    public void end() {
                        isBgAniming = false;
                        finish();
                        // Replaces the default close transition with the keep animation, so the
                        // fade just played is not followed by a second exit effect.
                        overridePendingTransition(R.anim.keep,R.anim.keep);
                    }
                });
            }
        }
    }

    /**
     * 添加项目动画
     *
     * @param isIn
     */
    private void itemAnim(boolean isIn) {
        // Durations grow by 100 ms per row, from 100 ms for llCustomer to 600 ms for llXyd, so the
        // rows settle one after another from top to bottom.
        if (isIn) {
            startInAnim(llCustomer, 100);
            startInAnim(llProposer, 200);
            startInAnim(llContacts, 300);
            startInAnim(llTalkRecord, 400);
            startInAnim(llTask, 500);
            startInAnim(llXyd, 600);

        } else {
            if (!isItemAniming) {
                isItemAniming = true;
                // Exit uses the same per-row durations, so the top row (100 ms) disappears first
                // and the last row (600 ms) last; the call order does not affect timing.
                startOutAnim(llXyd, 600);
                startOutAnim(llTask, 500);
                startOutAnim(llTalkRecord, 400);
                startOutAnim(llContacts, 300);
                startOutAnim(llProposer, 200);
                startOutAnim(llCustomer, 100);
            }

        }
    }


    /**
     * 项目开始动画
     */
    private void startInAnim(LinearLayout v, long time) {
        // Scales from 70% to full size around the view's centre (pivots 0.5 of its own width and
        // height) while alpha goes from 0 to 1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f,
                1.0f,
                0.7f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // false lets each child keep its own interpolator; setDuration on the set still applies
        // the given time, in milliseconds, to both children.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(time);
        v.startAnimation(animationSet);
    }

    /**
     * 项目消失动画
     */
    private void startOutAnim(LinearLayout v, long time) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,
                0.7f,
                1.0f,
                0.7f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // Fill-after leaves the row shrunk and transparent after its animation, so it stays hidden
        // until the activity finishes.
        animationSet.setFillAfter(true);
        animationSet.setDuration(time);
        v.startAnimation(animationSet);
    }


    /**
     * super is not called, so back never closes the screen directly; it plays the same exit as a
     * click, and the background fade-out's end callback finishes the activity.
     */
    @Override
    public void onBackPressed() {
        bgAnim(false);
        itemAnim(false);
    }
}

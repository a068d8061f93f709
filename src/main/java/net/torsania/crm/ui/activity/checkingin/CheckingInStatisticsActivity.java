/*
 * Shows check-in statistics in one of two fragments, a personal one and a team one, placed in the
 * same container and switched by hiding one and showing the other. initObject reads the launch
 * extras. initData clears fragments the system restored and opens the personal tab. initListener
 * connects the tab labels, the top status bar and the dimmed background to the click and touch
 * handlers. The tab labels sit in a drop-down filter bar whose show and hide animations share the
 * isPlayingAnim flag, so a new toggle cannot start while one is still running.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.checkingin.fragment.PrivateStatisticsFragment;
import net.torsania.crm.ui.activity.checkingin.fragment.TeamStatisticsFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

public class CheckingInStatisticsActivity extends BaseSlideActivity{
    @Bind(R.id.act_private_statistics_top_status)
    LinearLayout llTopStatus;
    @Bind(R.id.act_checking_in_statistics_filter_bg)
    View vfilterBg;
    //其内容控件
    @Bind(R.id.act_checking_in_statistics_filter_top_layout)
    LinearLayout llFilterTop;
    @Bind(R.id.act_checking_in_statistics_filter_top_my)
    TextView tvMy;
    @Bind(R.id.act_checking_in_statistics_filter_top_Team)
    TextView tvTeam;
    @Bind(R.id.act_checking_in_statistics_down_arrow)
    ImageView ivDownArrow;

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    /**
     * Each fragment is created on the first switch to its tab and then kept, so later switches
     * reuse the same instance and its state.
     */
    PrivateStatisticsFragment privateStatisticsFragment;
    TeamStatisticsFragment teamStatisticsFragment;

    /**
     * Read from the launch intent. The value 2 gives the personal fragment year, month and day,
     * hides the drop-down arrow and puts userName in the title.
     */
    private int type=1;
    private String userID ="";
    private String userName ;
    private int year = 2018;
    private int month = 1;
    private int day = 1;

    /**
     * Set from the start of a filter-bar show or hide until its background fade ends; while it is
     * true, further toggles are ignored.
     */
    private boolean isPlayingAnim = false;

    private static final String TAG_PRIVATE = "private_statistics";
    private static final String TAG_TEAM = "team_statistics";

    @Override
    public int getLayoutID() {
        return R.layout.act_checking_in_statistics;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Each int extra falls back to the field's current value when it is absent, but userID and
        // userName become null when their extras are missing, because getStringExtra has no
        // default.
        type = getIntent().getIntExtra("type", type);
        userID = getIntent().getStringExtra("userID");
        userName = getIntent().getStringExtra("userName");
        year = getIntent().getIntExtra("year", year);
        month = getIntent().getIntExtra("month",month);
        day = getIntent().getIntExtra("day",day);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // Fragments restored by the system are not referenced here, so they are removed before new
        // ones are added.
        Fragment oldPrivate = fragmentManager.findFragmentByTag(TAG_PRIVATE);
        Fragment oldTeam = fragmentManager.findFragmentByTag(TAG_TEAM);
        if (oldPrivate != null || oldTeam != null) {
            FragmentTransaction restored = fragmentManager.beginTransaction();
            if (oldPrivate != null) {
                restored.remove(oldPrivate);
            }
            if (oldTeam != null) {
                restored.remove(oldTeam);
            }
            // Transactions run in commit order, so this removal is applied before the add queued
            // by tabPrivate below.
            restored.commit();
        }
        tabPrivate();
        if(type==2){
            ivDownArrow.setVisibility(View.GONE);
            // For type 2 the title is userName followed by a suffix meaning attendance record.
            setTitleText(userName+"的考勤记录");
        }
    }

    @Override
    public void initListener() {
        tvMy.setOnClickListener(this);
        tvTeam.setOnClickListener(this);
        llTopStatus.setOnClickListener(this);
        // A finger down on the dimmed background toggles the bar, which here means closing it,
        // because the background is only visible while the bar is shown. The handler returns
        // false, so the view's own handling runs next; because the background is made clickable
        // when it is shown, it takes the touch instead of the content underneath.
        vfilterBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        setTopStatusVisiblity();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v, int clickID) {
        // Clicks registered in initListener arrive here with the clicked view's id. Choosing a tab
        // recolours both labels so that only the chosen one uses the main colour, sets the title,
        // closes the filter bar and then switches fragments. Tapping llTopStatus only toggles the
        // bar.
        if(clickID==tvMy.getId()){
            tvMy.setTextColor(ContextCompat.getColor(this,R.color.app_main_color));
            tvTeam.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            setTitleText("我的");
            setTopStatusVisiblity();

            tabPrivate();
        }else if(clickID==tvTeam.getId()){
            tvMy.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvTeam.setTextColor(ContextCompat.getColor(this,R.color.app_main_color));
            setTitleText("团队");
            setTopStatusVisiblity();
            tabTeam();
        }
        else if(clickID==llTopStatus.getId()){
            setTopStatusVisiblity();
        }
    }
    /**
     * Records the switch through DotUtils, passing the other tab's code with the extra true
     * argument; tabTeam swaps the two codes. It then hides any existing fragment and shows the
     * personal one in one transaction. The first call creates the fragment, gives it userID and
     * userName, adds the date only when type is 2, and adds it under TAG_PRIVATE. Later calls show
     * the kept instance and call onFragmentResume.
     */
    private void tabPrivate() {
        //我的
        DotUtils.getInstance().dot(appApi, this, "220002", "1",
                AuthManager.getInstance(this).getUserBase().getId());
        DotUtils.getInstance().dot(appApi, this, "220003", true, "1",
                AuthManager.getInstance(this).getUserBase().getId());
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (privateStatisticsFragment == null) {
            privateStatisticsFragment = new PrivateStatisticsFragment();
            privateStatisticsFragment.setUserID(userID);
            privateStatisticsFragment.setUserName(userName);
            if(type ==2 ){//查看下属
                privateStatisticsFragment.setDate(year,month,day);
            }
            transaction.add(R.id.act_checking_in_statistics_framelayout, privateStatisticsFragment, TAG_PRIVATE);
        } else {
            transaction.show(privateStatisticsFragment);
            privateStatisticsFragment.onFragmentResume();
        }
        transaction.commit();
    }
    /**
     * Mirrors tabPrivate for the team fragment, which is created without any user or date settings
     * and added under TAG_TEAM.
     */
    private void tabTeam() {
        //团队
        DotUtils.getInstance().dot(appApi, this, "220003", "1",
                AuthManager.getInstance(this).getUserBase().getId());
        DotUtils.getInstance().dot(appApi, this, "220002", true, "1",
                AuthManager.getInstance(this).getUserBase().getId());
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (teamStatisticsFragment == null) {
            teamStatisticsFragment = new TeamStatisticsFragment();
            transaction.add(R.id.act_checking_in_statistics_framelayout, teamStatisticsFragment, TAG_TEAM);
        } else {
            transaction.show(teamStatisticsFragment);
            teamStatisticsFragment.onFragmentResume();
        }
        transaction.commit();
    }


    /**
     * Hiding instead of removing keeps both fragments and their views alive between switches.
     * Fragments not created yet are null and are skipped.
     */
    private void hideAll(FragmentTransaction transaction) {
        if (privateStatisticsFragment != null) {
            transaction.hide(privateStatisticsFragment);
        }
        if (teamStatisticsFragment != null) {
            transaction.hide(teamStatisticsFragment);
        }
    }

    /**
     * 切换顶部筛选栏的显示
     */
    private void setTopStatusVisiblity(){
        // GONE marks the closed state and is only set when the hide animation ends; the bar counts
        // as open from the moment the show branch starts.
        if (llFilterTop.getVisibility() == View.GONE) {//首先判断dropDown是否是没显示的
            if(!isPlayingAnim){
                isPlayingAnim = true;
                llFilterTop.setVisibility(View.VISIBLE);
                vfilterBg.setVisibility(View.VISIBLE);
                vfilterBg.setClickable(true);
                // Undoes the negative offsets left by the last hide, so both views start the show
                // animation from their laid-out position.
                vfilterBg.setTranslationY(0);
                llFilterTop.setTranslationY(0);
                Animation animfade = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
                animfade.setDuration(300);
                animfade.setFillAfter(true);
                vfilterBg.startAnimation(animfade);

                // Only the background fade clears the flag; both animations last 300 ms, so the
                // bar's slide ends at about the same time.
                animfade.setAnimationListener(new AnimFinishAdapter(){
                    @Override
                    public void end() {
                        isPlayingAnim = false;
                    }
                });

                Animation animSet = AnimationUtils.loadAnimation(this, R.anim.up_to_center);
                animSet.setDuration(300);
                animSet.setFillAfter(true);
                llFilterTop.startAnimation(animSet);
            }
        } else {//否则其就是显示的,进行消失动画
            if(!isPlayingAnim){
                isPlayingAnim = true;
                Animation animfade = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
                animfade.setDuration(300);
                animfade.setFillAfter(true);
                vfilterBg.startAnimation(animfade);

                animfade.setAnimationListener(new AnimFinishAdapter(){
                    @Override
                    public void end() {//消失
                        isPlayingAnim = false;
                        // The views become GONE only once the fade-out has finished, so they stay
                        // on screen while animating out. Each is then moved up by its own measured
                        // height, so a 120 px tall bar ends at translationY -120, and the show
                        // branch resets it to 0.
                        llFilterTop.setVisibility(View.GONE);
                        vfilterBg.setVisibility(View.GONE);
                        vfilterBg.setClickable(false);
                        vfilterBg.setTranslationY(-vfilterBg.getMeasuredHeight());
                        llFilterTop.setTranslationY(-llFilterTop.getMeasuredHeight());
                    }
                });
                //内容动画
                Animation animSet = AnimationUtils.loadAnimation(this, R.anim.center_to_up);
                animSet.setDuration(300);
                animSet.setFillAfter(true);
                llFilterTop.startAnimation(animSet);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

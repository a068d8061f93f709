/*
 * Shows tasks as three swipeable lists: backlog, pasted and finished. Each list is a
 * TaskCommonFragment that receives a customer id and a type code. initObject and initData read the
 * intent extras and build the fragments and the pager. initListener then wires the tab labels,
 * title icons and pager callbacks, and it relies on the fragments already existing, so it must run
 * after initData. Page changes move an arrow under the tabs, recolour the labels and record a
 * usage event through DotUtils.
 */
package net.torsania.crm.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.CustomerDetail;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.fragment.TaskCommonFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.TitleNormal;

public class TaskActivity extends BaseSlideActivity {
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_task_viewpager)
    ViewPager viewPager;
    @Bind(R.id.act_task_backlog)
    RippleTextView tvBacklog;
    @Bind(R.id.act_task_pasted)
    RippleTextView tvPasted;
    @Bind(R.id.act_task_finished)
    RippleTextView tvFinished;
    @Bind(R.id.act_task_arrow)
    View arrow;

    private TaskCommonFragment backlogFragment;
    private TaskCommonFragment pastedFragment;
    private TaskCommonFragment finishedFragment;
    /**
     * The order in this list is the page index used by onClick and onPageSelected: 0 backlog, 1
     * pasted, 2 finished.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPagerAdapter viewPagerAdapter;

    /**
     * Set from the optional customerDetail extra; it stays null when the activity is opened
     * without a customer.
     */
    private CustomerDetail customerDetail = null;
    private boolean showSearch = false;// 是否显示搜索框

    @Override
    public int getLayoutID() {
        return R.layout.act_task;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        // The field's current value is the default, so a missing extra leaves search hidden.
        showSearch = getIntent().getBooleanExtra("showSearch", showSearch);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        customerDetail = (CustomerDetail) getIntent().getSerializableExtra("customerDetail");
        backlogFragment = new TaskCommonFragment();
        // Without a customer, the fragments get an empty id instead of null.
        backlogFragment.setCid(customerDetail == null ? "" : customerDetail.getId());
        backlogFragment.setType("12");

        pastedFragment = new TaskCommonFragment();
        pastedFragment.setCid(customerDetail == null ? "" : customerDetail.getId());
        pastedFragment.setType("2");

        finishedFragment = new TaskCommonFragment();
        finishedFragment.setCid(customerDetail == null ? "" : customerDetail.getId());
        finishedFragment.setType("3");

        fragmentList.add(backlogFragment);
        fragmentList.add(pastedFragment);
        fragmentList.add(finishedFragment);

        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 with three pages keeps every fragment retained, so finishedFragment can be
        // refreshed from the other pages' callbacks while it is off screen.
        viewPager.setOffscreenPageLimit(2);

        // Icon1 is the search entry point handled in onClick, and it is shown only when the
        // showSearch extra was true.
        titleNormal.getIcon1().setVisibility(showSearch ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        tvBacklog.setOnClickListener(this);
        tvPasted.setOnClickListener(this);
        tvFinished.setOnClickListener(this);

        titleNormal.setIcon1Listener(this);
        titleNormal.setIcon2Listener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Places the arrow's centre under the centre of the current tab, plus the scrolled
                // fraction of one tab width. With 300 px tabs, a 40 px arrow, position 1 and
                // offset 0.5, it gives 150 - 20 + 150 + 300 = 580. Every step uses the backlog
                // tab's width, so the tabs are treated as equally wide, and the halves use integer
                // division.
                arrow.setTranslationX(tvBacklog.getWidth() / 2 - arrow.getWidth() / 2 +
                        tvBacklog.getWidth() * positionOffset + tvBacklog.getWidth() * position);
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one label gets the main colour and the other two get the title colour.
                // Each page also sends its own event code with the current user's id.
                switch (position) {
                    case 0:
                        tvBacklog.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_main_color));
                        tvPasted.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_title_main));
                        tvFinished.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_title_main));
                        DotUtils.getInstance().dot(appApi, TaskActivity.this, "40001", "1", AuthManager.getInstance(TaskActivity.this)
                                .getUserBase().getId());
                        break;
                    case 1:
                        tvBacklog.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_title_main));
                        tvPasted.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_main_color));
                        tvFinished.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_title_main));
                        DotUtils.getInstance().dot(appApi, TaskActivity.this, "40002", "1", AuthManager.getInstance(TaskActivity.this)
                                .getUserBase().getId());
                        break;
                    case 2:
                        tvBacklog.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_title_main));
                        tvPasted.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_title_main));
                        tvFinished.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color
                                .app_main_color));
                        DotUtils.getInstance().dot(appApi, TaskActivity.this, "40003", "1", AuthManager.getInstance(TaskActivity.this)
                                .getUserBase().getId());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The finished list reloads whenever the backlog or pasted list reports a task status
        // update.
        backlogFragment.setOnTaskStatusUpdate(new TaskCommonFragment.OnTaskStatusUpdate() {
            @Override
            public void onTaskUpdate() {
                finishedFragment.onRefresh();
            }
        });
        pastedFragment.setOnTaskStatusUpdate(new TaskCommonFragment.OnTaskStatusUpdate() {
            @Override
            public void onTaskUpdate() {
                finishedFragment.onRefresh();
            }
        });
    }


    @Override
    public void onClick(View v, int clickID) {
        // Tab labels only select the matching page; the pager's listener then does the recolouring
        // and event logging.
        if (clickID == tvBacklog.getId()) {
            viewPager.setCurrentItem(0);
        } else if (clickID == tvPasted.getId()) {
            viewPager.setCurrentItem(1);
        } else if (clickID == tvFinished.getId()) {
            viewPager.setCurrentItem(2);
        } else if (clickID == titleNormal.getIcon1().getId()) {
            startActivity(TaskSearchActivity.class);
        } else if (clickID == titleNormal.getIcon2().getId()) {
            DotUtils.getInstance().dot(appApi, this, "40101", "2", AuthManager.getInstance(this)
                    .getUserBase().getId());
            Intent intent = new Intent(this, TaskAddActivity.class);
            if (customerDetail != null) {
                intent.putExtra("customerID", customerDetail.getId());
                intent.putExtra("ilCustomerName", customerDetail.getName());
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Logged before super.onDestroy, using the same code as the backlog page but with an extra
        // true argument.
        DotUtils.getInstance().dot(appApi, this, "40001",true, "1", AuthManager.getInstance(this)
                .getUserBase().getId());
        super.onDestroy();
    }

}

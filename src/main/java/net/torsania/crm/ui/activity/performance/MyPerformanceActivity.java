/*
 * Shows one staff member's performance on two swipeable pages, a day page and a month page, each a
 * MyPerformanceFragment for the same staff id. initObject reads the starting page, the staff id
 * and the title from the launching intent. initData builds both pages, opens the requested one and
 * colours its tab. initListener links the tab labels and the pager, so clicks switch pages and
 * swipes move the arrow and recolour the tabs. On destroy it calls DotUtils with code 40001 and
 * the signed-in user's id.
 */
package net.torsania.crm.ui.activity.performance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.activity.performance.fragment.MyPerformanceFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.TitleNormal;

/**
 * 绩效考核详情
 */
public class MyPerformanceActivity extends BaseSlideActivity {
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_performance_viewpager)
    ViewPager viewPager;
    @Bind(R.id.act_performance_my_day_rank)
    RippleTextView tvDayRank;
    @Bind(R.id.act_performance_my_month_rank)
    RippleTextView tvMonthRank;
    @Bind(R.id.act_performance_arrow)
    View arrow;

    /**
     * Holds the pages in pager order: index 0 is the day fragment and index 1 is the month
     * fragment. onClick and selectItme rely on this order.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyPerformanceFragment myDayPerformanceFragment;
    private MyPerformanceFragment myMonthPerformanceFragment;
    private FragmentViewPagerAdapter viewPagerAdapter;
    /**
     * Used as the pager index of the first page shown, so only 0 and 1 match a page. It stays 0
     * when the intent carries no performanceType.
     */
    private int performanceType = 0;
    private String staffid = "";
    private String title = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_performance_my;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        performanceType = getIntent().getIntExtra("performanceType", performanceType);
        // getStringExtra yields null when the extra is absent, so staffid and title can be null
        // here despite their empty-string defaults.
        staffid = getIntent().getStringExtra("staffid");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!TxtUtil.isEmpty(title)) {
            setTitleText(title);
        }
        myDayPerformanceFragment = new MyPerformanceFragment();
        myDayPerformanceFragment.setStaffid(staffid);
        // The day page gets type "1" and the month page gets type "3". Both strings are passed to
        // the fragment as they stand.
        myDayPerformanceFragment.setType("1");
        myMonthPerformanceFragment = new MyPerformanceFragment();
        myMonthPerformanceFragment.setStaffid(staffid);
        myMonthPerformanceFragment.setType("3");
        fragmentList.add(myDayPerformanceFragment);
        fragmentList.add(myMonthPerformanceFragment);
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 is more than two pages need, so neither fragment is destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(performanceType);
        // Called directly because otherwise the tab colours are only set from onPageSelected.
        selectItme(performanceType);
    }

    @Override
    public void initListener() {
        tvDayRank.setOnClickListener(this);
        tvMonthRank.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Centres the arrow under the current tab and slides it one tab width per page.
                // With tabs 200 px wide and a 20 px arrow, it sits at 90 on page 0, at 190 halfway
                // to page 1, and at 290 on page 1. Integer division truncates the half widths, and
                // the formula assumes both tabs are as wide as tvDayRank.
                arrow.setTranslationX(tvDayRank.getWidth() / 2 - arrow.getWidth() / 2 + tvDayRank.getWidth() * positionOffset
                        + tvDayRank.getWidth() * position);
            }

            @Override
            public void onPageSelected(int position) {
                selectItme(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvDayRank.getId()) {  // 跳至今天详情
            viewPager.setCurrentItem(0);
        } else if (clickID == tvMonthRank.getId()) { // 跳至本月详情
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Gives the tab for position the main colour and the other tab the title colour. A position
     * other than 0 or 1 leaves both colours as they were.
     */
    private void selectItme(int position) {
        switch (position) {
            case 0:
                tvDayRank.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                break;
            case 1:
                tvDayRank.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy and reads the current user's id from AuthManager at that
        // moment.
        DotUtils.getInstance().dot(appApi, this, "40001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

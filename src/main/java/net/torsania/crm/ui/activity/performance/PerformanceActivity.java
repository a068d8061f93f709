/*
 * Presents performance on three swipeable pages: the user's own results, the daily ranking and the
 * monthly ranking. The starting page comes from the intent's type extra. initData builds the pages
 * and opens that one, and initListener wires together the three tab labels, the title bar's first
 * icon and the pager. Each time selectItme runs for a page, the tabs are recoloured and DotUtils
 * is called with that page's code (40001, 40002 or 40003) and the user id. onDestroy makes one
 * more call with 40001.
 */
package net.torsania.crm.ui.activity.performance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.activity.performance.fragment.DayRankFragment;
import net.torsania.crm.ui.activity.performance.fragment.MonthRankFragment;
import net.torsania.crm.ui.activity.performance.fragment.PersonPerformanceFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.TitleNormal;

/**
 * 绩效考核详情
 */
public class PerformanceActivity extends BaseSlideActivity {
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_performance_viewpager)
    ViewPager viewPager;
    @Bind(R.id.act_performance_person)
    RippleTextView tvPerson;
    @Bind(R.id.act_performance_day_rank)
    RippleTextView tvDayRank;
    @Bind(R.id.act_performance_month_rank)
    RippleTextView tvMonthRank;
    @Bind(R.id.act_performance_arrow)
    View arrow;

    /**
     * The page order fixes the indices used everywhere else: 0 is person, 1 is day rank and 2 is
     * month rank.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private PersonPerformanceFragment personPerformanceFragment;
    private DayRankFragment dayRankFragment;
    private MonthRankFragment monthRankFragment;
    private FragmentViewPagerAdapter viewPagerAdapter;
    /**
     * Defaults to 0 when the intent has no type extra. A value outside 0 to 2 still reaches
     * setCurrentItem, but selectItme then matches no case.
     */
    private int type = 0;              //0：个人绩效考核，1：日榜单排名详情，2：月榜单排名详情

    @Override
    public int getLayoutID() {
        return R.layout.act_performance;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        type = getIntent().getIntExtra("type", type);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        personPerformanceFragment = new PersonPerformanceFragment();
        dayRankFragment = new DayRankFragment();
        monthRankFragment = new MonthRankFragment();
        fragmentList.add(personPerformanceFragment);
        fragmentList.add(dayRankFragment);
        fragmentList.add(monthRankFragment);
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // pages never recreates a fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(type);
        // Colours the starting tab and makes that page's DotUtils call.
        selectItme(type);
    }

    @Override
    public void initListener() {
        tvPerson.setOnClickListener(this);
        tvDayRank.setOnClickListener(this);
        tvMonthRank.setOnClickListener(this);
        // The title bar's first icon reports its clicks to this activity's onClick as well.
        titleNormal.setIcon1Listener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Places the arrow at the centre of the tab, then adds one tab width per page and
                // fraction of a page. With 240 px tabs and a 24 px arrow, it sits at 108 on page
                // 0, 348 on page 1 and 588 on page 2. The formula assumes all three tabs are as
                // wide as tvPerson.
                arrow.setTranslationX(tvPerson.getWidth() / 2 - arrow.getWidth() / 2 + tvPerson.getWidth() * positionOffset
                        + tvPerson.getWidth() * position);
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for tab clicks alike, so every page change goes through
                // selectItme and its DotUtils call.
                selectItme(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvPerson.getId()) {  // 跳至个人绩效考核详情
            viewPager.setCurrentItem(0);
        } else if (clickID == tvDayRank.getId()) { // 跳至当日榜单排名详情
            viewPager.setCurrentItem(1);
        } else if (clickID == tvMonthRank.getId()) { // 跳至本月榜单排名详情
            viewPager.setCurrentItem(2);
        } else if (clickID == titleNormal.getIcon1().getId()) {
            // No extras are passed to the search screen.
            startActivity(PerformanceSearchActivity.class);
        }
    }

    /**
     * Gives the selected tab the main colour and the others the title colour, then calls DotUtils
     * with the page's code: 40001 for person, 40002 for day rank and 40003 for month rank.
     * Positions outside 0 to 2 do nothing.
     */
    private void selectItme(int position) {
        switch (position) {
            case 0:
                tvPerson.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvDayRank.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                DotUtils.getInstance().dot(appApi, this, "40001", "1", AuthManager.getInstance(this).getUserBase().getId());
                break;
            case 1:
                tvPerson.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvDayRank.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                DotUtils.getInstance().dot(appApi, this, "40002", "1", AuthManager.getInstance(this).getUserBase().getId());
                break;
            case 2:
                tvPerson.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvDayRank.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                DotUtils.getInstance().dot(appApi, this, "40003", "1", AuthManager.getInstance(this).getUserBase().getId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Makes the 40001 call with the extra true argument, reading the current user's id, before
        // super.onDestroy.
        DotUtils.getInstance().dot(appApi, this, "40001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

/*
 * Shows a three-page intro pager of images with three dot indicators, a start button and a skip
 * link. initData builds one ImgFragment per guide image and gives the ordered list to the pager
 * adapter. initListener hooks up the page-change callback, which moves the selected dot and
 * reveals start only on the last page. It also hooks up the two clicks that leave the guide.
 * Either click stores false under pre_first_enter, opens LoginActivity and finishes this screen.
 */
package net.torsania.crm.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.utils.PreferencesManager;
import custom.frame.ui.activity.BaseActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.fragment.ImgFragment;

/**
 * 引导页
 *
 */
public class GuideActivity extends BaseActivity {

    @Bind(R.id.act_guide_viewpager) ViewPager viewPager;
    @Bind(R.id.act_guide_indicator_one) ImageView indicatorOne;
    @Bind(R.id.act_guide_indicator_two) ImageView indicatorTwo;
    @Bind(R.id.act_guide_indicator_three) ImageView indicatorThree;
    @Bind(R.id.view_guide_image_start) RippleTextView start;
    @Bind(R.id.view_guide_skip) TextView tvSkip;

    /**
     * List order is page order, so indexes 0, 1 and 2 are the positions that onPageSelected
     * switches on.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private ImgFragment imgFragment1, imgFragment2, imgFragment3;
    private FragmentViewPagerAdapter viewPagerAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.act_guide;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //注册fragment
        imgFragment1 = new ImgFragment();
        imgFragment1.setBgSource(R.mipmap.img_guide_one);
        imgFragment2 = new ImgFragment();
        imgFragment2.setBgSource(R.mipmap.img_guide_two);
        imgFragment3 = new ImgFragment();
        imgFragment3.setBgSource(R.mipmap.img_guide_three);
        fragmentList.add(imgFragment1);
        fragmentList.add(imgFragment2);
        fragmentList.add(imgFragment3);
        //ViewPager适配器
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Both views register this activity as their listener, and onClick below tells them apart
        // by comparing clickID with each view's ID.
        tvSkip.setOnClickListener(this);
        start.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one indicator gets the selected image and the other two get the plain
                // one, and start is visible only at position 2, the last page. For example,
                // swiping from page 1 to page 2 selects indicatorThree and shows start. Positions
                // outside 0 to 2 match no case and leave the views unchanged. The look of the
                // first page comes from the layout, because ViewPager calls this only when the
                // page changes.
                switch (position){
                    case 0:
                        indicatorOne.setImageResource(R.mipmap.ic_guide_indicator_select);
                        indicatorTwo.setImageResource(R.mipmap.ic_guide_indicator);
                        indicatorThree.setImageResource(R.mipmap.ic_guide_indicator);
                        start.setVisibility(View.GONE);
                        break;
                    case 1:
                        indicatorOne.setImageResource(R.mipmap.ic_guide_indicator);
                        indicatorTwo.setImageResource(R.mipmap.ic_guide_indicator_select);
                        indicatorThree.setImageResource(R.mipmap.ic_guide_indicator);
                        start.setVisibility(View.GONE);
                        break;
                    case 2:
                        indicatorOne.setImageResource(R.mipmap.ic_guide_indicator);
                        indicatorTwo.setImageResource(R.mipmap.ic_guide_indicator);
                        indicatorThree.setImageResource(R.mipmap.ic_guide_indicator_select);
                        start.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Both branches do the same three steps. finish comes last so that pressing back in
        // LoginActivity does not return to the guide.
        if (clickID == start.getId()){
            PreferencesManager.getInstance(this).putBoolean("pre_first_enter", false);
            startActivity(LoginActivity.class);
            finish();
        } else if (clickID == tvSkip.getId()){
            PreferencesManager.getInstance(this).putBoolean("pre_first_enter", false);
            startActivity(LoginActivity.class);
            finish();
        }
    }
}

package net.torsania.crm.ui.activity.todothing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.ToDoThingNum;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.BadgeView;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.fragment.ToDoThingFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodoThingActivity extends BaseSlideActivity {
    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_to_do_thing_viewpager)
    ViewPager viewPager;

    @Bind(R.id.act_to_do_thing_brand)
    RippleTextView tvBrand;

    @Bind(R.id.act_to_do_thing_crm)
    RippleTextView tvCrm;

    @Bind(R.id.act_to_do_thing_arrow)
    View arrow;

    private FragmentViewPagerAdapter viewPagerAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ToDoThingFragment brandFragment;
    private ToDoThingFragment crmFragment;

    @Override
    public int getLayoutID() {
        return R.layout.act_to_do_thing;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Paired with the call in onDestroy, which sends the same codes with an extra true flag.
        DotUtils.getInstance().dot(appApi, this, "50001", "2",
                AuthManager.getInstance(this).getUserBase().getId());

        // setType is called on each fragment before the fragments are handed to the pager.
        brandFragment = new ToDoThingFragment();
        brandFragment.setType("1");
        crmFragment = new ToDoThingFragment();
        crmFragment.setType("2");

        fragmentList.add(brandFragment);
        fragmentList.add(crmFragment);

        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);

        getTodoThingNum();
    }

    @Override
    public void initListener() {
        // The activity itself handles these clicks; onClick below tells the tabs apart by view id.
        tvBrand.setOnClickListener(this);
        tvCrm.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滑动时箭头的位置调整
                arrow.setTranslationX(tvBrand.getWidth() / 2 - arrow.getWidth() / 2
                        + tvBrand.getWidth() * positionOffset + tvBrand.getWidth() * position);
            }

            @Override
            public void onPageSelected(int position) {
                // Colours the selected tab with the main colour and sets the other back to the
                // title colour. With only two pages, any other position changes nothing.
                switch (position){
                    case 0:
                        tvBrand.setTextColor(ContextCompat.getColor(TodoThingActivity.this,
                                R.color.app_main_color));
                        tvCrm.setTextColor(ContextCompat.getColor(TodoThingActivity.this,
                                R.color.app_title_main));
                        break;
                    case 1:
                        tvBrand.setTextColor(ContextCompat.getColor(TodoThingActivity.this,
                                R.color.app_title_main));
                        tvCrm.setTextColor(ContextCompat.getColor(TodoThingActivity.this,
                                R.color.app_main_color));
                        break;
                    default:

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
        // When the page actually changes, ViewPager then calls onPageSelected, which recolours the
        // tabs.
        if(clickID == tvBrand.getId()){
            viewPager.setCurrentItem(0);
        }else if(clickID == tvCrm.getId()){
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Requests both counts with the current token, a signature, a timestamp and the app id, then
     * sets one badge per tab from the result. It is called only from initData, so each tab gets a
     * single badge.
     */
    private void getTodoThingNum() {
        Call<BaseResponse<ToDoThingNum>> call
                = appApi.getTodoThingNum(TokenManager.getInstance(this).getToken()
                , SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new Callback<BaseResponse<ToDoThingNum>>() {
            @Override
            public void onResponse(Call<BaseResponse<ToDoThingNum>> call, Response<BaseResponse<ToDoThingNum>> response) {
                BaseResponse<ToDoThingNum> baseResponse = response.body();
                // an unsuccessful HTTP response has no body
                if (baseResponse == null) {
                    return;
                }
                ToDoThingNum toDoThingNum = baseResponse.getData();
                // With no data, the tabs stay without badges.
                if (toDoThingNum != null) {
                    int t1 = TxtUtil.getInteger(toDoThingNum.getTmNum());
                    int t2 = TxtUtil.getInteger(toDoThingNum.getCrmNum());

                    BadgeView badge1 = new BadgeView(TodoThingActivity.this);
                    badge1.setTargetView(tvBrand);
                    badge1.setBadgeMargin(0, 0, 30, 0);
                    badge1.setBadgeCount(t1);

                    BadgeView badge2 = new BadgeView(TodoThingActivity.this);
                    badge2.setTargetView(tvCrm);
                    badge2.setBadgeMargin(0, 0, 30, 0);
                    badge2.setBadgeCount(t2);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ToDoThingNum>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the dot in initData; the user id is read again here.
        DotUtils.getInstance().dot(appApi, this, "50001", true, "2",
                AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

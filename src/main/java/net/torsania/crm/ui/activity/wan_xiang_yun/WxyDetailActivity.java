/*
 * Shows the details of one patent whose id arrives in the "id" intent extra. initData builds three
 * pages (base, abstract, figure) in a ViewPager and then calls requestDetail, which first obtains
 * a WxyToken and then loads PatentDetail through appApi. On success, initDetail fills the header
 * views, and each fragment receives the detail object. When the patent has more than one
 * publication number, a dropdown list (rvFilter over the background view vfilterBg) lets the user
 * switch numbers; the choice is held in selectPublicationNumber and passed to the base fragment.
 * initListener uses filterTopAdapter, which initData creates, so initData must run before
 * initListener.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.base.entity.FileNet;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.wxy.PatentDetail;
import custom.base.entity.wxy.WxyToken;
import custom.base.utils.DensityUtil;
import custom.base.utils.FileUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.headerViewpager.HeaderViewPager;
import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.activity.wan_xiang_yun.adapter.FilterTopAdapter;
import net.torsania.crm.ui.activity.wan_xiang_yun.entity.PatentFilterTop;
import net.torsania.crm.ui.activity.wan_xiang_yun.fragment.WxyDetailAbstractFragment;
import net.torsania.crm.ui.activity.wan_xiang_yun.fragment.WxyDetailBaseFragment;
import net.torsania.crm.ui.activity.wan_xiang_yun.fragment.WxyDetailFigureFragment;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.auth.WxyTokenUtils;
import net.torsania.crm.utils.auth.callback.OnWxyTokenListener;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.intent.DocIntent;

import retrofit2.Call;

/**
 * 专利详情
 */
public class WxyDetailActivity extends BaseSlideActivity {

    @Bind(R.id.act_wxy_detail_header_viewpager)
    HeaderViewPager headerViewPager;
    @Bind(R.id.act_wxy_detail_viewpager)
    ViewPager viewPager;
    @Bind(R.id.act_wxy_detail_tab_base)
    RippleTextView tvTabBase;
    @Bind(R.id.act_wxy_detail_tab_abstract)
    RippleTextView tvTabAbstract;
    @Bind(R.id.act_wxy_detail_tab_figure)
    RippleTextView tvTabFigure;
    @Bind(R.id.act_wxy_detail_tab_arrow)
    View arrow;

    @Bind(R.id.act_wxy_detail_full_text)
    RippleLinearLayout llFullText;

    @Bind(R.id.act_wxy_detail_title)
    TextView tvTitle;
    @Bind(R.id.act_wxy_detail_status)
    TextView tvStatus;
    @Bind(R.id.act_wxy_detail_applicants)
    TextView tvApplicants;
    @Bind(R.id.act_wxy_detail_apply_num)
    TextView tvApplyNum;
    @Bind(R.id.act_wxy_detail_apply_date)
    TextView tvApplyDate;
    @Bind(R.id.act_wxy_detail_lifetime)
    TextView tvLifetime;
    @Bind(R.id.act_wxy_detail_assignees)
    TextView tvAssignees;
    @Bind(R.id.act_wxy_detail_publication_number)
    LinearLayout llPublicationNumber;

    @Bind(R.id.act_wxy_detail_filter_bg)
    View vfilterBg;
    @Bind(R.id.act_wxy_detail_filter_recyclerview)
    RecyclerView rvFilter;

    @Bind(R.id.top_bar_title_name_arrow_down)
    ImageView ivTopFilter;
    @Bind(R.id.act_wxy_detail_lifetime_layout)
    LinearLayout llLifetime;


    /**
     * Stays null until the detail request succeeds; the click handlers that need it check for null
     * first and do nothing before then.
     */
    private PatentDetail patentDetail = null;

    /**
     * The list order defines page positions 0, 1 and 2, which onClick and onPageSelected rely on.
     * Each entry is cast to HeaderViewPagerFragment, so every page must extend it.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPagerAdapter viewPagerAdapter;

    private WxyDetailBaseFragment wxyDetailBaseFragment;
    private WxyDetailAbstractFragment wxyDetailAbstractFragment;
    private WxyDetailFigureFragment wxyDetailFigureFragment;

    private FilterTopAdapter filterTopAdapter;
    /**
     * This list object is shared with filterTopAdapter. initDetail rebuilds its entries, and item
     * clicks change their selection flags, then call notifyDataSetChanged.
     */
    List<PatentFilterTop> filterTopList = new ArrayList<>();

    private WaitDialog waitDialog;

    /**
     * Overwritten in initData by getStringExtra, which returns null when the extra is absent.
     */
    private String id = "";

    /**
     * 选中的公开号
     */
    private String selectPublicationNumber = "";

    /**
     * True while a dropdown open or close animation runs. While it is true, setTopStatusVisiblity
     * ignores calls, so a second tap cannot start another animation.
     */
    private boolean isPlayingAnim = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_wxy_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The dropdown is a vertical, non-reversed list with a line decoration between items.
        rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFilter.setItemAnimator(new DefaultItemAnimator());
        rvFilter.addItemDecoration(new DecorationLine(1));
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //统计
        DotUtils.getInstance().dot(appApi, this, "150003", "1", AuthManager.getInstance(this).getUserBase().getId());

        // This id is later sent with the detail request.
        id = getIntent().getStringExtra("id");

        wxyDetailBaseFragment = new WxyDetailBaseFragment();
        wxyDetailAbstractFragment = new WxyDetailAbstractFragment();
        wxyDetailFigureFragment = new WxyDetailFigureFragment();

        fragmentList.add(wxyDetailBaseFragment);
        fragmentList.add(wxyDetailAbstractFragment);
        fragmentList.add(wxyDetailFigureFragment);
        // The adapter receives fragmentList, so its pages are exactly the three fragments created
        // above, in list order.
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever page is current, so
        // swiping never destroys a fragment.
        viewPager.setOffscreenPageLimit(2);

        // Page 0 is shown first, so the header pager starts with the base fragment as its
        // scrolling container.
        headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(0));

        filterTopAdapter = new FilterTopAdapter(filterTopList);
        rvFilter.setAdapter(filterTopAdapter);

        // The request is asynchronous; the views and fragments are filled later in its success
        // callback.
        requestDetail();
    }

    @Override
    public void initListener() {
        tvTabBase.setOnClickListener(this);
        tvTabAbstract.setOnClickListener(this);
        tvTabFigure.setOnClickListener(this);
        llFullText.setOnClickListener(this);
        llPublicationNumber.setOnClickListener(this);
        tvApplicants.setOnClickListener(this);
        tvAssignees.setOnClickListener(this);

        // A click deselects every entry, marks the clicked one and stores its name in uppercase.
        // setTopStatusVisiblity then closes the dropdown, which is open whenever its items can be
        // clicked. Only the base fragment is reloaded for the new number.
        filterTopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PatentFilterTop>() {
            @Override
            public void onItemClick(View v, int position, PatentFilterTop item) {
                for (int i = 0; i < filterTopList.size(); i++) {
                    filterTopList.get(i).setSelect(false);
                }
                selectPublicationNumber = item.getName().toUpperCase();
                item.setSelect(true);
                filterTopAdapter.notifyDataSetChanged();
                setTopStatusVisiblity();

                wxyDetailBaseFragment.setSelectPublicationNumber(selectPublicationNumber);
                wxyDetailBaseFragment.initDetail();
                setTitleText("专利详情-" + item.getName());
            }
        });
        // On ACTION_DOWN outside the list, the open dropdown is toggled closed. Returning false
        // leaves the touch unconsumed by this listener.
        vfilterBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTopStatusVisiblity();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
                // Centres the arrow under the current tab, assuming all tabs are as wide as
                // tvTabBase. Example: tab width 200, arrow width 20, position 1, offset 0.5 gives
                // 100 - 10 + 100 + 200 = 390 px.
                arrow.setTranslationX(tvTabBase.getWidth()/2 - arrow.getWidth()/2
                        + tvTabBase.getWidth()*positionOffset + tvTabBase.getWidth()*position);
            }
            public void onPageSelected(int position) {
                // The abstract page uses an extra offset of 30 dp, converted to pixels; the other
                // pages use the call without an offset.
                if (position == 1) {
                    headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(position), DensityUtil.dip2px(WxyDetailActivity.this, 30));
                } else {
                    headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(position));
                }
                // The selected tab gets app_main_color and the other two get app_title_main;
                // position 0 covers the base tab.
                switch (position) {
                    case 2:
                        tvTabBase.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_title_main));
                        tvTabAbstract.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_title_main));
                        tvTabFigure.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_main_color));
                        break;
                    case 1:
                        tvTabBase.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_title_main));
                        tvTabAbstract.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_main_color));
                        tvTabFigure.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_title_main));
                        break;
                    case 0:
                        tvTabBase.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_main_color));
                        tvTabAbstract.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_title_main));
                        tvTabFigure.setTextColor(ContextCompat.getColor(WxyDetailActivity.this, R.color.app_title_main));
                        break;
                }
            }
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Tab clicks only change the page; the page listener then moves the arrow and recolours
        // the tabs.
        if (clickID == tvTabBase.getId()) {
            viewPager.setCurrentItem(0);
        } else if (clickID == tvTabAbstract.getId()) {
            viewPager.setCurrentItem(1);
        } else if (clickID == tvTabFigure.getId()) {
            viewPager.setCurrentItem(2);
        } else if (clickID == llFullText.getId()) {
            if (patentDetail != null) {
                WxyTokenUtils.getInstance(this).getToken(new OnWxyTokenListener() {
                    public void onWxyToken(WxyToken token) {
                        // 取第一份全文
                        int index = -1;
                        // The loop stops on its first pass, so index is 0 when there is any full
                        // text and -1 when the list is empty.
                        for (int i = 0; i < patentDetail.getFulltexts().size(); i++) {
                            index = i;
                            break;
                        }
                        if (index < 0) {
                            ToastUtil.releaseShow(WxyDetailActivity.this, "没有专利全文");
                            return;
                        }

                        // The download path combines the patent id, the key of the first full text
                        // and the access token as a query parameter.
                        String path = "https://api.wanxiangyun.net/api/fulltext/" + patentDetail.getId() + "/" + patentDetail.getFulltexts().get(index).getKey() + "?access_token=" + token.getAccess_token();
                        String suffix = FileUtils.getSuffix(patentDetail.getFulltexts().get(index).getValue());
                        // The file type falls back to pdf when no suffix can be taken from the
                        // full text's value.
                        if (TxtUtil.isEmpty(suffix)) {
                            suffix = "pdf";
                        }
                        // The file name is the original title, an underscore, the uppercase key
                        // and the suffix.
                        FileNet fileNet = new FileNet().setFilepath(path).setFilename(patentDetail.getTitle().getOriginal() + "_" + patentDetail.getFulltexts().get(index).getKey().toUpperCase() + "." + suffix);
                        DotUtils.getInstance().dot(appApi, WxyDetailActivity.this, "150101", "2", AuthManager.getInstance(WxyDetailActivity.this).getUserBase().getId());
                        DocIntent.previewDownloadFile(WxyDetailActivity.this, fileNet, 3);
                    }
                    public void onAuthFail(boolean isCodeError, BaseResponse<WxyToken> response, Throwable t) {
                    }
                });
            }
        } else if (clickID == llPublicationNumber.getId()) {
            // With one history entry or none, filterTopList stays empty, so the dropdown opens
            // only when there is a real choice.
            if (filterTopList.size() > 1) {
                setTopStatusVisiblity();
            }
        } else if (clickID == tvApplicants.getId()) {
            if (patentDetail != null) {
                Intent intent = new Intent(this, ApplicantsListActivity.class);
                // The list is passed to the next screen as a JSON string in the "list" extra.
                intent.putExtra("list", JSON.toJSONString(patentDetail.getApplicants()));
                startActivity(intent);
            }
        } else if (clickID == tvAssignees.getId()) {
            if (patentDetail != null) {
                Intent intent = new Intent(this, AssigneesListActivity.class);
                intent.putExtra("list", JSON.toJSONString(patentDetail.getAssignees()));
                startActivity(intent);
            }
        }
    }

    private void requestDetail() {
        WxyTokenUtils.getInstance(this).getToken(new OnWxyTokenListener() {
            public void onWxyToken(WxyToken token) {
                // The request carries the WxyToken access token together with the app's own token,
                // signature, timestamp and APP_ID.
                Call<BaseResponse<PatentDetail>> call = appApi.searchPatentDetail(token.getAccess_token(), id, TokenManager.getInstance(WxyDetailActivity.this).getToken(), SignatureUtils.getSignature(WxyDetailActivity.this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
                call.enqueue(new NetProxyListener<PatentDetail>(getALiveNetCallback()) {
                    public void onResponseSuccess(Call call, BaseResponse<PatentDetail> response) {
                        patentDetail = response.getData();
                        // initDetail runs first because it sets selectPublicationNumber, which is
                        // then passed to the base fragment. Calling it later would leave the
                        // fragment with the previous number, which is empty on first load.
                        initDetail();

                        wxyDetailBaseFragment.setPatentDetail(patentDetail);
                        wxyDetailBaseFragment.setSelectPublicationNumber(selectPublicationNumber);
                        wxyDetailBaseFragment.initDetail();

                        wxyDetailAbstractFragment.setPatentDetail(patentDetail);
                        wxyDetailAbstractFragment.initDetail();

                        wxyDetailFigureFragment.setPatentDetail(patentDetail);
                        wxyDetailFigureFragment.initDetail();
                    }
                });
            }
            public void onAuthFail(boolean isCodeError, BaseResponse<WxyToken> response, Throwable t) {
            }
        });
    }

    private void initDetail() {
        if (patentDetail != null) {
            // The list is cleared before rebuilding, so a second call does not duplicate entries.
            filterTopList.clear();
            // With exactly one publication number there is nothing to switch, so the title has no
            // number and the dropdown arrow is hidden.
            if (patentDetail.getPublication_history_map() != null && patentDetail.getPublication_history_map().size() == 1) {
                setTitleText("专利详情");
                ivTopFilter.setVisibility(View.GONE);
                selectPublicationNumber = patentDetail.getPublication_number().toUpperCase();
            } else if (patentDetail.getPublication_history_map() != null && patentDetail.getPublication_history_map().size() > 1) {
                // 当前公开号排在第一位并选中
                for (int i = 0; i < patentDetail.getPublication_history_map().size(); i++) {
                    // Numbers are compared in uppercase. The first loop puts the current number
                    // first, marked as selected. If no history entry matches, nothing is added
                    // here and selectPublicationNumber keeps its previous value.
                    if (patentDetail.getPublication_number().toUpperCase().equals(patentDetail.getPublication_history_map().get(i).getPublication_number().toUpperCase())) {
                        selectPublicationNumber = patentDetail.getPublication_history_map().get(i).getPublication_number().toUpperCase();
                        filterTopList.add(new PatentFilterTop(selectPublicationNumber, true));
                        break;
                    }
                }
                // The second loop appends every other number unselected. Example: current "cn1b"
                // with history [CN1A, CN1B] gives [CN1B selected, CN1A].
                for (int i = 0; i < patentDetail.getPublication_history_map().size(); i++) {
                    if (!patentDetail.getPublication_number().toUpperCase().equals(patentDetail.getPublication_history_map().get(i).getPublication_number().toUpperCase())) {
                        filterTopList.add(new PatentFilterTop(patentDetail.getPublication_history_map().get(i).getPublication_number().toUpperCase(), false));
                    }
                }
                filterTopAdapter.notifyDataSetChanged();

                setTitleText("专利详情-" + selectPublicationNumber);
                ivTopFilter.setVisibility(View.VISIBLE);
            } else {
                setTitleText("专利详情");
                ivTopFilter.setVisibility(View.GONE);
            }

            tvTitle.setText(patentDetail.getTitle().getOriginal());
            // Names are joined with ";" and no trailing separator: A, B becomes "A;B", and an
            // empty list leaves an empty string.
            String applicants = "";
            for (int i = 0; i < patentDetail.getApplicants().size(); i++) {
                applicants += patentDetail.getApplicants().get(i).getName().getOriginal();
                if (i != patentDetail.getApplicants().size() - 1) {
                    applicants += ";";
                }
            }
            tvApplicants.setText(applicants);
            tvApplyNum.setText(patentDetail.getApplication_number());
            String assignees = "";
            for (int i = 0; i < patentDetail.getAssignees().size(); i++) {
                assignees += patentDetail.getAssignees().get(i).getName().getOriginal();
                if (i != patentDetail.getAssignees().size() - 1) {
                    assignees += ";";
                }
            }
            tvAssignees.setText(assignees);

            String date = patentDetail.getApplication_date();
            // The date is read as yyyyMMdd; for example, "20150312" becomes 2015年03月12日. An empty
            // value or one shorter than 8 characters shows "-".
            if (TxtUtil.isEmpty(date) || date.length() < 8) {
                tvApplyDate.setText("-");
            } else {
                tvApplyDate.setText(date.substring(0, 4) + "年" + date.substring(4, 6) + "月" + date.substring(6, 8) + "日");
            }

            // 剩余有效期(月)
            if (patentDetail.getPrl() != 0) {
                // prl counts months. For example, 27 gives 剩余2年3月, 24 gives 剩余2年, and 5 gives
                // 剩余5月. A value with no whole years and no positive months shows 剩余小于1月. A value
                // of 0 hides the row instead.
                int year = patentDetail.getPrl() / 12;
                int month = patentDetail.getPrl() % 12;
                tvLifetime.setText("剩余" + (year > 0 ? year + "年" : "") + (month > 0 ? month + "月" : (year > 0 ? "" : "小于1月")));
                llLifetime.setVisibility(View.VISIBLE);
            } else {
                tvLifetime.setText("-");
                llLifetime.setVisibility(View.GONE);
            }

            // Each known status code sets its own label, background and text colour; any other
            // code falls back to "-" on the grey background.
            switch (patentDetail.getLegal_status()) {
                case "1":
                    tvStatus.setText("未授权");
                    tvStatus.setBackgroundResource(R.drawable.corner_blue_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.white));
                    break;
                case "2":
                    tvStatus.setText("有效");
                    tvStatus.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.white));
                    break;
                case "3":
                    tvStatus.setText("失效");
                    tvStatus.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.app_txt_explain));
                    break;
                default:
                    tvStatus.setText("-");
                    tvStatus.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.app_txt_explain));
                    break;
            }
        }
    }

    /**
     * Toggles the dropdown. When it is hidden, both views are shown at translation 0, the
     * background fades in and the list slides down. When it is shown, the background fades out and
     * the list slides up. setFillAfter keeps each final frame, and the fade listener clears
     * isPlayingAnim when the animation ends.
     */
    private void setTopStatusVisiblity() {
        if (rvFilter.getVisibility() == View.GONE) {
            if (!isPlayingAnim) {
                isPlayingAnim = true;
                rvFilter.setVisibility(View.VISIBLE);
                vfilterBg.setVisibility(View.VISIBLE);
                // Making the background clickable lets it receive touches while the list is open.
                vfilterBg.setClickable(true);
                vfilterBg.setTranslationY(0);
                rvFilter.setTranslationY(0);
                Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
                fadeIn.setDuration(300);
                fadeIn.setFillAfter(true);
                vfilterBg.startAnimation(fadeIn);
                fadeIn.setAnimationListener(new AnimFinishAdapter() {
                    public void end() {
                        isPlayingAnim = false;
                    }
                });
                Animation up2Center = AnimationUtils.loadAnimation(this, R.anim.up_to_center);
                up2Center.setDuration(300);
                up2Center.setFillAfter(true);
                rvFilter.startAnimation(up2Center);
            }
        } else {
            if (!isPlayingAnim) {
                isPlayingAnim = true;
                Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
                fadeOut.setDuration(300);
                fadeOut.setFillAfter(true);
                vfilterBg.startAnimation(fadeOut);
                fadeOut.setAnimationListener(new AnimFinishAdapter() {
                    public void end() {
                        isPlayingAnim = false;
                        // Visibility, clickability and translation are reset only when the
                        // fade-out ends, so the closing animation plays while the views are still
                        // visible.
                        rvFilter.setVisibility(View.GONE);
                        vfilterBg.setVisibility(View.GONE);
                        vfilterBg.setClickable(false);
                        // Each view is moved up by its own measured height while hidden; opening
                        // the dropdown sets the translation back to 0.
                        vfilterBg.setTranslationY(-vfilterBg.getMeasuredHeight());
                        rvFilter.setTranslationY(-rvFilter.getMeasuredHeight());
                    }
                });
                Animation center2Up = AnimationUtils.loadAnimation(this, R.anim.center_to_up);
                center2Up.setDuration(300);
                center2Up.setFillAfter(true);
                rvFilter.startAnimation(center2Up);
            }
        }
    }

    @Override
    protected void onDestroy() {
        //统计
        DotUtils.getInstance().dot(appApi, this, "150003", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        // The statistics event above is sent before the base class teardown runs.
        super.onDestroy();
    }
}

/*
 * Runs the app's home screen: it shows bound shortcut, performance, news and pending-work views,
 * opens other screens from taps on the shortcuts, and reloads remote data through appApi each time
 * the fragment resumes or is refreshed. initData and initListener use objects that initObject
 * creates, and getUnDealNum's callback uses the badge that initData creates, so those setup steps
 * must have run before responses arrive. Request callbacks write into shared state that adapters
 * and the page listener read: netinfoList, businessUnDealList, performanceData and the two rank
 * fragments. Pushed broadcasts rerun the matching requests outside the resume cycle.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.data.Global;
import custom.base.entity.BusinessUndealCount;
import custom.base.entity.HintImportant;
import custom.base.entity.NetInfo;
import custom.base.entity.NetInfoP;
import custom.base.entity.UnDealUnTotal;
import custom.base.entity.Version;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.performance.PerformanceActivityData;
import custom.base.entity.performance.PerformanceData;
import custom.base.utils.AppUtils;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.DensityUtil;
import custom.base.utils.PreferencesManager;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.listener.ResponseListener;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.discretescrollview.DSVOrientation;
import custom.widgets.discretescrollview.DiscreteScrollView;
import custom.widgets.discretescrollview.InfiniteScrollAdapter;
import custom.widgets.discretescrollview.transform.ScaleTransformer;
import custom.widgets.expandview.ExpandableLinearLayout;
import custom.widgets.image.PortraitRoundImageView;
import custom.widgets.ripples.RippleLinearLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.torsania.crm.R;
import net.torsania.crm.data.SchemeData;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.nim.NimUtils;
import net.torsania.crm.nim.callback.OnNimInfoListener;
import net.torsania.crm.service.MainService;
import net.torsania.crm.ui.activity.ComplexSearchActivity;
import net.torsania.crm.ui.activity.HintImportantDetailActivity;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.activity.business_new.BusinessListActivity;
import net.torsania.crm.ui.activity.checkingin.CheckinginListActivity;
import net.torsania.crm.ui.activity.common.BrandSearchActivity;
import net.torsania.crm.ui.activity.common.WebViewActivity;
import net.torsania.crm.ui.activity.contacts.ContactsListActivity;
import net.torsania.crm.ui.activity.customer.CustomerListActivity;
import net.torsania.crm.ui.activity.income.IncomeListActivity;
import net.torsania.crm.ui.activity.main.adapter.BusinessUndealAdapter;
import net.torsania.crm.ui.activity.main.adapter.NetinfoHomeAdapter;
import net.torsania.crm.ui.activity.meeting.MeetingListActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoListActivity;
import net.torsania.crm.ui.activity.performance.activity.ActivityListActivity;
import net.torsania.crm.ui.activity.proposer.ProposerAddActivity;
import net.torsania.crm.ui.activity.shareItem.ShareItemActivity;
import net.torsania.crm.ui.activity.task.TaskActivity;
import net.torsania.crm.ui.activity.tiger.TigerListActivity;
import net.torsania.crm.ui.activity.todothing.TodoThingActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.WXYSearchHomeActivity;
import net.torsania.crm.ui.decoration.DecorationSpaceItem;
import net.torsania.crm.ui.dialog.HintImportantDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.utils.intent.ScanPapersIntent;
import net.torsania.crm.utils.splash.SplashUtils;
import net.torsania.crm.utils.syncdata.AreaDataManager;
import net.torsania.crm.utils.version.VersionManager;
import net.torsania.crm.utils.version.callback.OnVersionListener;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 **/
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Each annotated field is filled by HomeFragment$$ViewBinder. The fields stay package-visible
     * because the binder assigns them directly, and they are null again after unbind.
     */
    @Bind(R.id.act_main_net_data)
    TextView tvNetdata;
    @Bind(R.id.act_main_customer)
    RippleLinearLayout llCustomer;
    @Bind(R.id.act_main_contacts)
    RippleLinearLayout llContacts;
    @Bind(R.id.act_main_netinfo)
    TextView tvNetinfo;
    @Bind(R.id.act_main_task)
    TextView tvTask;
    @Bind(R.id.act_main_todo_thing)
    TextView tvTodoThing;
    @Bind(R.id.act_main_task_count)
    View vTaskCount;
    @Bind(R.id.act_main_todo_thing_count)
    View vTodoThingCount;
    @Bind(R.id.act_main_complex_search)
    ImageView ivComplexSearch;


    @Bind(R.id.act_main_netinfo_count)
    TextView tvNetinfoCount;
    @Bind(R.id.act_main_brand)
    RippleLinearLayout llBrand;
    @Bind(R.id.act_main_patent)
    RippleLinearLayout llPatent;
    @Bind(R.id.act_main_scan_papers)
    RippleLinearLayout llScanPapers;
    @Bind(R.id.act_main_share)
    RippleLinearLayout llShare;
    @Bind(R.id.act_main_income)
    RippleLinearLayout llIncome;

    @Bind(R.id.fragment_home_checking_in)
    RippleLinearLayout llCheckingIn;

    /**
     * llPerformance is expanded only when a performance response carries both day and month data.
     * Nothing here collapses it again.
     */
    @Bind(R.id.act_main_performance)
    ExpandableLinearLayout llPerformance;//vp

    @Bind(R.id.act_main_performance_date)
    TextView tvPerformanceDate;//日期

    @Bind(R.id.act_main_performance_viewpager)
    ViewPager performanceViewPager;

    @Bind(R.id.act_main_performance_day)
    TextView tvPerformanceDay;//日绩效
    @Bind(R.id.act_main_performance_month)
    TextView tvPerformanceMonth;//月绩效
    /**
     * llActivity is expanded only while the current time falls inside the activity window computed
     * in requestActivity.
     */
    @Bind(R.id.act_main_activity)
    ExpandableLinearLayout llActivity;//活动公告


    @Bind(R.id.fragment_home_head)
    PortraitRoundImageView ivHead;
    /**
     * discreteScrollView shows netinfoList through an infinite-scroll wrapper. On a failed request
     * it is hidden and tvNetinfoHint is shown instead.
     */
    @Bind(R.id.fragment_home_netinfo_recyclerview)
    DiscreteScrollView discreteScrollView;
    @Bind(R.id.fragment_home_netinfo_hint)
    TextView tvNetinfoHint;

    @Bind(R.id.fragment_home_business_recyclerview)
    RecyclerView businessRecyclerView;
    /**
     * expandableLayoutBusiness expands when the pending-business list is non-empty and collapses
     * otherwise.
     */
    @Bind(R.id.fragment_home_business_expandlayout)
    ExpandableLinearLayout expandableLayoutBusiness;

    @Bind(R.id.fragment_home_business_view_all)
    TextView tvBusinessViewAll;

    @Bind(R.id.fragment_homt_meeting)
    LinearLayout llMeeting;//会议

    @Bind(R.id.act_main_tiger)
    LinearLayout llTiger;//老虎


    /**
     * Both rank fragments are built together on the first complete performance response. Later
     * responses reuse the same instances rather than creating new ones.
     */
    RankFragment dayRankFragment;
    RankFragment monthRankFragment;

    /**
     * userBase is read again on every resume, so an avatar or status change made elsewhere shows
     * up the next time this screen returns.
     */
    private UserBase userBase;

    /**
     * The adapters hold these exact list instances. Callbacks must clear and refill them in place,
     * because assigning a new list would leave the adapter showing the old one.
     */
    List<NetInfo> netinfoList = new ArrayList<>();
    InfiniteScrollAdapter netInfoAdapter;

    List<BusinessUndealCount> businessUnDealList = new ArrayList<>();
    BusinessUndealAdapter businessUndealAdapter;

    /**
     * Delegates to onResume, so a host that reports fragment resumes gets the same full reload.
     */
    @Override
    public void onFragmentResume() {
        onResume();
    }

    /**
     * Refreshes the avatar first, then issues the remote requests. The four requests inside the
     * check are independent calls whose callbacks may complete in any order.
     */
    @Override
    public void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        ivHead.displayImage(userBase.getSidpic());
        // Net info, pending business, performance and activity load only when the loading flag
        // equals "1". Unread counts, the important hint, IM login and the splash request run
        // regardless of the flag.
        if ("1".equals(userBase.getLoading())) {//账号是否可用1：可用2：停用
            requestNetinfoList();
            getUndealBusinessCount();
            dealPerformance();
            requestActivity();
        }
        getUnDealNum();
        initHintImportant();
        loginNim();
        SplashUtils.getInstance(getActivity()).requestSplash(getActivity(), false, null);
    }


    /**
     * A pull-to-refresh runs the whole resume reload. It does not run a narrower refresh.
     */
    public void onRefresh() {
        onResume();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    /**
     * Runs the setup that later steps rely on. initData calls fileDownLoadUtil.analyzeDBData and
     * initListener calls versionManager.getVersion, so both objects must exist before those
     * methods run.
     */
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {

        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        versionManager = VersionManager.getInstance(getActivity());
        fileDownLoadUtil = new FileDownLoadUtil(getActivity());
    }

    /**
     * Builds the scroller and list adapters once, starts MainService, asks for storage permissions
     * and creates the tiger badge. It then registers two broadcast receivers, which onDestroy
     * unregisters.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppUtils.getScreenRatio(getActivity());
        // Both DotUtils calls pass the current user id from AuthManager; the event code and value
        // strings are passed through unchanged.
        DotUtils.getInstance().dotDevices(appApi, getActivity(), AuthManager.getInstance(getActivity()).getUserBase().getId());
        DotUtils.getInstance().dot(appApi, getActivity(), "20001", "1",
                AuthManager.getInstance(getActivity()).getUserBase().getId());

//      更新区域库
        AreaDataManager.getInstance(getActivity()).updateAreaList();


        //扫描本地视频
        fileDownLoadUtil.analyzeDBData();

        //左右盛行显示内容
        discreteScrollView.setNestedScrollingEnabled(false);
        discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL);
        // The wrapper sits around an adapter over netinfoList. That is why requestNetinfoList
        // notifies netInfoAdapter, not the inner adapter, after changing the list.
        netInfoAdapter = InfiniteScrollAdapter.wrap(new NetinfoHomeAdapter(netinfoList));
        discreteScrollView.setAdapter(netInfoAdapter);
        // Items switch in 300 ms. ScaleTransformer with a minimum scale of 0.95 shrinks items away
        // from the centre to as little as 95% of their size.
        discreteScrollView.setItemTransitionTimeMillis(300);
        discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.95f)
                .build());

        //待办数据
        businessRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Adds 12 dp between pending-business cards, converted to pixels for the current screen
        // density. The horizontal LinearLayoutManager lays the cards out in one row.
        businessRecyclerView.addItemDecoration(new DecorationSpaceItem(0, DensityUtil.dip2px(getActivity(), 12)));
        businessUndealAdapter = new BusinessUndealAdapter(businessUnDealList);
        businessRecyclerView.setNestedScrollingEnabled(false);
        businessRecyclerView.setAdapter(businessUndealAdapter);


        getActivity().startService(new Intent(getActivity(), MainService.class));
        requestPermission();
        dealScheme();
        // Creates tigerQBadgeView. getUnDealNum's callback calls setBadgeNumber on it, so that
        // call depends on this having run.
        initTigerUnReadNum();

        //新业务前端推送广播
        BroadcastUtil.getInstance().registerReceiver(getActivity(), "net.torsania.crm.BUSINESS_NEW_UPDATE", businessNewUpdate);
        //网络信息前端推送广播
        BroadcastUtil.getInstance().registerReceiver(getActivity(), "net.torsania.crm.NETINFO_UPDATE", netinfoUpdate);

    }

    @Override
    public void initListener() {

        // Every view registered here reports to onClick(View,int) with its own id. onClick then
        // picks the branch by comparing that id.
        llCustomer.setOnClickListener(this);
        llContacts.setOnClickListener(this);
        tvNetinfo.setOnClickListener(this);
        tvTask.setOnClickListener(this);
        tvTodoThing.setOnClickListener(this);
        ivComplexSearch.setOnClickListener(this);
        llBrand.setOnClickListener(this);
        llPatent.setOnClickListener(this);
        llScanPapers.setOnClickListener(this);
        llShare.setOnClickListener(this);
        tvPerformanceDay.setOnClickListener(this);
        tvPerformanceMonth.setOnClickListener(this);
        llActivity.setOnClickListener(this);
        llIncome.setOnClickListener(this);
        tvBusinessViewAll.setOnClickListener(this);
        llMeeting.setOnClickListener(this);
        llTiger.setOnClickListener(this);
        llCheckingIn.setOnClickListener(this);


        // Taps on llScanPapers are acted on only through this subscription, since onClick has no
        // branch for its id. throttleFirst passes the first tap and drops any further tap within
        // the next 2 seconds, so one quick double tap opens the scanner once.
        RxView.clicks(llScanPapers)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        //扫描名片 业务代码
                        ScanPapersIntent.startScanPapers(getActivity(), 1,
                                2, ProposerAddActivity.class.getName(), 0);
                    }
                });

        // When a version is returned, control passes to downloadAPKWithDialog with appApi. A
        // failed version check is ignored.
        versionManager.getVersion(getActivity(), new OnVersionListener() {
            @Override
            public void onGetVersion(Version version) {
                versionManager.downloadAPKWithDialog(getActivity(), appApi, version);
            }

            @Override
            public void onGetVersionFail(Call call, Throwable throwable) {

            }
        });

        // Only onPageSelected acts: it keeps tvPerformanceDate and the two tab labels in step with
        // the visible page.
        performanceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 is the day view and page 1 the month view, matching the order
                // dayRankFragment and monthRankFragment were added. The selected label gets white
                // text on the orange background, and the other gets the main colour on a
                // transparent background.
                switch (position) {
                    case 0:
                        // performanceData may still be null if the request has not answered yet,
                        // so the date text is left unchanged. Appending "000" to the seconds value
                        // turns it into milliseconds as text; for example "12" becomes "12000".
                        if (performanceData != null && performanceData.getDay() != null) {
                            tvPerformanceDate.setText(TimeUtils.getTimeStringByTimetamp(performanceData.getDay().getDocDate() + "000", "MM-dd"));
                        }
                        tvPerformanceDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        tvPerformanceDay.setBackgroundResource(R.drawable.corner_orange_bg);
                        tvPerformanceMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
                        tvPerformanceMonth.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 1:
                        if (performanceData != null && performanceData.getMonth() != null) {
                            tvPerformanceDate.setText(TimeUtils.getTimeStringByTimetamp(performanceData.getMonth().getDocDate() + "000", "yyyy-MM"));
                        }

                        tvPerformanceMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        tvPerformanceMonth.setBackgroundResource(R.drawable.corner_orange_bg);
                        tvPerformanceDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
                        tvPerformanceDay.setBackgroundColor(Color.TRANSPARENT);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens BusinessListActivity with the tapped item's type in the "type" extra.
        // tvBusinessViewAll opens the same screen without that extra.
        businessUndealAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BusinessUndealCount>() {
            @Override
            public void onItemClick(View view, int position, BusinessUndealCount businessUndealCount) {
                Intent intent = new Intent(getActivity(), BusinessListActivity.class);
                intent.putExtra("type", businessUndealCount.getType());
                startActivity(intent);
            }
        });

    }

    /**
     * Ids are compared in order and the first match wins. An id with no branch, such as
     * llScanPapers, falls through and does nothing here.
     */
    @Override
    public void onClick(View v, int clickID) {


        if (clickID == llCustomer.getId()) {
            //打开客户
            startActivity(new Intent(getActivity(), CustomerListActivity.class));

        } else if (clickID == llContacts.getId()) {
            //打开通讯录
            startActivity(new Intent(getActivity(), ContactsListActivity.class));

        } else if (clickID == tvNetinfo.getId()) {
            //打开网络信息
            startActivity(new Intent(getActivity(), NetInfoListActivity.class));

        } else if (clickID == tvTask.getId()) {
            // Only the task screen is opened with an extra flag, showSearch set to true.
            Intent intent = new Intent();
            intent.setClass(getActivity(), TaskActivity.class);
            intent.putExtra("showSearch", true);
            startActivity(intent);

        } else if (clickID == tvTodoThing.getId()) {

            startActivity(TodoThingActivity.class);

        } else if (clickID == ivComplexSearch.getId()) {

            startActivity(ComplexSearchActivity.class);

        } else if (clickID == llBrand.getId()) {

            //打开商标查询界面
            Intent intent = new Intent(getActivity(), BrandSearchActivity.class);
            // The title and url extras travel with the intent, so BrandSearchActivity takes its
            // page address from this intent.
            intent.putExtra("tvTitle", "商标查询");
            intent.putExtra("url", "http://m.brand-lookup.example/?type=mobileAPP");
            startActivity(intent);

        } else if (clickID == llPatent.getId()) {

            startActivity(WXYSearchHomeActivity.class);

        } else if (clickID == llShare.getId()) {
            startActivity(ShareItemActivity.class);
        } else if (clickID == tvPerformanceDay.getId()) {
            // Changing the page fires onPageSelected, so the tab styling is applied there rather
            // than in this branch.
            performanceViewPager.setCurrentItem(0);
        } else if (clickID == tvPerformanceMonth.getId()) {
            performanceViewPager.setCurrentItem(1);
        } else if (clickID == llActivity.getId()) {

            //活动公告
            Intent intent = new Intent(getActivity(), ActivityListActivity.class);
            startActivity(intent);
        } else if (clickID == llIncome.getId()) {

            startActivity(IncomeListActivity.class);
        } else if (clickID == tvBusinessViewAll.getId()) {
            //待业务列表
            startActivity(BusinessListActivity.class);
        } else if (clickID == llMeeting.getId()) {
            //我的会议
            startActivity(MeetingListActivity.class);
        } else if (clickID == llTiger.getId()) {

            startActivity(TigerListActivity.class);
        } else if (clickID == llCheckingIn.getId()) {

            startActivity(CheckinginListActivity.class);
        }

    }

    //查询接已签单的网络信息
    private void requestNetinfoList() {

        // Requests page 1 sorted by expiredate descending. Token, signature, timestamp and app id
        // are appended as the signed-request arguments that every call in this class passes.
        Call<BaseResponse<NetInfoP>> call = appApi.getNetInfoList("",
                "", "1", "2", "", ""
                , "", "", 1, "expiredate|desc",
                TokenManager.getInstance(getActivity()).getToken(),
                SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);

        // getALiveNetCallback is passed to the listener so NetProxyListener can route the
        // response. The overridden methods below decide what this screen shows.
        addRequestCall(call, new NetProxyListener<NetInfoP>(getALiveNetCallback()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<NetInfoP> response) {
                // Success first shows the scroller and hides the hint. The hint visibility is then
                // recomputed from the refilled list.
                discreteScrollView.setVisibility(View.VISIBLE);
                tvNetinfoHint.setVisibility(View.GONE);
                NetInfoP proposerP = response.getData();
                List<NetInfo> list = proposerP.getRows();
                // Clearing before the null and size check means null or empty rows leave the list
                // empty. For example, zero rows makes the size 0, so the hint becomes visible over
                // an empty scroller.
                netinfoList.clear();
                if (list != null && list.size() > 0) {
                    netinfoList.addAll(list);
                }
                if (netinfoList.size() == 0) {
                    tvNetinfoHint.setVisibility(View.VISIBLE);
                } else {
                    tvNetinfoHint.setVisibility(View.GONE);
                }
                netInfoAdapter.notifyDataSetChanged();
            }

            // Both failure paths call the base handler first, then hide the scroller and show the
            // hint. The previous netinfoList contents stay in the adapter while hidden.
            @Override
            public void onResponseCodeError(Call call, BaseResponse<NetInfoP> response) {
                super.onResponseCodeError(call, response);
                discreteScrollView.setVisibility(View.GONE);
                tvNetinfoHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                discreteScrollView.setVisibility(View.GONE);
                tvNetinfoHint.setVisibility(View.VISIBLE);
            }
        });
    }


    VersionManager versionManager;

    private FileDownLoadUtil fileDownLoadUtil = null;//专车主播放视频保存下载路径


    /**
     * Uses a plain Retrofit Callback rather than NetProxyListener, so this callback checks
     * getActivity() for null itself and returns early if it is null.
     */
    private void getUnDealNum() {

        Call<BaseResponse<UnDealUnTotal>> call = appApi.getTotalUnDeal(userBase.getId(), "1");
        addRequestCall(call, new Callback<BaseResponse<UnDealUnTotal>>() {
            @Override
            public void onResponse(Call<BaseResponse<UnDealUnTotal>> call, Response<BaseResponse<UnDealUnTotal>> response) {
                if (null == getActivity()) {
                    return;
                }
                // If the body is null, no view is touched and the counts from the previous
                // response stay on screen.
                BaseResponse<UnDealUnTotal> baseResponse = response.body();
                if (null != baseResponse) {
                    final UnDealUnTotal unDealUnTotal = baseResponse.getData();
                    if (unDealUnTotal != null) {
                        tvNetinfoCount.setText(unDealUnTotal.getNetworkCount());
                        // TxtUtil.getInteger turns the count text into a number. A value above
                        // zero shows the red dot view, and zero or below hides it.
                        if (TxtUtil.getInteger(unDealUnTotal.getTaksCount().getCountToday()) > 0) {
                            vTaskCount.setVisibility(View.VISIBLE);
                        } else {
                            vTaskCount.setVisibility(View.GONE);
                        }

                        if (TxtUtil.getInteger(unDealUnTotal.getTmCount()) > 0) {
                            vTodoThingCount.setVisibility(View.VISIBLE);
                        } else {
                            vTodoThingCount.setVisibility(View.GONE);
                        }

                        // QBadgeView treats a negative number as a plain dot without digits, and 0
                        // hides the badge. Any positive inform count therefore shows a dot on
                        // llTiger.
                        if (TxtUtil.getInteger(unDealUnTotal.getInformCount()) > 0) {
                            tigerQBadgeView.setBadgeNumber(-1);
                        } else {
                            tigerQBadgeView.setBadgeNumber(0);
                        }
                        // The check report dialog appears every time a response with a report
                        // arrives. Because getUnDealNum runs on each resume and each netinfo
                        // broadcast, the dialog can be shown repeatedly.
                        if (unDealUnTotal.getCheckReport() != null) {
                            SimpleHintDialog simpleHintDialog = new SimpleHintDialog(getActivity());
                            // Touching outside does not close the dialog; only its two buttons do.
                            simpleHintDialog.setCanceledOnTouchOutside(false);
                            simpleHintDialog.setContentString(unDealUnTotal.getCheckReport().getTitle());
                            simpleHintDialog.setEnterBtnTxt("马上查看");
                            simpleHintDialog.setCancleBtnTxt("待会儿去看");
                            simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                @Override
                                public void onEnter() {
                                    // unDealUnTotal is final so this listener can read the report
                                    // url when the button is pressed, after the callback has
                                    // returned.
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("tvTitle", "考勤报告");
                                    intent.putExtra("url", unDealUnTotal.getCheckReport().getReport_url());
                                    startActivity(intent);
                                }
                            });
                            simpleHintDialog.show();
                        }
                    }
                }
            }

            // Failures are ignored, so the dots and badge keep their last values.
            @Override
            public void onFailure(Call<BaseResponse<UnDealUnTotal>> call, Throwable t) {

            }
        });
    }

    /**
     * Registered in initData for the BUSINESS_NEW_UPDATE action, this receiver reloads only the
     * pending-business cards.
     */
    BroadcastReceiver businessNewUpdate = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            getUndealBusinessCount();
        }
    };

    /**
     * Registered for the NETINFO_UPDATE action, this receiver reloads the net info list and the
     * unread counts, which include tvNetinfoCount.
     */
    BroadcastReceiver netinfoUpdate = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestNetinfoList();
            getUnDealNum();
        }
    };

    /**
     * 获取各个界面业务待办
     */
    private void getUndealBusinessCount() {
        // Sends the same signed-request arguments as the other calls, with no user-specific
        // parameter.
        addRequestCall(appApi.getBusinessUndealCount(
                TokenManager.getInstance(getActivity()).getToken(),
                SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID), new NetProxyListener<List<BusinessUndealCount>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<BusinessUndealCount>> response) {
                final List<BusinessUndealCount> list = response.getData();
                // A non-empty list replaces the adapter contents and expands the panel. Null or
                // empty only collapses it, leaving the old items in the adapter while hidden.
                if (list != null && list.size() > 0) {
                    businessUnDealList.clear();
                    businessUnDealList.addAll(list);
                    businessUndealAdapter.notifyDataSetChanged();
                    expandableLayoutBusiness.expand();
                } else {
                    expandableLayoutBusiness.collapse();
                }

            }
        });
    }

    /**
     * Null until initTigerUnReadNum runs in initData.
     */
    QBadgeView tigerQBadgeView = null;

    private void initTigerUnReadNum(){

        tigerQBadgeView = new QBadgeView(getActivity());
        // The badge is drawn over llTiger and starts hidden at 0. setExactMode(false) lets
        // QBadgeView shorten large numbers, though getUnDealNum only ever sets -1 or 0.
        tigerQBadgeView.bindTarget(llTiger);
        tigerQBadgeView.setBadgeNumber(0);
        tigerQBadgeView.setShowShadow(false);
        tigerQBadgeView.setExactMode(false);

    }

    //=====================================热点公告=====================================================================================

    private void initHintImportant() {
        // Uses ResponseListener rather than NetProxyListener and does not check getActivity()
        // before using it in the callback.
        Call<BaseResponse<HintImportant>> call = appApi.getHintImportant(TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        addRequestCall(call, new ResponseListener<HintImportant>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<HintImportant> response) {
                final HintImportant hintImportant = response.getData();
                if (hintImportant != null) {
                    // Both ends of the window are exclusive and counted in seconds. For example,
                    // with start 100 and end 200, now = 150 shows the hint, while now = 100 or now
                    // = 200 does not.
                    long now = System.currentTimeMillis() / 1000;
                    final long start = TxtUtil.getLong(hintImportant.getStartTime());
                    final long end = TxtUtil.getLong(hintImportant.getEndTime());
                    if (now > start && now < end) {
                        // The preference key combines user id and hint id, so each user sees a
                        // given hint once per device. The flag is written before the dialog is
                        // shown, so dismissing the dialog still counts as read.
                        boolean readed = PreferencesManager.getInstance(getActivity()).getBoolean("hintImportant_" + userBase.getId() + "_" + hintImportant.getId(), false);
                        if (!readed) {
                            DotUtils.getInstance().dot(appApi, getActivity(), "100001", "1", AuthManager.getInstance(getActivity()).getUserBase().getId());
                            PreferencesManager.getInstance(getActivity()).putBoolean("hintImportant_" + userBase.getId() + "_" + hintImportant.getId(), true);
                            HintImportantDialog dialog = new HintImportantDialog(getActivity());
                            dialog.setImgUrl(hintImportant.getImg());
                            dialog.setOnEnterClickListener(new OnEnterClickListener() {
                                @Override
                                public void onEnter() {
                                    Intent intent = new Intent(getActivity(), HintImportantDetailActivity.class);
                                    intent.putExtra("hintID", hintImportant.getId());
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Written by dealPerformance's callback and read by onPageSelected, which may run before any
     * response arrives.
     */
    PerformanceData performanceData = null;

    private void dealPerformance() {
        // The request is keyed by the user's staffid and passes an empty second argument.
        Call<BaseResponse<PerformanceData>> call = appApi.getUserPerformancePortrait(userBase.getStaffid(), "", TokenManager.getInstance(getActivity()).getToken(),
                SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        addRequestCall(call, new Callback<BaseResponse<PerformanceData>>() {
            @Override
            public void onResponse(Call<BaseResponse<PerformanceData>> call, Response<BaseResponse<PerformanceData>> response) {
                BaseResponse<PerformanceData> baseResponse = response.body();
                if (baseResponse != null) {
                    performanceData = baseResponse.getData();
                    // A response missing either day or month changes nothing on screen, though
                    // performanceData is still replaced.
                    if (performanceData != null && performanceData.getDay() != null && performanceData.getMonth() != null) {
                        llPerformance.expand();
                        final ArrayList<Fragment> fragmentList = new ArrayList<>();
                        tvPerformanceDate.setText(TimeUtils.getTimeStringByTimetamp(performanceData.getDay().getDocDate() + "000", "MM-dd"));
                        // viewPagerAdapter being null marks the first complete response. Later
                        // responses push the new data into the existing fragments and call
                        // onRefreshData on both, then notify the adapter.
                        if (viewPagerAdapter == null) {
                            dayRankFragment = new RankFragment();
                            dayRankFragment.setPerformanceData(performanceData);
                            dayRankFragment.setType(1);

                            monthRankFragment = new RankFragment();
                            monthRankFragment.setPerformanceData(performanceData);
                            monthRankFragment.setType(2);

                            fragmentList.add(dayRankFragment);
                            fragmentList.add(monthRankFragment);

                            viewPagerAdapter = new FragmentViewPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList);
                            performanceViewPager.setAdapter(viewPagerAdapter);
                            // With only two pages, a limit of 2 keeps both rank fragments
                            // attached, so onRefreshData on either one reaches a live fragment.
                            performanceViewPager.setOffscreenPageLimit(2);
                        } else {
                            dayRankFragment.setPerformanceData(performanceData);
                            dayRankFragment.onRefreshData();

                            monthRankFragment.setPerformanceData(performanceData);
                            monthRankFragment.onRefreshData();
                            viewPagerAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PerformanceData>> call, Throwable t) {

            }
        });
    }

    /**
     * Remains null until the first performance response containing both day and month.
     */
    FragmentViewPagerAdapter viewPagerAdapter = null;

    private void requestActivity() {
        // Asks for activity data for the user's staffid, using the same signed-request arguments.
        Call<BaseResponse<PerformanceActivityData>> call = appApi.getPerformanceActivity(userBase.getStaffid(), TokenManager.getInstance(getActivity()).getToken(),
                SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        addRequestCall(call, new NetProxyListener<PerformanceActivityData>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<PerformanceActivityData> response) {
                // The activity check comes first because llActivity and Global are used only while
                // the fragment is attached.
                if (getActivity() == null) {
                    return;
                }
                PerformanceActivityData activityData = response.getData();
                if (activityData != null && activityData.getList() != null && activityData.getList().size() != 0) {
                    String surface = "2018-03-01";
                    // Only release mode takes the server's start date. In other builds the window
                    // opens at the fixed literal above, so it is usually already open.
                    if (Global.getInstance().isReleaseMode()) {
                        surface = activityData.getStartDate();
                    }
                    // Both bounds are compared with System.currentTimeMillis(), which assumes
                    // TimeUtils.getTimestamp returns milliseconds. The comparison is strict at
                    // both ends.
                    long startTime = TimeUtils.getTimestamp(surface, "yyyy-MM-dd");
                    long endTime = TimeUtils.getTimestamp(activityData.getEndDate(), "yyyy-MM-dd");
                    if (System.currentTimeMillis() > startTime && System.currentTimeMillis() < endTime) {
                        llActivity.expand();
                    }

                }
            }
        });
    }

    /**
     * 处理 Scheme 数据
     */
    private void dealScheme() {
        if (TxtUtil.isEmpty(SchemeData.type)) {
            return;
        }
        switch (SchemeData.type) {
            case "1":
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The event is recorded with the same code as the startup dot in initData, but with the
        // extra true argument.
        DotUtils.getInstance().dot(appApi, getActivity(), "20001", true, "1",
                AuthManager.getInstance(getActivity()).getUserBase().getId());
        if (businessNewUpdate != null) {
            getActivity().unregisterReceiver(businessNewUpdate);
        }
        if (netinfoUpdate != null) {
            getActivity().unregisterReceiver(netinfoUpdate);
        }

    }

    public void requestPermission() {
        // Each call, including every retry from inside the callback, builds a fresh RxPermissions
        // for the host activity.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        // RxPermissions emits true only when both storage permissions are granted.
                        // Any denial shows a toast and asks again while the system may still ask,
                        // and this repeats until both are granted or "don't ask again" is chosen.
                        if (!granted) {
                            ToastUtil.releaseShow(getActivity(), "被禁止权限后无法正常使用软件");
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                requestPermission();
                            }
                        }
                    }
                });
    }

    /**
     * 登录云信IM
     */
    public void loginNim() {
        // Signs in to the IM service with the user id on every resume. Both callbacks are empty,
        // so success or failure does not change this screen.
        NimUtils.loginNimIM(getActivity(), userBase.getId(), new OnNimInfoListener() {
            @Override
            public void onNiminfoListener(LoginInfo loginInfo) {

            }

            @Override
            public void onNiminfoError(Throwable throwable) {

            }
        });
    }


}

/*
 * Shows one business record received through the intent extra "businessNew". The screen has a
 * type-specific header, a paged list of detail entries fetched from the server, and a three-button
 * bottom bar whose actions depend on the record's state and binding. initData fills the header,
 * requests the first page and configures the bottom bar. Pull-to-refresh, the load layout's reload
 * and the list's load-more all end in requestList. Bottom-bar actions either open another screen
 * for a result or call the server directly. Results that change the record write the new state or
 * binding into the shared businessNew object, then rerun initHeader and initBottomVisiblity so
 * both parts of the screen reflect it.
 */
package net.torsania.crm.ui.activity.business_new;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.CustomerSearch;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.businessNew.BusinessNew;
import custom.base.entity.businessNew.BusinessNewCustomer;
import custom.base.entity.businessNew.BusinessNewDetailList;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.widgets.headerViewpager.HeaderScrollHelper;
import custom.widgets.headerViewpager.HeaderViewPager;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.business_new.adapter.BuinessDetialAdapter;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * The activity is its own refresh listener, load-more listener and click listener. Clicks
 * registered with setOnClickListener(this) are handled in the two-argument onClick below, which
 * compares the view id against the bottom containers.
 */
public class BusinessDetailActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    @Bind(R.id.act_business_detail_viewpager)
    HeaderViewPager headerViewPager;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_business_detail_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_business_detail_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_business_detail_header_title)
    TextView tvTitle;
    @Bind(R.id.act_business_detail_header_status)
    TextView tvStatus;
    @Bind(R.id.act_business_detail_header_rank)
    TextView tvRank;
    @Bind(R.id.act_business_detail_header_shangbiaoyiyi_jiancekehu)
    TextView tvShangbiaoyiyiJiancekehu;
    @Bind(R.id.act_business_detail_header_shangbiaoyiyi_jianceshangbiao)
    TextView tvShangbiaoyiyiJianceshangbiao;
    @Bind(R.id.act_business_detail_header_shangbiaoyiyi_jiezhiriqi)
    TextView tvShangbiaoyiyiJiezhiriqi;
    @Bind(R.id.act_business_detail_header_guojixuzhan_shenqingrenmingyi)
    TextView tvGuojixuzhanShenqingrenmingyi;
    @Bind(R.id.act_business_detail_header_guojixuzhan_daixuzhanshangbiao)
    TextView tvGuojixuzhanDaixuzhanshangbiao;
    @Bind(R.id.act_business_detail_header_gongshangbiangeng_shenqingrenmingyi)
    TextView tvGongshangbiangengShenqingrenmingyi;
    @Bind(R.id.act_business_detail_header_gongshangbiangeng_biangengleixing)
    TextView tvGongshangbiangengBiangengleixing;
    @Bind(R.id.act_business_detail_header_gongshangbiangeng_biangengshuliang)
    TextView tvGongshangbiangengBiangengshuliang;
    @Bind(R.id.act_business_detail_header_songdagonggao_shenqingrenmingyi)
    TextView tvSongdagonggaoShenqingrenmingyi;
    @Bind(R.id.act_business_detail_header_songdagonggao_shangbiaomingc)
    TextView tvSongdagonggaoShangbiaomingcheng;
    @Bind(R.id.act_business_detail_header_songdagonggao_gonggaoleixing)
    TextView tvSongdagonggaoGonggaoleixing;
    @Bind(R.id.act_business_detail_header_songdagonggao_duiyingyewu)
    TextView tvSongdagonggaoDuiyingyewu;
    @Bind(R.id.act_business_detail_header_songdagonggao_jiezhiriqi)
    TextView tvSongdagonggaoJiezhiriqi;
    @Bind(R.id.act_business_detail_header_guoneixuzhan_quanlirenmingyi)
    TextView tvGuoneixuzhanQuanlirenmingyi;
    @Bind(R.id.act_business_detail_header_guoneixuzhan_daixuzhanshangbiao)
    TextView tvGuoneixuzhanDaixuzhanshangbiao;
    @Bind(R.id.act_business_detail_header_shangbiaoyiyi)
    LinearLayout llShangbiaoyiyi;
    @Bind(R.id.act_business_detail_header_guojixuzhan)
    LinearLayout llGuojixuzhan;
    @Bind(R.id.act_business_detail_header_gongshangbiangeng)
    LinearLayout llGongshangbiangeng;
    @Bind(R.id.act_business_detail_header_songdagonggao)
    LinearLayout llSongdagonggao;
    @Bind(R.id.act_business_detail_header_guoneixuzhan)
    LinearLayout llGuoneixuzhan;

    @Bind(R.id.act_all_business_detail_1)
    LinearLayout llBottom1;
    @Bind(R.id.act_all_business_detail_1_icon)
    ImageView ivBottom1;
    @Bind(R.id.act_all_business_detail_1_text)
    TextView tvBottom1;

    @Bind(R.id.act_all_business_detail_2)
    LinearLayout llBottom2;
    @Bind(R.id.act_all_business_detail_2_icon)
    ImageView ivBottom2;
    @Bind(R.id.act_all_business_detail_2_text)
    TextView tvBottom2;

    @Bind(R.id.act_all_business_detail_3)
    LinearLayout llBottom3;
    @Bind(R.id.act_all_business_detail_3_icon)
    ImageView ivBottom3;
    @Bind(R.id.act_all_business_detail_3_text)
    TextView tvBottom3;

    /**
     * This is the record on display. Header and bottom-bar decisions read its state, binding and
     * type. The handlers below change it in place rather than fetching it again.
     */
    private BusinessNew businessNew;
    private WaitDialog waitDialog;
    /**
     * These are the items shown by the adapter. requestList clears the list for page 1 and appends
     * to it for later pages, then notifies the adapter.
     */
    ArrayList<BusinessNewDetailList> detailList = new ArrayList<>();
    private BuinessDetialAdapter buinessDetialAdapter;

    /**
     * Holds the last page requested. onRefresh resets it to 1 and loadMore increments it before
     * each request, so after a refresh and two load-mores it is 3.
     */
    private int page = 1;
    /**
     * Holds the customer picked in SelectCustomerActivity. Its id is passed back when the picker
     * is reopened, and its name replaces the record's customer name after a successful link.
     */
    private CustomerSearch selectCustomer = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_all_business_detail;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        // Sets the list to take no focus and to lay out vertically with default item animations.
        // The adapter is attached later, in initData.
        autoLoadRecyclerView.setFocusable(false);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Callers must put a BusinessNew under "businessNew". initHeader and requestList read it
        // without a null check, while the click and bottom-bar code checks for null.
        businessNew = (BusinessNew) getIntent().getSerializableExtra("businessNew");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is built over detailList, so later changes to that list show up after
        // notifyDataSetChanged.
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        buinessDetialAdapter = new BuinessDetialAdapter(detailList);
        autoLoadRecyclerView.setAdapter(buinessDetialAdapter);
        // Gives the header pager the list as its scrollable view, so the header and the list share
        // one scroll.
        headerViewPager.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return autoLoadRecyclerView;
            }
        });
        // The header is filled first from the intent data, then the first page is requested, then
        // the bottom bar is set. The network result arrives later and only touches the list, the
        // refresh spinner and the load layout.
        initHeader();
        onRefresh();
        initBottomVisiblity();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The title's icon1 and the three bottom containers all report to this activity. Only the
        // three containers are matched by id in onClick.
        titleNormal.setIcon1Listener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        llBottom1.setOnClickListener(this);
        llBottom2.setOnClickListener(this);
        llBottom3.setOnClickListener(this);
        // A reload from the load layout starts again from page 1, the same as pull-to-refresh.
        loadLayout.setOnReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off here and turned back on at once inside requestList, so from
        // then on the request's callbacks control it.
        refreshLayout.setRefreshing(false);
        page = 1;
        requestList(1);
    }

    /**
     * Dispatches bottom-bar clicks by view id. Binding "0" is the value this class sets once a
     * customer is linked.
     */
    @Override
    public void onClick(View v, int id) {
        // Bottom 1 opens SendMailActivity for request 101 in state "2", and in states "1" and "3"
        // when binding is "0". In states "1" and "3" with any other binding, it calls
        // createCustomer. A null record, state or binding, or any other state, does nothing.
        if (id == llBottom1.getId()) {
            if (businessNew != null && businessNew.getState() != null && businessNew.getBinding() != null) {
                switch (businessNew.getState()) {
                    case "1":
                        if ("0".equals(businessNew.getBinding())) {
                            Intent intent = new Intent(getActivity(), SendMailActivity.class);
                            intent.putExtra("businessNew", businessNew);
                            startActivityForResult(intent, 101);
                        } else {
                            createCustomer();
                        }
                        break;
                    case "2": {
                        Intent intent = new Intent(getActivity(), SendMailActivity.class);
                        intent.putExtra("businessNew", businessNew);
                        startActivityForResult(intent, 101);
                        break;
                    }
                    case "3":
                        if ("0".equals(businessNew.getBinding())) {
                            Intent intent = new Intent(getActivity(), SendMailActivity.class);
                            intent.putExtra("businessNew", businessNew);
                            startActivityForResult(intent, 101);
                        } else {
                            createCustomer();
                        }
                        break;
                }
            }

        } else if (id == llBottom2.getId()) {
            // Bottom 2 follows the same pattern. In state "2", or in states "1" and "3" when
            // binding is "0", it opens ShareBusinessActivity for request 102. In states "1" and
            // "3" without a link, it opens SelectCustomerActivity for request 0, passing the
            // chosen customer's id (or "" if none), with open_add false and select_hint true.
            switch (businessNew.getState()) {
                case "1":
                    if ("0".equals(businessNew.getBinding())) {
                        if (businessNew != null) {
                            Intent intent = new Intent(this, ShareBusinessActivity.class);
                            intent.putExtra("businessNew", businessNew);
                            startActivityForResult(intent, 102);
                        }
                    } else {
                        Intent intent = new Intent(this, SelectCustomerActivity.class);
                        intent.putExtra("customerID", selectCustomer == null ? "" : selectCustomer.getId());
                        intent.putExtra("open_add", false);
                        intent.putExtra("select_hint", true);
                        startActivityForResult(intent, 0);
                    }
                    break;
                case "2":
                    if (businessNew != null) {
                        Intent intent = new Intent(this, ShareBusinessActivity.class);
                        intent.putExtra("businessNew", businessNew);
                        startActivityForResult(intent, 102);
                    }
                    break;
                case "3":
                    if ("0".equals(businessNew.getBinding())) {
                        if (businessNew != null) {
                            Intent intent = new Intent(this, ShareBusinessActivity.class);
                            intent.putExtra("businessNew", businessNew);
                            startActivityForResult(intent, 102);
                        }
                    } else {
                        Intent intent = new Intent(this, SelectCustomerActivity.class);
                        intent.putExtra("customerID", selectCustomer == null ? "" : selectCustomer.getId());
                        intent.putExtra("open_add", false);
                        intent.putExtra("select_hint", true);
                        startActivityForResult(intent, 0);
                    }
                    break;
            }
        } else if (id == llBottom3.getId()) {
            // Bottom 3 only acts in state "1", where it opens the give-up reasons. In states "2"
            // and "3", initBottomVisiblity also disables the container.
            switch (businessNew.getState()) {
                case "1":
                    showGiveupReason();
                    break;
            }
        }
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request, so the first load-more after a refresh asks for
        // page 2.
        page = page + 1;
        requestList(page);
    }

    /**
     * Rebuilds the header from businessNew. It runs again after every change to state or binding,
     * so each branch sets text and colour in full.
     */
    private void initHeader() {
        // The rank text wraps getNoticeNum between a fixed prefix and suffix. A notice number of
        // 12 gives 第12期.
        tvRank.setText("第" + businessNew.getNoticeNum() + "期");
        // When binding is "0", the title shows the linked customer's name in the main title
        // colour. Otherwise it shows a fixed placeholder in the auxiliary colour.
        if ("0".equals(businessNew.getBinding())) {
            tvTitle.setText(businessNew.getCustomerName());
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
        } else {
            tvTitle.setText("(未关联客户名义)");
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_auxiliary));
        }
        // States "1", "2" and "3" each set the label, background and text colour of the status.
        // Any other state leaves the previous values in place.
        switch (businessNew.getState()) {
            case "1":
                tvStatus.setText("待处理");
                tvStatus.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            case "2":
                tvStatus.setText("已处理");
                tvStatus.setBackgroundResource(R.drawable.corner_gray_dark_bg);
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            case "3":
                tvStatus.setText("已放弃");
                tvStatus.setBackgroundResource(R.drawable.corner_gray_search_bg);
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                break;
        }
        // All five sections are hidden first, so a rerun can never leave two of them visible. The
        // type then selects one section. Types "1" and "7" keep tvRank visible, while "2", "9" and
        // "15" hide it. An unrecognised type leaves every section hidden.
        llShangbiaoyiyi.setVisibility(View.GONE);
        llGuojixuzhan.setVisibility(View.GONE);
        llGongshangbiangeng.setVisibility(View.GONE);
        llSongdagonggao.setVisibility(View.GONE);
        llGuoneixuzhan.setVisibility(View.GONE);
        switch(businessNew.getType()) {
            case "1":
                llShangbiaoyiyi.setVisibility(View.VISIBLE);
                tvShangbiaoyiyiJiancekehu.setText(businessNew.getProposerName());
                tvShangbiaoyiyiJianceshangbiao.setText(businessNew.getTmname());
                tvShangbiaoyiyiJiezhiriqi.setText(businessNew.getAbortdate());
                break;
            case "2":
                llGuoneixuzhan.setVisibility(View.VISIBLE);
                tvGuoneixuzhanQuanlirenmingyi.setText(businessNew.getProposerName());
                tvGuoneixuzhanDaixuzhanshangbiao.setText(businessNew.getTmname());
                tvRank.setVisibility(View.GONE);
                break;
            case "9":
                llGuojixuzhan.setVisibility(View.VISIBLE);
                tvGuojixuzhanShenqingrenmingyi.setText(businessNew.getProposerName());
                tvGuojixuzhanDaixuzhanshangbiao.setText(businessNew.getTmname());
                tvRank.setVisibility(View.GONE);
                break;
            case "7":
                llSongdagonggao.setVisibility(View.VISIBLE);
                tvSongdagonggaoShenqingrenmingyi.setText(businessNew.getProposerName());
                tvSongdagonggaoShangbiaomingcheng.setText(businessNew.getTmname());
                tvSongdagonggaoGonggaoleixing.setText(businessNew.getSubName());
                tvSongdagonggaoDuiyingyewu.setText(businessNew.getTopName());
                tvSongdagonggaoJiezhiriqi.setText(businessNew.getAbortdate());
                break;
            case "15":
                llGongshangbiangeng.setVisibility(View.VISIBLE);
                tvGongshangbiangengShenqingrenmingyi.setText(businessNew.getProposerName());
                tvGongshangbiangengBiangengleixing.setText(businessNew.getChangeType());
                tvGongshangbiangengBiangengshuliang.setText(businessNew.getPatentNum());
                tvRank.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Inside this method, page is the parameter and shadows the field. The callback's page == 1
     * test uses the value passed in, not the field.
     */
    private void requestList(int page) {
        cancelAllRequestCall();
        refreshLayout.setRefreshing(true);
        // Each request carries the record id and type, an empty third argument, the page, and the
        // token, signature, timestamp and app id that every call in this class sends.
        Call<BaseResponse<List<BusinessNewDetailList>>> call = appApi.getBusinessNewDetailList(businessNew.getId(), businessNew.getType(), "", page,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);

        addRequestCall(call, new NetProxyListener<List<BusinessNewDetailList>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<BusinessNewDetailList>> response) {
                refreshLayout.setRefreshing(false);
                List<BusinessNewDetailList> list = response.getData();
                // Page 1 replaces the list contents. A later page is appended. On a later page, a
                // null list or one shorter than 10 (for example 7 items) is followed by
                // loadFinish(false), marking that page as the last.
                if (page == 1) {
                    detailList.clear();
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    if (list == null || list.size() < 10)
                        autoLoadRecyclerView.loadFinish(false);
                }
                if (list != null && list.size() > 0)
                    detailList.addAll(list);
                // The load layout gets status 3 when the accumulated list is empty and 1
                // otherwise. The error callbacks below use 3 for a response with an error code and
                // 2 for a failed call.
                if (detailList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
                buinessDetialAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<BusinessNewDetailList>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(2);
            }
        });
    }

    /**
     * Does nothing when there is no record. Otherwise it asks the server for customer data drawn
     * from the record, then opens CustomerAddActivity with ilType 4 and that data for request 200.
     * The binding only changes when that screen returns RESULT_OK. The wait dialog is dismissed on
     * each of the three outcomes.
     */
    private void createCustomer() {
        if (businessNew != null) {
            waitDialog.show();
            waitDialog.setCanceledOnTouchOutside(false);
            Call<BaseResponse<BusinessNewCustomer>> call = appApi.extractBusinessDetailCustomer(businessNew.getId(),
                    TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                    SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            addRequestCall(call, new NetProxyListener<BusinessNewCustomer>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<BusinessNewCustomer> response) {
                    waitDialog.dismiss();
                    BusinessNewCustomer businessNewCustomer = response.getData();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CustomerAddActivity.class);
                    intent.putExtra("ilType", 4);
                    intent.putExtra("businessNewCustomer", businessNewCustomer);
                    startActivityForResult(intent, 200);
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<BusinessNewCustomer> response) {
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                }
            });
        }

    }

    /**
     * Links the record to customer cid on the server. On success the record is marked linked
     * (binding "0") and takes the name of selectCustomer, which onActivityResult sets just before
     * calling this. Then the header and the bottom bar are redrawn.
     */
    private void relationCustomer(String cid) {
        if (businessNew != null) {
            waitDialog.show();
            Call<BaseResponse<Object>> call = appApi.businessRelationCustomer(businessNew.getId(), cid,
                    TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                    SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(getActivity(), "成功关联客户");
                    businessNew.setBinding("0");
                    if (selectCustomer != null) {
                        businessNew.setCustomerName(selectCustomer.getName());
                    }
                    initHeader();
                    initBottomVisiblity();
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                }
            });
        }
    }

    /**
     * The reason sent to the server is the chosen entry's own text, so each position maps
     * one-to-one to these eight entries. The list is final so the click listener can read it.
     */
    private void showGiveupReason() {
        final List<String> strings = new ArrayList<>();
        strings.add("近似度不高，客户不异议");
        strings.add("没有跟进了");
        strings.add("其他顾问成交了");
        strings.add("我自己有监测");
        strings.add("这是啥看不懂");
        strings.add("没时间处理");
        strings.add("不再监测此申请人");
        strings.add("其他");
        ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
        choiceListDialog.show();
        choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                giveupBusiness(strings.get(position));
            }
        });
    }

    /**
     * Sends the chosen reason together with the record id and type. On success the state becomes
     * "3", which makes initBottomVisiblity dim and disable bottom 3, while bottom 1 and bottom 2
     * still follow the binding.
     */
    private void giveupBusiness(String reason) {
        if (businessNew != null) {
            waitDialog.show();
            Call<BaseResponse<Object>> call = appApi.businessInfoGiveUp(businessNew.getId(), businessNew.getType(), reason,
                    TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                    SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(getActivity(), "放弃成功");
                    businessNew.setState("3");
                    initHeader();
                    initBottomVisiblity();
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                }
            });
        }
    }

    /**
     * Only RESULT_OK is handled. Request 0 comes back from SelectCustomerActivity and links the
     * returned customer. Request 200 comes from CustomerAddActivity: it marks the record linked
     * and takes the returned name when it is non-empty. Requests 101 and 102 come from
     * SendMailActivity and ShareBusinessActivity and set the state to "2".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // A missing selectCustomer extra shows an error toast and leaves both the link and
                // selectCustomer unchanged.
                CustomerSearch customerSearch = (CustomerSearch) data.getSerializableExtra("selectCustomer");
                if (customerSearch != null) {
                    selectCustomer = customerSearch;
                    relationCustomer(customerSearch.getId());
                } else {
                    ToastUtil.releaseShow(getActivity(), "选择客户异常(客户不存在)");
                }
            } else if (requestCode == 200) {
                String name = data.getStringExtra("name");
                if (!TxtUtil.isEmpty(name)) {
                    businessNew.setCustomerName(name);
                }
                businessNew.setBinding("0");
                initHeader();
                initBottomVisiblity();
            } else if (requestCode == 101) {
                businessNew.setState("2");
                initHeader();
                initBottomVisiblity();
            } else if (requestCode == 102) {
                businessNew.setState("2");
                initHeader();
                initBottomVisiblity();
            }
        }
    }

    /**
     * Sets each bottom button's icon and label from state and binding. A linked record (binding
     * "0") gets the mail and share actions, and an unlinked one gets the new-customer and
     * relate-customer actions. States "2" and "3" dim bottom 3 to alpha 0.2 and disable it. The
     * state "1" branch does not touch alpha or enabled, and within this class state only moves
     * from "1" to "2" or "3".
     */
    private void initBottomVisiblity() {
        if (businessNew != null && businessNew.getState() != null && businessNew.getBinding() != null) {
            switch (businessNew.getState()) {
                case "1":
                    if ("0".equals(businessNew.getBinding())) {
                        ivBottom1.setImageResource(R.mipmap.ic_business_mail_client);
                        tvBottom1.setText("发送邮件");
                        ivBottom2.setImageResource(R.mipmap.ic_business_share_client);
                        tvBottom2.setText("分享");
                        ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                        tvBottom3.setText("放弃");
                    } else {
                        ivBottom1.setImageResource(R.mipmap.ic_business_add_new_client);
                        tvBottom1.setText("新建客户");
                        ivBottom2.setImageResource(R.mipmap.ic_business_relative_client);
                        tvBottom2.setText("关联客户");
                        ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                        tvBottom3.setText("放弃");
                    }
                    break;
                // State "2" shows the mail and share actions whatever the binding, matching
                // onClick, which ignores the binding in that state.
                case "2":
                    ivBottom1.setImageResource(R.mipmap.ic_business_mail_client);
                    tvBottom1.setText("发送邮件");
                    ivBottom2.setImageResource(R.mipmap.ic_business_share_client);
                    tvBottom2.setText("分享");
                    ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                    tvBottom3.setText("放弃");
                    ivBottom3.setAlpha(0.2f);
                    tvBottom3.setAlpha(0.2f);
                    llBottom3.setEnabled(false);
                    break;
                case "3":
                    if ("0".equals(businessNew.getBinding())) {
                        ivBottom1.setImageResource(R.mipmap.ic_business_mail_client);
                        tvBottom1.setText("发送邮件");
                        ivBottom2.setImageResource(R.mipmap.ic_business_share_client);
                        tvBottom2.setText("分享");
                        ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                        tvBottom3.setText("放弃");
                        ivBottom3.setAlpha(0.2f);
                        tvBottom3.setAlpha(0.2f);
                        llBottom3.setEnabled(false);
                    } else {
                        ivBottom1.setImageResource(R.mipmap.ic_business_add_new_client);
                        tvBottom1.setText("新建客户");
                        ivBottom2.setImageResource(R.mipmap.ic_business_relative_client);
                        tvBottom2.setText("关联客户");
                        ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                        tvBottom3.setText("放弃");
                        ivBottom3.setAlpha(0.2f);
                        tvBottom3.setAlpha(0.2f);
                        llBottom3.setEnabled(false);
                    }
                    break;
            }
        }
    }
}

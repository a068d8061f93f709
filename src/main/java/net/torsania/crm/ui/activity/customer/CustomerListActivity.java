/*
 * Shows a paged customer list that can be sorted by one of three date columns and filtered from a
 * right-hand drawer. Sort headers, filter chips and the refresh, load-more, reload and resume
 * hooks all end in requestList, which sends the current page number, the four selected filter
 * values, the custom type string and orderType in one request. ListListener then replaces the list
 * on page 1, appends on later pages and sets the load state. The chips in customFlowLayout are
 * built at runtime from a second request, requestFilterList, made once in initData. The adapter is
 * created in initData and used in initListener, so initData must run first.
 */
package net.torsania.crm.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import custom.base.entity.Customer;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.DensityUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.customer.adapter.CustomerAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.FilterText;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 客户列表
 */
public class CustomerListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<Customer> {

    @Bind(R.id.act_custome_list_titlenormal)
    TitleNormal titleNormal;
    @Bind(R.id.act_customer_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_customer_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_customer_list_vidateline)
    LinearLayout llVidateline;
    @Bind(R.id.act_custome_list_firstdate)
    LinearLayout llFirstData;
    @Bind(R.id.act_custome_list_recorddate)
    LinearLayout llRecordDate;


    @Bind(R.id.act_customer_list_vidateline_arrow)
    ImageView ivVidateline;
    @Bind(R.id.act_custome_list_firstdate_arrow)
    ImageView ivFirstData;
    @Bind(R.id.act_custome_list_recorddate_arrow)
    ImageView ivRecordDate;
    @Bind(R.id.act_custome_list_drawerlayout)
    DrawerLayout drawerLayout;

    @Bind(R.id.act_custome_list_filter)
    LinearLayout llFilter;

    @Bind(R.id.act_customer_list_filter_intention0)
    FilterText ftIntention0;
    @Bind(R.id.act_customer_list_filter_intention1)
    FilterText ftIntention1;
    @Bind(R.id.act_customer_list_filter_intention2)
    FilterText ftIntention2;
    @Bind(R.id.act_customer_list_filter_intention9)
    FilterText ftIntention9;

    @Bind(R.id.act_customer_list_filter_level0)
    FilterText ftLevel0;
    @Bind(R.id.act_customer_list_filter_level1)
    FilterText ftLevel1;
    @Bind(R.id.act_customer_list_filter_level2)
    FilterText ftLevel2;
    @Bind(R.id.act_customer_list_filter_level3)
    FilterText ftLevel3;
    @Bind(R.id.act_customer_list_filter_level4)
    FilterText ftLevel4;
    @Bind(R.id.act_customer_list_filter_level5)
    FilterText ftLevel5;
    @Bind(R.id.act_customer_list_filter_level6)
    FilterText ftLevel6;

    @Bind(R.id.act_customer_list_filter_source0)
    FilterText ftSource0;
    @Bind(R.id.act_customer_list_filter_source1)
    FilterText ftSource1;
    @Bind(R.id.act_customer_list_filter_source2)
    FilterText ftSource2;
    @Bind(R.id.act_customer_list_filter_source3)
    FilterText ftSource3;
    @Bind(R.id.act_customer_list_filter_source4)
    FilterText ftSource4;
    @Bind(R.id.act_customer_list_filter_source34)
    FilterText ftSource34;

    @Bind(R.id.act_customer_list_filter_type0)
    FilterText ftType0;
    @Bind(R.id.act_customer_list_filter_type1)
    FilterText ftType1;
    @Bind(R.id.act_customer_list_filter_type2)
    FilterText ftType2;
    @Bind(R.id.act_customer_list_filter_type3)
    FilterText ftType3;
    @Bind(R.id.act_customer_list_filter_type4)
    FilterText ftType4;
    @Bind(R.id.act_customer_list_filter_type5)
    FilterText ftType5;
    @Bind(R.id.act_customer_list_filter_type6)
    FilterText ftType6;
    @Bind(R.id.act_customer_list_filter_type7)
    FilterText ftType7;
    @Bind(R.id.act_customer_list_filter_type8)
    FilterText ftType8;
    @Bind(R.id.act_customer_list_filter_type9)
    FilterText ftType9;
    @Bind(R.id.act_customer_list_filter_type10)
    FilterText ftType10;

    @Bind(R.id.act_customer_list_filter_reset)
    RippleTextView tvReset;
    @Bind(R.id.act_customer_list_filter_enter)
    RippleTextView tvEnter;

    @Bind(R.id.view_customer_lisst_filter_scrollview)
    ScrollView filterScrollView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.view_customer_lisst_filter_custom_layout)
    FlowLayout customFlowLayout;

    /**
     * Backing list that the adapter shares. ListListener clears it on page 1 and appends to it on
     * other pages, then calls notifyDataSetChanged, and it is never replaced.
     */
    List<Customer> customerList = new ArrayList<>();
    private CustomerAdapter customerAdapter;
    /**
     * Page counter, starting at 1. onRefresh and cutSort reset it to 1, loadMore increments it
     * before sending, and the error callbacks step it back down by one.
     */
    private int page = 1;

    /**
     * Each select field holds the numeric value of the chip chosen in its group, and 0 is the
     * first chip of every group. Values only change on chip clicks or reset and are sent with the
     * next request, whatever triggers it.
     */
    private int selectIntention = 0;//意向
    private int selectLevel = 0;//等级
    private int selectSource = 0;//来源
    private int selectType = 0;//类型
    /**
     * Label of the selected runtime chip. requestList sends the first chip's literal label as an
     * empty string.
     */
    private String customType = "";//类型

    /**
     * Server column names for the three sortable dates. cutSort tells which column is active with
     * contains checks against orderType, so these strings must not contain one another.
     */
    private String recorddate = "recorddate";//最后跟进
    private String vi_dateline = "vi_dateline";//审核时间
    private String firstdate = "firstdate";//首次录入
    /**
     * Order suffixes appended to a column name. For example, vi_dateline + DESC gives
     * vi_dateline|desc.
     */
    private String ASC = "|asc";//正序
    private String DESC = "|desc";//逆序

    /**
     * Initial sort is vi_dateline descending, which is why initView shows only the vi_dateline
     * arrow, left unselected.
     */
    private String orderType = vi_dateline + DESC;

    @Override
    public int getLayoutID() {
        return R.layout.act_customer_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // List setup: vertical linear layout with default item animations. The adapter is attached
        // later, in initData.
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        autoLoadRecyclerView.setLayoutManager(linearLayoutManager);
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Arrow visibility must agree with the initial orderType, so only the vi_dateline arrow is
        // shown.
        ivVidateline.setVisibility(View.VISIBLE);
        ivFirstData.setVisibility(View.GONE);
        ivRecordDate.setVisibility(View.GONE);

        // The first chip of each group starts selected, to match the select fields' initial value
        // of 0.
        ftIntention0.setSelected(true);
        ftLevel0.setSelected(true);
        ftSource0.setSelected(true);
        ftType0.setSelected(true);

        // Locked closed, so an edge swipe cannot open the drawer. It opens only through the filter
        // button, and the drawer listener unlocks it while it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records an event with the current user's id from AuthManager. onDestroy reports the same
        // event id with an extra true argument.
        DotUtils.getInstance().dot(appApi, this, "60001", "1", AuthManager.getInstance(this).getUserBase().getId());
        // The adapter wraps customerList itself, so changes to that list appear after
        // notifyDataSetChanged. No list request is sent here; the first one comes from onResume.
        customerAdapter = new CustomerAdapter(customerList);
        autoLoadRecyclerView.setAdapter(customerAdapter);

        // Loads the custom-type chips once. The list itself loads separately on every onResume.
        requestFilterList();

    }

    @Override
    public void initListener() {

        // The title icons, sort headers and filter chips all route their clicks to this activity's
        // onClick(View, int), which tells them apart by view id.
        titleNormal.setIcon1Listener(this);
        titleNormal.setIcon2Listener(this);

        // customerAdapter is created in initData, so calling this earlier would hit a null
        // adapter.
        customerAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);

        llVidateline.setOnClickListener(this);
        llFirstData.setOnClickListener(this);
        llRecordDate.setOnClickListener(this);

        ftIntention0.setOnClickListener(this);
        llFilter.setOnClickListener(this);

        ftIntention0.setOnClickListener(this);
        ftIntention1.setOnClickListener(this);
        ftIntention2.setOnClickListener(this);
        ftIntention9.setOnClickListener(this);

        ftLevel0.setOnClickListener(this);
        ftLevel1.setOnClickListener(this);
        ftLevel2.setOnClickListener(this);
        ftLevel3.setOnClickListener(this);
        ftLevel4.setOnClickListener(this);
        ftLevel5.setOnClickListener(this);
        ftLevel6.setOnClickListener(this);

        ftSource0.setOnClickListener(this);
        ftSource1.setOnClickListener(this);
        ftSource2.setOnClickListener(this);
        ftSource3.setOnClickListener(this);
        ftSource4.setOnClickListener(this);
        ftSource34.setOnClickListener(this);

        ftType0.setOnClickListener(this);
        ftType1.setOnClickListener(this);
        ftType2.setOnClickListener(this);
        ftType3.setOnClickListener(this);
        ftType4.setOnClickListener(this);
        ftType5.setOnClickListener(this);
        ftType6.setOnClickListener(this);
        ftType7.setOnClickListener(this);
        ftType8.setOnClickListener(this);
        ftType9.setOnClickListener(this);
        ftType10.setOnClickListener(this);

        tvReset.setOnClickListener(this);
        tvEnter.setOnClickListener(this);

        // Keeps the drawer's lock mode in step with its state: unlocked while open so the user can
        // swipe it shut, and locked closed again once it closes.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // The load layout's reload action starts over from page 1, the same as pull-to-refresh.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes from page 1 on every resume, including the first, so changes made in the
        // detail, search or add screens appear on return. Sort and filter choices are kept because
        // they live in fields.
        onRefresh();
    }

    @Override
    public void onItemClick(View v, int position, Customer item) {
        Intent intent = new Intent();
        intent.setClass(this, CustomerDetailActivity.class);
        // Only the customer id is passed. CustomerDetailActivity reads it under the customerID
        // key.
        intent.putExtra("customerID", item.getId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {

        // Clicks are matched by view id in a single chain. Sort headers pass 1, 2 and 3 to
        // cutSort, matching its documented codes.
        if (clickID == llVidateline.getId()) {
            cutSort(1);

        } else if (clickID == llFirstData.getId()) {
            cutSort(2);

        } else if (clickID == llRecordDate.getId()) {
            cutSort(3);


        } else if (clickID == llFilter.getId()) {
            // Opens the right-hand drawer from code, which works even though the drawer is locked
            // closed.
            drawerLayout.openDrawer(Gravity.RIGHT);

        } else if (clickID == ftIntention0.getId()) {
            // Each chip branch clears its own group, selects the clicked chip and stores its
            // value. Selections in other groups stay as they are, and nothing is sent until a
            // refresh.
            cancelIntentionSelect();
            ftIntention0.setSelected(true);
            selectIntention = 0;
        } else if (clickID == ftIntention1.getId()) {
            cancelIntentionSelect();
            ftIntention1.setSelected(true);
            selectIntention = 1;
        } else if (clickID == ftIntention2.getId()) {
            cancelIntentionSelect();
            ftIntention2.setSelected(true);
            selectIntention = 2;
        } else if (clickID == ftIntention9.getId()) {
            cancelIntentionSelect();
            ftIntention9.setSelected(true);
            selectIntention = 9;

        } else if (clickID == ftLevel0.getId()) {
            cancelLevelSelect();
            ftLevel0.setSelected(true);
            selectLevel = 0;
        } else if (clickID == ftLevel1.getId()) {
            cancelLevelSelect();
            ftLevel1.setSelected(true);
            selectLevel = 1;
        } else if (clickID == ftLevel2.getId()) {
            cancelLevelSelect();
            ftLevel2.setSelected(true);
            selectLevel = 2;
        } else if (clickID == ftLevel3.getId()) {
            cancelLevelSelect();
            ftLevel3.setSelected(true);
            selectLevel = 3;
        } else if (clickID == ftLevel4.getId()) {
            cancelLevelSelect();
            ftLevel4.setSelected(true);
            selectLevel = 4;
        } else if (clickID == ftLevel5.getId()) {
            cancelLevelSelect();
            ftLevel5.setSelected(true);
            selectLevel = 5;
        } else if (clickID == ftLevel6.getId()) {
            cancelLevelSelect();
            ftLevel6.setSelected(true);
            selectLevel = 6;

        } else if (clickID == ftSource0.getId()) {
            cancelSourceSelect();
            ftSource0.setSelected(true);
            selectSource = 0;
        } else if (clickID == ftSource1.getId()) {
            cancelSourceSelect();
            ftSource1.setSelected(true);
            selectSource = 1;
        } else if (clickID == ftSource2.getId()) {
            cancelSourceSelect();
            ftSource2.setSelected(true);
            selectSource = 2;
        } else if (clickID == ftSource3.getId()) {
            cancelSourceSelect();
            ftSource3.setSelected(true);
            selectSource = 3;
        } else if (clickID == ftSource4.getId()) {
            cancelSourceSelect();
            ftSource4.setSelected(true);
            selectSource = 4;
        } else if (clickID == ftSource34.getId()) {
            cancelSourceSelect();
            ftSource34.setSelected(true);
            // The stored value is 34, not 5, so the values in this group do not follow chip
            // position.
            selectSource = 34;


        } else if (clickID == ftType0.getId()) {
            cancelTypeSelect();
            ftType0.setSelected(true);
            selectType = 0;
        } else if (clickID == ftType1.getId()) {
            cancelTypeSelect();
            ftType1.setSelected(true);
            selectType = 1;
        } else if (clickID == ftType2.getId()) {
            cancelTypeSelect();
            ftType2.setSelected(true);
            selectType = 2;
        } else if (clickID == ftType3.getId()) {
            cancelTypeSelect();
            ftType3.setSelected(true);
            selectType = 3;
        } else if (clickID == ftType4.getId()) {
            cancelTypeSelect();
            ftType4.setSelected(true);
            selectType = 4;
        } else if (clickID == ftType5.getId()) {
            cancelTypeSelect();
            ftType5.setSelected(true);
            selectType = 5;
        } else if (clickID == ftType6.getId()) {
            cancelTypeSelect();
            ftType6.setSelected(true);
            selectType = 6;
        } else if (clickID == ftType7.getId()) {
            cancelTypeSelect();
            ftType7.setSelected(true);
            selectType = 7;
        } else if (clickID == ftType8.getId()) {
            cancelTypeSelect();
            ftType8.setSelected(true);
            selectType = 8;
        } else if (clickID == ftType9.getId()) {
            cancelTypeSelect();
            ftType9.setSelected(true);
            selectType = 9;
        } else if (clickID == ftType10.getId()) {
            cancelTypeSelect();
            ftType10.setSelected(true);
            selectType = 10;

        } else if (clickID == tvReset.getId()) {
            cancelIntentionSelect();
            cancelLevelSelect();
            cancelSourceSelect();
            cancelTypeSelect();
            cancelCustomSelect();

            ftIntention0.setSelected(true);
            ftLevel0.setSelected(true);
            ftSource0.setSelected(true);
            ftType0.setSelected(true);

            // If the custom-type chips were never loaded, the flow layout is empty and customType
            // keeps its previous value.
            if (customFlowLayout.getChildCount() > 0) {
                View v2 = customFlowLayout.getChildAt(0);
                if (v2 instanceof FilterText) {
                    FilterText filterText = (FilterText) v2;
                    filterText.setSelected(true);
                    customType = filterText.getText();
                }
            }

            selectIntention = 0;
            selectLevel = 0;
            selectSource = 0;
            selectType = 0;

        } else if (clickID == tvEnter.getId()) {
            // Confirm closes the drawer and reloads from page 1 with whatever the chip clicks have
            // stored.
            drawerLayout.closeDrawer(Gravity.RIGHT);
            onRefresh();
        } else if (clickID == titleNormal.getIcon1().getId()) {
            startActivity(CustomerSearchActivity.class);//搜索

        } else if (clickID == titleNormal.getIcon2().getId()) {
            startActivity(CustomerAddActivity.class);//添加客户

        }


    }

    /**
     * Restarts paging from page 1. The listener then clears the old rows before adding the new
     * ones.
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    /**
     * Increments page before sending. For example, with page at 2, the request asks for page 3. If
     * that request fails, the error callbacks bring page back to 2, so the next loadMore asks for
     * page 3 again.
     */
    @Override
    public void loadMore() {
        requestList(++page);
    }

    /**
     * The four cancel helpers only clear the visual selection. Callers then select one chip and
     * set the matching field themselves.
     */
    private void cancelIntentionSelect() {
        ftIntention0.setSelected(false);
        ftIntention1.setSelected(false);
        ftIntention2.setSelected(false);
        ftIntention9.setSelected(false);
    }

    private void cancelLevelSelect() {
        ftLevel0.setSelected(false);
        ftLevel1.setSelected(false);
        ftLevel2.setSelected(false);
        ftLevel3.setSelected(false);
        ftLevel4.setSelected(false);
        ftLevel5.setSelected(false);
        ftLevel6.setSelected(false);
    }

    private void cancelSourceSelect() {
        ftSource0.setSelected(false);
        ftSource1.setSelected(false);
        ftSource2.setSelected(false);
        ftSource3.setSelected(false);
        ftSource4.setSelected(false);
        ftSource34.setSelected(false);
    }

    private void cancelTypeSelect() {
        ftType0.setSelected(false);
        ftType1.setSelected(false);
        ftType2.setSelected(false);
        ftType3.setSelected(false);
        ftType4.setSelected(false);
        ftType5.setSelected(false);
        ftType6.setSelected(false);
        ftType7.setSelected(false);
        ftType8.setSelected(false);
        ftType9.setSelected(false);
        ftType10.setSelected(false);
    }

    /**
     * 取消所有类型的selected
     */
    private void cancelCustomSelect() {
        // Visits every child but only clears FilterText instances, so any other view added to the
        // flow layout is left alone.
        for (int i = 0; i < customFlowLayout.getChildCount(); i++) {
            View view = customFlowLayout.getChildAt(i);
            if (view instanceof FilterText) {
                FilterText filterText = (FilterText) view;
                filterText.setSelected(false);
            }
        }
    }

    /**
     * 排序
     *
     * @param type 1-审核时间   2-首次录入   3-最后跟进
     */
    private void cutSort(int type) {
        // Clicking the active column flips its order. Clicking another column switches to it in
        // descending order. For example, vi_dateline|desc becomes vi_dateline|asc, and a click on
        // first entry then gives firstdate|desc.
        switch (type) {
            case 1:
                // Arrow selection marks ascending order: selected for asc and unselected for desc.
                if (orderType.contains(vi_dateline)) {
                    if (orderType.contains(DESC)) {
                        orderType = vi_dateline + ASC;
                        ivVidateline.setSelected(true);
                    } else {
                        orderType = vi_dateline + DESC;
                        ivVidateline.setSelected(false);
                    }
                } else {
                    // Switching to this column from another one always starts descending.
                    orderType = vi_dateline + DESC;
                    ivVidateline.setSelected(false);
                }

                // Only the active column's arrow stays visible.
                ivVidateline.setVisibility(View.VISIBLE);
                ivFirstData.setVisibility(View.GONE);
                ivRecordDate.setVisibility(View.GONE);

                break;
            case 2:
                if (orderType.contains(firstdate)) {
                    if (orderType.contains(DESC)) {
                        orderType = firstdate + ASC;
                        ivFirstData.setSelected(true);
                    } else {
                        orderType = firstdate + DESC;
                        ivFirstData.setSelected(false);
                    }
                } else {
                    orderType = firstdate + DESC;
                    ivFirstData.setSelected(false);
                }

                ivVidateline.setVisibility(View.GONE);
                ivFirstData.setVisibility(View.VISIBLE);
                ivRecordDate.setVisibility(View.GONE);
                break;
            case 3:
                if (orderType.contains(recorddate)) {
                    if (orderType.contains(DESC)) {
                        orderType = recorddate + ASC;
                        ivRecordDate.setSelected(true);
                    } else {
                        orderType = recorddate + DESC;
                        ivRecordDate.setSelected(false);
                    }
                } else {
                    orderType = recorddate + DESC;
                    ivRecordDate.setSelected(false);
                }

                ivVidateline.setVisibility(View.GONE);
                ivFirstData.setVisibility(View.GONE);
                ivRecordDate.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Every sort change, including an unknown type that reaches default, resets paging and
        // reloads page 1.
        page = 1;
        requestList(1);
    }


    /**
     * 客户列表
     */
    private void requestList(int page) {
        // Shows the spinner for every request, load-more included. Each ListListener callback
        // turns it off again.
        refreshLayout.setRefreshing(true);

        String customTypeStr;
        // The first runtime chip's label is sent as an empty string, and any other label is sent
        // as it stands.
        if (customType.equals("全部")) {
            customTypeStr = "";
        } else {
            customTypeStr = customType;
        }

        // Order of arguments: intention, level, source, type, custom type, order, page, then token
        // and signature data. The call uses the page parameter, while the listener reads the page
        // field, and callers keep the two equal.
        Call<BaseResponse<List<Customer>>> call = appApi.getCustomerList(selectIntention, selectLevel, selectSource,
                selectType, customTypeStr, orderType,
                page, TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);

        // The request runs asynchronously. A new ListListener is created per call, so it captures
        // the page in force when this request was sent.
        call.enqueue(new ListListener(this));


    }

    /**
     * Handles list responses. Success merges the data into customerList, and both failure paths
     * undo the page increment and set an error state on loadLayout.
     */
    private class ListListener extends NetProxyListener<List<Customer>> {

        /** Page this request was sent for, read from the outer field when the listener is created. */
        private final int requestPage = page;

        public ListListener(Context c) {
            super(c);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Customer>> response) {

            // Stops the spinner before processing the data, whatever the payload.
            refreshLayout.setRefreshing(false);
            List<Customer> workRecordList2 = response.getData();

            // This is the page the request was sent for, so a late reply cannot use a newer page.
            if (requestPage == 1) {
                // A first-page reply replaces the list. Later pages are appended.
                customerList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // A page shorter than 10 items, or a null one, additionally calls
                // loadFinish(false). For example, 7 rows on page 3 take this path, while 10 rows
                // do not.
                if (workRecordList2 == null || workRecordList2.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            // A null or empty payload adds nothing, but the adapter is still notified and the
            // state is recomputed.
            if (workRecordList2 != null && workRecordList2.size() > 0) {
                customerList.addAll(workRecordList2);
            }

            // The state depends on the whole list, not just this reply. An empty later page leaves
            // status 1 while earlier rows remain.
            if (customerList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            customerAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);

            refreshLayout.setRefreshing(false);
            // The guard keeps page at least 1. Status 2 is used for transport errors and status 3
            // for server code errors.
            if (page > 1) {
                page--;
            }
            autoLoadRecyclerView.loadFinish();
            loadLayout.setStatus(2);

        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Customer>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            if (page > 1) {
                page--;
            }
            autoLoadRecyclerView.loadFinish();
            // Status 3 here is the same value the success path uses for an empty list.
            loadLayout.setStatus(3);

        }
    }


    /**
     * Fetches the custom-type labels. Chips are only added on success, so a failed request leaves
     * the flow layout empty and customType unchanged.
     */
    private void requestFilterList() {
        Call<BaseResponse<List<String>>> call = appApi.getCustomerFilterList(TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<List<String>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<String>> response) {

                List<String> list = response.getData();

                // The literal chip is always added first, even when the payload is null, so reset
                // and requestList can rely on it being at index 0.
                customFlowLayout.addView(getFilterItem("全部"));

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        customFlowLayout.addView(getFilterItem(list.get(i)));
                    }

                    // Child count is at least 1 here because of the chip added above, so the first
                    // chip is selected and its label becomes customType.
                    if (customFlowLayout.getChildCount() > 0) {
                        View v = customFlowLayout.getChildAt(0);
                        if (v instanceof FilterText) {
                            FilterText filterText = (FilterText) v;
                            filterText.setSelected(true);
                            customType = filterText.getText();
                        }
                    }

                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<String>> response) {
                super.onResponseCodeError(call, response);
            }
        });
    }

    /**
     * Builds one chip with fixed dp sizes converted through DensityUtil. Its click handler takes
     * over the custom-type selection for the whole flow layout.
     */
    private View getFilterItem(final String custome) {

        final FilterText filterText = new FilterText(this, null, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px
                (this, 82), DensityUtil.dip2px(this, 40));
        params.setMargins(0, 0, DensityUtil.dip2px
                (this, 12), 0);
        filterText.setLayoutParams(params);
        filterText.setTextStr(custome);
        // The click clears every chip in the flow layout, selects this one and stores its label.
        // As with the other groups, nothing is sent until the next refresh.
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCustomSelect();
                filterText.setSelected(true);
                customType = custome;
            }
        });

        return filterText;
    }

    @Override
    protected void onDestroy() {
        // Sends the closing counterpart of the event recorded in initData, before super.onDestroy
        // runs.
        DotUtils.getInstance().dot(appApi, this, "60001", true, "1",
                AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

/*
 * Shows a paged, pull-to-refresh list of NetInfo records loaded from appApi, filtered by status,
 * repeat flag and type, and sorted by one of two time columns in either direction. The filter and
 * sort choices live in the select* fields and in orderType. Each requestList call sends them with
 * the page number, and ListListener either replaces or extends netinfoList depending on that page
 * before telling the adapter to redraw. Page 1 is reloaded on every onResume, on pull-down, on the
 * update broadcast, on a sort change, on a top-bar status choice and when the drawer filters are
 * confirmed. A long press offers to extract the record into a new customer, to link it to an
 * existing customer through a selection screen and onActivityResult, or to mark it invalid on
 * another screen.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.base.entity.CustomerSearch;
import custom.base.entity.ExtractCustomerInfo;
import custom.base.entity.NetInfo;
import custom.base.entity.NetInfoP;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;
import custom.widgets.ripples.RippleImageView;
import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.activity.common.SelectReleationCustomerActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.activity.netinfo.adapter.NetInfoAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.FilterText;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 网络信息列表
 */
public class NetInfoListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<NetInfo>, BaseRecyclerAdapter.OnItemLongClickListener<NetInfo> {

    /**
     * These fields are filled by NetInfoListActivity$$ViewBinder, which assigns them directly by
     * name and type. Renaming a field or changing its type needs the same change in the binder.
     */
    @Bind(R.id.act_netinfo_list_drawerlayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.act_netinfo_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_netinfo_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_netinfo_list_top_status)
    RippleLinearLayout llTopStatus;
    @Bind(R.id.top_bar_title_name)
    TextView tvTitleName;
    @Bind(R.id.act_netinfo_list_top_search)
    RippleImageView ivTopSearch;

    @Bind(R.id.act_netinfo_list_deal_time)
    LinearLayout llDealTime;
    @Bind(R.id.act_netinfo_list_deal_time_arrow)
    ImageView ivDealTimeArrow;
    @Bind(R.id.act_netinfo_list_allot_time)
    LinearLayout llAllotTime;
    @Bind(R.id.act_netinfo_list_allot_time_arrow)
    ImageView ivAllotTime;
    /**
     * Tapping this view opens the right-hand drawer from onClick. The drawer stays locked closed
     * at all other times.
     */
    @Bind(R.id.act_netinfo_list_filter)
    LinearLayout llFilter;
    //顶部状态切换
    @Bind(R.id.act_netinfo_list_filter_bg)
    View vfilterBg;
    @Bind(R.id.act_netinfo_list_filter_top_layout)
    LinearLayout llFilterTop;
    @Bind(R.id.act_netinfo_list_filter_top_status1)
    TextView tvFilterTopStatus1;
    @Bind(R.id.act_netinfo_list_filter_top_status3)
    TextView tvFilterTopStatus3;
    //右侧筛选
    @Bind(R.id.act_netinfo_list_filter_reset)
    RippleTextView tvReset;
    @Bind(R.id.act_netinfo_list_filter_enter)
    RippleTextView tvEnter;

    /**
     * Status choices made in the drawer share state with the top-bar status popup. Both set
     * selectStatus, the title text and the colours of the two top-bar entries.
     */
    @Bind(R.id.act_netinfo_list_filter_status1)
    FilterText ftStatus1;
    @Bind(R.id.act_netinfo_list_filter_status3)
    FilterText ftStatus3;

    @Bind(R.id.act_netinfo_list_filter_repeat2)
    FilterText ftRepeat2;
    @Bind(R.id.act_netinfo_list_filter_repeat0)
    FilterText ftRepeat0;
    @Bind(R.id.act_netinfo_list_filter_repeat1)
    FilterText ftRepeat1;

    @Bind(R.id.act_netinfo_list_filter_typeall)
    FilterText ftTypeAll;
    @Bind(R.id.act_netinfo_list_filter_type1)
    FilterText ftType1;
    @Bind(R.id.act_netinfo_list_filter_type2)
    FilterText ftType2;
    @Bind(R.id.act_netinfo_list_filter_type3)
    FilterText ftType3;
    @Bind(R.id.act_netinfo_list_filter_type4)
    FilterText ftType4;
    @Bind(R.id.act_netinfo_list_filter_type5)
    FilterText ftType5;
    @Bind(R.id.act_netinfo_list_filter_type7)
    FilterText ftType7;
    @Bind(R.id.act_netinfo_list_filter_type6)
    FilterText ftType6;
    @Bind(R.id.act_netinfo_list_filter_type8)
    FilterText ftType8;
    @Bind(R.id.act_netinfo_list_filter_type9)
    FilterText ftType9;
    @Bind(R.id.act_netinfo_list_filter_type10)
    FilterText ftType10;
    @Bind(R.id.act_netinfo_list_filter_type11)
    FilterText ftType11;


    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * ListListener clears and refills this list in place, then calls notifyDataSetChanged on the
     * adapter that was built from it in initData.
     */
    List<NetInfo> netinfoList = new ArrayList<>();

    private NetInfoAdapter netInfoAdapter;
    /**
     * Holds the page of the latest request. onRefresh and cutSort reset it to 1, and loadMore
     * pre-increments it before calling requestList, so it holds the page of the request most
     * recently sent. ListListener reads this field.
     */
    private int page = 1;
    private WaitDialog waitDialog;
    /**
     * Holds the record from the last long press that opened the action menu. onActivityResult
     * links the chosen customer to this record, and skips linking while it is still null.
     */
    private NetInfo selectNetInfo = null;


    //查询条件
    //状态
    private String selectStatus = "1";
    //是否重复
    private String selectRepeat = "2";
    //网络信息类型
    private String selectType = "";
    //排序
    private String expire_time = "expiredate";
    /**
     * Each column name is joined with ASC or DESC to form orderType, for example
     * "expiredate|desc". cutSort detects the current column and direction with contains on that
     * joined string.
     */
    private String allot_time = "up_dateline";
    private String ASC = "|asc";
    private String DESC = "|desc";
    /**
     * The default sort is expiredate descending. This matches initView, which shows the deal-time
     * arrow in its unselected state.
     */
    private String orderType = expire_time + DESC;

    @Override
    public int getLayoutID() {
        return R.layout.act_netinfo_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // One dialog is created here and reused by relationCustomer, startRelationCustomer and
        // extractCustomer.
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        //网络信息列表
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //排序
        ivDealTimeArrow.setVisibility(View.VISIBLE);
        // Only the arrow of the active sort column is shown, and cutSort swaps the two. An arrow's
        // selected state means ascending.
        ivAllotTime.setVisibility(View.GONE);

        //筛选
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //筛选赋默认值
        ftStatus1.setSelected(true);
        // These defaults match the initial values selectStatus "1", selectRepeat "2" and
        // selectType "", so the drawer shows the filters the first query uses.
        ftRepeat2.setSelected(true);
        ftTypeAll.setSelected(true);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //埋点
        DotUtils.getInstance().dot(appApi, this, "30001", "1", AuthManager.getInstance(this).getUserBase().getId());


        // The adapter wraps netinfoList, and initListener then attaches the click, long-click and
        // load-more listeners to it.
        netInfoAdapter = new NetInfoAdapter(netinfoList);
        autoLoadRecyclerView.setAdapter(netInfoAdapter);

        //注册Receiever
        BroadcastUtil.getInstance().registerReceiver(this, "net.torsania.crm.NETINFO_UPDATE", netinfoUpdate);
    }

    @Override
    public void initListener() {
        // All the views registered below use this activity as their listener. onClick(View, int)
        // tells them apart by comparing the click id with each view's id.
        netInfoAdapter.setOnItemClickListener(this);
        netInfoAdapter.setOnItemLongClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);

        llDealTime.setOnClickListener(this);
        llAllotTime.setOnClickListener(this);

        ivTopSearch.setOnClickListener(this);

        tvEnter.setOnClickListener(this);
        tvReset.setOnClickListener(this);

        //右侧筛选入口及顶部状态切换
        llFilter.setOnClickListener(this);
        llTopStatus.setOnClickListener(this);
        tvFilterTopStatus1.setOnClickListener(this);
        tvFilterTopStatus3.setOnClickListener(this);
        //右侧状态筛选
        ftStatus1.setOnClickListener(this);
        ftStatus3.setOnClickListener(this);
        //是否重复
        ftRepeat0.setOnClickListener(this);
        ftRepeat1.setOnClickListener(this);
        ftRepeat2.setOnClickListener(this);
        //信息类型
        ftTypeAll.setOnClickListener(this);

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
        ftType11.setOnClickListener(this);

        // Touching the dim background closes the status popup. The toggle fires only on
        // ACTION_DOWN, so one touch causes one toggle. Returning false leaves the event
        // unconsumed.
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
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while the drawer is open lets it be swiped shut. Locking it again on
                // close stops edge swipes from opening it, so only the filter entry opens it.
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

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Reloading from the load layout restarts the list at page 1, the same as a
                // pull-down.
                onRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 and cuts the list back to one page. Changes
        // made on the detail, invalid or customer-add screens therefore appear here without any
        // result handling.
        onRefresh();
    }

    @Override
    public void onItemClick(View v, int position, NetInfo item) {
        Intent i = new Intent();
        i.setClass(this, NetInfoDetailActivity.class);
        // The detail screen receives only the record id, under the key "nid".
        i.putExtra("nid", item.getId());
        startActivity(i);
    }

    @Override
    public void onItemLongClick(View v, int position, final NetInfo item) {
        //关联客户：未关联过的可以操作
        if (TxtUtil.isEmpty(item.getApi_cid()) || "0".equals(item.getApi_cid())) {
            //记录下用户选择的网络信息Item
            selectNetInfo = item;
            // The extract option is added only for records whose repeat flag is "0" and whose
            // linked customer id is "0" or empty. The menu therefore has three entries with it, or
            // two without it.
            List<String> strings = new ArrayList<>();
            //非重复
            if ("0".equals(item.getRepeat()) && ("0".equals(item.getApi_cid()) || "".equals(item.getApi_cid()))) {
                strings.add("提取为客户");
            }
            strings.add("关联客户");
            strings.add("设为无效");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    // Maps the dialog index to an action. With three entries the index is used as
                    // is. Without the extract entry it is shifted by one, so tapping index 0, the
                    // linking entry, gives trueIndex 1 and calls startRelationCustomer.
                    int trueIndex = index;
                    //没有“提取为客户”选项时下标后移一位
                    if ("1".equals(item.getRepeat()) || (!"0".equals(item.getApi_cid()) && !"".equals(item.getApi_cid()))) {
                        trueIndex++;
                    }
                    switch (trueIndex) {
                        case 0:
                            extractCustomer(item);
                            break;
                        case 1:
                            startRelationCustomer(item.getId(), item);
                            break;
                        case 2:
                            // The invalid screen is started with request code 100.
                            // onActivityResult has no branch for 100, and the list is refreshed by
                            // onResume when this screen comes back.
                            Intent intent = new Intent(NetInfoListActivity.this, NetInfoInvalidActivity.class);
                            intent.putExtra("nid", item.getId());
                            startActivityForResult(intent, 100);
                            break;
                    }
                }
            });

        }
    }

    @Override
    public void onClick(View v, int clickID) {
        // Top-bar status choices hide the popup and reload at once. The matching drawer choices
        // further down change the same state but wait for the confirm button before reloading.
        if (clickID == llTopStatus.getId()) {
            setTopStatusVisiblity();
        } else if (clickID == llFilter.getId()) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (clickID == tvFilterTopStatus1.getId()) {
            tvFilterTopStatus1.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            tvFilterTopStatus3.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
            cancelStatus();
            ftStatus1.setSelected(true);
            selectStatus = "1";
            tvTitleName.setText("未处理网络信息");
            setTopStatusVisiblity();
            onRefresh();
            //埋点
            DotUtils.getInstance().dot(appApi, this, "30101", "2", AuthManager.getInstance(this).getUserBase().getId());

        } else if (clickID == tvFilterTopStatus3.getId()) {
            tvFilterTopStatus1.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
            tvFilterTopStatus3.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            cancelStatus();
            ftStatus3.setSelected(true);
            selectStatus = "3";
            tvTitleName.setText("已处理网络信息");
            setTopStatusVisiblity();
            onRefresh();
            //埋点
            DotUtils.getInstance().dot(appApi, this, "30102", "2", AuthManager.getInstance(this).getUserBase().getId());

        }
        //筛选
        else if (clickID == tvReset.getId()) {
            // Reset puts status, repeat and type back to their defaults but does not reload, and
            // it leaves orderType unchanged. The list reflects the reset only after tvEnter is
            // pressed.
            tvFilterTopStatus1.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            tvFilterTopStatus3.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
            tvTitleName.setText("未处理网络信息");
            cancelStatus();
            cancelRepeat();
            cancelType();
            ftStatus1.setSelected(true);
            ftRepeat2.setSelected(true);
            ftTypeAll.setSelected(true);
            selectStatus = "1";
            selectRepeat = "2";
            selectType = "";
        } else if (clickID == tvEnter.getId()) {
            // Confirming closes the drawer and reloads page 1 with the current selectStatus,
            // selectRepeat and selectType.
            drawerLayout.closeDrawer(Gravity.RIGHT);
            onRefresh();
        } else if (clickID == ftStatus1.getId()) {
            tvFilterTopStatus1.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            tvFilterTopStatus3.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
            cancelStatus();
            ftStatus1.setSelected(true);
            selectStatus = "1";
            tvTitleName.setText("未处理网络信息");
            //埋点
            DotUtils.getInstance().dot(appApi, this, "30101", "2", AuthManager.getInstance(this).getUserBase().getId());

        } else if (clickID == ftStatus3.getId()) {
            tvFilterTopStatus1.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
            tvFilterTopStatus3.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            cancelStatus();
            ftStatus3.setSelected(true);
            selectStatus = "3";
            tvTitleName.setText("已处理网络信息");
            //埋点
            DotUtils.getInstance().dot(appApi, this, "30102", "2", AuthManager.getInstance(this).getUserBase().getId());

        } else if (clickID == ftRepeat0.getId()) {
            // Each repeat button clears the whole group before selecting itself, so exactly one
            // stays selected. Its digit becomes selectRepeat.
            cancelRepeat();
            ftRepeat0.setSelected(true);
            selectRepeat = "0";

        } else if (clickID == ftRepeat1.getId()) {
            cancelRepeat();
            ftRepeat1.setSelected(true);
            selectRepeat = "1";

        } else if (clickID == ftRepeat2.getId()) {
            cancelRepeat();
            ftRepeat2.setSelected(true);
            selectRepeat = "2";

        } else if (clickID == ftTypeAll.getId()) {
            // "All types" is sent as an empty selectType.
            cancelType();
            ftTypeAll.setSelected(true);
            selectType = "";

        } else if (clickID == ftType1.getId()) {
            // Each numbered type button sends the number in its own name as selectType. For
            // example, ftType10 sends "10".
            cancelType();
            ftType1.setSelected(true);
            selectType = "1";

        } else if (clickID == ftType2.getId()) {
            cancelType();
            ftType2.setSelected(true);
            selectType = "2";

        } else if (clickID == ftType3.getId()) {
            cancelType();
            ftType3.setSelected(true);
            selectType = "3";

        } else if (clickID == ftType4.getId()) {
            cancelType();
            ftType4.setSelected(true);
            selectType = "4";

        } else if (clickID == ftType5.getId()) {
            cancelType();
            ftType5.setSelected(true);
            selectType = "5";

        } else if (clickID == ftType6.getId()) {
            cancelType();
            ftType6.setSelected(true);
            selectType = "6";

        } else if (clickID == ftType7.getId()) {
            cancelType();
            ftType7.setSelected(true);
            selectType = "7";

        } else if (clickID == ftType8.getId()) {
            cancelType();
            ftType8.setSelected(true);
            selectType = "8";

        } else if (clickID == ftType9.getId()) {
            cancelType();
            ftType9.setSelected(true);
            selectType = "9";

        } else if (clickID == ftType10.getId()) {
            cancelType();
            ftType10.setSelected(true);
            selectType = "10";

        } else if (clickID == ftType11.getId()) {
            cancelType();
            ftType11.setSelected(true);
            selectType = "11";

        }//切换排序方式
        else if (clickID == llDealTime.getId()) {
            // Tapping a sort column switches to it or flips its direction. cutSort also reloads
            // the list.
            cutSort(1);
        } else if (clickID == llAllotTime.getId()) {
            cutSort(2);
        } else if (clickID == ivTopSearch.getId()) {
            startActivity(NetInfoSearchActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the field before the call matters, because ListListener reads the field rather
        // than the argument when it decides whether to clear the list.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // The field is incremented before the call, so after page 1 the request asks for page 2,
        // and ListListener sees 2 and appends the rows.
        requestList(++page);
    }

    /**
     * Deselects both status options so that the caller can select exactly one.
     */
    private void cancelStatus() {
        ftStatus1.setSelected(false);
        ftStatus3.setSelected(false);
    }

    private void cancelRepeat() {
        ftRepeat0.setSelected(false);
        ftRepeat1.setSelected(false);
        ftRepeat2.setSelected(false);
    }

    /**
     * Deselects every type option, including "all", before the caller selects a single one.
     */
    private void cancelType() {
        ftTypeAll.setSelected(false);
        ftType1.setSelected(false);
        ftType2.setSelected(false);
        ftType3.setSelected(false);
        ftType4.setSelected(false);
        ftType5.setSelected(false);
        ftType7.setSelected(false);
        ftType6.setSelected(false);
        ftType8.setSelected(false);
        ftType9.setSelected(false);
        ftType10.setSelected(false);
        ftType11.setSelected(false);
    }

    /**
     * 切换排序方式
     *
     * @param type 1 按处理时间排序，2 按分配时间排序
     */
    private void cutSort(int type) {
        // Worked example: with orderType "expiredate|desc", type 1 gives "expiredate|asc" and
        // selects the arrow. Pressing it again gives "expiredate|desc". From "up_dateline|asc",
        // type 1 gives "expiredate|desc". A type other than 1 or 2 changes nothing except the
        // reload.
        switch (type) {
            case 1:
                //点击的排序方式与之前的排序方式相同
                if (orderType.contains(expire_time)) {
                    if (orderType.contains(DESC)) {
                        //改为升序
                        orderType = expire_time + ASC;
                        ivDealTimeArrow.setSelected(true);
                    } else {
                        //改为降序
                        orderType = expire_time + DESC;
                        ivDealTimeArrow.setSelected(false);
                    }
                } else {//降序
                    orderType = expire_time + DESC;
                    ivDealTimeArrow.setSelected(false);
                }
                ivDealTimeArrow.setVisibility(View.VISIBLE);
                ivAllotTime.setVisibility(View.GONE);
                break;
            case 2:
                //点击的排序方式与之前的排序方式相同
                if (orderType.contains(allot_time)) {
                    if (orderType.contains(DESC)) {
                        //改为升序
                        orderType = allot_time + ASC;
                        ivAllotTime.setSelected(true);
                    } else {
                        //改为降序
                        orderType = allot_time + DESC;
                        ivAllotTime.setSelected(false);
                    }
                } else {//降序
                    orderType = allot_time + DESC;
                    ivAllotTime.setSelected(false);
                }
                ivDealTimeArrow.setVisibility(View.GONE);
                ivAllotTime.setVisibility(View.VISIBLE);
                break;

        }
        // Any sort change restarts the list at page 1, because earlier pages were ordered
        // differently.
        page = 1;
        requestList(page);
    }

    private void requestList(int page) {
        // The spinner is turned on for load-more requests as well. Each ListListener path turns it
        // off.
        refreshLayout.setRefreshing(true);
        // The parameter page hides the field. ListListener reads the field, so callers must store
        // the page there before calling, as onRefresh, loadMore and cutSort do. The blank string
        // arguments are fixed. The filters, page and orderType vary. The token, signature,
        // timestamp and app id are added to every call.
        Call<BaseResponse<NetInfoP>> call = appApi.getNetInfoList("", selectType, selectStatus, selectRepeat, "", "", "", "", page, orderType, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    /**
     * Handles list responses for both refresh and load-more. What it does depends on the page
     * its request was sent for.
     */
    private class ListListener extends NetProxyListener<NetInfoP> {

        // requestList builds the listener right after setting the field, so this is the page sent.
        private final int requestPage = NetInfoListActivity.this.page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<NetInfoP> response) {
            // Stops the pull-to-refresh spinner first, whichever page this response belongs to.
            refreshLayout.setRefreshing(false);
            NetInfoP proposerP = response.getData();
            List<NetInfo> list = proposerP.getRows();
            // This reads the page the request was sent with, so a page-1 response replaces the
            // list and any later page appends to it.
            if (requestPage == 1) {
                netinfoList.clear();
                // Both branches end the current load-more state, and page 1 never makes the
                // short-page call below, even when it is short.
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // A later page with fewer than 10 rows, or with none, also calls
                // loadFinish(false). For example, 7 rows on page 3 makes that call.
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            // A null or empty row list adds nothing, but the notify call below still runs.
            if (list != null && list.size() > 0) {
                netinfoList.addAll(list);
            }
            // The status is judged on the whole list, not on this page. An empty later page leaves
            // status 1 as long as earlier rows remain.
            if (netinfoList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            netInfoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // On a transport failure the rows already loaded stay in place, and only the spinner
            // and the load status change.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<NetInfoP> response) {
            // On a server error code the status is set to 3, the same value used for an empty
            // list, and the list is left as it was.
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }


    @Override
    protected void onDestroy() {
        // The exit tracking call uses the same event id as the entry call in initData, with the
        // extra true argument. It runs before super.onDestroy.
        DotUtils.getInstance().dot(appApi, this, "30001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
        if (netinfoUpdate != null) {
            unregisterReceiver(netinfoUpdate);
        }
    }

    /**
     * 收到新网络信息的广播后刷新列表
     */
    BroadcastReceiver netinfoUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast shows a toast and then reloads page 1, dropping any extra pages already
            // loaded.
            ToastUtil.releaseShow(getActivity(), "收到新的网络信息");
            onRefresh();
        }
    };

    /**
     * 顶部状态选择弹框可见性
     */
    private boolean isPlayingAnim = false;

    /**
     * Opens the status popup if it is hidden and closes it if it is shown. isPlayingAnim drops any
     * toggle made while an animation runs, and only the fade animation clears it. Both animations
     * last 300 ms.
     */
    private void setTopStatusVisiblity() {
        if (llFilterTop.getVisibility() == View.GONE) {
            if (!isPlayingAnim) {
                isPlayingAnim = true;
                // The views are made visible and their translation reset to 0 before animating.
                // This undoes the upward offset left by the last hide.
                llFilterTop.setVisibility(View.VISIBLE);

                vfilterBg.setVisibility(View.VISIBLE);
                vfilterBg.setClickable(true);
                vfilterBg.setTranslationY(0);
                llFilterTop.setTranslationY(0);
                Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
                fadeIn.setDuration(300);
                // fillAfter keeps the final frame of the animation on screen after it ends, so the
                // background stays faded in.
                fadeIn.setFillAfter(true);
                vfilterBg.startAnimation(fadeIn);
                fadeIn.setAnimationListener(new AnimFinishAdapter() {
                    @Override
                    public void end() {
                        isPlayingAnim = false;
                    }
                });
                Animation up2Center = AnimationUtils.loadAnimation(this, R.anim.up_to_center);
                up2Center.setDuration(300);
                up2Center.setFillAfter(true);
                llFilterTop.startAnimation(up2Center);
            }
        } else {
            if (!isPlayingAnim) {
                isPlayingAnim = true;
                // Closing runs in reverse: the background fades out and the popup slides from the
                // center to the top.
                Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
                fadeOut.setDuration(300);
                fadeOut.setFillAfter(true);
                vfilterBg.startAnimation(fadeOut);
                fadeOut.setAnimationListener(new AnimFinishAdapter() {
                    @Override
                    public void end() {
                        isPlayingAnim = false;
                        // The views are hidden only once the fade-out ends, so they stay visible
                        // during the animation. They are then moved up by their measured height,
                        // the position the next show starts from.
                        llFilterTop.setVisibility(View.GONE);
                        vfilterBg.setVisibility(View.GONE);
                        vfilterBg.setClickable(false);
                        vfilterBg.setTranslationY(-vfilterBg.getMeasuredHeight());
                        llFilterTop.setTranslationY(-llFilterTop.getMeasuredHeight());
                    }
                });
                Animation center2Up = AnimationUtils.loadAnimation(this, R.anim.center_to_up);
                center2Up.setDuration(300);
                center2Up.setFillAfter(true);
                llFilterTop.startAnimation(center2Up);

            }
        }
    }

    /**
     * 选择关联客户后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 0 comes from SelectCustomerActivity and 200 from
            // SelectReleationCustomerActivity. Both return the chosen CustomerSearch under
            // "selectCustomer". Code 100 from the invalid screen is not handled here.
            if (requestCode == 0 || requestCode == 200) {
                CustomerSearch selectCustomer = (CustomerSearch) data.getSerializableExtra("selectCustomer");
                if (selectNetInfo != null) {
                    // Links the record remembered at long press, not one passed back in the
                    // result.
                    relationCustomer(selectNetInfo.getId(), selectCustomer.getId());
                }
            }
        }
    }

    /**
     * 关联客户
     */
    private void relationCustomer(String nid, String cid) {
        // The dialog blocks the screen until one of the three callbacks dismisses it.
        waitDialog.show();
        Call<BaseResponse<Object>> call = appApi.relationCustomer(nid, cid, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // On success a toast is shown and the list reloads. The dialog is also dismissed
                // on both failure paths.
                waitDialog.dismiss();
                ToastUtil.releaseShow(NetInfoListActivity.this, "成功关联客户");
                onRefresh();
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


    //先判断该网络信息有无可关联客户
    //如果有的话、弹出单选客户框、如果没有的话、弹出搜索框
    private void startRelationCustomer(String nid, final NetInfo item) {
        waitDialog.show();
        // Touching outside cannot dismiss the dialog while the candidate list loads.
        waitDialog.setCanceledOnTouchOutside(false);
        Call<BaseResponse<ArrayList<CustomerSearch>>> call = appApi.getAssociateCustomerList(nid, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ArrayList<CustomerSearch>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ArrayList<CustomerSearch>> response) {
                waitDialog.dismiss();
                ArrayList<CustomerSearch> list = response.getData();
                // If the server returns candidates, the pick is made from that list, with request
                // code 200. Otherwise a general customer search is opened with request code 0.
                // Both screens report back through onActivityResult.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(NetInfoListActivity.this, SelectReleationCustomerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", list);
                    intent.putExtras(bundle);
                    // Long press only gets here for records whose linked customer id is empty or
                    // "0", so that value is what gets passed.
                    intent.putExtra("customerID", item == null ? "" : item.getApi_cid());
                    startActivityForResult(intent, 200);
                } else {
                    Intent intent = new Intent(NetInfoListActivity.this, SelectCustomerActivity.class);
                    intent.putExtra("customerID", item == null ? "" : item.getApi_cid());
                    intent.putExtra("open_add", false);
                    intent.putExtra("select_hint", true);
                    startActivityForResult(intent, 0);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ArrayList<CustomerSearch>> response) {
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


    /**
     * 提取为客户
     */
    private void extractCustomer(final NetInfo item) {
        waitDialog.show();
        // As in startRelationCustomer, the dialog cannot be dismissed by touching outside while
        // the request runs.
        waitDialog.setCanceledOnTouchOutside(false);
        Call<BaseResponse<ExtractCustomerInfo>> call = appApi.extractCustomer(item.getId(), TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ExtractCustomerInfo>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ExtractCustomerInfo> response) {
                waitDialog.dismiss();
                ExtractCustomerInfo extractCustomerInfo = response.getData();
                Intent intent = new Intent();
                intent.setClass(NetInfoListActivity.this, CustomerAddActivity.class);
                // The add screen is opened with the server's extracted data and the record id. It
                // is started without a request code, so the list refreshes through onResume.
                intent.putExtra("ilType", 2);
                intent.putExtra("netInfoID", item.getId());
                intent.putExtra("extractCustomerInfo", extractCustomerInfo);
                startActivity(intent);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ExtractCustomerInfo> response) {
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

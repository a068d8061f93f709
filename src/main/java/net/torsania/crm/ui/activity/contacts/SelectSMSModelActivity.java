/*
 * Shows a list of SMS templates for the user to pick one from, filtered by a horizontal row of
 * template types. On start it fetches only the types through appApi. When they arrive the filter
 * row expands and, after a delay, the type that matches selectType is marked and the template list
 * reloads from page 1. Pull-to-refresh, load-more, reload and filter taps all go through
 * requestList, which fills resourceList and sets loadLayout's status. Picking a template stores
 * its id in a static field and returns it as the activity result.
 */
package net.torsania.crm.ui.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.sms.SMSModel;
import custom.base.entity.sms.SMSModelType;
import custom.base.utils.DelayUtil;
import custom.base.utils.DensityUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.expandview.ExpandableLinearLayout;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.adapter.SMSModelAdapter;
import net.torsania.crm.ui.activity.contacts.adapter.SMSTopFilterAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 选择短信模板
 */
public class SelectSMSModelActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<SMSModel> {

    @Bind(R.id.act_select_sms_model_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.act_select_sms_model_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    //没有内容视图
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.act_select_sms_model_filter_layout)
    ExpandableLinearLayout llFilter;

    @Bind(R.id.act_select_sms_model_top_filter_recyclerview)
    RecyclerView rvTopFilter;

    /**
     * Backs smsModelAdapter; it is only cleared and appended to here, never replaced, so the
     * adapter keeps pointing at the live list.
     */
    List<SMSModel> resourceList = new ArrayList<>();
    /**
     * Backs smsTopFilterAdapter; the selection lives in each SMSModelType's own flag, and the code
     * clears every flag before setting one.
     */
    List<SMSModelType> filterTopList = new ArrayList<>();
    private SMSModelAdapter smsModelAdapter;

    private SMSTopFilterAdapter smsTopFilterAdapter;

    /**
     * Last page requested: reset to 1 by onRefresh and raised by one on each loadMore.
     */
    private int page = 1;

    private WaitDialog waitDialog;

    //用于返回的时候缓存选择状态
    public static String selectType = "19";

    /**
     * Id of the template picked last; it is static like selectType, so it outlives this activity
     * instance.
     */
    public static String seletModelID = null;


    @Override
    public int getLayoutID() {
        return R.layout.act_select_sms_model;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(this, 50.0F), 0));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        rvTopFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTopFilter.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records an event through DotUtils with the current user's id; onDestroy records a
        // matching call with an extra true flag.
        DotUtils.getInstance().dot(appApi, this, "60010", "1", AuthManager.getInstance(this).getUserBase().getId());
        smsModelAdapter = new SMSModelAdapter(resourceList);
        autoLoadRecyclerView.setAdapter(smsModelAdapter);
        smsTopFilterAdapter = new SMSTopFilterAdapter(filterTopList);
        rvTopFilter.setAdapter(smsTopFilterAdapter);
        // Only the types are fetched here; the template list is requested later from
        // getFilterList's delayed callback, or not at all if no types come back.
        getFilterList();
    }


    @Override
    public void initListener() {
        smsModelAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload starts again from page 1 with the current selectType.
                onRefresh();
            }
        });
        smsTopFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SMSModelType>() {
            @Override
            public void onItemClick(View v, int position, SMSModelType item) {
                //选中点击的过滤条件
                for (int i = 0; i < filterTopList.size(); i++) {
                    filterTopList.get(i).setSelect(false);
                }
                item.setSelect(true);
                smsTopFilterAdapter.notifyDataSetChanged();
                rvTopFilter.smoothScrollToPosition(position);
                // Stored in the static field so requestList and a later visit to this screen both
                // use the new type, then the list restarts at page 1.
                selectType = item.getType();
                SelectSMSModelActivity.this.onRefresh();
            }
        });
        // The adapter's select control and a plain row tap in onItemClick end the same way: the
        // template goes back under the key "data" with RESULT_OK.
        smsModelAdapter.setOnSelectClickListener(new SMSModelAdapter.OnSelectClickListener() {
            @Override
            public void onSelectListener(SMSModel item) {
                seletModelID = item.getId();
                Intent intent = new Intent();
                intent.putExtra("data", item);
                SelectSMSModelActivity.this.setResult(RESULT_OK, intent);
                SelectSMSModelActivity.this.finish();
            }
        });
    }


    @Override
    public void onItemClick(View v, int position, SMSModel item) {
        seletModelID = item.getId();
        Intent intent = new Intent();
        intent.putExtra("data", item);
        SelectSMSModelActivity.this.setResult(RESULT_OK, intent);
        SelectSMSModelActivity.this.finish();
    }

    @Override
    public void onClick(View v, int clickID) {
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Example: after a refresh page is 1, the first load-more asks for page 2 and the next for
        // page 3.
        page++;
        requestList(page);
    }

    /**
     * The page parameter hides the field, so the callback tests the page this request was made
     * for, even if the field has changed before the reply comes.
     */
    private void requestList(final int page) {
        // Earlier calls are dropped first, so a new request after a filter switch or refresh does
        // not leave an earlier list request running alongside it.
        cancelAllRequestCall();
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<SMSModel>>> call = appApi.getSMSModelList(selectType, page);
        addRequestCall(call, new NetProxyListener<List<SMSModel>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<SMSModel>> response) {
                refreshLayout.setRefreshing(false);
                List<SMSModel> list = response.getData();
                // Page 1 replaces the list and later pages append. Example: page 2 with 7 items
                // appends them and, being under 10, turns load-more off, while a full 10 leaves it
                // on.
                if ((page == 1)) {
                    resourceList.clear();
                    //第一页刷新加载时关闭加载更多标记
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    if (null == list || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }
                if ((null != list) && (list.size() > 0)) {
                    resourceList.addAll(list);
                }
                // Status follows the whole list rather than this page: 3 when it ends up empty,
                // otherwise 1.
                if (resourceList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
                smsModelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                // On failure the items already shown stay in resourceList; only the status
                // changes, here to 2.
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<SMSModel>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }
        });
    }

    /*获取过滤条件*/
    private void getFilterList() {
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<SMSModelType>>> call = appApi.getSMSModelTypeList();
        addRequestCall(call, new NetProxyListener<List<SMSModelType>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<SMSModelType>> response) {
                // Declared final so the delayed callback below can read it.
                final List<SMSModelType> list = response.getData();

                if (list != null && list.size() > 0) {
                    llFilter.expand();
                    //执行延时 和自动选中指定过滤条件的请求
                    new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onDelayFinish() {
                            resetFilterList();
                            int selectPosition = 0;
                            // Finds the first type equal to selectType, or else position 0.
                            // Example: types 5, 19 and 7 with selectType 19 give position 1, while
                            // a missing or null selectType marks the first type.
                            for (int i = 0; i < list.size(); i++) {
                                if (selectType != null) {
                                    if (selectType.equals(filterTopList.get(i).getType())) {
                                        selectPosition = i;
                                        break;
                                    }
                                }
                            }
                            // list and filterTopList share their element objects, so this marks
                            // the very entry the filter adapter draws.
                            list.get(selectPosition).setSelect(true);
                            //刷新过滤视图
                            smsTopFilterAdapter.notifyDataSetChanged();
                            smsModelAdapter.notifyDataSetChanged();
                            rvTopFilter.smoothScrollToPosition(selectPosition);

                            //最终执行选中条件下的刷新
                            onRefresh();
                        }
                    });

                    // Filled straight away, so the filter row shows the types while the delay
                    // runs.
                    filterTopList.clear();
                    filterTopList.addAll(list);
                    smsTopFilterAdapter.notifyDataSetChanged();
                } else {
                    // With no types no template request follows, so the spinner is stopped and
                    // status 3 set here.
                    llFilter.collapse();
                    refreshLayout.setRefreshing(false);
                    loadLayout.setStatus(3);
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<SMSModelType>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }
        });
    }

    //复位顶部过滤列表
    private void resetFilterList() {
        if (filterTopList != null) {
            for (int i = 0; i < filterTopList.size(); i++) {
                filterTopList.get(i).setSelect(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "60010", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        // waitDialog is created in initView, so this relies on initView having run.
        waitDialog.dismiss();
        super.onDestroy();

    }
}

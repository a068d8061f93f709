/*
 * Shows a paged list of Income entries and opens the detail screen for a tapped entry. onRefresh
 * and loadMore both go through requestList, whose ListListener either replaces or extends
 * incomeList and then sets the status layout. onResume refreshes, so the list is reloaded each
 * time the screen comes back. A tap sends the detail request at once with the saved password when
 * the save flag is on, and otherwise opens IncomePasswordDialog. A successful detail request hands
 * the returned HTML to IncomeDetailActivity.
 */
package net.torsania.crm.ui.activity.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.income.Income;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.listener.ResponseListener;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.income.adapter.IncomeAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.IncomePasswordDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 收入列表
 */

public class IncomeListActivity extends BaseSlideActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener {

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_income_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.act_income_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private WaitDialog waitDialog;

    private IncomeAdapter incomeAdapter;
    /**
     * Passed to the adapter in initData. ListListener changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<Income> incomeList = new ArrayList<>();
    /**
     * Pages are 1-based. ListListener keeps the value this field had when the request was sent.
     */
    private int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.act_income_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "200001", "1");

        incomeAdapter = new IncomeAdapter(incomeList);
        autoLoadRecyclerView.setAdapter(incomeAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        // The activity itself listens to the title bar icon, and the click arrives in
        // onClick(View, int).
        titleNormal.setIcon1Listener(this);
        incomeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Income>() {
            @Override
            public void onItemClick(View view, int position, Income income) {
                // IncomeSetActivity writes both values: it sets the flag and clears the password
                // when the flag is turned off. A saved empty password is treated like no saved
                // password and leads to the dialog.
                String password = PreferencesManager.getInstance(getContext()).getString("PRE_INCOME_PASSWORD","");
                boolean flag = PreferencesManager.getInstance(getContext()).getBoolean("PRE_INCOME_SAVE_FLAG",false);
                if(flag && !TxtUtil.isEmpty(password)){
                    requestDetail(income,password);
                }else {
                    final IncomePasswordDialog dialog = new IncomePasswordDialog(getActivity());
                    dialog.setIncome(income);
                    dialog.show();
                }
            }
        });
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
        // Refreshing here covers the first display as well as returns from the settings or detail
        // screens, and always restarts from page 1.
        onRefresh();
    }

    @Override
    public void onClick(View v, int id) {
        if (id == titleNormal.getIcon1().getId()) {
            startActivity(IncomeSetActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        // Setting page to 1 before the request makes ListListener treat the response as a first
        // page and clear the old entries.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // The pre-increment both stores and sends the next page number; for example, after pages 1
        // and 2 have loaded, page becomes 3 and page 3 is requested.
        requestList(++page);
    }

    private void requestList(int page) {
        // The refresh spinner is shown for every request, including load-more, and each
        // ListListener outcome turns it off.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<Income>>> caller = appApi.getIncomeList(
                page,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        caller.enqueue(new ListListener(this));
    }

    private class ListListener extends NetProxyListener<List<Income>> {

        private final int requestPage = IncomeListActivity.this.page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Income>> response) {
            refreshLayout.setRefreshing(false);
            List<Income> list = response.getData();
            // A first-page response clears the old entries before adding the new ones. loadFinish
            // is called on both paths to end the recycler's loading state.
            if (requestPage == 1) {
                incomeList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // A later page with fewer than 10 entries, or none, is taken as the last one and
                // reported with loadFinish(false). For example, a page 3 answer of 7 entries ends
                // paging, while one of 10 keeps it going. The first page never triggers this.
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            if (list != null && list.size() > 0)
                incomeList.addAll(list);
            // Status depends on the whole list, not the latest page: it is 3 when nothing is held
            // and 1 otherwise.
            if (incomeList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            incomeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Income>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            // A response with an error code sets status 3, the same status used when the list is
            // empty.
            loadLayout.setStatus(3);
        }
    }

    /**
     * A null income does nothing, so the wait dialog appears only when a request is actually made.
     * The staff id, entry id and password are sent along with the same token and signature fields
     * the list request uses.
     */
    private void requestDetail(final Income income, String password) {
        if (income != null) {
            waitDialog.show();
            Call<BaseResponse<List<String>>> call = IRequest.getInstance(getContext()).getAppApi().getIncomeDetail(
                    AuthManager.getInstance(getContext()).getUserBase().getStaffid(),
                    income.getId(),
                    password,
                    TokenManager.getInstance(getContext()).getToken(),
                    SignatureUtils.getSignature(getContext()),
                    SignatureUtils.getTimeStamp(),
                    SignatureUtils.APP_ID);
            // Each of the three outcomes dismisses the wait dialog.
            call.enqueue(new ResponseListener<List<String>>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<List<String>> response) {
                    waitDialog.dismiss();
                    List<String> resList = response.getData();
                    // An empty or missing list shows a wrong-password toast, and a blank first
                    // string shows a query-error toast. A first string containing the
                    // incorrect-password text is shown as that message. Any other first string is
                    // opened as HTML in IncomeDetailActivity.
                    if(resList!=null && resList.size()!=0){
                        String webContent = resList.get(0);
                        if (!TxtUtil.isEmpty(webContent)) {
                            if(webContent.contains("请输入正确的查询密码")){
                                ToastUtil.releaseShow(getContext(),"请输入正确的查询密码");
                            }else {
                                Intent intent = new Intent(getContext(), IncomeDetailActivity.class);
                                intent.putExtra("webContent",webContent);
                                // Only the webContent extra is set, so the detail screen keeps its
                                // fullScreen default of false and gets no title text.
                                getContext().startActivity(intent);
                            }
                        }else {
                            ToastUtil.releaseShow(getContext(),"查询错误");
                        }
                    }else {
                        ToastUtil.releaseShow(getContext(),"密码错误");
                    }

                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<List<String>> response) {
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the closing call for the code used in initData before the base onDestroy runs.
        DotUtils.getInstance().dot(appApi, this, "200001", true, "1");
        super.onDestroy();
    }
}

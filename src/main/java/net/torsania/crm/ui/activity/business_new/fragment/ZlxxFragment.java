/*
 * Shows a paged list of detail rows for one BusinessNew. Requests are sent with the record's id
 * and type, genre "1" and a 1-based page. Resume, pull-to-refresh and reload restart from page 1,
 * and reaching the list end asks for the next page. Results replace or extend detailList, which
 * the adapter shares, before a full redraw. It reuses the fragment_sbxx_list layout. Unlike its
 * sibling it has no genre setter, and its error handlers also finish the load-more state.
 * setBusinessNew must come before the first resume, and initData before initListener.
 */
package net.torsania.crm.ui.activity.business_new.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.businessNew.BusinessNew;
import custom.base.entity.businessNew.BusinessNewDetailList;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.business_new.adapter.BusinessDetialZlxxAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class ZlxxFragment extends HeaderViewPagerFragment
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.fragment_sbxx_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_sbxx_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private WaitDialog waitDialog;
    private UserBase userBase;


    private BusinessDetialZlxxAdapter buinessDetialAdapter;

    /**
     * Shared with the adapter created in initData. Changes appear once notifyDataSetChanged is
     * called.
     */
    ArrayList<BusinessNewDetailList> detailList = new ArrayList<>();
    /**
     * Tracks the last requested page. It starts at 1 and is decremented again when a later page
     * fails.
     */
    private int page = 1;
    /**
     * No setter exists, so every request here is sent with genre "1".
     */
    private String genre = "1";
    private BusinessNew businessNew;


    /**
     * Must be set before the fragment resumes, since requestList reads the record's id and type.
     */
    public void setBusinessNew(BusinessNew businessNew){
        this.businessNew = businessNew;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sbxx_list;
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        waitDialog = new WaitDialog(getContext());
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        //创建默认的线性LayoutManager
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        // 设置ItemAnimator
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setColorSchemeResources(R.color.app_main_color);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // The adapter has to exist before initListener registers its item listener.
        buinessDetialAdapter = new BusinessDetialZlxxAdapter(detailList);
        autoLoadRecyclerView.setAdapter(buinessDetialAdapter);
    }

    @Override
    public void initListener() {
        autoLoadRecyclerView.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        buinessDetialAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BusinessNewDetailList>() {
            @Override
            public void onItemClick(View v, int position, BusinessNewDetailList item) {

            }
        });

        // A reload always restarts at page 1.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success handler clear the previous rows.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // The increment is undone on failure, so the same page is retried.
        page++;
        requestList(page);
    }


    private void requestList(final int page) {
        // Cancels whatever call is still active before starting a new one, so a refresh replaces a
        // pending load-more.
        cancelAllRequestCall();
        refreshLayout.setRefreshing(true); //下拉效果


        Call<BaseResponse<List<BusinessNewDetailList>>> call = appApi.getBusinessNewDetailList(businessNew.getId(),businessNew.getType(), genre,page,
                TokenManager.getInstance(getActivity()).getToken(),
                SignatureUtils.getSignature(getActivity()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        addRequestCall(call, new NetProxyListener<List<BusinessNewDetailList>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<BusinessNewDetailList>> response) {
                refreshLayout.setRefreshing(false); //下拉停止

                List<BusinessNewDetailList> list = response.getData();
                // Only page 1 clears the list. Later pages append.
                if (page == 1) {
                    detailList.clear();
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    // A later page with fewer than 10 rows, or none, is treated as the end. For
                    // example, 7 rows on page 2 calls loadFinish(false).
                    if (list == null || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }

                if (list != null && list.size() > 0) {
                    detailList.addAll(list);
                }

                // Status follows the total row count: 0 rows give status 3, anything else gives
                // status 1.
                if (detailList.size() == 0){
                    loadLayout.setStatus(3);
                }else{
                    loadLayout.setStatus(1);
                }
                buinessDetialAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false); //下拉停止
                // For later pages the field is rolled back only if it still equals the failed
                // page. Example: page 4 fails, so the field goes to 3 and the next loadMore asks
                // for 4 again. loadFinish() also clears the pending load-more.
                if (page > 1) {
                    if (ZlxxFragment.this.page == page) {
                        ZlxxFragment.this.page = page - 1;
                    }
                    autoLoadRecyclerView.loadFinish();
                }
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<BusinessNewDetailList>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false); //下拉停止
                // Same rollback as above for a non-success response code, followed by status 3
                // instead of 2.
                if (page > 1) {
                    if (ZlxxFragment.this.page == page) {
                        ZlxxFragment.this.page = page - 1;
                    }
                    autoLoadRecyclerView.loadFinish();
                }
                loadLayout.setStatus(3);
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Gives the header pager base the list whose scrolling it follows.
        return autoLoadRecyclerView;
    }
}

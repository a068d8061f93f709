/*
 * Shows a paged list of detail rows for one BusinessNew, requested with its id, type, a genre
 * (default "0") and a 1-based page number. Pull-to-refresh, every resume and the reload button all
 * go through onRefresh, which resets to page 1. Scrolling to the end calls loadMore for the next
 * page. Each response replaces (page 1) or extends (later pages) detailList, which the adapter
 * reads directly, then redraws. setBusinessNew has to be called before the fragment resumes,
 * because requestList dereferences businessNew. initData must run before initListener, which
 * attaches a listener to the adapter.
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
import net.torsania.crm.ui.activity.business_new.adapter.BusinessDetialSbxxAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class SbxxFragment extends HeaderViewPagerFragment
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.fragment_sbxx_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_sbxx_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private WaitDialog waitDialog;
    private UserBase userBase;


    private BusinessDetialSbxxAdapter buinessDetialAdapter;

    /**
     * The same list instance is handed to the adapter, so clear and addAll here change what the
     * adapter shows once it is notified.
     */
    ArrayList<BusinessNewDetailList> detailList = new ArrayList<>();
    /**
     * The most recently requested page. It is rolled back by one when a later page fails.
     */
    private int page = 1;
    /**
     * Sent unchanged as the genre argument of every request. Replace it through setGenre before
     * the first resume.
     */
    private String genre = "0";
    private BusinessNew businessNew;


    /**
     * Required before the first request. A null value would fail in requestList.
     */
    public void setBusinessNew(BusinessNew businessNew){
        this.businessNew = businessNew;
    }

    public void setGenre(String genre){
        this.genre = genre;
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
        // Creates the adapter over detailList. initListener relies on this having run first.
        buinessDetialAdapter = new BusinessDetialSbxxAdapter(detailList);
        autoLoadRecyclerView.setAdapter(buinessDetialAdapter);
    }

    @Override
    public void initListener() {
        // Pull-down triggers onRefresh and reaching the list end triggers loadMore, both
        // implemented below.
        autoLoadRecyclerView.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        buinessDetialAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BusinessNewDetailList>() {
            @Override
            public void onItemClick(View v, int position, BusinessNewDetailList item) {

            }
        });

        // Reload starts again from page 1, regardless of which page failed.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

    }


    @Override
    public void onRefresh() {
        // Resets paging before requesting, so the success handler clears the old rows.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Increments first and requests that page. A failed request undoes the increment in the
        // error handlers.
        page++;
        requestList(page);
    }


    private void requestList(final int page) {
        // Any call still running is cancelled first, so a refresh started during load-more takes
        // its place.
        cancelAllRequestCall();
        refreshLayout.setRefreshing(true); //下拉效果


        // The token, signature, timestamp and app id travel with every request alongside the
        // record id, type, genre and page.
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
                // Page 1 clears the old rows before adding the new ones, which turns the response
                // into a full replacement.
                if (page == 1) {
                    detailList.clear();
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    // Only later pages check the size. A null or short page, under 10 rows, is
                    // treated as the end, so 4 rows on page 3 calls loadFinish(false).
                    if (list == null || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }

                if (list != null && list.size() > 0) {
                    detailList.addAll(list);
                }

                // The status depends on the whole accumulated list, not this page: an empty page 2
                // after a full page 1 still gives status 1.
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
                // The parameter page shadows the field. Example: page 3 fails while the field is
                // still 3, so the field becomes 2 and the next loadMore asks for 3 again. If a
                // refresh has already reset the field to 1, it is left alone.
                if (page > 1 && SbxxFragment.this.page == page) {
                    SbxxFragment.this.page = page - 1;
                }
                // A transport failure sets status 2, while a bad response code below sets status
                // 3.
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<BusinessNewDetailList>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false); //下拉停止
                if (page > 1 && SbxxFragment.this.page == page) {
                    SbxxFragment.this.page = page - 1;
                }
                loadLayout.setStatus(3);
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Hands the list view to the header pager base as the view whose scrolling it tracks.
        return autoLoadRecyclerView;
    }
}

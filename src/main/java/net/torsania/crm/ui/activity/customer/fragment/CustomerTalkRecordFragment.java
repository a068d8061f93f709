/*
 * Shows a customer's communication records as a paged list. onResume and the reload button call
 * onRefresh for page 1, and loadMore asks for the next page; ListListener merges each answer into
 * visitsList, the list the adapter draws. The page field is shared with the listener so that stale
 * load-more answers can be dropped and failed ones rolled back. Leaving the page stops any audio
 * that is playing.
 */
package net.torsania.crm.ui.activity.customer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.Visits;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.PlayerUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.fragment.adapter.TalkRecordAdapter;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 客户沟通记录列表页
 *
 */
public class CustomerTalkRecordFragment extends HeaderViewPagerFragment implements LoadMoreListener {

    @Bind(R.id.fragment_talk_task_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private TalkRecordAdapter talkRecordAdapter;
    /**
     * Backing list for the adapter; it is cleared and appended in place and never reassigned.
     */
    private List<Visits> visitsList =new ArrayList<>();

    /** 客户ID */
    private String cid = "";
    /**
     * Last page requested. ListListener keeps the page that was sent when it is created.
     */
    private int page=1;

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_talk_task;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1.
        onRefresh();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL,false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        talkRecordAdapter=new TalkRecordAdapter(appApi, visitsList);
        autoLoadRecyclerView.setAdapter(talkRecordAdapter);

    }

    @Override
    public void initListener() {
        autoLoadRecyclerView.setLoadMoreListener(this);
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    public void onRefresh() {
        page = 1;
        requestList(1);
    }

    @Override
    public void loadMore() {
        requestList(++page);
    }

    private void requestList(int page) {
        // Requests 10 records of the given page for the customer, signed with token, signature and
        // timestamp. The parameter only selects the page sent, while ListListener reads the field
        // page, so callers must update the field first, as onRefresh and loadMore do.
        Call<BaseResponse<List<Visits>>> call = appApi.getVisitsList(cid, page, 10, TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(getContext()));
    }

    private class ListListener extends NetProxyListener<List<Visits>>{

        /**
         * Initialised from the outer field page at construction, not from requestList's parameter;
         * the two agree because both callers set the field before calling.
         */
        private final int requestPage = page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Visits>> response) {
            // Ignores a load-more answer once page has moved on, for example after a refresh reset
            // it to 1; page 1 answers always apply.
            if (requestPage > 1 && requestPage != page) {
                return;
            }
            if (getActivity() != null){
                List<Visits> list = response.getData();
                if (requestPage == 1){
                    visitsList.clear();
                    autoLoadRecyclerView.loadFinish();
                }else {
                    autoLoadRecyclerView.loadFinish();
                    // A later page with fewer than 10 records, or none, calls loadFinish(false),
                    // which is this list's last-page case.
                    if (null == list || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }
                if (null != list && list.size() > 0){
                    visitsList.addAll(list);
                }
                if (visitsList.size() == 0){
                    loadLayout.setStatus(3);
                }else {
                    loadLayout.setStatus(1);
                }
                talkRecordAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            rollBack();
            loadLayout.setStatus(2);
        }

        private void rollBack() {
            // Undoes loadMore's increment only while this request is still the latest, so the next
            // scroll retries the same page; the loading state is ended in either case.
            if (requestPage > 1 && requestPage == page) {
                page--;
            }
            autoLoadRecyclerView.loadFinish();
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Visits>> response) {
            super.onResponseCodeError(call, response);
            rollBack();
            // A server error code shows status 3, as an empty list does, while a transport failure
            // shows 2.
            loadLayout.setStatus(3);
        }
    }

    @Override
    public void onPause() {
        //暂停播放音频
        PlayerUtils.getInstance(getContext()).stopPlay();
        super.onPause();
    }

    @Override
    public View getScrollableView() {
        // Hands the recycler view to the base class as this page's scrollable view.
        return autoLoadRecyclerView;
    }
}

/*
 * Runs a paged keyword search for customers and shows the user's saved search history as clickable
 * chips. A query can come from the intent, the keyboard action, the search button or a history
 * chip. Every path saves the text to the per-user history and calls onRefresh, which resets the
 * page and calls searchList. Each request gets a ListListener that records the page and a sequence
 * number at the moment it is sent, so late responses from a superseded search are dropped.
 * Clearing the text brings back the history panel and cancels pending results in the same way.
 */
package net.torsania.crm.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import custom.base.entity.CustomerSearch;
import custom.base.entity.SearchP;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DelayUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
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
import net.torsania.crm.db.SearchCustomerDBManager;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.customer.adapter.CustomerSearchAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * The activity is its own click, load-more and item-click listener. onRefresh is also called
 * directly from the input handlers and the reload callback, not only from a swipe.
 */
public class CustomerSearchActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<CustomerSearch>{
    @Bind(R.id.act_customer_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_customer_search_editetext)
    EditText editText;
    //清除按钮
    @Bind(R.id.act_customer_search_clear)
    ImageView ivClear;
    @Bind(R.id.act_customer_search_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_customer_search_progress)
    ProgressBar progressBar;
    @Bind(R.id.act_customer_search_flowlayout)
    FlowLayout flowLayout;
    @Bind(R.id.act_customer_search_searchlayout)
    LinearLayout llSearchlayout;
    @Bind(R.id.act_customer_search_cleardb)
    RippleTextView tvClearDB;

    @Bind(R.id.act_customer_search_loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.act_customer_search_hint)
    TextView tvHint;

    /**
     * The adapter is given this same list object. Responses clear it or add to it in place and
     * then call notifyDataSetChanged, so it must not be replaced by a new list.
     */
    List<CustomerSearch> contactsDetailList=new ArrayList<>();

    private CustomerSearchAdapter searchAdapter;
    /**
     * Page numbers start at 1. onRefresh resets the page to 1 and loadMore advances it.
     * ListListener takes this field when a request is sent to decide whether to replace the list
     * or append to it.
     */
    private int  page = 1;
    /**
     * Raised by each onRefresh and each time the text is cleared. A listener whose captured value
     * differs ignores its response. For example, a search for "a" is sent with seq 1 and the user
     * then searches "ab" (seq 2); when the "a" reply arrives, 1 != 2 and it is discarded.
     */
    private int searchSeq = 0;
    /**
     * Holds the query of the current result set. It is set only from the intent and in onRefresh,
     * so typing without searching does not change what loadMore asks for.
     */
    private String searchTxt="";
    private UserBase userBase;
    /**
     * Sent as the third argument of searchCustomerList. It keeps "1" unless the intent supplies a
     * non-empty "isOwn" extra.
     */
    private String isOwn = "1";

    private SearchCustomerDBManager searchCustomerDBManager;

    @Override
    public int getLayoutID() {
        return R.layout.act_customer_search;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // The user id from here is the key under which history is saved, read and deleted.
        userBase = AuthManager.getInstance(this).getUserBase();
        searchCustomerDBManager = new SearchCustomerDBManager(this);
        String tmp = getIntent().getStringExtra("isOwn");
        if(!TxtUtil.isEmpty(tmp)){
            isOwn = tmp;
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Paired with the call in onDestroy, which passes the same event id with an extra true
        // flag.
        DotUtils.getInstance().dot(appApi, this, "60012", "1", AuthManager.getInstance(this).getUserBase().getId());

        searchTxt = getIntent().getStringExtra("searchTxt");
        searchAdapter=new CustomerSearchAdapter(contactsDetailList);
        autoLoadRecyclerView.setAdapter(searchAdapter);

         // The keyboard is opened only when no preset query was passed. The 500 ms delay gives the
         // window time to be ready before showSoftInput is called.
         if(TxtUtil.isEmpty(searchTxt)){
             new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                 @Override
                 public void onDelayFinish() {
                     InputMethodManager inputManager =
                             (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                     inputManager.showSoftInput(editText, 0);
                 }

                 @Override
                 public void onDealing() {

                 }
             });
         }
        // History is built before a preset search starts, so the panel is already filled if that
        // search fails and the panel is shown again.
        initHistoryList();

        if(!TxtUtil.isEmpty(searchTxt)){
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            searchCustomerDBManager.addData(editText.getText().toString(), "customer", userBase.getId());
            // onRefresh reads its query from editText, so setText above must come first.
            onRefresh();
            tvHint.setVisibility(View.VISIBLE);
        }else{
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        searchAdapter.setOnItemClickListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        ivClear.setOnClickListener(this);
        tvEC.setOnClickListener(this);
        tvClearDB.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text cancels any search in flight. The searchSeq increment makes
                // pending listeners ignore their replies, so results cannot reappear over the
                // history panel.
                if(TxtUtil.isEmpty(editText.getText().toString())){
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    searchSeq++;
                    progressBar.setVisibility(View.GONE);
                    initHistoryList();
                }else{
                    tvEC.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Search, done and Enter are all consumed, even when the text is empty. In that case only
        // a toast is shown and no request is sent.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if(TxtUtil.isEmpty(editText.getText().toString())){
                        ToastUtil.releaseShow(CustomerSearchActivity.this, "请输入搜索关键字");
                    }else{
                        searchCustomerDBManager.addData(editText.getText().toString(), "customer", userBase.getId());
                        onRefresh();
                    }
                    handled = true;
                }
                return handled;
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
    public void onItemClick(View v, int position, CustomerSearch data) {
        // Only rows whose operation is "1" open the detail screen. The others show a no-permission
        // toast.
        if("1".equals(data.getOperation())){
            Intent intent = new Intent();
            intent.setClass(this, CustomerDetailActivity.class);
            intent.putExtra("customerID", data.getId());
            startActivity(intent);
        }else{
            ToastUtil.releaseShow(this, "无权限查看该客户详情");
        }
    }

    @Override
    public void onClick(View v, int clickID) {
        // Setting empty text fires the TextWatcher, and that is what restores the history view.
        if(clickID == ivClear.getId()){
            editText.setText("");
        }else if(clickID == tvEC.getId()){
            // The same button finishes the screen when the field is empty and searches when it is
            // not, matching the label set by the TextWatcher.
            if(TxtUtil.isEmpty(editText.getText().toString())){
                finish();
            }else{
                if(TxtUtil.isEmpty(editText.getText().toString())){
                    ToastUtil.releaseShow(CustomerSearchActivity.this, "请输入搜索关键字");
                }else{
                    searchCustomerDBManager.addData(editText.getText().toString(), "customer", userBase.getId());
                    onRefresh();
                }
            }
        }else if(clickID == tvClearDB.getId()){
            // After deleting this user's history, initHistoryList finds an empty list and hides
            // the history panel.
            searchCustomerDBManager.deleteAll("customer", userBase.getId());
            initHistoryList();
       }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Bumping searchSeq here invalidates any earlier page request, including a pending
        // loadMore.
        searchSeq++;
        searchTxt = editText.getText().toString();
        searchList(page);
    }

    @Override
    public void loadMore() {
        // No searchSeq bump, so the reply is accepted as long as no new search started. If the
        // request fails, the error handler undoes this increment.
        page++;
        searchList(page);
    }

    private void searchList(int targetPage) {
        // The clear icon is hidden while a request is pending. Every non-stale reply shows it
        // again.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The query is the text taken by onRefresh, so later pages keep the same query.
        Call<BaseResponse<SearchP>> call = appApi.searchCustomerList(searchTxt,
                "0", isOwn, targetPage,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);

        // The listener is created after page and searchSeq are set, so its field initializers
        // capture the values of this request.
        call.enqueue(new ListListener(this));
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Each chip fills the field, moves the cursor to the end, saves the text again and starts a
     * new search.
     */
    private View getSearchHistoryItem(final String text){
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "customer", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    /**
     * Rebuilds the chips from the stored list each time, so earlier chips are removed first. An
     * empty list hides the panel. A non-empty list leaves the panel's visibility as the caller set
     * it.
     */
    private void initHistoryList(){
        List<String> list = searchCustomerDBManager.getDataList("customer", userBase.getId());
        flowLayout.removeAllViews();
        if(list.size()>0){
            for(int i=0;i<list.size();i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            flowLayout.specifyLines(2);
        }else{
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "60012", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }

    /**
     * Handles responses for both refresh and loadMore. It relies on the page field as it stands
     * when the request is sent.
     */
    private class ListListener extends NetProxyListener<SearchP> {
        /**
         * Captured once, when the listener is created, so later changes to page or searchSeq do
         * not affect how this reply is handled.
         */
        private final int listPage = page;
        private final int seq = searchSeq;
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {
            // A stale reply changes nothing, not even the progress bar, because the newer request
            // owns that state.
            if(seq != searchSeq){
                return;
            }
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);

            SearchP searchP = response.getData();
            List<CustomerSearch> list = searchP.getCustomerData();
            List<String> words = searchP.getWords();
            searchAdapter.setSearchTxt(words);
            // The first page replaces the list. Later pages are appended below.
            if(listPage==1){
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            }else{
                autoLoadRecyclerView.loadFinish();
                // a short page means there is nothing more to load
                if(list==null || list.size() < 10){
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if(list!=null&&list.size()>0){
                contactsDetailList.addAll(list);
            }
            // The status is chosen from the whole accumulated list, not just this page. So an
            // empty later page still sets status 1 when earlier rows exist.
            if(contactsDetailList.size()==0){
                loadLayout.setStatus(3);
            }else{
                loadLayout.setStatus(1);
            }

            autoLoadRecyclerView.setVisibility(View.VISIBLE);

            searchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // The base handler runs even for stale replies. Only the screen updates below are
            // skipped.
            super.onResponseError(call, t);
            if(seq != searchSeq){
                return;
            }
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // A failed later page keeps the rows already shown and undoes loadMore's increment.
            // For example, if page 3 fails, page goes back to 2, so the next loadMore asks for
            // page 3 again.
            if(listPage > 1){
                page--;
                autoLoadRecyclerView.loadFinish();
                return;
            }
            // When the first page fails, the history panel is shown again with status 2, and the
            // reload listener can retry through onRefresh.
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response) {
            // A reply with an error code is treated as no results: the list is hidden, a not-found
            // toast is shown and history is restored.
            super.onResponseCodeError(call, response);
            if(seq != searchSeq){
                return;
            }
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(CustomerSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }
}

/*
 * Searches a remote patent list by keyword, pages through the results and keeps a search history
 * for each user. initObject reads an optional starting text and search type from the intent.
 * initData sets up the adapter and then either starts a search at once or opens the keyboard.
 * initListener connects the text field, the buttons and the reload action. Every search goes
 * through onRefresh or loadMore into searchList, which first gets a token and then sends the
 * request; ListListener handles the reply by filling contactsDetailList and switching between the
 * result, history and hint views. The page and submittedTxt fields are shared across these steps,
 * so later pages repeat the query that page 1 used.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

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

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.wxy.Patent;
import custom.base.entity.wxy.PatentP;
import custom.base.entity.wxy.WxyToken;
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
import net.torsania.crm.ui.activity.wan_xiang_yun.adapter.WxySearchAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.auth.WxyTokenUtils;
import net.torsania.crm.utils.auth.callback.OnWxyTokenListener;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class WXYSearchActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<Patent>{

    @Bind(R.id.act_wxy_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_wxy_search_editetext)
    EditText editText;
    @Bind(R.id.act_wxy_search_clear)
    ImageView ivClear;
    @Bind(R.id.act_wxy_search_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_wxy_search_progress)
    ProgressBar progressBar;

    @Bind(R.id.act_wxy_search_flowlayout)
    FlowLayout flowLayout;
    @Bind(R.id.act_wxy_search_searchlayout)
    LinearLayout llSearchlayout;
    @Bind(R.id.act_wxy_search_cleardb)
    RippleTextView tvClearDB;
    @Bind(R.id.act_wxy_search_loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_wxy_search_hint)
    TextView tvHint;

    private WxySearchAdapter searchAdapter;

    /**
     * This list backs the adapter. ListListener clears it for page 1, appends later pages to it,
     * and then notifies the adapter.
     */
    List<Patent> contactsDetailList = new ArrayList<>();

    /**
     * The current result page, counted from 1. onRefresh resets it to 1 and loadMore increments it
     * before each request. ListListener reads this field, not the argument passed to searchList,
     * to decide whether to clear or append.
     */
    private int page = 1;
    private UserBase userBase;
    /**
     * Stores and reads history texts under the key "wxy" together with the current user's id, so
     * each user sees only their own entries.
     */
    private SearchCustomerDBManager searchCustomerDBManager;

    /**
     * 搜索类型，默认all
     */
    private String searchType = "all";

    /**
     * 从其他页面跳转过来的searchtxt
     */
    private String searchTxt = "";

    /**
     * The text of the search last started by onRefresh; load-more pages use it.
     */
    private String submittedTxt = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_wxy_search;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(this).getUserBase();
        // A non-empty value here makes initData start a search immediately.
        searchTxt = getIntent().getStringExtra("searchTxt");
        String type = getIntent().getStringExtra("searchType");
        // The default "all" is replaced only when the intent supplies a non-empty type. The type
        // becomes the prefix of the query string.
        if(!TxtUtil.isEmpty(type)){
            searchType = type;
        }

        searchCustomerDBManager = new SearchCustomerDBManager(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uses the same id and arguments as the DotUtils.dot call in onDestroy; that call adds one
        // extra true argument.
        DotUtils.getInstance().dot(appApi, this, "150002", "1", AuthManager.getInstance(this).getUserBase().getId());
        searchAdapter = new WxySearchAdapter(contactsDetailList);
        autoLoadRecyclerView.setAdapter(searchAdapter);

        // When there is no starting text, the keyboard is requested after a 500 ms delay, using
        // the edit text's context.
        if(TxtUtil.isEmpty(searchTxt)) {
            new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                @Override
                public void onDelayFinish() {
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }

                @Override
                public void onDealing() {

                }
            });
        }

        initHistoryList();

        // A starting text is handled like a submitted search. It is shown with the cursor at its
        // end, passed to the adapter as the match text, saved to history and searched from page 1.
        if(!TxtUtil.isEmpty(searchTxt)){
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            searchAdapter.setSearchTxt(editText.getText().toString());
            searchCustomerDBManager.addData(editText.getText().toString(), "wxy", userBase.getId());
            onRefresh();

            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("搜索中");
        }else{
            tvHint.setVisibility(View.GONE);
            tvHint.setText("搜索中");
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
                // An empty field returns the screen to the history view: results are hidden,
                // history is shown, loadLayout is reset with status 0 and the history chips are
                // rebuilt. A non-empty field only updates the labels and the adapter's match text.
                // No request is sent until an editor action, a tvEC click or a history chip tap.
                if(TxtUtil.isEmpty(editText.getText().toString())){
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);  //重置loadlayout
                    tvHint.setVisibility(View.GONE);
                    initHistoryList();

                }else{
                    tvEC.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);
                    searchAdapter.setSearchTxt(editText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done or an Enter key event each submit the text. Returning true consumes
                // the action. An empty field shows a toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        ||  actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if(TxtUtil.isEmpty(editText.getText().toString())){
                        ToastUtil.releaseShow(WXYSearchActivity.this, "请输入搜索关键字");
                    }else{
                        searchCustomerDBManager.addData(editText.getText().toString(), "wxy", userBase.getId());
                        onRefresh();
                    }
                    return true;
                }return false;
            }
        });
        // A reload searches again from page 1 with the text currently in the field.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, Patent item) {
        // The detail screen receives the patent id under the key "id".
        Intent intent = new Intent(this, WxyDetailActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {
        // tvEC closes the screen when the field is empty and submits the search otherwise.
        // onTextChanged switches its label between these two cases.
        if(clickID == ivClear.getId()){
            editText.setText("");
        }else if(clickID == tvEC.getId()){
            if(TxtUtil.isEmpty(editText.getText().toString())){
                finish();
            }else {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.releaseShow(WXYSearchActivity.this, "请输入搜索关键字");
                } else {
                    searchCustomerDBManager.addData(editText.getText().toString(), "wxy", userBase.getId());
                    onRefresh();
                }
            }
        }else if(clickID == tvClearDB.getId()){
            // Deletes every saved entry for this user and key. Rebuilding the history afterwards
            // hides the history block, because the list is now empty.
            searchCustomerDBManager.deleteAll("wxy", userBase.getId());
            initHistoryList();
        }
    }

    @Override
    public void onRefresh() {
        // submittedTxt is set only here. Text edited after a search therefore does not change the
        // query that loadMore sends for the following pages.
        page = 1;
        submittedTxt = editText.getText().toString();
        searchList(page);
    }

    @Override
    public void loadMore() {
        // The counter is incremented before the request. For example, after page 2 has loaded, the
        // next load-more requests page 3.
        page++;
        searchList(page);
    }

    /**
     * Hides the keyboard and the clear icon and shows the progress bar. It then asks WxyTokenUtils
     * for a token asynchronously. The request is built and sent only inside the token callback,
     * and its reply goes to ListListener.
     */
    private void searchList(int page){
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        WxyTokenUtils.getInstance(this).getToken(new OnWxyTokenListener() {
            @Override
            public void onWxyToken(WxyToken token) {
                // The query is searchType, "=" and the typed text; for example, type "all" and
                // text "led" give "all=led". The text is the one taken when the search was started
                // by onRefresh, so later pages keep the same query.
                Call<BaseResponse<PatentP>> call = appApi.searchPatentList(token.getAccess_token(), searchType+"="+submittedTxt, page,
                        TokenManager.getInstance(WXYSearchActivity.this).getToken(), SignatureUtils.getSignature(WXYSearchActivity.this),
                        SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
                call.enqueue(new ListListener(WXYSearchActivity.this));
            }

            @Override
            public void onAuthFail(boolean isCodeError, BaseResponse<WxyToken> response, Throwable t) {
                ivClear.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                autoLoadRecyclerView.setVisibility(View.GONE);
                llSearchlayout.setVisibility(View.VISIBLE);
                ToastUtil.releaseShow(WXYSearchActivity.this, "未搜索到该关键字");

                loadLayout.setStatus(3);
                initHistoryList();

                WxyTokenUtils.getInstance(WXYSearchActivity.this).clearToken();
                tvHint.setVisibility(View.GONE);
                tvHint.setText("搜索中");
            }
        });
    }

    /**
     * Applies the result of the patent request to the activity's views, choosing between the
     * result display, the empty state and the history display.
     */
    private class ListListener extends NetProxyListener<PatentP> {
        public ListListener(Context context){
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<PatentP> response) {
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);

            PatentP searchP = response.getData();
            List<Patent> list = searchP.getPatents();
            // Page 1 replaces the list. On later pages, a null batch or one with fewer than 10
            // items ends load-more through loadFinish(false). For example, if page 3 returns 7
            // patents, no further pages are loaded. The size of page 1 is not checked against 10.
            if(page == 1){
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            }else{ //page>1
                autoLoadRecyclerView.loadFinish();
                if(list == null || list.size() < 10){
                    autoLoadRecyclerView.loadFinish(false); //最后一页
                }
            }
            if(list != null && list.size() > 0){
                contactsDetailList.addAll(list);
            }
            // loadLayout gets status 3 when no rows have accumulated and status 1 otherwise. The
            // hint then shows the server's total_count, not the size of the local list.
            if(contactsDetailList.size() == 0){
                loadLayout.setStatus(3);
            }else{
                loadLayout.setStatus(1);
            }
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();

            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("共找到"+searchP.getTotal_count()+"件专利");
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);

            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(WXYSearchActivity.this, "网络异常");
            initHistoryList();

            loadLayout.setStatus(2);
            tvHint.setVisibility(View.GONE);
            tvHint.setText("搜索中");
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<PatentP> response) {
            super.onResponseCodeError(call, response);

            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(WXYSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();

            WxyTokenUtils.getInstance(WXYSearchActivity.this).clearToken();
            tvHint.setVisibility(View.GONE);
            tvHint.setText("搜索中");
        }
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus. If
     * the input manager is null, nothing is done.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    /**
     * Inflates one history chip. Tapping it fills the field, moves the cursor to the end, saves
     * the text again and searches from page 1.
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
                searchCustomerDBManager.addData(editText.getText().toString(), "wxy", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }
    /**
     * Rebuilds all chips from the stored history, removing the old chips first so entries do not
     * appear twice. This method hides the history block when the list is empty but never shows it;
     * callers make it visible. When entries exist, it passes 10 to specifyLines.
     */
    private void initHistoryList(){
        List<String> list = searchCustomerDBManager.getDataList("wxy", userBase.getId());
        flowLayout.removeAllViews();
        if(list.size()>0){
            for(int i=0; i<list.size(); i++){
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            flowLayout.specifyLines(10);
        }else{
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the DotUtils.dot call in initData and adds one extra true argument.
        DotUtils.getInstance().dot(appApi, this, "150002", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

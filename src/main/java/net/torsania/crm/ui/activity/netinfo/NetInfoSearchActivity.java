/*
 * A search screen for NetInfo records, with a keyword box, a paged result list and a panel of past
 * keywords. A search can be started from the keyboard action, the tvEC button or a history chip.
 * Each of these first saves the keyword in SearchCustomerDBManager under "netinfo" and the user's
 * id, then calls onRefresh to request page 1. loadMore requests the next pages, and ListListener
 * merges each answer into netInfoList, the list the adapter shows. Emptying the box switches back
 * to the history panel. initData must run before initListener, because initListener uses the
 * adapter that initData creates.
 */
package net.torsania.crm.ui.activity.netinfo;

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

import custom.base.entity.NetInfo;
import custom.base.entity.NetInfoP;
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
import net.torsania.crm.ui.activity.netinfo.adapter.NetInfoSearchAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * onRefresh is also called directly by every search trigger and by the LoadLayout reload callback,
 * not only through the refresh interface.
 */
public class NetInfoSearchActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<NetInfo> {

    @Bind(R.id.act_netinfo_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_netinfo_search_editetext)
    EditText editText;
    @Bind(R.id.act_netinfo_search_clear)
    ImageView ivClear;
    @Bind(R.id.act_netinfo_search_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_netinfo_search_progress)
    ProgressBar progressBar;
    @Bind(R.id.act_netinfo_search_flowlayout)
    FlowLayout flowLayout;
    @Bind(R.id.act_netinfo_search_searchlayout)
    LinearLayout llSearchlayout;
    @Bind(R.id.act_netinfo_search_cleardb)
    RippleTextView tvClearDB;
    @Bind(R.id.act_netinfo_search_loadlayout)
    LoadLayout loadLayout;

    /**
     * The same list object is handed to the adapter, so it is cleared and appended in place and
     * followed by notifyDataSetChanged; replacing the reference would disconnect it from the
     * adapter.
     */
    List<NetInfo> netInfoList = new ArrayList<NetInfo>();
    private SearchCustomerDBManager searchCustomerDBManager;
    private NetInfoSearchAdapter searchAdapter;
    /**
     * Always 1 after onRefresh and pre-incremented by loadMore. Each response listener records
     * this field when created and uses that value to decide between replacing and appending
     * rows; a response whose value no longer matches this field is ignored.
     */
    private int page = 1;
    private String subject = "";
    private String tel = "";
    /**
     * Its id keys every history read, write and delete, so it is set in initObject, before
     * initData builds the history list.
     */
    private UserBase userBase;

    @Override
    public int getLayoutID() {
        return R.layout.act_netinfo_search;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LinearLayoutManager ms = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        autoLoadRecyclerView.setLayoutManager(ms);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        autoLoadRecyclerView.setItemAnimator(defaultItemAnimator);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "30004", "1", AuthManager.getInstance(this).getUserBase().getId());
        userBase = AuthManager.getInstance(NetInfoSearchActivity.this).getUserBase();
        searchCustomerDBManager = new SearchCustomerDBManager(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        searchAdapter = new NetInfoSearchAdapter(netInfoList);
        autoLoadRecyclerView.setAdapter(searchAdapter);
        // Calls showSoftInput on editText half a second after setup; the onDealing callback does
        // nothing.
        new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
            @Override
            public void onDealing() {

            }

            @Override
            public void onDelayFinish() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });

        // Fills the history chips on first display, while the box is still empty.
        initHistoryList();

    }

    @Override
    public void initListener() {
        searchAdapter.setOnItemClickListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        // The activity itself is the click listener for these three views; onClick(View, int)
        // below tells them apart by view id.
        ivClear.setOnClickListener(this);
        tvEC.setOnClickListener(this);
        tvClearDB.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box resets the screen to its history state: it hides the results and
                // the clear icon, sets LoadLayout status 0 and rebuilds the chips. Non-empty text
                // instead shows the clear icon and passes the current text to the adapter.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    initHistoryList();
                } else {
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME search and done actions arrive with event possibly null, hence the null
                // check before reading the key code. The action is reported as handled even when
                // the box is empty and only the toast is shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(NetInfoSearchActivity.this, "请输入搜索关键字");
                    } else {
                        // The keyword is stored before the request is sent, so it stays in the
                        // history even if the search then fails.
                        searchCustomerDBManager.addData(editText.getText().toString(), "netinfo", userBase.getId());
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
    public void onItemClick(View v, int position, NetInfo item) {
        Intent intent = new Intent();
        intent.setClass(this, NetInfoDetailActivity.class);
        // The detail screen receives the chosen record's id under the extra key "nid".
        intent.putExtra("nid", item.getId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Setting empty text fires the TextWatcher, which restores the history view.
        if (clickID == ivClear.getId()) {
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            // With an empty box tvEC closes the screen; otherwise it saves the keyword and
            // searches.
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.releaseShow(NetInfoSearchActivity.this, "请输入搜索关键字");
                } else {
                    searchCustomerDBManager.addData(editText.getText().toString(), "netinfo", userBase.getId());
                    onRefresh();
                }
            }
        } else if (clickID == tvClearDB.getId()) {
            // Deletes every "netinfo" keyword of this user; initHistoryList then finds an empty
            // list and hides the history panel.
            searchCustomerDBManager.deleteAll("netinfo",userBase.getId());
            initHistoryList();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        searchList(page);
    }

    @Override
    public void loadMore() {
        // The field is incremented before the request so the new listener records the new page.
        // Example: after page 1, loadMore sets page to 2 and the listener's requestPage becomes 2.
        searchList(++page);
    }

    private void searchList(int page) {
        String tmp = editText.getText().toString();
        // With an empty box no request is sent and the progress bar stays hidden.
        if (!TxtUtil.isEmpty(tmp)) {
            hideKeyboard();
            ivClear.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Sends the keyword and page number, ordered by "expiredate|desc", together with the
            // token, signature, timestamp and app id that the API call requires.
            Call<BaseResponse<NetInfoP>> call = appApi.getNetInfoList(tmp, "", "0", "2", "", "", tel, "", page, "expiredate|desc", TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            // Retrofit runs the call asynchronously; on Android its callbacks come back on the
            // main thread, which lets the listener update views directly.
            call.enqueue(new ListListener(this));
        }
    }

    private class ListListener extends NetProxyListener<NetInfoP> {
        /**
         * The initializer runs while the listener is built inside searchList, right after page is
         * set, so it keeps that request's page. Example: loadMore starts a request for page 2,
         * then a new search resets page to 1; when the page 2 answer arrives, 2 != 1 and it is
         * dropped.
         */
        private final int requestPage = page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<NetInfoP> response) {
            if (requestPage != page) {
                return;
            }
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);
            NetInfoP searchP = response.getData();
            List<NetInfo> list = searchP.getRows();
            // A first page replaces the old rows. A later page appends, and calls
            // loadFinish(false) when it brings fewer than 10 rows or none. Example: page 3 with 4
            // rows gets loadFinish() and then loadFinish(false).
            if (requestPage == 1) {
                netInfoList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            // A null rows list is treated the same as an empty one.
            if (list != null && list.size() > 0) {
                netInfoList.addAll(list);
            }
            // The status depends on the merged total, not on this page alone: status 3 when no
            // rows exist at all, status 1 otherwise.
            if (netInfoList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // The base listener handles the failure first. The screen then goes back to the
            // history panel and sets status 2; rows loaded earlier stay in netInfoList.
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<NetInfoP> response) {
            // A response with an error code shows a toast, goes back to the history panel and sets
            // status 3.
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(NetInfoSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }


    @Override
    protected void onPause() {
        // Closes the keyboard before the screen loses the foreground.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard closes whichever view has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private View getSearchHistoryItem(final String text) {
        View view = this.getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires the TextWatcher's non-empty branch. The cursor then moves
                // to the end, and the keyword is saved again before the search runs.
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "netinfo", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    private void initHistoryList() {
        List<String> list = searchCustomerDBManager.getDataList("netinfo",userBase.getId());
        // Old chips are removed first, so repeated calls after searches or deletes do not stack
        // duplicates.
        flowLayout.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            // Asks the FlowLayout to lay the chips out in two lines once all of them are added.
            flowLayout.specifyLines(2);
        } else {
            // With no history the whole panel is hidden; it is made visible again only by the
            // empty-text branch and by the two error callbacks.
            llSearchlayout.setVisibility(View.GONE);
        }
    }
}

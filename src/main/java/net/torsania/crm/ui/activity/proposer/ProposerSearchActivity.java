/*
 * Searches proposers by keyword and shows the matches in a paged list, with the user's earlier
 * keywords shown as tappable chips when no results are on screen. A search starts from the
 * keyboard action, the tvEC button, a history chip or a searchTxt intent extra; each of these
 * records the keyword through SearchCustomerDBManager under the "proposer" tag and the user's id,
 * then calls onRefresh. onRefresh and loadMore both go through searchList, which enqueues a
 * Retrofit call answered by a ListListener that fills proposerSearchList and switches between the
 * result list and the history panel. The code needs initObject, then initData, then initListener,
 * because each later step uses userBase, searchCustomerDBManager or searchAdapter created by an
 * earlier one.
 */
package net.torsania.crm.ui.activity.proposer;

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

import custom.base.entity.ProposerSearch;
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
import net.torsania.crm.ui.activity.proposer.adapter.ProposerSearchAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class ProposerSearchActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ProposerSearch> {
    @Bind(R.id.act_proposer_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_proposer_search_editetext)
    EditText editText;
    @Bind(R.id.act_proposer_search_clear)
    ImageView ivClear;
    @Bind(R.id.act_proposer_search_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_proposer_search_progress)
    ProgressBar progressBar;
    @Bind(R.id.act_proposer_search_flowlayout)
    FlowLayout flowLayout;
    @Bind(R.id.act_proposer_search_searchlayout)
    LinearLayout llSearchlayout;
    @Bind(R.id.act_proposer_search_cleardb)
    RippleTextView tvClearDB;
    @Bind(R.id.act_proposer_search_loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_proposer_search_hint)
    TextView tvHint;

    private ProposerSearchAdapter searchAdapter;
    /**
     * The list passed to ProposerSearchAdapter; ListListener clears and appends to it, then calls
     * notifyDataSetChanged.
     */
    List<ProposerSearch> proposerSearchList = new ArrayList<>();
    private SearchCustomerDBManager searchCustomerDBManager;
    private UserBase userBase;
    /**
     * Page of the latest request. onRefresh resets it to 1 and loadMore increments it.
     * ListListener drops a successful response whose request page no longer matches this field.
     */
    private int page = 1;
    /**
     * Keyword sent with every request; it is reassigned from editText only in onRefresh, so typing
     * without searching leaves loadMore querying the old keyword.
     */
    private String searchTxt = "";
    /**
     * Sent unchanged with each search; stays "1" unless a non-empty isOwn intent extra replaces it
     * in initObject.
     */
    private String isOwn = "1";
    /**
     * Adapter position of the row opened in ProposerDetailActivity, kept so onActivityResult can
     * remove that row; -1 until a row is opened.
     */
    private int selectPosition = -1;

    @Override
    public int getLayoutID() {
        return R.layout.act_proposer_search;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(ProposerSearchActivity.this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(this).getUserBase();
        searchCustomerDBManager = new SearchCustomerDBManager(this);
        String tmp = getIntent().getStringExtra("isOwn");
        if (!TxtUtil.isEmpty(tmp))
            isOwn = tmp;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        searchTxt = getIntent().getStringExtra("searchTxt");
        searchAdapter = new ProposerSearchAdapter(proposerSearchList);
        autoLoadRecyclerView.setAdapter(searchAdapter);
        // With no preset keyword the screen opens for typing, so the soft keyboard is requested
        // 500 ms later.
        if (TxtUtil.isEmpty(searchTxt)) {
            new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                @Override
                public void onDelayFinish() {
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }

                @Override
                public void onDealing() {

                }
            });
        }
        // Built before any search; if the user has no history, this hides llSearchlayout.
        initHistoryList();
        // A preset keyword reproduces what typing plus searching would do: filled field, caret at
        // the end, clear icon, adapter highlight text, history entry, then page 1.
        if (!TxtUtil.isEmpty(searchTxt)) {
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            searchAdapter.setSearchTxt(editText.getText().toString());
            searchCustomerDBManager.addData(editText.getText().toString(), "proposer", userBase.getId());
            // setText must come before this, because onRefresh reads the keyword from editText,
            // not from the extra.
            onRefresh();
            tvHint.setVisibility(View.VISIBLE);
        } else {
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
                // Emptying the field returns to the history view: results hidden, loadLayout reset
                // to status 0 and chips rebuilt from the database.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    initHistoryList();
                } else {
                    tvEC.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);
                    // The adapter gets the live text on every keystroke, while requests use
                    // searchTxt only after the next onRefresh.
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
                boolean handled = false;
                // && binds tighter than ||, so this matches SEARCH, DONE, or a non-null Enter key
                // event; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    handled = true;
                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(ProposerSearchActivity.this, "请输入搜索关键字");
                    } else {
                        searchCustomerDBManager.addData(editText.getText().toString(), "proposer", userBase.getId());
                        onRefresh();
                    }
                }
                return handled;
            }
        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Repeats the search with the current field text and does not add it to history.
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, ProposerSearch item) {
        // Only rows whose operation is "1" open details; request code 100 is matched in
        // onActivityResult.
        if ("1".equals(item.getOperation())) {
            selectPosition = position;
            Intent intent = new Intent(this, ProposerDetailActivity.class);
            intent.putExtra("proposerID", item.getId());
            startActivityForResult(intent, 100);
        } else {
            ToastUtil.releaseShow(this, "无权限查看该申请人详情");
        }
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivClear.getId()) {
            // Clearing the text fires the TextWatcher, which switches the screen back to history.
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            // tvEC finishes the screen while the field is empty and searches otherwise.
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else if (TxtUtil.isEmpty(editText.getText().toString())) {
                ToastUtil.releaseShow(ProposerSearchActivity.this, "请输入搜索关键字");
            } else {
                searchCustomerDBManager.addData(editText.getText().toString(), "proposer", userBase.getId());
                onRefresh();
            }
        } else if (clickID == tvClearDB.getId()) {
            // Removes every "proposer" keyword for this user; the rebuild then finds none and
            // hides the history panel.
            searchCustomerDBManager.deleteAll("proposer", userBase.getId());
            initHistoryList();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        searchTxt = editText.getText().toString();
        searchList(page);
    }

    @Override
    public void loadMore() {
        // Example: on page 2, loadMore sets page 3; if onRefresh runs before that reply arrives,
        // page is 1 and the page-3 reply is dropped because 3 != 1.
        page++;
        searchList(page);
    }

    private void searchList(int page) {
        // Keyboard and clear icon are hidden while the request runs; every listener callback
        // restores the icon and hides the progress bar.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The query uses the text captured by the last onRefresh, so loadMore fetches the next
        // page of the search already on screen.
        Call<BaseResponse<SearchP>> call = appApi.searchProposerList(searchTxt, isOwn, page,
                TokenManager.getInstance(ProposerSearchActivity.this).getToken(),
                SignatureUtils.getSignature(ProposerSearchActivity.this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        ListListener listener = new ListListener(this);
        // The page number is stored per call because the page field may change before the response
        // arrives.
        listener.requestPage = page;
        call.enqueue(listener);
    }

    private class ListListener extends NetProxyListener<SearchP> {
        private int requestPage;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {
            if (requestPage != page) {
                return;
            }
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);
            SearchP searchP = response.getData();
            List<ProposerSearch> list = searchP.getProposerData();

            // Here page equals requestPage, so page 1 discards the previous results before
            // appending.
            if (page == 1) {
                proposerSearchList.clear();
                autoLoadRecyclerView.loadFinish();
            }else {
                autoLoadRecyclerView.loadFinish();
                // A later page with no rows or fewer than 10 also gets loadFinish(false); e.g.
                // page 3 returning 4 rows. Page 1 never receives it, whatever its size.
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if (list != null && list.size() > 0)
                proposerSearchList.addAll(list);

            // Decided on the merged list, so an empty page 2 after a full page 1 still sets status
            // 1.
            if (proposerSearchList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // No requestPage check here, so any failed call swaps back to the history panel and
            // sets status 2.
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);

            // Runs after making llSearchlayout visible, so an empty history hides the panel again.
            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response) {
            // A non-success code is reported with a toast, status 3 and the history panel instead
            // of results.
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);

            ToastUtil.releaseShow(ProposerSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);

            initHistoryList();
        }
    }

    @Override
    protected void onPause() {
        // Closes the soft keyboard before the activity leaves the foreground.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token closes the keyboard whichever view currently has
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private View getSearchHistoryItem(final String text) {
        // Each chip, when tapped, fills the field, moves the caret to the end, records the keyword
        // again and searches page 1.
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(text);
                editText.setSelection(text.length());

                searchCustomerDBManager.addData(editText.getText().toString(), "proposer", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    private void initHistoryList() {
        List<String> list = searchCustomerDBManager.getDataList("proposer", userBase.getId());
        flowLayout.removeAllViews();
        // The flow layout is emptied first so repeated rebuilds do not duplicate chips.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            flowLayout.specifyLines(2);
        } else {
            // Non-empty history does not make the panel visible here; callers set that visibility
            // themselves.
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, for any request code, reruns page 1. RESULT_OK from
        // request 100 with is_delete true removes the opened row with an animation instead of
        // refetching.
        if (resultCode != RESULT_OK) {
            onRefresh();
        } else {
            if (requestCode == 100) {
                boolean delete = data.getBooleanExtra("is_delete", false);
                if (delete) {
                    searchAdapter.deleteItemByAnim(selectPosition);
                }
            }
        }
    }
}

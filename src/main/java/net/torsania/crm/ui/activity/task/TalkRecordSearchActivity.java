/*
 * Runs a keyword search through the searchVisitsRecord call and shows paged results, alongside a
 * per-user search history stored under the "talkRecord" key. A query can start from an intent
 * extra, the keyboard's search, done or Enter action, the action button, or a tapped history item.
 * Each of these saves the text through SearchCustomerDBManager and calls onRefresh, which resets
 * to page 1 and snapshots the box into searchTxt. searchList sends the signed request, and
 * ListListener either merges the page into visitsSearchPList for the adapter or falls back to the
 * history cloud. loadMore reuses the snapshot with the next page number, so paging follows the
 * last submitted query even if the box has been edited since.
 */
package net.torsania.crm.ui.activity.task;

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

import custom.base.entity.SearchP;
import custom.base.entity.VisitsSearch;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DelayUtil;
import custom.base.utils.PlayerUtils;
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
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.fragment.adapter.TalkRecordSearchAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 描述：沟通记录搜索
 */
public class TalkRecordSearchActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<VisitsSearch> {

    @Bind(R.id.act_talk_record_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_talk_record_search_editetext)
    EditText editText;
    @Bind(R.id.act_talk_record_search_clear)
    ImageView ivClear;
    @Bind(R.id.act_talk_record_search_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_talk_record_search_progress)
    ProgressBar progressBar;
    @Bind(R.id.act_talk_record_search_flowlayout)
    FlowLayout flowLayout;
    @Bind(R.id.act_talk_record_search_searchlayout)
    LinearLayout llSearchlayout;
    @Bind(R.id.act_talk_record_search_cleardb)
    RippleTextView tvClearDB;
    @Bind(R.id.act_talk_record_search_loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_talk_record_search_hint)
    TextView tvHint;

    /**
     * Backing list shared with searchAdapter. ListListener clears it on page 1, appends later
     * pages, then notifies the adapter.
     */
    List<VisitsSearch> visitsSearchPList = new ArrayList<>();
    private TalkRecordSearchAdapter searchAdapter;
    private SearchCustomerDBManager searchCustomerDBManager;
    /**
     * Read once when the activity object is constructed. Its id scopes every history read, write
     * and delete to the current user.
     */
    private UserBase userBase = AuthManager.getInstance(this).getUserBase();
    /**
     * Current result page, starting at 1. onRefresh resets it, loadMore pre-increments it, and
     * ListListener reads it to tell a fresh search from an appended page.
     */
    private int page = 1;
    /**
     * Text of the last submitted search, not the live contents of the box; searchList always sends
     * this value.
     */
    private String searchTxt = "";
    /**
     * Position passed to deleteItemByAnim in onActivityResult; starts at -1.
     */
    private int selectPosition = -1;

    @Override
    public int getLayoutID() {
        return R.layout.act_talk_record_search;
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
        searchCustomerDBManager = new SearchCustomerDBManager(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A non-empty "searchTxt" extra makes the screen open with that query already running;
        // otherwise the soft keyboard is requested for typing.
        searchTxt = getIntent().getStringExtra("searchTxt");
        searchAdapter = new TalkRecordSearchAdapter(appApi, visitsSearchPList, userBase);
        autoLoadRecyclerView.setAdapter(searchAdapter);
        if (TxtUtil.isEmpty(searchTxt)) {
            // Waits 500 ms before asking for the soft keyboard on the edit box; onDealing does
            // nothing.
            new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                @Override
                public void onDelayFinish() {
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }

                @Override
                public void onDealing() {

                }
            });
        }

        initHistoryList();

        if (!TxtUtil.isEmpty(searchTxt)) {
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            // Follows the same steps as a typed search: the adapter gets the keyword, the query is
            // saved to history, and onRefresh snapshots it and requests page 1.
            searchAdapter.setSearchTxt(editText.getText().toString());
            searchCustomerDBManager.addData(editText.getText().toString(), "talkRecord", userBase.getId());
            onRefresh();
            tvHint.setVisibility(View.VISIBLE);
        }else {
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

                // Emptying the box switches back to history mode. The action button becomes a
                // cancel, the results hide, the load layout is set to status 0 and the history
                // cloud is reloaded from the database.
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
                    // Non-empty text only updates the labels and the adapter's keyword; no request
                    // is sent until a search is submitted.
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
                // Accepts the IME search or done action, or an Enter key event. event is null when
                // the callback comes from an IME action, which is why it is checked.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(TalkRecordSearchActivity.this, "请输入搜索关键字");
                    } else {
                        searchCustomerDBManager.addData(editText.getText().toString(), "talkRecord", userBase.getId());
                        onRefresh();
                    }
                    // The action counts as handled even when the box is empty, so the keyboard's
                    // default handling is not applied.
                    handled = true;
                }
                return handled;
            }

        });

        // Retrying from the load layout reruns page 1 with the current box text.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View view, int positionID, VisitsSearch data) {
        Intent intent = new Intent();
        intent.setClass(this, CustomerDetailActivity.class);
        intent.putExtra("customerID", data.getCid());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {

        // Clearing the text fires onTextChanged, which restores history mode.
        if (clickID == ivClear.getId()) {
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            // The action button doubles as cancel. With an empty box it closes the screen;
            // otherwise it saves the query to history and starts a fresh search.
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.releaseShow(TalkRecordSearchActivity.this, "请输入搜索关键字");
                } else {
                    searchCustomerDBManager.addData(editText.getText().toString(), "talkRecord", userBase.getId());
                    onRefresh();
                }
            }

        } else if (clickID == tvClearDB.getId()) {
            // Deletes only this user's "talkRecord" entries, then redraws; the empty list hides
            // the history container.
            searchCustomerDBManager.deleteAll("talkRecord", userBase.getId());
            initHistoryList();
        }
    }

    @Override
    public void onRefresh() {
        // page must be reset before searchList, because ListListener reads this field to decide
        // whether to clear the list.
        page = 1;
        searchTxt = editText.getText().toString();
        searchList(page);
    }

    @Override
    public void loadMore() {
        // The pre-increment stores the new page in the field first, so after page 2 this requests
        // page 3 and records it.
        searchList(++page);
    }

    /**
     * The parameter shadows the field, which both callers have already set to the same number;
     * ListListener reads the field.
     */
    private void searchList(int page) {

        // The clear icon stays hidden while the request is in flight. Every ListListener callback
        // shows it again and hides the progress bar.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The query uses the text captured by the last onRefresh, so loadMore fetches the next
        // page of the search already on screen.
        Call<BaseResponse<SearchP>> call = appApi.searchVisitsRecord(searchTxt, page,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    @Override
    protected void onPause() {
        // Drops the keyboard and stops any audio started through PlayerUtils when the screen is
        // paused.
        hideKeyboard();
        PlayerUtils.getInstance(this).stopPlay();
        super.onPause();
    }

    private class ListListener extends NetProxyListener<SearchP> {
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {

            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);
            SearchP searchP = response.getData();
            List<VisitsSearch> list = searchP.getTracksVisitsData();
            // Page 1 replaces the earlier results. On later pages, a null or short batch also
            // calls loadFinish(false): a page 3 with 7 items gets it because 7 < 10.
            if (page == 1) {
                visitsSearchPList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            if (list != null && list.size() > 0) {
                visitsSearchPList.addAll(list);
            }
            // The status is chosen from the accumulated list, so an empty later page keeps the
            // same status as the results already shown.
            if (visitsSearchPList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // A transport failure hides the results without clearing visitsSearchPList, shows and
            // redraws the history cloud, and sets status 2.
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response) {
            // An error code from the server is handled like a failure, with a no-match toast added
            // and status 3.
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(TalkRecordSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then the hide call is skipped.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private View getSearchHistoryItem(final String text) {

        // Inflated without a parent; the flow layout supplies default layout params when the view
        // is added.
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a history entry fills the box, moves the cursor to the end, saves the
                // entry again and runs it as a fresh search.
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "talkRecord", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    private void initHistoryList() {
        List<String> list = searchCustomerDBManager.getDataList("talkRecord", userBase.getId());
        // Existing entries are removed first so that repeated calls do not duplicate them.
        flowLayout.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            flowLayout.specifyLines(2);
        } else {
            // With no stored history, the whole history container is hidden.
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as a back press from the opened screen, reruns page 1
        // with the current box text.
        if (resultCode != RESULT_OK) {

            onRefresh();

        } else {

            // For request 100 returning OK, a true "is_delete" extra removes the row at
            // selectPosition with an animation instead of reloading the list.
            if (requestCode == 100) {

                boolean delete = data.getBooleanExtra("is_delete", false);
                if (delete) {

                    searchAdapter.deleteItemByAnim(selectPosition);
                }
            }
        }
    }
}

/*
 * Searches contacts by keyword, loading results from the server in pages into a list, and shows a
 * per-user search history as tappable chips whenever no results are shown. A keyboard action, the
 * search button, a history chip or a keyword passed in the intent saves the keyword to the history
 * store and calls onRefresh; the reload control calls onRefresh without saving. onRefresh resets
 * page to 1 and loadMore raises it, and searchList keeps the request in lastCall so ListListener
 * drops replies from older requests. The shared page field decides whether a reply replaces or
 * extends contactsDetailList. Returning from a detail screen with is_delete removes the tapped
 * row.
 */
package net.torsania.crm.ui.activity.contacts;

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

import custom.base.entity.ContactsDetail;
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
import net.torsania.crm.ui.activity.contacts.adapter.ContactsSearchAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class ContactsSearchActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {
    @Bind(R.id.act_contacts_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_contacts_search_editetext)
    EditText editText;
    @Bind(R.id.act_contacts_search_clear)
    ImageView ivClear;
    @Bind(R.id.act_contacts_search_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_contacts_search_progress)
    ProgressBar progressBar;
    @Bind(R.id.act_contacts_search_flowlayout)
    FlowLayout flowLayout;
    @Bind(R.id.act_contacts_search_searchlayout)
    LinearLayout llSearchlayout;
    @Bind(R.id.act_contacts_search_cleardb)
    RippleTextView tvClearDB;
    @Bind(R.id.act_contacts_search_loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_contacts_search_hint)
    TextView tvHint;
    /**
     * Adapter over contactsDetailList; rows change only by editing this list and then notifying
     * the adapter.
     */
    private ContactsSearchAdapter searchAdapter;
    List<ContactsDetail> contactsDetailList = new ArrayList<>();
    /**
     * Current results page, starting at 1; searchList sends it, and ListListener reads it to
     * choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Most recent request sent; ListListener compares each reply's call against it to drop
     * outdated replies.
     */
    private Call<BaseResponse<SearchP>> lastCall;
    private String searchTxt = "";
    private SearchCustomerDBManager searchCustomerDBManager;
    private UserBase userBase;
    /**
     * Row position of the contact opened for detail, read when the detail screen returns; -1 until
     * a row is tapped.
     */
    private int selectPosition = -1;

    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_search;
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
        // Cached user whose id keys every history read, write and delete.
        userBase = AuthManager.getInstance(this).getUserBase();
        // getStringExtra returns null when the caller passed no keyword, replacing the empty
        // default.
        searchTxt = getIntent().getStringExtra("searchTxt");
        searchCustomerDBManager = new SearchCustomerDBManager(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sends a tracking event on entry; onDestroy sends the matching one with an extra true
        // argument.
        DotUtils.getInstance().dot(appApi,this, "70003", "1", AuthManager.getInstance(this).getUserBase().getId());
        searchAdapter = new ContactsSearchAdapter(contactsDetailList);
        autoLoadRecyclerView.setAdapter(searchAdapter);
        // With no preset keyword, the soft keyboard is shown after a 500 ms delay so the user can
        // type at once.
        if (TxtUtil.isEmpty(searchTxt)) {
            new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                @Override
                public void onDelayFinish() {
                    //弹出软键盘
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }

                @Override
                public void onDealing() {

                }
            });
        }
        // History chips are built before any preset search, so they are ready if that search fails
        // and the history section is shown again.
        initHistoryList();
        // With a preset keyword, the field is filled with the cursor at its end and the button set
        // to search mode. The keyword is saved and searched immediately, and only this path shows
        // tvHint.
        if (!TxtUtil.isEmpty(searchTxt)) {
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            searchAdapter.setSearchTxt(editText.getText().toString());
            searchCustomerDBManager.addData(editText.getText().toString(), "contacts", userBase.getId());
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
                // An emptied field returns the screen to history mode: the button reads cancel,
                // results and the clear icon are hidden, the history section is shown and rebuilt,
                // and loadLayout is reset to status 0.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    initHistoryList();
                } else {
                    // Non-empty text only updates the button and the adapter's search text; no
                    // request is sent until the user commits.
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
                boolean doCommit = false;
                // Commits on the IME search or done action, or on an Enter key event. Returning
                // true consumes it, so the keyboard does not act on it further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    doCommit = true;
                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(ContactsSearchActivity.this, "请输入搜索关键字");
                    } else {
                        searchCustomerDBManager.addData(editText.getText().toString(), "contacts", userBase.getId());
                        onRefresh();
                    }
                }
                return doCommit;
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
    public void onItemClick(View v, int position, ContactsDetail item) {
            selectPosition = position;
            Intent intent = new Intent();
            intent.setClass(this, ContactsDetailActivity.class);
            intent.putExtra("contactsID", item.getId());
            startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v, int clickID) {
        // The clear icon only empties the field; the text watcher then switches the screen back to
        // history mode.
        if (clickID == ivClear.getId()) {
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            // tvEC doubles as cancel: with an empty field it closes the screen, and otherwise it
            // saves the keyword and searches.
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else if (TxtUtil.isEmpty(editText.getText().toString())) {
                ToastUtil.releaseShow(ContactsSearchActivity.this, "请输入搜索关键字");
            } else {
                searchCustomerDBManager.addData(editText.getText().toString(), "contacts", userBase.getId());
                onRefresh();
            }
        } else if (clickID == tvClearDB.getId()) {
            // Removes only this user's contacts history and rebuilds it; the empty result makes
            // initHistoryList hide the history section.
            searchCustomerDBManager.deleteAll("contacts", userBase.getId());
            initHistoryList();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply clear contactsDetailList instead of appending to it.
        page = 1;
        searchList(page);
    }

    @Override
    public void loadMore() {
        // page is raised before the request; a failed reply for a later page lowers it again.
        page++;
        searchList(page);
    }

    private void searchList(int page) {
        // Each request hides the keyboard and swaps the clear icon for the progress bar until a
        // reply restores them.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Asks for 20 items per page of the given number, using the field's current text as the
        // keyword along with token, signature and timestamp.
        Call<BaseResponse<SearchP>> call = appApi.searchContactsList(AuthManager.getInstance(this).getUserBase().getId(),
                "", editText.getText().toString(), page, 20,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(ContactsSearchActivity.this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // Replacing lastCall makes older requests stale. Searching "a" and then "ab" before the
        // first reply arrives leaves the "a" reply with call != lastCall, so it is ignored.
        lastCall = call;
        call.enqueue(new ListListener(this));
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view has
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 给搜索数据库中的值创建条目
     */
    private View getSearchHistoryItem(final String text) {
        // Each chip is inflated without a parent. Tapping it fills the field with the cursor at
        // the end, saves the keyword again and starts a fresh search.
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "contacts", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    /**
     * 初始化搜索历史列表
     */
    private void initHistoryList() {
        // Reads the history stored for the "contacts" type and this user. Old chips are removed
        // first, so repeated rebuilds do not duplicate entries.
        List<String> list = searchCustomerDBManager.getDataList("contacts", userBase.getId());
        flowLayout.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            // Applied after all chips are added, with a value of 2 lines.
            flowLayout.specifyLines(2);
        } else {
            // An empty history hides the whole section. A non-empty one leaves the section's
            // visibility as the caller set it.
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    private class ListListener extends NetProxyListener<SearchP> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {
            // Drops replies from any request other than the latest, so a slow earlier search
            // cannot overwrite newer results.
            if (call != lastCall) {
                return;
            }
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);
            SearchP searchP = response.getData();
            List<ContactsDetail> list = searchP.getContactsData();
            // Page 1 clears the list first. A later page appends and disables further loading when
            // it holds fewer than 10 items, even though 20 are requested: 7 items on page 2 stops
            // paging, while 15 leaves it on.
            if (page == 1) {
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if (list != null && list.size() > 0) {
                contactsDetailList.addAll(list);
            }
            // The status comes from the whole accumulated list, so an empty later page still
            // leaves status 1 when rows exist.
            if (contactsDetailList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            if (call != lastCall) {
                return;
            }
            super.onResponseError(call, t);
            // A failed later page keeps the rows already shown and lowers page. If page 3 fails,
            // page returns to 2, and the next loadMore asks for page 3 again.
            if (page > 1) {
                page--;
                ivClear.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                autoLoadRecyclerView.loadFinish();
                ToastUtil.releaseShow(ContactsSearchActivity.this, "网络异常");
                return;
            }
            // A failed first page returns to history mode with loadLayout status 2, whose reload
            // control calls onRefresh.
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(ContactsSearchActivity.this, "网络异常");
            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response) {
            if (call != lastCall) {
                return;
            }
            super.onResponseCodeError(call, response);
            // A reply with an error code is treated as no match: the list is hidden, history is
            // shown again and loadLayout is set to status 3.
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(ContactsSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with RESULT_OK is handled. An is_delete flag removes the row at
        // selectPosition with animation instead of reloading the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                boolean delete = data.getBooleanExtra("is_delete", false);
                if (delete) {
                    searchAdapter.deleteItemByAnim(selectPosition);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closing event paired with the entry event sent in initData.
        DotUtils.getInstance().dot(appApi,this, "70003", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

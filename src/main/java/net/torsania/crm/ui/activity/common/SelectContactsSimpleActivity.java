/*
 * Lets the user search the contacts of one customer page by page, and returns the tapped contact
 * to the caller as the "selectContacts" extra with RESULT_OK. The incoming customerID and
 * selectContactsID extras feed the request and the adapter. initData builds the adapter and starts
 * page 1, so it must run before initListener, which registers on that adapter. Search, done,
 * Enter, tvEC and the load layout's reload all go through onRefresh, and load-more goes through
 * loadMore; both end in requestList. ListListener writes results into contactsDetailList and
 * ignores success replies from any call but the one held in listCall.
 */
package net.torsania.crm.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.SearchP;
import custom.base.entity.base.BaseResponse;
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
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.SelectContactsAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 选择联系人
 */
@SuppressWarnings("unchecked")
public class SelectContactsSimpleActivity extends BaseSlideActivity implements LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {

    @Bind(R.id.act_select_contacts_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_select_contacts_editetext)
    EditText editText;
    @Bind(R.id.act_select_contacts_clear)
    ImageView ivClear;
    @Bind(R.id.act_select_contacts_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_select_contacts_progress)
    ProgressBar progressBar;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    //初始化装载数据
    List<ContactsDetail> contactsDetailList = new ArrayList<ContactsDetail>();
    //adapter
    private SelectContactsAdapter searchAdapter;
    //page
    private int page = 1;
    //客户ID
    private String customerID = "";
    //当前选择的联系人ID
    private String selectContactsID = "";
    //最近一次列表请求
    private Call<BaseResponse<SearchP>> listCall;

    /**
     * Layout for this screen. It has to contain every id the view binder requires, or binding
     * throws.
     */
    @Override
    public int getLayoutID() {
        return R.layout.act_select_contacts_simple;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Vertical, non-reversed list. The adapter is attached later, in initData.
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Missing extras become empty strings, so the request and the adapter get "" instead of
        // null.
        customerID = getIntent().getStringExtra("customerID");
        if (customerID == null)
            customerID = "";
        selectContactsID = getIntent().getStringExtra("selectContactsID");
        if (selectContactsID == null)
            selectContactsID = "";
        // The adapter receives contactsDetailList and the preselected contact ID. ListListener
        // later changes that list in place and then calls notifyDataSetChanged.
        searchAdapter = new SelectContactsAdapter(contactsDetailList, selectContactsID);
        autoLoadRecyclerView.setAdapter(searchAdapter);
        // Loads page 1 straight away. initListener dereferences searchAdapter, which is only
        // assigned just above.
        onRefresh();
    }

    @Override
    public void initListener() {
        searchAdapter.setOnItemClickListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        // Clicks on ivClear and tvEC are handled in onClick(v, clickID), which compares the view
        // ids.
        ivClear.setOnClickListener(this);
        tvEC.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing sends no request. It only toggles the clear icon and, for non-empty text,
                // passes the text to the adapter; an emptied field hides the icon without calling
                // setSearchTxt.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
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
                // IME search or done, or a hardware Enter when a KeyEvent is present, reloads from
                // page 1. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onRefresh();
                    return true;
                }
                return false;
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
        // Returns the tapped contact under "selectContacts" with RESULT_OK and closes the screen;
        // position is unused.
        Intent intent = new Intent();
        intent.putExtra("selectContacts", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivClear.getId()) {
            // Clearing the text only fires the text watcher; nothing is fetched until the user
            // searches again.
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            onRefresh();
        }
    }

    /**
     * Starts over at page 1. When the reply arrives, ListListener sees page == 1 and replaces the
     * list instead of appending to it.
     */
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Moves to the next page, for example from 2 to 3, and the reply is appended to the list.
        page = page + 1;
        requestList(page);
    }

    private void requestList(int page) {
        // Hides the keyboard and the clear icon and shows the progress bar; the listener callbacks
        // undo both.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Sends the user ID, customerID, the current search text, the page number and 20, plus the
        // token, signature, timestamp and app ID.
        Call<BaseResponse<SearchP>> call = appApi.searchContactsList(AuthManager.getInstance(this).getUserBase().getId(), customerID, editText.getText().toString(),
                page, 20, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // Stored before enqueue so the listener can tell whether its call is still the newest. A
        // later refresh or loadMore replaces it, and the older reply is then ignored.
        listCall = call;
        call.enqueue(new ListListener(this));
    }

    /**
     * Callbacks for requestList. They read the activity's page field when the reply arrives, not
     * the page the request was sent with.
     */
    private class ListListener extends NetProxyListener<SearchP> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {
            // Only the most recent request may change the list.
            if (call != listCall)
                return;
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            SearchP searchP = response.getData();
            List<ContactsDetail> list = searchP.getContactsData();
            // Example: page is 3 and the reply holds 7 contacts. loadFinish() runs, then
            // loadFinish(false) because 7 < 10, and the 7 are appended. On page 1 the list is
            // cleared first.
            if (page == 1) {
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {//最后一页
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            // A null or empty list adds nothing, but notifyDataSetChanged still runs, so a cleared
            // page 1 shows as empty.
            if (list != null && list.size() > 0)
                contactsDetailList.addAll(list);
            searchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // After the base listener's handling, only the clear icon and progress bar are
            // restored; the list is left as it was.
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response) {
            // Same restoration as onResponseError, for replies that NetProxyListener routes here.
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard whenever the screen leaves the foreground, before the base class
        // pauses.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so this works whichever view has focus. The null
        // check covers a missing input method service.
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

}

/*
 * Lets the user search contacts by keyword, page through the server's results and toggle contacts
 * into a selection held by CommonContactsSelectRecord, not by this screen. Keywords are saved per
 * user in a local history under the tag "contacts_search_common" and shown as tappable chips.
 * Tapping a chip, pressing the keyboard's search key and pressing the search button all save the
 * keyword and call onRefresh. onRefresh and loadMore both go through searchList, which records the
 * newest request in currentCall so that ListListener can ignore older successful responses. The
 * "已选" count is refreshed on resume and after every toggle.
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
import custom.base.log.MLog;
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
import net.torsania.crm.ui.activity.contacts.adapter.SelectContactsCommonAdapter;
import net.torsania.crm.ui.activity.contacts.data.CommonContactsSelectRecord;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class ContactsSearchCommonSelectActivity extends BaseSlideActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {

    @Bind(R.id.act_contacts_search_common_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.act_contacts_search_common_editetext)
    EditText editText;

    @Bind(R.id.act_contacts_search_common_clear)
    ImageView ivClear;

    @Bind(R.id.act_contacts_search_common_ec)
    RippleTextView tvEC;

    @Bind(R.id.act_contacts_search_common_progress)
    ProgressBar progressBar;

    @Bind(R.id.act_contacts_search_common_flowlayout)
    FlowLayout flowLayout;

    @Bind(R.id.act_contacts_search_common_searchlayout)
    LinearLayout llSearchlayout;

    @Bind(R.id.act_contacts_search_common_cleardb)
    RippleTextView tvClearDB;

    @Bind(R.id.act_contacts_search_common_loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.act_contacts_search_common_select_text)
    TextView tvSelect;

    @Bind(R.id.act_contacts_search_common_select_enter)
    TextView tvSelectEnter;

    private UserBase userBase;
    /**
     * This is the adapter's backing list: the adapter is built over this same list object.
     * ListListener clears it or appends to it and then notifies the adapter.
     */
    List<ContactsDetail> contactsDetailList = new ArrayList<>();
    /**
     * Starts at 1, is reset by onRefresh and is increased by loadMore. ListListener reads this
     * field, not the request's parameter, to choose between replacing and appending results.
     */
    private int page = 1;
    /**
     * The request most recently sent by searchList. A success callback for any other call is
     * dropped.
     */
    private Call<BaseResponse<SearchP>> currentCall;
    /**
     * Filled from the intent extra "searchTxt" in initObject. When it is non-empty, initData
     * starts a search right away.
     */
    private String searchTxt = "";//搜索关键字
    private SelectContactsCommonAdapter searchAdapter;//适配器
    private int selectPosition = -1;
    private boolean isSelectAll = false;


    private int staffType = 0;
    private int isMainContacts = 0;
    private int isPolicymaker = -1;
    private int intention = 0;
    private String searchName = "";//搜索名称
    private SearchCustomerDBManager searchCustomerDBManager;
    /**
     * Holds the data part of the last successful response.
     */
    SearchP searchP = null;

    @Override
    protected void onResume() {
        super.onResume();
        tvSelect.setText("已选 "+CommonContactsSelectRecord.getSelectContacts().size());
    }

    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_search_common_select;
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
        userBase = AuthManager.getInstance(this).getUserBase();
        searchTxt = getIntent().getStringExtra("searchTxt");
        searchCustomerDBManager = new SearchCustomerDBManager(this);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "70003", "1", AuthManager.getInstance(this).getUserBase().getId());
        searchAdapter = new SelectContactsCommonAdapter(contactsDetailList, appApi, getActivity());

        autoLoadRecyclerView.setAdapter(searchAdapter);

        // With no preset keyword, the keyboard is opened 500 ms later so the user can type at
        // once.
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
        // History chips are built before any preset search, so they are ready if the search fails
        // or the text is cleared.
        initHistoryList();
        // A preset keyword is put in the field with the cursor at its end, saved to history and
        // searched as page 1, just as if the user had typed it and pressed search.
        if (!TxtUtil.isEmpty(searchTxt)) {
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            searchAdapter.setSearchTxt(editText.getText().toString());
            searchCustomerDBManager.addData(editText.getText().toString(),  "contacts_search_common",userBase.getId());
            onRefresh();
        }


    }

    @Override
    public void initListener() {
        searchAdapter.setOnItemClickListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        ivClear.setOnClickListener(this);
        tvEC.setOnClickListener(this);
        tvClearDB.setOnClickListener(this);
        tvSelectEnter.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text switches the screen back to history mode: the button becomes cancel,
                // results are hidden, load status is reset to 0 and the chips are rebuilt. Typing
                // alone never sends a request.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    initHistoryList();

                } else {
                    // Non-empty text turns the button into search and passes the current text to
                    // the adapter. The list shown is not reloaded here.
                    tvEC.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);


                    searchAdapter.setSearchTxt(editText.getText().toString());

                }

                searchName = editText.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the search and done actions and the Enter key. It returns true for these
                // whether or not a search ran, and false for anything else so other actions keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(ContactsSearchCommonSelectActivity.this, "请输入搜索关键字");

                    } else {
                        //添加数据库
                        searchCustomerDBManager.addData(editText.getText().toString(), "contacts_search_common", userBase.getId());
                        onRefresh();


                    }
                    return true;

                }
                return false;
            }
        });
        // The load layout's reload action repeats the search from page 1 with the field's current
        // text.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

    }

    @Override
    public void onItemClick(View v, int position, ContactsDetail item) {

        if (CommonContactsSelectRecord.containsSelectContacts(item)) {
            CommonContactsSelectRecord.removeSelectContacts(item);
            MLog.testE("移除联系人   " +item.getName() );
        } else {
            CommonContactsSelectRecord.addSelectContacts(item);
            MLog.testE("添加联系人  " +item.getName() );
        }
        CommonContactsSelectRecord.showSelectNames();


        searchAdapter.notifyItemChanged(position);

        tvSelect.setText("已选 "+CommonContactsSelectRecord.getSelectContacts().size());


    }

    @Override
    public void onClick(View v, int clickID) {
        // The clear icon only empties the field. The text watcher then switches the screen to
        // history mode.
        if (clickID == ivClear.getId()) {
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.releaseShow(ContactsSearchCommonSelectActivity.this, "请输入搜索关键字");

                } else {
                    //添加数据库
                    searchCustomerDBManager.addData(editText.getText().toString(),  "contacts_search_common",userBase.getId());
                    onRefresh();


                }


            }
        } else if (clickID == tvClearDB.getId()) {

            // Deletes every history entry for this user under this tag. initHistoryList then finds
            // the list empty and hides the history layout.
            searchCustomerDBManager.deleteAll( "contacts_search_common",userBase.getId());
            initHistoryList();
        } else if (clickID == tvSelectEnter.getId()) {
            // Closing keeps the selection, because it is held in CommonContactsSelectRecord.
            finish();
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        searchList(page);
    }

    @Override
    public void loadMore() {
        page++;
        searchList(page);
    }

    private void searchList(final int page) {
        // Hides the keyboard and clear icon and shows the progress bar. Each callback in
        // ListListener hides the progress bar again and shows the clear icon.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Asks for 20 results per page using the field's current text, passing an empty string as
        // the second argument. The request is signed with the token, signature, timestamp and app
        // id.
        Call<BaseResponse<SearchP>> call = appApi.searchContactsList(AuthManager.getInstance(this).getUserBase().getId(), "", editText.getText().toString(), page, 20, TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        // Replacing currentCall before enqueueing makes any earlier in-flight success response
        // stale.
        currentCall = call;
        call.enqueue(new ListListener(this));

    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        // Uses the window's decor view token, so the keyboard is hidden whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    private View getSearchHistoryItem(final String text) {

        // Inflated with no parent because the caller adds the view to the flow layout.
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "contacts_search_common",userBase.getId());
            //搜索
                onRefresh();
            }
        });

        return view;
    }

    private void initHistoryList() {
        // Removes all chips before adding the saved keywords, so repeated calls never duplicate
        // chips. It only ever hides the history layout; making it visible is left to its callers.
        List<String> list = searchCustomerDBManager.getDataList( "contacts_search_common",userBase.getId());
        flowLayout.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                    flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            // Caps the chip area at two lines once all chips have been added.
            flowLayout.specifyLines(2);
        } else {
            llSearchlayout.setVisibility(View.GONE);

        }
    }


    private class ListListener extends NetProxyListener<SearchP> {
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {
            // Drops the success response of any call other than the latest one.
            if (call != currentCall) {
                return;
            }

            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);
            searchP = response.getData();
            // getContactsData may return null; the null checks below treat that like an empty
            // page.
            List<ContactsDetail> list = searchP.getContactsData();
            // Page 1 replaces the list. A later page is appended, and loading more stops when it
            // holds fewer than 10 items. For example, a page of 7 stops further loading, while a
            // page of 15 out of the 20 requested still allows more.
            if (ContactsSearchCommonSelectActivity.this.page == 1) {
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

            // Status 3 is set when the merged list is empty, and status 1 otherwise, so an empty
            // later page still shows status 1 if earlier pages had results.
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
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(ContactsSearchCommonSelectActivity.this, "网络异常");
            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response) {
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(ContactsSearchCommonSelectActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onDestroy() {
        // Records event "70003" again, this time with an extra true argument, before the base
        // teardown runs.
        DotUtils.getInstance().dot(appApi, this, "70003", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

/*
 * Lets the user search contacts by keyword and tick results for a group SMS, then hands the choice
 * to SendCrowdSMSActivity. initObject loads the user, the intent's optional query and the
 * search-history store, and clears the static selection sets in SMSModelSelectRecord. initData
 * needs those values and creates the adapter that initListener then wires up. Searches go through
 * searchList, whose ListListener fills the shared contactsDetailList page by page and switches
 * between the result list and the history chips. Selection lives in SMSModelSelectRecord as a
 * selected and an unselected set, and the select-all flag decides which of them the count comes
 * from.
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
import net.torsania.crm.ui.activity.contacts.adapter.SelectContactsComplexAdapter;
import net.torsania.crm.ui.activity.contacts.data.SMSModelSelectRecord;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * loadMore and onItemClick are callbacks from the recycler view and adapter, while onRefresh is
 * also called directly for every new search, retry or history tap.
 */
public class ContactsSearchSelectActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {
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
    @Bind(R.id.act_contacts_search_select_all)
    LinearLayout llSelectAll;
    @Bind(R.id.act_contacts_search_select_all_text)
    TextView tvSelectAll;
    @Bind(R.id.act_contacts_search_select_enter)
    TextView tvSelectEnter;
    @Bind(R.id.act_contacts_search_select_icon)
    ImageView ivSelect;

    /**
     * Backing list handed to searchAdapter by reference; ListListener clears it on page 1 and
     * appends later pages, and selectAll/unSelectAll walk it, so it holds only the rows loaded so
     * far.
     */
    List<ContactsDetail> contactsDetailList = new ArrayList<>();
    private SelectContactsComplexAdapter searchAdapter;
    /**
     * Current result page, starting at 1; onRefresh resets it, loadMore pre-increments it, and
     * ListListener reads this field rather than the request argument to decide whether to clear
     * the list.
     */
    private int page = 1;
    /**
     * Replaced in initObject by the launching intent's searchTxt extra, which may be absent.
     */
    private String searchTxt = "";
    private int selectPosition = -1;
    private SearchCustomerDBManager searchCustomerDBManager;
    private UserBase userBase;

    //全选
    private boolean isSelectAll = false;
    /**
     * Filter values that are not changed in this class and are forwarded as they are to
     * SendCrowdSMSActivity along with searchName.
     */
    private int staffType = 0;
    private int isMainContacts = 0;
    private int isPolicymaker = -1;
    private int intention = 0;
    /**
     * Mirrors the edit text after each change, or the initial query, and is sent to
     * SendCrowdSMSActivity with the selection.
     */
    private String searchName = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_search_select;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Vertical list for results; the adapter is attached later, in initData.
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // userBase and searchCustomerDBManager set here are used by initData's history and search
        // calls, so this must run first.
        userBase = AuthManager.getInstance(this).getUserBase();
        searchTxt = getIntent().getStringExtra("searchTxt");
        searchCustomerDBManager = new SearchCustomerDBManager(this);
        // Clearing both static selection sets keeps a selection left over from an earlier screen
        // from carrying into this one.
        SMSModelSelectRecord.clearSelectContacts();
        SMSModelSelectRecord.clearUnSelectContacts();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records a page event through DotUtils; onDestroy sends the matching event with an extra
        // true flag.
        DotUtils.getInstance().dot(appApi, this, "70003", "1", AuthManager.getInstance(this).getUserBase().getId());
        searchAdapter = new SelectContactsComplexAdapter(contactsDetailList, appApi, getActivity());
        autoLoadRecyclerView.setAdapter(searchAdapter);
        // With no initial query, the soft keyboard is shown on editText after a 500 ms delay; the
        // onDealing callback does nothing.
        if (TxtUtil.isEmpty(searchTxt)) {
            new DelayUtil().delay(500L, new DelayUtil.OnDelayListener() {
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
        initHistoryList();
        // With an initial query the box is filled, the cursor placed at the end, the query stored
        // in history and page 1 searched at once.
        if (!TxtUtil.isEmpty(searchTxt)) {
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            searchName = editText.getText().toString();
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            searchAdapter.setSearchTxt(editText.getText().toString());
            searchCustomerDBManager.addData(editText.getText().toString(), "contacts_search", userBase.getId());
            onRefresh();
        }

        // Runs even without a search so the select-all label and icon reflect the current state
        // from the start.
        calculateSelectNums();
    }

    @Override
    public void initListener() {
        // The ids checked in onClick(View, int) are those of the five views registered with this
        // activity here.
        searchAdapter.setOnItemClickListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        ivClear.setOnClickListener(this);
        tvEC.setOnClickListener(this);
        tvClearDB.setOnClickListener(this);

        llSelectAll.setOnClickListener(this);
        tvSelectEnter.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box switches back to history mode: results hidden, history shown
                // and reloaded, load layout set to status 0; typing text only updates the button
                // label, the clear icon and the adapter's search text, and does not search.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    //无内容搜索显示取消按钮
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    initHistoryList();
                } else {
                    //有内容搜索显示搜索按钮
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

                boolean flag = false;
                // Handles the IME search or done action and a hardware Enter key; event may be
                // null, hence the check. Returns true for these cases even when the box is empty,
                // so the key is consumed and only a toast appears.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(ContactsSearchSelectActivity.this,
                                "请输入搜索关键字");
                        flag = true;
                    } else {
                        flag = true;
                        searchCustomerDBManager.addData(editText.getText().toString(), "contacts_search", userBase.getId());
                        onRefresh();
                    }

                }
                return flag;
            }
        });

        // The load layout's retry reruns page 1 with the current box text.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, ContactsDetail item) {

        // Toggles the tapped contact between the two static sets: tapping an unselected contact
        // adds it to the selected set and removes it from the unselected set, and tapping again
        // reverses that. The unselected set is what select-all mode subtracts from the server
        // total.
        if (SMSModelSelectRecord.containsSelectContacts(item)) {
            SMSModelSelectRecord.removeSelectContacts(item);
            SMSModelSelectRecord.addUnSelectContacts(item);
            MLog.testE("移除联系人   " + item.getName());
        } else {
            SMSModelSelectRecord.addSelectContacts(item);
            SMSModelSelectRecord.removeUnSelectContacts(item);
            MLog.testE("添加联系人  " + item.getName());
        }
        SMSModelSelectRecord.showSelectNames();
        searchAdapter.notifyItemChanged(position);
        //计算选择的数量
        calculateSelectNums();
    }

    @Override
    public void onClick(View v, int clickID) {
        // tvEC doubles as cancel and search: with an empty box it closes the screen, otherwise it
        // stores the text in history and searches page 1.
        if (clickID == ivClear.getId()) {
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.releaseShow(ContactsSearchSelectActivity.this,
                            "请输入搜索关键字");
                } else {
                    searchCustomerDBManager.addData(editText.getText().toString(), "contacts_search", userBase.getId());
                    onRefresh();
                }
            }

        } else if (clickID == tvClearDB.getId()) {
            // Deletes all stored history for this user under the contacts_search key, then redraws
            // the history area.
            searchCustomerDBManager.deleteAll("contacts_search", userBase.getId());
            initHistoryList();
        } else if (clickID == llSelectAll.getId()) {    //全选
            // Select-all toggles only after at least one successful search, since searchP supplies
            // the total used for the count.
            if (searchP != null) {
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    selectAll();
                } else {
                    unSelectAll();
                }
                calculateSelectNums();
                searchAdapter.notifyDataSetChanged();
            }
        } else if (clickID == tvSelectEnter.getId()) {//选择完成
            // Requires a non-empty selected set even in select-all mode; the intent carries
            // isSelectAll, the filter fields and searchName, but not the contact list itself.
            if (SMSModelSelectRecord.isSelectContactsEmpty()) {
                ToastUtil.releaseShow(getActivity(), "请选择联系人");
            } else {
                Intent intent = new Intent(getActivity(), SendCrowdSMSActivity.class);
                intent.putExtra("isSelectAll", isSelectAll);
                intent.putExtra("staffType", staffType);
                intent.putExtra("isMainContacts", isMainContacts);
                intent.putExtra("isPolicymaker", isPolicymaker);
                intent.putExtra("intention", intention);
                intent.putExtra("searchName", searchName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes ListListener clear the list before adding results.
        page = 1;
        searchList(page);
    }

    @Override
    public void loadMore() {
        // Pre-increment so the field already holds the requested page when the response arrives.
        searchList(++page);
    }

    private void searchList(int page) {
        // The clear icon is hidden and the progress bar shown until a response handler reverses
        // them. The query is read from the box at call time; the request asks for 20 rows per
        // page, with an empty second argument, the user's token and a fresh signature and
        // timestamp.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Call<BaseResponse<SearchP>> call = appApi.searchContactsList(
                AuthManager.getInstance(this).getUserBase().getId(),
                "",
                editText.getText().toString(),
                page,
                20,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(ContactsSearchSelectActivity.this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    /**
     * Callbacks run after the request completes; all three paths hide the progress bar and show
     * the clear icon again.
     */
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

            searchP = response.getData();
            List<ContactsDetail> list = searchP.getContactsData();
            // Page 1 replaces the list; a later page is appended, and a null or short page (under
            // 10 rows) also calls loadFinish(false). Example: page 3 returning 7 rows appends them
            // and calls loadFinish twice, the second time with false.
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

            //计算选择的数量
            calculateSelectNums();

            // Status is chosen from the whole list, so an empty later page keeps status 1 when
            // earlier rows exist.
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
            ToastUtil.releaseShow(ContactsSearchSelectActivity.this, "网络异常");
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
            ToastUtil.releaseShow(ContactsSearchSelectActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }

    /**
     * Latest response body; stays null until the first success and is then replaced by each page,
     * so getTotalCount uses the most recent page's total.
     */
    SearchP searchP = null;

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    /**
     * Uses the decor view's window token so the keyboard closes whichever view has focus; called
     * on pause and before every search.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Builds one history chip; tapping it fills the box, stores the entry in history again through
     * addData and searches page 1.
     */
    private View getSearchHistoryItem(final String text) {
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "contacts_search", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    /**
     * Rebuilds the chips from the stored list on each call, so repeated calls do not duplicate
     * them, and specifyLines(2) is applied after all are added. An empty history hides
     * llSearchlayout, but a non-empty one does not show it; callers set its visibility first.
     */
    private void initHistoryList() {
        List<String> list = searchCustomerDBManager.getDataList("contacts_search", userBase.getId());
        flowLayout.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            flowLayout.specifyLines(2);
        } else {
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Server-side total of matches, or 0 before any successful search.
     */
    private int getTotalCount() {
        int count = 0;
        if (searchP != null) {
            count = searchP.getContactsTotal();
        }
        return count;
    }

    //全选
    private void selectAll() {
        for (int i = 0; i < contactsDetailList.size(); i++) {
            contactsDetailList.get(i).setSelect(true);
        }

        for (int i = 0; i < contactsDetailList.size(); i++) {
            SMSModelSelectRecord.addSelectContacts(contactsDetailList.get(i));

        }
        //清空不选择的
        SMSModelSelectRecord.clearUnSelectContacts();
        searchAdapter.notifyDataSetChanged();
    }

    private void unSelectAll() {
        // Unmarks the loaded rows and empties both sets, so leaving select-all mode drops every
        // individual choice, including those made under earlier searches.
        for (int i = 0; i < contactsDetailList.size(); i++) {
            contactsDetailList.get(i).setSelect(false);

            SMSModelSelectRecord.removeSelectContacts(contactsDetailList.get(i));
        }
        //清空选择的和不选择的
        SMSModelSelectRecord.clearSelectContacts();
        SMSModelSelectRecord.clearUnSelectContacts();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 计算被选中的人数
     */
    private void calculateSelectNums() {
        // Example: in select-all mode with a total of 57 and 3 contacts tapped off, the label
        // shows 全选 followed by 54; otherwise it shows the size of the selected set. The whole
        // adapter is refreshed either way.
        if (isSelectAll) {
            ivSelect.setImageResource(R.mipmap.ic_radio_select);
            //全选时为总数减去未选中的数量
            tvSelectAll.setText("全选  " + (getTotalCount() - SMSModelSelectRecord.getUnSelectTotal()));

        } else {
            ivSelect.setImageResource(R.mipmap.ic_radio_unselect);
            tvSelectAll.setText("全选  " + SMSModelSelectRecord.getSelectTotal());
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK is handled; an is_delete extra of true removes the
        // row at selectPosition with an animation.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    boolean delete = data.getBooleanExtra("is_delete", false);
                    if (delete) {
                        searchAdapter.deleteItemByAnim(selectPosition);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Sends the counterpart of the initData event before the base class tears the activity
        // down.
        DotUtils.getInstance().dot(appApi, this, "70003", true, "1", AuthManager.getInstance(this).getUserBase().getId());

        super.onDestroy();
    }
}

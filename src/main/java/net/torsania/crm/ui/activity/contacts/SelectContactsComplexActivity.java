/*
 * Lets the user pick contacts from a paged server list to send a group SMS. Each requestList call
 * asks for one page of 20 with the current filters, search text and sort key, and cancels any
 * earlier request still in flight. ListListener appends or replaces rows and updates the counter.
 * Selection lives in the SMSModelSelectRecord static store as a selected set and an unselected
 * set; in select-all mode the count is the server total minus the unselected ones. Filter chips
 * only change fields until the drawer's confirm button reloads, and the send button passes those
 * fields on. initListener uses the adapter created in initData, so initData has to run first.
 */
package net.torsania.crm.ui.activity.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.log.MLog;
import custom.base.utils.DelayUtil;
import custom.base.utils.KeyBoardUtils;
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
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.adapter.SelectContactsComplexAdapter;
import net.torsania.crm.ui.activity.contacts.data.SMSModelSelectRecord;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.FilterText;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * Receives swipe-to-refresh, load-more and row-click callbacks, and sends every view click through
 * the two-argument onClick, which picks the action by view id.
 */
public class SelectContactsComplexActivity extends BaseSlideActivity
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {

    //搜索
    @Bind(R.id.act_contacts_complex_search_layout)
    LinearLayout llSearch;

    @Bind(R.id.act_contacts_complex_search_editetext)
    EditText editText;

    @Bind(R.id.act_contacts_complex_search_clear)
    ImageView ivClear;

    @Bind(R.id.act_contacts_complex_search_progress)
    ProgressBar progressBar;

    @Bind(R.id.act_contacts_complex_search_ec)
    TextView tvSearchEC;

    @Bind(R.id.act_contacts_complex_search_search_icon)
    ImageView ivSearch;

    //刷新
    @Bind(R.id.act_contacts_complex_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    //列表
    @Bind(R.id.act_contacts_complex_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    /**
     * Built over contactsDetailList itself, so the list is always changed in place followed by a
     * notify call. Assigning a new list to the field would leave the adapter showing the old one.
     */
    private SelectContactsComplexAdapter contactsAdapter;

    /**
     * Holds every page loaded so far. A response for page 1 clears it first, and later pages are
     * appended.
     */
    List<ContactsDetail> contactsDetailList = new ArrayList<>();

    //排序
    @Bind(R.id.act_contacts_complex_vidateline)
    LinearLayout llVidateline;
    @Bind(R.id.act_contacts_complex_recorddate)
    LinearLayout llRecordDate;
    @Bind(R.id.act_contacts_complex_updated)
    LinearLayout llUpdatedData;

    @Bind(R.id.act_contacts_complex_vidateline_arrow)
    ImageView ivVidateline;
    @Bind(R.id.act_contacts_complex_recorddate_arrow)
    ImageView ivRecorddate;
    @Bind(R.id.act_contacts_complex_updatedate_arrow)
    ImageView ivUpdateDate;

    //筛选
    @Bind(R.id.act_contacts_complex_drawerlayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.act_contacts_complex_filter)
    LinearLayout llFilter;

    @Bind(R.id.act_contacts_list_filter_stafftype0)
    FilterText ftStaff0;
    @Bind(R.id.act_contacts_list_filter_stafftype1)
    FilterText ftStaff1;
    @Bind(R.id.act_contacts_list_filter_stafftype2)
    FilterText ftStaff2;
    @Bind(R.id.act_contacts_list_filter_stafftype3)
    FilterText ftStaff3;

    @Bind(R.id.act_contacts_list_filter_ismain0)
    FilterText ftIsmain0;
    @Bind(R.id.act_contacts_list_filter_ismain1)
    FilterText ftIsmain1;
    @Bind(R.id.act_contacts_list_filter_ismain2)
    FilterText ftIsmain2;

    @Bind(R.id.act_contacts_list_filter_policymakerall)
    FilterText ftPolicymakerAll;
    @Bind(R.id.act_contacts_list_filter_policymaker1)
    FilterText ftPolicymaker1;
    @Bind(R.id.act_contacts_list_filter_policymaker0)
    FilterText ftPolicymaker0;

    @Bind(R.id.act_contacts_list_filter_intention0)
    FilterText ftIntention0;
    @Bind(R.id.act_contacts_list_filter_intention1)
    FilterText ftIntention1;
    @Bind(R.id.act_contacts_list_filter_intention2)
    FilterText ftIntention2;
    @Bind(R.id.act_contacts_list_filter_intention9)
    FilterText ftIntention9;

    @Bind(R.id.act_contacts_list_filter_reset)
    RippleTextView tvReset;
    @Bind(R.id.act_contacts_list_filter_enter)
    RippleTextView tvEnter;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    //底部按钮
    @Bind(R.id.act_contacts_complex_select_all)
    LinearLayout llSelectAll;
    @Bind(R.id.act_contacts_complex_select_all_text)
    TextView tvSelectAll;
    @Bind(R.id.act_contacts_complex_select_enter)
    TextView tvSelectEnter;
    @Bind(R.id.act_contacts_complex_select_icon)
    ImageView ivSelect;

    //参数
    private int page = 1;
    private int staffType = 0;       //员工类型
    private int isMainContacts = 0;  //是否主要联系人
    private int isPolicymaker = -1;    //决策者 1决策者  0非决策者  -1全部
    private int intention = 0;       //意向度
    /**
     * An empty string means no name filter. It is sent as-is in every request.
     */
    private String searchName = "";

    private String recorddate = "recorddate";
    private String vi_dateline = "vi_dateline";
    private String updated = "updated";
    private String ASC = "|asc";
    private String DESC = "|desc";
    /**
     * orderType has the form key plus direction, e.g. "vi_dateline|desc" at start. cutSort relies
     * on contains() checks against these pieces, so the keys must not contain each other or
     * "|asc"/"|desc".
     */
    private String orderType = vi_dateline + DESC;

    //全选
    private boolean isSelectAll = false; //是否选择全部

    @Override
    public int getLayoutID() {
        // The layout resource for this screen; every id bound by the view binder must exist in it.
        return R.layout.act_contacts_complex;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ivVidateline.setVisibility(View.VISIBLE);
        ivRecorddate.setVisibility(View.GONE);
        ivUpdateDate.setVisibility(View.GONE);
        ftStaff0.setSelected(true);
        ftIsmain0.setSelected(true);
        ftPolicymakerAll.setSelected(true);
        ftIntention0.setSelected(true);

        // While the drawer is locked closed it cannot be swiped open. It opens only through
        // openDrawer on the llFilter click, which still works under this lock mode.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // The selection store is reached through static calls, so its contents are not owned by
        // this instance. Both sets are emptied here so picks from an earlier visit do not count.
        super.initObject(savedInstanceState);
        SMSModelSelectRecord.clearSelectContacts();
        SMSModelSelectRecord.clearUnSelectContacts();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records an entry event for the current user. onDestroy sends the matching call with an
        // extra true argument.
        DotUtils.getInstance().dot(appApi,this, "70001", "1", AuthManager.getInstance(this).getUserBase().getId());
        // The adapter must exist before setAdapter and before initListener registers the item
        // click listener on it.
        contactsAdapter = new SelectContactsComplexAdapter(contactsDetailList, appApi, this);
        autoLoadRecyclerView.setAdapter(contactsAdapter);
        setSearchMode(1);
        // Starts the first load of page 1, which also shows the refresh spinner.
        onRefresh();
    }

    @Override
    public void initListener() {
        // Every registration here passes this activity, so all clicks end up in onClick(View,
        // int).
        ivSearch.setOnClickListener(this);
        tvSearchEC.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        contactsAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        llVidateline.setOnClickListener(this);
        llUpdatedData.setOnClickListener(this);
        llRecordDate.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        ftStaff0.setOnClickListener(this);
        ftStaff1.setOnClickListener(this);
        ftStaff2.setOnClickListener(this);
        ftStaff3.setOnClickListener(this);
        ftIsmain0.setOnClickListener(this);
        ftIsmain1.setOnClickListener(this);
        ftIsmain2.setOnClickListener(this);
        ftPolicymakerAll.setOnClickListener(this);
        ftPolicymaker1.setOnClickListener(this);
        ftPolicymaker0.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        ftIntention0.setOnClickListener(this);
        ftIntention1.setOnClickListener(this);
        ftIntention2.setOnClickListener(this);
        ftIntention9.setOnClickListener(this);
        llSelectAll.setOnClickListener(this);
        tvSelectEnter.setOnClickListener(this);

        //侧滑栏状态改变
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        //重新加载
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
        //搜索
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text resets searchName and reloads at once. Typing only stores
                // searchName and the highlight text without a request; the search runs on the
                // search button or a keyboard action.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ivClear.setVisibility(View.GONE);
                    tvSearchEC.setText("取消");
                    searchName = "";
                    onRefresh();
                } else {
                    searchName = editText.getText().toString();
                    tvSearchEC.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);
                    contactsAdapter.setSearchTxt(editText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The null check on event matters because the keyboard's search or done actions can arrive
        // without a KeyEvent. Returning true consumes the action.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the select-all label and counter from the shared store each time the screen
        // comes back to the foreground.
        calculateSelectNums();
    }

    //列表点击
    @Override
    public void onItemClick(View v, int position, ContactsDetail item) {
        // Moves the contact between the two sets rather than only adding or removing it. In
        // select-all mode the unselected set is subtracted from the total, so it has to hold every
        // contact the user explicitly deselected.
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
        // Redraws only the tapped row; calculateSelectNums then refreshes the counter and the
        // whole list.
        contactsAdapter.notifyItemChanged(position);
        calculateSelectNums();
    }

    @Override
    public void onClick(View v, int clickID) {
        // Sort headers reload immediately through cutSort. Filter chips only change their field
        // and chip state, and nothing is requested until tvEnter is pressed.
        if (clickID == llVidateline.getId()) {
            cutSort(1);
        } else if (clickID == llRecordDate.getId()) {
            cutSort(2);
        } else if (clickID == llUpdatedData.getId()) {
            cutSort(3);
        } else if (clickID == llFilter.getId()) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (clickID == ftStaff0.getId()) {
            // Each chip group behaves like a radio group: clear the group, select the tapped chip,
            // and store its value.
            cancelStaffType();
            ftStaff0.setSelected(true);
            staffType = 0;
        } else if (clickID == ftStaff1.getId()) {
            cancelStaffType();
            ftStaff1.setSelected(true);
            staffType = 1;
        } else if (clickID == ftStaff2.getId()) {
            cancelStaffType();
            ftStaff2.setSelected(true);
            staffType = 2;
        } else if (clickID == ftStaff3.getId()) {
            cancelStaffType();
            ftStaff3.setSelected(true);
            staffType = 3;
        } else if (clickID == ftIsmain0.getId()) {
            cancelIsMainContacts();
            ftIsmain0.setSelected(true);
            isMainContacts = 0;
        } else if (clickID == ftIsmain1.getId()) {
            cancelIsMainContacts();
            ftIsmain1.setSelected(true);
            isMainContacts = 1;
        } else if (clickID == ftIsmain2.getId()) {
            cancelIsMainContacts();
            ftIsmain2.setSelected(true);
            isMainContacts = 2;
        } else if (clickID == ftPolicymaker1.getId()) {
            cancelPolicymaker();
            ftPolicymaker1.setSelected(true);
            isPolicymaker = 1;
        } else if (clickID == ftPolicymaker0.getId()) {
            cancelPolicymaker();
            ftPolicymaker0.setSelected(true);
            isPolicymaker = 0;
        } else if (clickID == ftPolicymakerAll.getId()) {
            cancelPolicymaker();
            ftPolicymakerAll.setSelected(true);
            isPolicymaker = -1;
        } else if (clickID == tvReset.getId()) {
            // Resets the chips and fields to the same defaults initView sets, without reloading;
            // the defaults take effect on tvEnter.
            cancelStaffType();
            cancelIsMainContacts();
            cancelPolicymaker();
            cancelIntention();
            ftStaff0.setSelected(true);
            ftIsmain0.setSelected(true);
            ftPolicymakerAll.setSelected(true);
            ftIntention0.setSelected(true);
            staffType = 0;
            isMainContacts = 0;
            isPolicymaker = -1;
            intention = 0;
        } else if (clickID == tvEnter.getId()) {
            // Applying filters drops every selection and leaves select-all mode, because the
            // matching contact set changes. onRefresh then loads page 1 with the new values.
            drawerLayout.closeDrawer(Gravity.RIGHT);
            unSelectAll();
            isSelectAll = false;
            tvSelectAll.setText("全选");
            ivSelect.setImageResource(R.mipmap.ic_radio_unselect);
            onRefresh();
        } else if (clickID == ivSearch.getId()) {
            // Request code 100 matches onActivityResult, which clears the selection on this list
            // when the search screen returns.
            startActivityForResult(new Intent(getActivity(), ContactsSearchSelectActivity.class), 100);
            isSelectAll = false;
        } else if (clickID == tvSearchEC.getId()) {
            // With an empty field the button is labelled 取消 and leaves search mode; otherwise it
            // runs the search with the typed text.
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                setSearchMode(1);
            } else {
                searchName = editText.getText().toString();
                onRefresh();
            }
        } else if (clickID == ftIntention0.getId()) {
            cancelIntention();
            ftIntention0.setSelected(true);
            intention = 0;
        } else if (clickID == ftIntention1.getId()) {
            cancelIntention();
            ftIntention1.setSelected(true);
            intention = 1;
        } else if (clickID == ftIntention2.getId()) {
            cancelIntention();
            ftIntention2.setSelected(true);
            intention = 2;
        } else if (clickID == ftIntention9.getId()) {
            cancelIntention();
            ftIntention9.setSelected(true);
            intention = 9;
        } else if (clickID == llSelectAll.getId()) {
            // Toggling select-all either marks every loaded row and empties the unselected set, or
            // clears both sets.
            isSelectAll = !isSelectAll;
            if (isSelectAll) {
                selectAll();
            } else {
                unSelectAll();
            }
            calculateSelectNums();
            contactsAdapter.notifyDataSetChanged();
        } else if (clickID == tvSelectEnter.getId()) {
            // At least one selected record is required. The filter fields, searchName and
            // isSelectAll go along with the intent so they travel with the selection.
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
        } else if (clickID == ivClear.getId()) {
            // Setting empty text fires the TextWatcher, which hides the clear icon, resets
            // searchName and reloads.
            editText.setText("");
        }
    }

    /**
     * Takes the server total from the first loaded item, converted with TxtUtil.getInteger. It
     * returns 0 while the list is empty.
     */
    private int getTotalCount() {
        int total = 0;
        if (contactsDetailList != null && contactsDetailList.size() > 0) {
            total = TxtUtil.getInteger(contactsDetailList.get(0).getTotal());
        }
        return total;
    }

    /**
     * Marks and records only the rows already loaded. Rows from later pages are added to the
     * selected set in onResponseSuccess while isSelectAll is true.
     */
    private void selectAll() {
        for (int i = 0; i < contactsDetailList.size(); i++) {
            contactsDetailList.get(i).setSelect(true);
        }
        for (int i = 0; i < contactsDetailList.size(); i++) {
            SMSModelSelectRecord.addSelectContacts(contactsDetailList.get(i));
        }
        SMSModelSelectRecord.clearUnSelectContacts();
        contactsAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the row flags and both sets, which leaves the counter at the selected-set size.
     */
    private void unSelectAll() {
        for (int i = 0; i < contactsDetailList.size(); i++) {
            contactsDetailList.get(i).setSelect(false);
        }
        SMSModelSelectRecord.clearSelectContacts();
        SMSModelSelectRecord.clearUnSelectContacts();
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        KeyBoardUtils.hideKeyboard(getActivity());
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Advances the page field before requesting. ListListener reads that field to decide
        // whether to clear or append.
        page++;
        requestList(page);
    }

    /**
     * Type 1 hides the search bar and shows the search icon; any other value shows the bar. The
     * field is focused and the keyboard opened only after a 500 ms delay.
     */
    private void setSearchMode(int type) {
        if (type == 1) {
            getBackBtnView().setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            tvSearchEC.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);
            KeyBoardUtils.hideKeyboard(getActivity());
        } else {
            getBackBtnView().setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
            tvSearchEC.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
            new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                @Override
                public void onDealing() {
                }

                @Override
                public void onDelayFinish() {
                    editText.requestFocus();
                    editText.requestFocusFromTouch();
                    KeyBoardUtils.showKeyboard(editText);
                }
            });
        }
    }

    /**
     * Deselects all four staff chips so that the caller can select exactly one.
     */
    private void cancelStaffType() {
        ftStaff0.setSelected(false);
        ftStaff1.setSelected(false);
        ftStaff2.setSelected(false);
        ftStaff3.setSelected(false);
    }

    private void cancelIsMainContacts() {
        ftIsmain0.setSelected(false);
        ftIsmain1.setSelected(false);
        ftIsmain2.setSelected(false);
    }

    private void cancelIntention() {
        ftIntention0.setSelected(false);
        ftIntention1.setSelected(false);
        ftIntention2.setSelected(false);
        ftIntention9.setSelected(false);
    }

    private void cancelPolicymaker() {
        ftPolicymaker1.setSelected(false);
        ftPolicymaker0.setSelected(false);
        ftPolicymakerAll.setSelected(false);
    }

    /**
     * Clicking the active key flips its direction, while clicking another key starts it at desc.
     * Example: "vi_dateline|desc", then type 2 gives "recorddate|desc", then type 2 again gives
     * "recorddate|asc" with the arrow selected. A selected arrow therefore means ascending. Only
     * the active key's arrow stays visible.
     */
    private void cutSort(int type) {
        switch (type) {
            case 1:
                if (orderType.contains(vi_dateline)) {
                    if (orderType.contains(DESC)) {
                        orderType = vi_dateline + ASC;
                        ivVidateline.setSelected(true);
                    } else {
                        orderType = vi_dateline + DESC;
                        ivVidateline.setSelected(false);
                    }
                } else {
                    orderType = vi_dateline + DESC;
                    ivVidateline.setSelected(false);
                }
                ivVidateline.setVisibility(View.VISIBLE);
                ivRecorddate.setVisibility(View.GONE);
                ivUpdateDate.setVisibility(View.GONE);
                break;
            case 2:
                if (orderType.contains(recorddate)) {
                    if (orderType.contains(DESC)) {
                        orderType = recorddate + ASC;
                        ivRecorddate.setSelected(true);
                    } else {
                        orderType = recorddate + DESC;
                        ivRecorddate.setSelected(false);
                    }
                } else {
                    orderType = recorddate + DESC;
                    ivRecorddate.setSelected(false);
                }
                ivVidateline.setVisibility(View.GONE);
                ivRecorddate.setVisibility(View.VISIBLE);
                ivUpdateDate.setVisibility(View.GONE);
                break;
            case 3:
                if (orderType.contains(updated)) {
                    if (orderType.contains(DESC)) {
                        orderType = updated + ASC;
                        ivUpdateDate.setSelected(true);
                    } else {
                        orderType = updated + DESC;
                        ivUpdateDate.setSelected(false);
                    }
                } else {
                    orderType = updated + DESC;
                    ivUpdateDate.setSelected(false);
                }
                ivVidateline.setVisibility(View.GONE);
                ivRecorddate.setVisibility(View.GONE);
                ivUpdateDate.setVisibility(View.VISIBLE);
                break;
        }
        // Unlike filter changes, a sort change reloads from page 1 immediately.
        page = 1;
        requestList(page);
    }

    /**
     * The request in flight. It is kept so that a newer request can cancel it and an older page is
     * never merged after a newer one.
     */
    Call<BaseResponse<List<ContactsDetail>>> call = null;

    private void requestList(int page) {
        if (call != null) {
            call.cancel();
        }
        // Shows the spinner for every request, including load-more; each ListListener callback
        // shown hides it again.
        refreshLayout.setRefreshing(true);
        // The page size is fixed at 20 and the sort is sent as the orderType string. The token,
        // signature, timestamp and app id are read fresh for each call.
        call = appApi.getContactsList("", staffType, isMainContacts, isPolicymaker, intention, searchName,
                "", page, 20, orderType, TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    /**
     * An inner class, so the callbacks read and change this activity's list, page field and views
     * directly.
     */
    private class ListListener extends NetProxyListener<List<ContactsDetail>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<ContactsDetail>> data) {
            refreshLayout.setRefreshing(false);
            List<ContactsDetail> list = data.getData();
            // Checks the page field, meaning the most recently requested page. Page 1 clears the
            // list before the new rows are added.
            if (page == 1) {
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // On a later page, a null body or fewer than 10 rows calls loadFinish(false) in
                // addition to the plain loadFinish.
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            if(list != null && list.size() > 0){
                // In select-all mode each newly loaded contact becomes selected unless the user
                // deselected it earlier. Example: total 50 and 2 deselected gives a count of 48
                // however many pages are loaded.
                if(isSelectAll){
                    for (int i = 0; i < list.size(); i++) {
                        //add不在无选记录中的联系人
                        if(!SMSModelSelectRecord.containsUnSelectContacts(list.get(i))){
                            SMSModelSelectRecord.addSelectContacts(list.get(i));
                        }
                    }
                }
                contactsDetailList.addAll(list);
            }
            calculateSelectNums();
            // A status of 3 is used for an empty list, 1 when there are rows, and 2 on the error
            // callback below.
            if (contactsDetailList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            contactsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // The base class handles the failure first; this screen then hides the spinner and
            // switches to status 2.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<ContactsDetail>> data) {
            // A response with an error code also stops the spinner but uses status 3, the same
            // status as an empty list.
            super.onResponseCodeError(call, data);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }


    //计算并设置选择的记录数
    private void calculateSelectNums() {

        // In select-all mode the count is the server total minus the deselected contacts, e.g. 50
        // - 3 shows "全选  47". Otherwise it is the size of the selected set.
        if(isSelectAll){
            ivSelect.setImageResource(R.mipmap.ic_radio_select);
            tvSelectAll.setText("全选  " + (getTotalCount() - SMSModelSelectRecord.getUnSelectTotal()));
        } else {
            ivSelect.setImageResource(R.mipmap.ic_radio_unselect);
            tvSelectAll.setText("全选  " + SMSModelSelectRecord.getSelectTotal());
        }
        // Redraws the whole list so that row check marks follow the store.
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the search screen clears the selection on this list, whatever the result
        // code.
        if (requestCode == 100) {
            //从搜索页面返回，清空列表页的选中
            unSelectAll();
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the closing event before calling super.onDestroy, while appApi and the user data
        // are still being used by this activity.
        DotUtils.getInstance().dot(appApi,this, "70001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

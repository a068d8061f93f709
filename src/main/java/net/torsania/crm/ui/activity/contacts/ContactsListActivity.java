/*
 * Shows a paged list of contacts with three sortable date columns and a slide-out filter drawer,
 * and opens the detail, search, add-contact and group-message screens from it. Every fetch goes
 * through requestList, which sends the current filter fields, sort order and page to appApi and
 * hands the reply to ListListener. Refresh, sort changes, the drawer's confirm button and the
 * reload view all restart at page 1, while loadMore moves on to the next page. Tapping a filter
 * chip only changes selection state and a field, so nothing is fetched until confirm is pressed.
 * ListListener fills contactsDetailList, which the adapter shows, and ignores replies that a newer
 * request has superseded.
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
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.base.BaseResponse;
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
import net.torsania.crm.ui.activity.contacts.adapter.ContactsAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.FilterText;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * Acts as its own refresh, load-more, item-click and click listener, so all those callbacks arrive
 * in the methods below and share the page, filter and sort fields.
 */
public class ContactsListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {

    @Bind(R.id.act_contacts_list_titlenormal)
    TitleNormal titleNormal;
    @Bind(R.id.act_contacts_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_contacts_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.act_contacts_list_vidateline)
    LinearLayout llVidateline;
    @Bind(R.id.act_contacts_list_recorddate)
    LinearLayout llRecordDate;
    @Bind(R.id.act_contacts_list_updated)
    LinearLayout llUpdatedData;
    @Bind(R.id.act_contacts_list_vidateline_arrow)
    ImageView ivVidateline;
    @Bind(R.id.act_contacts_list_recorddate_arrow)
    ImageView ivRecorddate;
    @Bind(R.id.act_contacts_list_updatedate_arrow)
    ImageView ivUpdateDate;

    @Bind(R.id.act_contacts_list_drawerlayout)
    DrawerLayout drawerLayout;

    @Bind(R.id.act_contacts_list_filter)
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

    /**
     * The adapter is built on this list in initData. ListListener clears it and appends to it in
     * place, then notifies the adapter.
     */
    List<ContactsDetail> contactsDetailList = new ArrayList<>();
    private ContactsAdapter contactsAdapter;
    /**
     * Adapter position of the contact opened last, kept so that a delete reported back by the
     * detail screen removes the right row; it is -1 until an item is tapped.
     */
    private int selectPosition = -1;

    /**
     * Page of the latest list request, starting at 1; each page is requested with a size of 10.
     */
    private int page = 1;
    /**
     * Counts list requests; only the reply to the latest one is shown.
     */
    private int requestSeq = 0;
    /**
     * These four values are sent to the server as they are. Their defaults match the chips
     * preselected in initView and restored by reset.
     */
    private int staffType = 0;//身份//0全部1员工2离职3公海
    private int isMainContacts = 0;//是否主联系人//0全部1是主联系人2不是主联系人
    private int isPolicymaker = -1;//是否决策人//1是0否-1全部
    private int intention = 0;//意向度//0全部1待跟进2意向9无意向

    /**
     * Sort keys. orderType is always one of them followed by ASC or DESC, for example
     * "recorddate|asc", and is sent unchanged with each request.
     */
    private String recorddate = "recorddate";
    private String vi_dateline = "vi_dateline";
    private String updated = "updated";
    private String ASC = "|asc";
    private String DESC = "|desc";
    /**
     * Starts as vi_dateline descending, which matches the single arrow made visible in initView.
     */
    private String orderType = vi_dateline + DESC;

    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The refresh spinner uses the app colour, and the list is laid out vertically.
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only the arrow of the active sort column is visible; vi_dateline is the active column at
        // start.
        ivVidateline.setVisibility(View.VISIBLE);
        ivRecorddate.setVisibility(View.GONE);
        ivUpdateDate.setVisibility(View.GONE);

        // Preselect the "all" chip of each filter group so the screen agrees with the default
        // field values.
        ftStaff0.setSelected(true);
        ftIsmain0.setSelected(true);
        ftPolicymakerAll.setSelected(true);
        ftIntention0.setSelected(true);

        // Locked closed so an edge swipe cannot open the drawer; llFilter opens it explicitly.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Reports an event through DotUtils with the current user's id. onDestroy sends the
        // matching call with the extra true flag.
        DotUtils.getInstance().dot(appApi, this, "70001", "1",
                AuthManager.getInstance(this).getUserBase().getId());

        // The adapter shares contactsDetailList and reports item taps to this activity.
        contactsAdapter = new ContactsAdapter(contactsDetailList, appApi, this);
        autoLoadRecyclerView.setAdapter(contactsAdapter);

        // The first load is started here, after the adapter is attached, so the reply has a view
        // to fill.
        onRefresh();
    }

    @Override
    public void initListener() {

        // Both title icons report to onClick, which tells them apart by each icon's view id.
        titleNormal.setIcon1Listener(this);
        titleNormal.setIcon2Listener(this);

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

        //the drawer can only be swiped while it is open; it is opened by the filter button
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

        // The reload view restarts from page 1 with whatever filters and sort are current.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(View v, int position, ContactsDetail item) {
        // Remembered so onActivityResult can animate the removal of this row when the detail
        // screen reports is_delete.
        selectPosition = position;
        Intent intent = new Intent();
        intent.setClass(this, ContactsDetailActivity.class);
        intent.putExtra("contactsID", item.getId());
        // Request code 100 marks the detail screen in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v, int clickID) {
        // One handler for every click, matched by view id: the sort headers, the drawer opener,
        // all chip groups, reset, confirm and both title icons.
        if (clickID == llVidateline.getId()) {
            cutSort(1);
        } else if (clickID == llRecordDate.getId()) {
            cutSort(2);
        } else if (clickID == llUpdatedData.getId()) {
            cutSort(3);
        } else if (clickID == llFilter.getId()) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (clickID == ftStaff0.getId()) {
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
            cancelStaffType();
            cancelIsMainContacts();
            cancelPolicymaker();
            cancelIntention();

            ftStaff0.setSelected(true);
            ftIsmain0.setSelected(true);
            ftPolicymakerAll.setSelected(true);
            ftIntention0.setSelected(true);

            staffType = 0;//身份//0全部1员工2离职3公海
            isMainContacts = 0;//是否主联系人//0全部1是主联系人2不是主联系人
            isPolicymaker = -1;//是否决策人//1是0否-1全部
            intention = 0;
        } else if (clickID == tvEnter.getId()) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            onRefresh();
        } else if (clickID == titleNormal.getIcon1().getId()) {
            startActivity(ContactsSearchActivity.class);
        } else if (clickID == titleNormal.getIcon2().getId()) {
            // A new pop-up is built on every tap. The indexes 0 and 1 in the handler follow the
            // order in which the items are added below.
            PopwindowUtil popwindowUtil = new PopwindowUtil();
            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("新建联系人"));
            popItems.add(new PopItem().setResId(R.mipmap.ic_crowed_sms).setName("群发短信"));
            popwindowUtil.showTopPop(titleNormal.getIcon2(), this, popItems, 0, 0);
            popwindowUtil.setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0:
                            Intent intent = new Intent(getActivity(), ContactsAddActivity.class);
                            // Request code 200 is never checked in onActivityResult, so an OK
                            // result from the add screen leaves the list as is, while any other
                            // result refreshes it.
                            startActivityForResult(intent, 200);
                            break;
                        case 1:
                            startActivity(SelectContactsComplexActivity.class);
                            break;
                    }
                }
            });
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
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so the reply replaces the list instead of being appended to it.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Pre-increment, so the next page is requested, e.g. page 2 becomes 3. A failed reply in
        // ListListener steps it back.
        requestList(++page);
    }

    /**
     * Deselects every chip in the staff group; each caller then selects exactly one.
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
     * Switches or toggles the sort column: type 1 is vi_dateline, 2 is recorddate, 3 is updated.
     * Tapping the active column flips it between DESC and ASC, while tapping another column starts
     * that column at DESC. For example, "vi_dateline|desc", then a tap on type 1, gives
     * "vi_dateline|asc" with its arrow selected; a tap on type 2 then gives "recorddate|desc" with
     * the recorddate arrow shown and unselected. An arrow is selected exactly when the order is
     * ASC.
     */
    private void cutSort(int type) {
        switch (type) {
            case 1:
                // The contains checks work because no key is a substring of another key or of
                // either suffix.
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

        // Every sort tap reloads from page 1; a type other than 1 to 3 leaves the order unchanged
        // but still reloads.
        page = 1;
        requestList(1);
    }

    /**
     * The parameter is the page that is sent, while ListListener reads the field page; every
     * caller sets that field to the same value first.
     */
    private void requestList(int page) {
        // The spinner is shown for every request, including load-more, and ListListener hides it
        // when a reply is handled.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<ContactsDetail>>> call = appApi.getContactsList(
                "",//企业ID
                staffType,//身份 //0全部1员工2离职3公海
                isMainContacts,//是否主联系人 //0全部1是主联系人2不是主联系人
                isPolicymaker,//是否决策人 //1是0否-1全部
                intention,//意向度
                "",
                "",
                page,//当前页
                10,//一页多少条
                orderType,//排序
                TokenManager.getInstance(this).getToken(),//token
                SignatureUtils.getSignature(this),//签名
                SignatureUtils.getTimeStamp(),//时间戳
                SignatureUtils.APP_ID//appid
        );
        // Incremented before the listener is built, so the listener's seq field captures this
        // request's number. For example, a refresh (seq 4) followed by a sort change (seq 5) means
        // a late success reply to request 4 is dropped.
        requestSeq++;
        call.enqueue(new ListListener(this));
    }

    /**
     * Any result other than OK, from either child screen, reloads the whole list. An OK from the
     * detail screen removes only the opened row, and only when it reports is_delete, without a new
     * request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            onRefresh();
            return;
        }

        if (requestCode == 100) {
            boolean delete = data.getBooleanExtra("is_delete", false);
            if (delete) {
                contactsAdapter.deleteItemByAnim(selectPosition);
            }
        }

    }

    /**
     * Handles one list reply. Its field initializers run when requestList constructs it, so they
     * capture the page and sequence number of that request.
     */
    private class ListListener extends NetProxyListener<List<ContactsDetail>> {

        // The page field at the moment this request was made.
        private final int requestPage = page;
        /**
         * Compared with requestSeq on success, so only data from the most recent request reaches
         * the list.
         */
        private final int seq = requestSeq;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<ContactsDetail>> response) {
            // Stale reply: a newer request is pending, so the spinner and the list are left for
            // that one to update.
            if (seq != requestSeq) {
                return;
            }
            refreshLayout.setRefreshing(false);
            List<ContactsDetail> list = response.getData();
            // Reads the activity's current page. On page 1 the old rows are cleared before the new
            // ones are added, so a refresh replaces the list instead of appending.
            if (page == 1) {
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // A later page with fewer than 10 rows, or no data, also calls loadFinish(false);
                // for example, page 3 returning 4 rows.
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if (list != null && list.size() > 0) {
                contactsDetailList.addAll(list);
            }

            // The status is 3 when the merged list is empty and 1 otherwise; the error handlers
            // below use 2 and 3.
            if (contactsDetailList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            contactsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            // Undoes the load-more increment only if nothing has reset page since then. For
            // example, loadMore sets page to 3 and the request fails, so page goes back to 2 and
            // the next loadMore asks for 3 again. A failed page 1 needs no undo.
            if (requestPage > 1 && requestPage == page) {
                page--;
            }
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<ContactsDetail>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            if (requestPage > 1 && requestPage == page) {
                page--;
            }
            // An error code from the server sets the same status as an empty list.
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        // Same event as in initData, sent with the true flag before the base class tears the
        // activity down.
        DotUtils.getInstance().dot(appApi, this, "70001", true, "1",
                AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

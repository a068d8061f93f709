/*
 * Shows a searchable, paged list of business records, with a status tab row and a two-level type
 * filter kept in a side drawer and a horizontal strip. On start it loads the filter tree with
 * getFilterList, shows the first group in the strip, and after a short delay marks the entry for
 * the current type and calls onRefresh. Every list load then goes through requestList using the
 * shared fields type, status, page and the search text, so any control that changes one of these
 * fields must call onRefresh afterwards. A broadcast reloads the filters, and leaving the screen
 * unregisters the receiver and sends a tracking call.
 */
package net.torsania.crm.ui.activity.business_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.businessNew.BusinessFilter;
import custom.base.entity.businessNew.BusinessFilterParent;
import custom.base.entity.businessNew.BusinessNew;
import custom.base.entity.businessNew.BusinessNewP;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.DelayUtil;
import custom.base.utils.DensityUtil;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.expandview.ExpandableLinearLayout;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.business_new.adapter.BusinessListAdapter;
import net.torsania.crm.ui.activity.business_new.adapter.BusinessRightFilterAdapter;
import net.torsania.crm.ui.activity.business_new.adapter.BusinessTopFilterAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class BusinessListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<BusinessNew> {

    @Bind(R.id.act_business_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_business_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_business_list_editetext)
    EditText editText;
    @Bind(R.id.act_business_list_search_ec)
    TextView tvEC;
    @Bind(R.id.act_business_list_clear)
    ImageView ivClear;
    @Bind(R.id.act_business_list_search_progress)
    ProgressBar progressBar;
    @Bind(R.id.act_business_list_drawerlayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.act_business_list_undone)
    TextView tvUndone;
    @Bind(R.id.act_business_list_done)
    TextView tvDone;
    @Bind(R.id.act_business_list_give_up)
    TextView tvGiveup;
    @Bind(R.id.act_business_list_all)
    TextView tvALl;
    @Bind(R.id.act_business_list_filter_layout)
    ExpandableLinearLayout llFilter;
    @Bind(R.id.act_business_list_filter_reset)
    TextView tvReset;
    @Bind(R.id.act_business_list_filter_enter)
    TextView tvEnter;

    @Bind(R.id.act_business_filter)
    ImageView ivFilter;
    @Bind(R.id.act_business_list_right_filter_recyclerview)
    RecyclerView rvRightFilter;
    @Bind(R.id.act_business_list_top_filter_recyclerview)
    RecyclerView rvTopFilter;
    @Bind(R.id.act_business_list_count)
    TextView tvCount;

    /**
     * Each adapter is built in initData from the list field next to it; initListener uses them, so
     * initData must run first.
     */
    private BusinessListAdapter businessListAdapter;
    private BusinessRightFilterAdapter businessRightFilterAdapter;
    private BusinessTopFilterAdapter businessTopFilterAdapter;
    private WaitDialog waitDialog;
    /**
     * Passed to BusinessListAdapter in initData; the success handler in requestList clears or
     * extends it in place and then notifies the adapter.
     */
    List<BusinessNew> resourceList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the server's list in getFilterList, so it may also become
     * null. onResume and the filter handlers read it.
     */
    List<BusinessFilterParent> filterList = new ArrayList<>();
    List<BusinessFilter> filterTopList = new ArrayList<>();

    /**
     * Page number for the next list request: onRefresh resets it to 1 and loadMore increments it
     * before requesting.
     */
    private int page = 1;

    /**
     * Status code sent with each list request. setStatus writes it as a string ("0" to "3"), and
     * the initial "1" matches the tab chosen in initData.
     */
    private String status = "1";
    /**
     * Type code sent with each list request. It starts from the intent extra "type" and is changed
     * by the filter strip, the drawer filters and a filter reset.
     */
    private String type = "1";

    @Override
    public int getLayoutID() {
        return R.layout.act_business_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (filterList != null && filterList.size() > 0) {
            onRefresh();
        }
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(this, 24), 0));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        rvRightFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRightFilter.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(this, 24), 0));
        rvRightFilter.setItemAnimator(new DefaultItemAnimator());
        rvTopFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTopFilter.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // A missing extra falls back to "1", the same default as the field.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "1";
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        DotUtils.getInstance().dot(appApi, this, "60010", "1", AuthManager.getInstance(BusinessListActivity.this).getUserBase().getId());

        businessListAdapter = new BusinessListAdapter(resourceList);
        autoLoadRecyclerView.setAdapter(businessListAdapter);
        businessRightFilterAdapter = new BusinessRightFilterAdapter(filterList);
        rvRightFilter.setAdapter(businessRightFilterAdapter);
        businessTopFilterAdapter = new BusinessTopFilterAdapter(filterTopList);
        rvTopFilter.setAdapter(businessTopFilterAdapter);

        // Highlights the first status tab and sets status to "1" without a request; the first list
        // load comes from getFilterList.
        setStatus(1);
        getFilterList();

        BroadcastUtil.getInstance().registerReceiver(this, "net.torsania.crm.BUSINESS_NEW_UPDATE", businessNewUpdate);
    }

    @Override
    public void initListener() {
        businessListAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        tvEC.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
        ivFilter.setOnClickListener(this);

        tvUndone.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        tvGiveup.setOnClickListener(this);
        tvALl.setOnClickListener(this);

        // While the drawer is open it is unlocked so it can be swiped shut. Closing locks it again
        // and scrolls the drawer list back to the top for the next opening.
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
                rvRightFilter.smoothScrollToPosition(0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter receives the search text on every keystroke, but the server is only
                // queried on an editor action, the tvEC click, or when the field becomes empty.
                businessListAdapter.setSearchText(editText.getText().toString());
                // Emptying the field reloads the whole list at once, so clearing a search needs no
                // extra tap. Any non-empty text only changes the button label and shows the clear
                // icon.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ivClear.setVisibility(View.GONE);
                    loadLayout.setStatus(0);
                    onRefresh();
                } else {
                    tvEC.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);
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
                // Treats the keyboard's search or done action, or a hardware Enter key, as a
                // search request, and returns true so the event counts as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onRefresh();
                    handled = true;
                }
                return handled;
            }
        });

        businessRightFilterAdapter.setOnBusinessFilterClick(new BusinessRightFilterAdapter.OnBusinessFilterClick() {
            @Override
            public void onBusinessFilterClick(BusinessFilterParent item, BusinessFilter filter) {
                int position = 0;
                for (int i = 0; i < item.getType().size(); i++) {
                    if (item.getType().get(i).getType() == filter.getType()) {
                        position = i;
                        break;
                    }
                }
                businessTopFilterAdapter.setList(item.getType());
                rvTopFilter.smoothScrollToPosition(position);
                type = filter.getType();
                onRefresh();
            }
        });

        businessTopFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BusinessFilter>() {
            @Override
            public void onItemClick(View v, int position, BusinessFilter item) {
                // Walks every group and marks each entry whose type equals the chosen one, so a
                // type that appears in several groups is marked in each of them; all other entries
                // are unmarked.
                type = item.getType();
                for (int i = 0; i < filterList.size(); i++) {
                    List<BusinessFilter> list = filterList.get(i).getType();
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSelect(false);
                        if (type.equals(list.get(j).getType())) {
                            list.get(j).setSelect(true);
                        }
                    }
                }
                filterTopList.get(position).setSelect(true);
                businessRightFilterAdapter.notifyDataSetChanged();
                businessTopFilterAdapter.notifyDataSetChanged();
                onRefresh();
            }
        });

    }

    @Override
    public void onItemClick(View v, int position, BusinessNew item) {
        if ("15".equals(item.getType())) {
            Intent intent = new Intent(this, BusinessDetailGongshangbiangengActivity.class);
            intent.putExtra("businessNew", item);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BusinessDetailActivity.class);
            intent.putExtra("businessNew", item);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvEC.getId()) {
            onRefresh();
        } else if (clickID == ivClear.getId()) {
            // Clearing the text already triggers a reload through the text watcher's empty branch,
            // so this onRefresh starts a second request; requestList first calls
            // cancelAllRequestCall.
            editText.setText("");
            onRefresh();
        } else if (clickID == ivFilter.getId()) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (clickID == tvReset.getId()) {
            // Reset selects the first entry of every group, makes the very first entry the active
            // type, and reloads the list.
            resetFilterList(true, true);
        } else if (clickID == tvEnter.getId()) {
            // Confirm only closes the drawer, because a drawer filter click has already applied
            // its type and reloaded.
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (clickID == tvUndone.getId()) {
            setStatus(1);
            onRefresh();
        } else if (clickID == tvDone.getId()) {
            setStatus(2);
            onRefresh();
        } else if (clickID == tvGiveup.getId()) {
            setStatus(3);
            onRefresh();
        } else if (clickID == tvALl.getId()) {
            setStatus(0);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        progressBar.setVisibility(View.VISIBLE);
        KeyBoardUtils.hideKeyboard(this);
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        requestList(++page);
    }

    /**
     * The parameter hides the field, so the handlers below compare the page this request asked
     * for. Each request sends the current type, status and search text together with the token,
     * signature, timestamp and app ID.
     */
    private void requestList(int page) {
        cancelAllRequestCall();
        refreshLayout.setRefreshing(true);

        Call<BaseResponse<BusinessNewP>> call = appApi.getBusinessNewList(type, status, editText.getText().toString(), page,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);

        addRequestCall(call, new NetProxyListener<BusinessNewP>(getALiveNetCallback()) {
            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessNewP> response) {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                BusinessNewP businessNewP = response.getData();

                List<BusinessNew> list = businessNewP.getRows();
                // Page 1 replaces the list. A later page appends to it, and if that page returns
                // null or fewer than 10 rows, loadFinish(false) is also called. For example, a
                // third page with 7 rows is appended and then loadFinish(false) runs.
                if (page == 1) {
                    resourceList.clear();
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    if (list == null || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }
                if (list != null && list.size() > 0) {
                    resourceList.addAll(list);
                }
                // The layout status is chosen from the merged list, not from the new page, so an
                // empty later page leaves a non-empty list showing.
                if (resourceList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
                // The count shown comes from the server's count field, not from the number of rows
                // loaded so far.
                tvCount.setText("共" + businessNewP.getCount() + "条数据");
                businessListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // Transport failures set load status 2; a response with an error code sets status
                // 3, the same value used for an empty result.
                super.onResponseError(call, t);
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<BusinessNewP> response) {
                super.onResponseCodeError(call, response);
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }
        });
    }

    private void getFilterList() {
        // The spinner is started here but only stopped by a requestList handler, which runs after
        // the delayed onRefresh below.
        refreshLayout.setRefreshing(true);

        Call<BaseResponse<List<BusinessFilterParent>>> call =
                appApi.getBusinessFilterList(TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);

        NetProxyListener proxyListener = new NetProxyListener<List<BusinessFilterParent>>(getALiveNetCallback()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<BusinessFilterParent>> response) {
                if (filterList != null) {
                    filterList.clear();
                }
                filterList = null;
                filterList = response.getData();
                if (filterList != null && filterList.size() > 0) {
                    // The first group feeds the top strip. The loop looks for the entry whose type
                    // equals the current type; if none matches, position stays 0.
                    final List<BusinessFilter> subList = filterList.get(0).getType();
                    if (subList != null && subList.size() > 0) {//默认赋值，有点击时会更改
                        llFilter.expand();

                        int position = 0;

                        for (int j = 0; j < subList.size(); j++) {
                            if (type.equals(subList.get(j).getType())) {
                                position = j;
                                break;
                            }
                        }

                        businessTopFilterAdapter.setList(subList);
                        final int tmpPosition = position;
                        // After 500 ms every selection is cleared, then the matched entry is
                        // marked, the strip scrolls to it, both adapters redraw and the first list
                        // request is made.
                        new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                            @Override
                            public void onDealing() {
                            }

                            @Override
                            public void onDelayFinish() {
                                resetFilterList(false, false);
                                subList.get(tmpPosition).setSelect(true);
                                rvTopFilter.smoothScrollToPosition(tmpPosition);
                                businessRightFilterAdapter.notifyDataSetChanged();
                                businessTopFilterAdapter.notifyDataSetChanged();
                                onRefresh();
                            }
                        });
                    } else {
                        // With no entries in the first group, the strip is collapsed and no list
                        // request is started from here.
                        llFilter.collapse();
                    }
                    businessRightFilterAdapter.setList(filterList);

                }
            }
        };
        addRequestCall(call, proxyListener);
    }

    /**
     * resetTopList makes the first entry of the first group the active type, shows that group in
     * the strip and reloads at the end. selectFirst marks index 0 of each group and unmarks the
     * rest; without it every entry is unmarked. For groups of 3 and 2 entries with selectFirst
     * true, two entries end up marked.
     */
    private void resetFilterList(boolean resetTopList, boolean selectFirst) {
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                List<BusinessFilter> list = filterList.get(i).getType();
                for (int j = 0; j < list.size(); j++) {
                    if (i == 0 && j == 0) {
                        if (resetTopList) {
                            type = list.get(j).getType();
                            businessTopFilterAdapter.setList(list);
                            rvTopFilter.smoothScrollToPosition(0);
                            businessRightFilterAdapter.notifyDataSetChanged();
                        }
                    }
                    if (selectFirst) {
                        if (j == 0) {
                            list.get(j).setSelect(true);
                        } else {
                            list.get(j).setSelect(false);
                        }
                    } else {
                        list.get(j).setSelect(false);
                    }
                }
            }
            if (resetTopList) {
                onRefresh();
            }
        }
    }

    /**
     * The int becomes the status string sent by requestList; for example, 2 gives "2". The
     * matching tab gets white text on the orange background and the other three get body text on
     * light gray. Values other than 0 to 3 change the status but no tab colors.
     */
    private void setStatus(int type) {
        status = type + "";
        switch (type) {
            case 1:
                tvUndone.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvUndone.setBackgroundResource(R.drawable.corner_orange_bg_radius_20);
                tvDone.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvDone.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvGiveup.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvGiveup.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvALl.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvALl.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                break;
            case 2:
                tvUndone.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvUndone.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvDone.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvDone.setBackgroundResource(R.drawable.corner_orange_bg_radius_20);
                tvGiveup.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvGiveup.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvALl.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvALl.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                break;
            case 3:
                tvUndone.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvUndone.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvDone.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvDone.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvGiveup.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvGiveup.setBackgroundResource(R.drawable.corner_orange_bg_radius_20);
                tvALl.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvALl.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                break;
            case 0:
                tvUndone.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvUndone.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvDone.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvDone.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvGiveup.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                tvGiveup.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
                tvALl.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvALl.setBackgroundResource(R.drawable.corner_orange_bg_radius_20);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "60010", true, "1", AuthManager.getInstance(BusinessListActivity.this).getUserBase().getId());
        waitDialog.dismiss();
        super.onDestroy();
        if (businessNewUpdate != null) {
            unregisterReceiver(businessNewUpdate);
        }
    }

    /**
     * Registered in initData through BroadcastUtil for "net.torsania.crm.BUSINESS_NEW_UPDATE".
     * Each broadcast shows a toast and reloads the filter tree, and the delayed step there reloads
     * the list from page 1.
     */
    BroadcastReceiver businessNewUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtil.releaseShow(getActivity(), "收到新的业务点");
            getFilterList();
        }
    };
}

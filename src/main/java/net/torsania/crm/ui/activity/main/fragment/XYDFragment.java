/*
 * Shows a paged, pull-to-refresh list of items fetched from appApi, narrowed by a two-level
 * category choice shown as two horizontal strips and mirrored in a right-side drawer. On resume,
 * while the list is empty, a permission request runs first; its success decides whether the
 * adapter offers official replies, then loads categories, which prepends a fixed default category,
 * restores the saved selection and refreshes the list. Selection lives both in the select flags of
 * the XYDClass objects and in selectClassID1/selectClassID2, which outlive a category reload.
 * requestList reads only the flags, so they must be set before onRefresh. Results from the detail
 * and add screens update or refresh the list.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.xyd.XYDClass;
import custom.base.entity.xyd.XYDItem;
import custom.base.entity.xyd.XYDPermission;
import custom.base.utils.DensityUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.main.adapter.XYDAdapter;
import net.torsania.crm.ui.activity.main.adapter.XYDRightFilterAdapter;
import net.torsania.crm.ui.activity.main.adapter.XYDTopFilterAdapter1;
import net.torsania.crm.ui.activity.main.adapter.XYDTopFilterAdapter2;
import net.torsania.crm.ui.activity.xyd.AddComplainActivity;
import net.torsania.crm.ui.activity.xyd.XydDetailActivity;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.decoration.DecorationSpaceItem;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class XYDFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<XYDItem> {

    /**
     * Bound views are filled by XYDFragment$$ViewBinder and set back to null in onDestroyView.
     */
    @Bind(R.id.fragment_xyd_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_xyd_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.fragment_xyd_list_filter_recyclerview1)
    RecyclerView rvFilter1;
    @Bind(R.id.fragment_xyd_list_filter_recyclerview2)
    RecyclerView rvFilter2;
    @Bind(R.id.top_bar_title_name)
    TextView tvTitleName;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.fragment_xyd_list_top_add)
    ImageView ivAdd;
    @Bind(R.id.fragment_xyd_list_filter)
    ImageView ivFilter;
    @Bind(R.id.act_xyd_list_drawerlayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.act_xyd_list_right_filter_recyclerview)
    RecyclerView rvRightFilter;

    /**
     * Backing list shared by reference with xydAdapter: replaced on page 1, appended on later
     * pages.
     */
    List<XYDItem> xydList = new ArrayList<>();
    /**
     * Top-level categories with the fixed default entry at index 0; filterRightList holds the same
     * XYDClass objects without that entry, so flags set through one list show in the other.
     */
    List<XYDClass> filterTopList1 = new ArrayList<>();
    /**
     * List handed to xydTopFilterAdapter2 at creation; requestList reads the selected child ID
     * from it, and it is cleared when the chosen category has no children.
     */
    List<XYDClass> filterTopList2 = new ArrayList<>();
    List<XYDClass> filterRightList = new ArrayList<>();
    /**
     * 1-based page number: reset to 1 by onRefresh and pre-incremented by loadMore.
     */
    private int page = 1;
    private XYDAdapter xydAdapter;
    private XYDTopFilterAdapter1 xydTopFilterAdapter1;
    private XYDTopFilterAdapter2 xydTopFilterAdapter2;
    private XYDRightFilterAdapter rightFilterAdapter;
    /**
     * Overwritten by requestList before every list request.
     */
    private String selectType = "1";
    /**
     * Saved IDs of the chosen category and child; they survive getFilterList rebuilding the
     * category objects and are used to restore the flags. Empty means nothing saved yet.
     */
    private String selectClassID1 = "";
    private String selectClassID2 = "";
    private UserBase userBase;

    @Override
    public void onFragmentResume() {
        // Routes the base fragment's resume hook through onResume so the permission check also
        // runs there.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the permission → categories → list chain, but only while the list is still empty.
        getPermission();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_xyd;
    }

    @Override
    public void befordCreateView(@NonNull Bundle savedInstanceState) {
        super.befordCreateView(savedInstanceState);
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());

        rvFilter1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFilter1.setItemAnimator(new DefaultItemAnimator());
        rvFilter2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFilter2.addItemDecoration(new DecorationSpaceItem(0, DensityUtil.dip2px(getActivity(), 10), DensityUtil.dip2px(getActivity(), 10), DensityUtil.dip2px(getActivity(), 10)));
        rvFilter2.setItemAnimator(new DefaultItemAnimator());

        rvRightFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvRightFilter.addItemDecoration(new DecorationLine(1,DensityUtil.dip2px(getActivity(),24),0));
        rvRightFilter.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // initData dereferences userBase, so this must have run before it.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, getActivity(), "190001", "1", userBase.getId());
        // Adapters wrap the fragment's own lists, so changing a list and calling
        // notifyDataSetChanged is enough to redraw.
        xydAdapter = new XYDAdapter(xydList, getActivity());
        autoLoadRecyclerView.setAdapter(xydAdapter);

        xydTopFilterAdapter1 = new XYDTopFilterAdapter1(filterTopList1);
        rvFilter1.setAdapter(xydTopFilterAdapter1);
        xydTopFilterAdapter2 = new XYDTopFilterAdapter2(filterTopList2);
        rvFilter2.setAdapter(xydTopFilterAdapter2);

        rightFilterAdapter = new XYDRightFilterAdapter(filterRightList);
        rvRightFilter.setAdapter(rightFilterAdapter);
    }

    @Override
    public void initListener() {
        // Relies on the adapters created in initData; setting listeners before them would hit null
        // adapters.
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        xydAdapter.setOnItemClickListener(this);
        ivAdd.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        // Drawer picks set parent and child together. setSubFilterList gets false so no request
        // fires before setSelectSubList moves the child flag; onRefresh at the end sends a single
        // request with both flags in place.
        rightFilterAdapter.setOnXYDFilterClick(new XYDRightFilterAdapter.OnXYDFilterClick() {
            @Override
            public void onXydFilterClick(int position, XYDClass parentFilter, XYDClass filter) {
                selectClassID1 = parentFilter.getId();
                selectClassID2 = filter.getId();
                setSelectList(selectClassID1);
                setSubFilterList(parentFilter, false);
                setSelectSubList(selectClassID2);
                drawerLayout.closeDrawer(Gravity.RIGHT);
                onRefresh();
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Once closed, the drawer is locked closed, so swipes cannot open it; openDrawer
                // from the filter icon still does.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Reloads categories on every opening without refreshing the list; with false the
                // callback hides the spinner itself.
                getFilterList(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        xydTopFilterAdapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<XYDClass>() {
            @Override
            public void onItemClick(View v, int position, XYDClass item) {
                // Saves and flags the category, then setSubFilterList picks a child and refreshes
                // the list.
                selectClassID1 = item.getId();
                setSelectList(selectClassID1);

                setSubFilterList(item, true);
            }
        });

        xydTopFilterAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<XYDClass>() {
            @Override
            public void onItemClick(View v, int position, XYDClass item) {
                // Exclusive selection: clear every child flag, flag the tapped one, then reload
                // from page 1.
                selectClassID2 = item.getId();

                for (int i = 0; i < filterTopList2.size(); i++) {
                    filterTopList2.get(i).setSelect(false);
                }
                item.setSelect(true);
                xydTopFilterAdapter2.notifyDataSetChanged();

                onRefresh();
            }
        });

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

        xydAdapter.setOnOfficialReplyClick(new XYDAdapter.OnOfficialReplyClick() {
            @Override
            public void onOfficialReply(XYDItem item) {
                // Opens the add screen with the item, any existing official reply text and type 4;
                // request code 200 makes the result refresh the whole list.
                if (item != null) {
                    Intent addIntent = new Intent(getActivity(), AddComplainActivity.class);
                    addIntent.putExtra("xydItem", item);
                    if (item.getOfficial() != null) {
                        addIntent.putExtra("content", item.getOfficial().getContent());
                    }
                    addIntent.putExtra("type", 4);
                    startActivityForResult(addIntent, 200);
                }
            }
        });
    }


    @Override
    public void onClick(View v, int clickID) {
        // Clicks from ivAdd and ivFilter are told apart by view ID.
        if (clickID == ivAdd.getId()) {
            Intent addIntent = new Intent(getActivity(), AddComplainActivity.class);
            startActivityForResult(addIntent, 200);
        } else if (clickID == ivFilter.getId()) {
            // Opening fires onDrawerOpened, which reloads the categories.
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Adapter position of the last opened item; the code-100 result edits or deletes this
     * position.
     */
    private int selectIndex = 0;

    @Override
    public void onItemClick(View v, int position, XYDItem item) {
        selectIndex = position;
        Intent intent = new Intent(getActivity(), XydDetailActivity.class);
        intent.putExtra("data", item);
        intent.putExtra("id", item.getId());
        // Code 100 returns here with a type telling onActivityResult to delete or replace the item
        // at selectIndex.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // The page number is advanced before the request.
        requestList(++page);
    }

    /**
     * The page parameter shadows the field; the callback tests this captured value to choose
     * replace or append. pid and cid come from the first flagged entries, and selectType is
     * derived from them.
     */
    private void requestList(int page) {
        refreshLayout.setRefreshing(true);
        String pid = "", cid = "";
        if (filterTopList1 != null) {
            for (int i = 0; i < filterTopList1.size(); i++) {
                if (filterTopList1.get(i).isSelect()) {
                    pid = filterTopList1.get(i).getId();
                    break;
                }
            }
        }
        if (filterTopList2 != null) {
            for (int i = 0; i < filterTopList2.size(); i++) {
                if (filterTopList2.get(i).isSelect()) {
                    cid = filterTopList2.get(i).getId();
                    break;
                }
            }
        }
        // Traced cases: no flagged category gives pid "" and type "1"; the default category (id
        // "-1") with child "5" flagged gives type "5", the child's ID; any server category gives
        // type "7".
        if (TxtUtil.isEmpty(pid)) {
            selectType = "1";
        } else if ("-1".equals(pid)) {
            selectType = cid;
        } else {
            selectType = "7";
        }
        Call<BaseResponse<List<XYDItem>>> call = appApi.getXYDList(page, selectType, pid, cid);
        call.enqueue(new NetProxyListener<List<XYDItem>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<XYDItem>> response) {
                // A reply can arrive after the fragment is detached; returning early avoids
                // touching its views.
                if (XYDFragment.this.getActivity() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);

                List<XYDItem> list = response.getData();
                // Page 1 clears the list first so a refresh replaces it. On later pages a short or
                // null page, such as 4 items against the threshold of 10, also calls
                // loadFinish(false); a short first page does not.
                if (page == 1) {
                    xydList.clear();
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    if (list == null || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }
                if (list != null && list.size() > 0) {
                    xydList.addAll(list);
                }
                // An empty result and a code error both set status 3; a transport failure sets 2.
                if (xydList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
                xydAdapter.notifyDataSetChanged();

            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                if (XYDFragment.this.getActivity() == null) {
                    return;
                }
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<XYDItem>> response) {
                if (XYDFragment.this.getActivity() == null) {
                    return;
                }
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }
        });
    }

    /**
     * refreshList is true only when called from getPermission; then the spinner is left on for the
     * list request that setSubFilterList starts.
     */
    private void getFilterList(final boolean refreshList) {
        refreshLayout.setRefreshing(true);

        addRequestCall(appApi.getXYDFilterList(), new NetProxyListener<List<XYDClass>>(getALiveNetCallback()) {
            @Override
            protected boolean dealNullResponseData() {
                // Returning true lets null data reach onResponseSuccess, which guards classList
                // against null.
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<XYDClass>> response) {
                if (!refreshList) {
                    refreshLayout.setRefreshing(false);
                }

                List<XYDClass> classList = response.getData();
                filterTopList1.clear();
                if (classList != null) {
                    filterTopList1.addAll(classList);
                }

                // Copied before the default entry is prepended, so the drawer never lists it.
                filterRightList.clear();
                filterRightList.addAll(filterTopList1);
                rightFilterAdapter.notifyDataSetChanged();

                //添加首页按钮
                XYDClass defaultClass = new XYDClass();
                // The default category has ID "-1", and its four children have IDs 1, 5, 2 and 6;
                // requestList sends the chosen child's ID as the type.
                defaultClass.setPid("0");
                defaultClass.setId("-1");
                defaultClass.setName("首页");
                List<XYDClass> dList = new ArrayList<>();
                XYDClass dClass1 = new XYDClass();
                dClass1.setId("1");
                dClass1.setPid("-1");
                dClass1.setName("最新话题");
                XYDClass dClass2 = new XYDClass();
                dClass2.setId("5");
                dClass2.setPid("-1");
                dClass2.setName("最新回复");
                XYDClass dClass3 = new XYDClass();
                dClass3.setId("2");
                dClass3.setPid("-1");
                dClass3.setName("我的吐槽");
                XYDClass dClass4 = new XYDClass();
                dClass4.setId("6");
                dClass4.setPid("-1");
                dClass4.setName("我的订阅");
                dList.add(dClass1);
                dList.add(dClass2);
                dList.add(dClass3);
                dList.add(dClass4);
                defaultClass.setChildren(dList);
                filterTopList1.add(0, defaultClass);

                // The list holds at least the default entry here. The loop flags the entry whose
                // ID matches the saved selectClassID1 and stops at the first flagged entry. If the
                // saved ID is gone, index stays 0 and the default entry is flagged and saved.
                if (filterTopList1.size() > 0) {
                    boolean selected = false;

                    int index = 0;
                    for (int i = 0; i < filterTopList1.size(); i++) {
                        if (!TxtUtil.isEmpty(selectClassID1) && selectClassID1.equals(filterTopList1.get(i).getId())) {
                            filterTopList1.get(i).setSelect(true);
                        }
                        if (filterTopList1.get(i).isSelect()) {
                            selected = true;
                            index = i;
                            break;
                        }
                    }
                    if (!selected) {
                        filterTopList1.get(0).setSelect(true);
                        selectClassID1 = filterTopList1.get(0).getId();
                    }
                    // Called before setSelectList, so with refreshList true the list request is
                    // sent from inside setSubFilterList.
                    setSubFilterList(filterTopList1.get(index), refreshList);

                    setSelectList(selectClassID1);
                }
                xydTopFilterAdapter1.notifyDataSetChanged();
                rightFilterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<XYDClass>> response) {
                super.onResponseCodeError(call, response);
                if (!refreshList) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                if (!refreshList) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Flags exactly the entry with the given ID and clears the rest, then scrolls to it. When no
     * entry matches, every flag is cleared and the strip scrolls to 0; a null ID changes nothing.
     */
    private void setSelectList(String selectId) {
        if (selectId != null) {
            int position = 0;
            for (int i = 0; i < filterTopList1.size(); i++) {
                if (selectId.equals(filterTopList1.get(i).getId())) {
                    filterTopList1.get(i).setSelect(true);
                    position = i;
                } else {
                    filterTopList1.get(i).setSelect(false);
                }
            }
            rvFilter1.scrollToPosition(position);
            xydTopFilterAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Same exclusive selection as setSelectList, applied to the child strip.
     */
    private void setSelectSubList(String selectId) {
        if (selectId != null) {
            int position = 0;
            for (int i = 0; i < filterTopList2.size(); i++) {
                if (selectId.equals(filterTopList2.get(i).getId())) {
                    filterTopList2.get(i).setSelect(true);
                    position = i;
                } else {
                    filterTopList2.get(i).setSelect(false);
                }
            }
            rvFilter2.scrollToPosition(position);
            xydTopFilterAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * If the category has children, one is flagged: the child matching selectClassID2, else the
     * first already flagged child, else child 0, whose ID is saved. A category without children
     * hides the strip and clears filterTopList2, so requestList sends cid "" and type "7".
     */
    public void setSubFilterList(XYDClass filter, boolean refreshData) {
        if (filter.getChildren() != null && filter.getChildren().size() > 0) {
            boolean selected = false;
            for (int i = 0; i < filter.getChildren().size(); i++) {
                if (!TxtUtil.isEmpty(selectClassID2) && selectClassID2.equals(filter.getChildren().get(i).getId())) {
                    filter.getChildren().get(i).setSelect(true);
                }
                if (filter.getChildren().get(i).isSelect()) {
                    selected = true;
                    break;
                }
            }
            if (!selected) {
                filter.getChildren().get(0).setSelect(true);
                selectClassID2 = filter.getChildren().get(0).getId();
            }
            rvFilter2.setVisibility(View.VISIBLE);
            xydTopFilterAdapter2.setList(filter.getChildren());
        } else {
            rvFilter2.setVisibility(View.GONE);
            filterTopList2.clear();
        }

        // Callers pass false when they still have to adjust flags and refresh afterwards.
        if (refreshData) {
            onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled: type 1 deletes the item at selectIndex with
        // animation, and type 2 replaces it with the returned item.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        int type = data.getIntExtra("type", -1);
                        if (type == 1) {
                            //删除
                            xydAdapter.deleteItemByAnim(selectIndex);
                        } else if (type == 2) {
                            //修改
                            XYDItem xydItem = (XYDItem) data.getSerializableExtra("data");
                            if (xydItem != null) {
                                xydAdapter.getList().set(selectIndex, xydItem);
                                xydAdapter.notifyItemChanged(selectIndex);
                            }
                        }
                    }
                    break;
                // Code 200 comes from the add screen or an official reply; both reload the list
                // from page 1.
                case 200:
                    //新增
                    onRefresh();
                    break;
            }

        }
    }

    private void getPermission() {
        // Skipped once the list has items, so a later resume reloads neither the permission nor
        // the categories.
        if (xydList == null || xydList.size() <= 0) {
            Call<BaseResponse<XYDPermission>> call = IRequest.getInstance(getActivity()).getAppApi().xydGetPermission(TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<XYDPermission>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<XYDPermission> response) {
                    // Explain "1" turns official reply on and any other value turns it off. The
                    // categories load only after this success, which then refreshes the list.
                    if ("1".equals(response.getData().getExplain())) {
                        //可以官方回复
                        xydAdapter.setOfficialReply(true);
                    } else {
                        xydAdapter.setOfficialReply(false);
                    }

                    getFilterList(true);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views.
        ButterKnife.unbind(this);
    }
}

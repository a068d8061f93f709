/*
 * Lets the user pick contacts from the common customer pool in a paged, filterable list and
 * returns the picks to the caller. The selection lives in CommonContactsSelectRecord, not in this
 * activity. initObject clears the record and seeds it from the "select_list" extra, item clicks
 * toggle entries, and confirm returns the record as the "data" extra with RESULT_OK. onRefresh,
 * loadMore, reload and the filter tabs all go through requestList. Its ListListener callback
 * merges each page into contactsDetailList, which the adapter shares. initListener depends on
 * initData having already created contactsAdapter.
 */
package net.torsania.crm.ui.activity.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.base.entity.ContactsDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.log.MLog;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.adapter.SelectContactsCommonAdapter;
import net.torsania.crm.ui.activity.contacts.data.CommonContactsSelectRecord;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 公共客户库选择联系人
 */
public class SelectContactsCommonActivity extends BaseSlideActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {


    @Bind(R.id.act_contacts_common_search_search_icon)
    ImageView ivSearch;
    @Bind(R.id.act_contacts_common_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_contacts_common_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_contacts_common_select_text)
    TextView tvSelect;
    @Bind(R.id.act_contacts_common_select_enter)
    TextView tvSelectEnter;

    @Bind(R.id.act_contacts_common_filter_bg)
    View vfilterBg;
    @Bind(R.id.act_contacts_common_filter_top_layout)
    LinearLayout llFilterTop;
    @Bind(R.id.act_contacts_common_top_intention0)
    TextView tvIntention0;
    @Bind(R.id.act_contacts_common_top_intention2)
    TextView tvIntention2;
    @Bind(R.id.act_contacts_common_top_intention1)
    TextView tvIntention1;
    @Bind(R.id.act_contacts_common_top_intention9)
    TextView tvIntention9;
    @Bind(R.id.act_contacts_common_top_status)
    LinearLayout llTopStatus;
    @Bind(R.id.top_bar_title_name)
    TextView tvTitleName;

    /**
     * The adapter receives this same list object. Results are cleared and appended in place, so
     * the field must not be reassigned.
     */
    List<ContactsDetail> contactsDetailList = new ArrayList<>();

    private SelectContactsCommonAdapter contactsAdapter;
    /**
     * onRefresh resets this to 1 and loadMore raises it before requesting. A failed load-more
     * lowers it again, so it always names the last page asked for.
     */
    private int page = 1;



    private int staffType = 0;
    private int isMainContacts = 0; //是否主联系人
    private int isPolicymaker = -1; //是否决策人
    /**
     * Sent unchanged as the intention query value. The filter tabs set it to 0, 1, 2 or 9.
     */
    private int intention = 0; //0查询所有 1有意向 2无意向 9已成交
    private String searchName = ""; //搜索联系人姓名关键字
    private String recorddate = "recorddate";
    private String vi_dateline = "vi_dateline";
    private String updated = "updated";
    private String ASC = "|asc";
    private String DESC = "|desc";
    /**
     * The sort key is a field name followed by a direction suffix. Here that gives
     * "vi_dateline|desc".
     */
    private String orderType = vi_dateline + DESC;

    /**
     * Holds the request in flight so the next requestList can cancel it before a stale page
     * arrives.
     */
    Call<BaseResponse<List<ContactsDetail>>> call = null;


    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_common;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // The record is cleared before seeding so a selection left from an earlier visit does not
        // carry over.
        CommonContactsSelectRecord.clearSelectContacts();
        List<ContactsDetail> selectList = (List<ContactsDetail>) getIntent().getSerializableExtra("select_list");

        CommonContactsSelectRecord.addSelectContacts(selectList);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sends event "70001" with the user's id. onDestroy sends the matching event with the
        // extra true flag.
        DotUtils.getInstance().dot(appApi,this,"70001","1", AuthManager.getInstance(this).getUserBase().getId());
        contactsAdapter = new SelectContactsCommonAdapter(contactsDetailList,appApi,this);
        autoLoadRecyclerView.setAdapter(contactsAdapter);
        // Loads the first page as soon as the adapter is attached.
        onRefresh();
    }

    @Override
    public void initListener() {
        ivSearch.setOnClickListener(this);
        contactsAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        tvSelectEnter.setOnClickListener(this);
        llTopStatus.setOnClickListener(this);

        tvIntention0.setOnClickListener(this);
        tvIntention2.setOnClickListener(this);
        tvIntention1.setOnClickListener(this);
        tvIntention9.setOnClickListener(this);
        // Any touch-down on the dimmed background toggles the panel. Returning false lets the
        // view's own handling run; the view is made clickable only while the panel is shown.
        vfilterBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        setTopStatusVisiblity();
                        break;
                }
                return false;
            }
        });

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Reloading from the load layout restarts at page 1.
                onRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the shared record so the count and the row states match any change made while
        // this screen was in the background.
        tvSelect.setText("已选 "+ CommonContactsSelectRecord.getSelectContacts().size());

        contactsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View v, int position, ContactsDetail item) {
        // Toggles membership. Only the clicked row is redrawn, then the count label is rebuilt
        // from the record's size.
        if(CommonContactsSelectRecord.containsSelectContacts(item)){
            CommonContactsSelectRecord.removeSelectContacts(item);
            MLog.testE("移除联系人   " + item.getName());
        }else{
            CommonContactsSelectRecord.addSelectContacts(item);
            MLog.testE("添加联系人  "+item.getName());
        }
        CommonContactsSelectRecord.showSelectNames();
        contactsAdapter.notifyItemChanged(position);
        tvSelect.setText("已选 "+ CommonContactsSelectRecord.getSelectContacts().size());
    }
    
    @Override
    public void onClick(View v,int clickID) {
        if(clickID == ivSearch.getId()){
            //搜索客户联系人
            startActivityForResult(new Intent(getActivity(),ContactsSearchCommonSelectActivity.class),100);

        }else if(clickID == tvSelectEnter.getId()){
            //点击确认选中的联系人
            Intent intent = new Intent();
            // The record's list is returned as is, cast to Serializable for the intent extra.
            intent.putExtra("data", (Serializable) CommonContactsSelectRecord.getSelectContacts());
            setResult(RESULT_OK,intent);
            finish();
        }else if(clickID == llTopStatus.getId()){
            //状态选择
            setTopStatusVisiblity();
        }else if(clickID == tvIntention0.getId()){

            // Each tab block works the same way. It highlights its own label, greys the other
            // three, sets intention and the title, closes the panel and reloads from page 1.
            tvIntention0.setTextColor(ContextCompat.getColor(this,R.color.app_main_color));
            tvIntention2.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention1.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention9.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            intention = 0;
            tvTitleName.setText("全部联系人");
            setTopStatusVisiblity();
            onRefresh();
        }else if(clickID == tvIntention2.getId()){

            tvIntention0.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention2.setTextColor(ContextCompat.getColor(this,R.color.app_main_color));
            tvIntention1.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention9.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            intention = 2;
            tvTitleName.setText("无意向");
            setTopStatusVisiblity();
            onRefresh();
        }else if(clickID == tvIntention1.getId()){

            tvIntention0.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention2.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention1.setTextColor(ContextCompat.getColor(this,R.color.app_main_color));
            tvIntention9.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            intention = 1;
            tvTitleName.setText("有意向");
            setTopStatusVisiblity();
            onRefresh();
        }else if(clickID == tvIntention9.getId()){

            tvIntention0.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention2.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention1.setTextColor(ContextCompat.getColor(this,R.color.app_title_main));
            tvIntention9.setTextColor(ContextCompat.getColor(this,R.color.app_main_color));
            intention = 9;
            tvTitleName.setText("已成交");
            setTopStatusVisiblity();
            onRefresh();
        }

    }



    @Override
    public void onRefresh() {
        // A refresh always starts over. The listener sees page 1 and clears the old rows before
        // adding new ones.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Pre-increment: after page 1 this requests page 2, and the field holds 2 while that
        // request is in flight.
        requestList(++page);
    }

    /**
     * The parameter shadows the field with the same value. The callback reads the field, not this
     * argument.
     */
    private void requestList(int page) {
        // Cancelling first stops an older, slower response from being merged after a newer one.
        if(call != null){
            call.cancel();
        }
        refreshLayout.setRefreshing(true);
        // Asks for 20 rows per page with the current filters and sort order. The call is signed
        // with the stored token, a signature and a timestamp.
        call = appApi.getContactsList("",staffType,isMainContacts,isPolicymaker,intention
                ,searchName,"",page,20,orderType, TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),SignatureUtils.getTimeStamp(),SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Blocks a second toggle while the background fade is running. Each fade's end listener clears
     * it.
     */
    private boolean isPlayingAnim = false;
    private void setTopStatusVisiblity() {

        // A panel that is GONE is opened; anything else is closed.
        if(llFilterTop.getVisibility() == View.GONE){

            if(isPlayingAnim){
                return;
            }
            isPlayingAnim = true;
            llFilterTop.setVisibility(View.VISIBLE);
            vfilterBg.setVisibility(View.VISIBLE);
            vfilterBg.setClickable(true);

            //恢复初始值
            vfilterBg.setTranslationY(0);
            llFilterTop.setTranslationY(0);

            //filter——bg 动画
            Animation fadeIn = AnimationUtils.loadAnimation(this,R.anim.anim_fade_in);
            fadeIn.setDuration(300);
            // Fill-after keeps the last animation frame on screen once the 300 ms run ends.
            fadeIn.setFillAfter(true);
            vfilterBg.startAnimation(fadeIn);
            fadeIn.setAnimationListener(new AnimFinishAdapter() {
                @Override
                public void end() {
                    isPlayingAnim = false;
                }
            });

            //filter——ll 动画
            Animation up2Center = AnimationUtils.loadAnimation(this,R.anim.up_to_center);
            up2Center.setDuration(300);
            up2Center.setFillAfter(true);
            llFilterTop.startAnimation(up2Center);

        }else{

            if(isPlayingAnim){
                return;
            }
            isPlayingAnim = true;
            //filter——bg 动画
            Animation fadeOut = AnimationUtils.loadAnimation(this,R.anim.anim_fade_out);
            fadeOut.setDuration(300);
            fadeOut.setFillAfter(true);
            vfilterBg.startAnimation(fadeOut);
            // Hiding waits for the fade to end, so the panel stays visible while it slides up.
            fadeOut.setAnimationListener(new AnimFinishAdapter() {
                @Override
                public void end() {
                    isPlayingAnim = false;
                    llFilterTop.setVisibility(View.GONE);
                    vfilterBg.setVisibility(View.GONE);
                    vfilterBg.setClickable(false);
                    vfilterBg.setTranslationY(-vfilterBg.getMeasuredHeight());
                    llFilterTop.setTranslationY(-llFilterTop.getMeasuredHeight());
                }
            });

            //filter——ll 动画
            Animation center2Up = AnimationUtils.loadAnimation(this,R.anim.center_to_up);
            center2Up.setDuration(300);
            center2Up.setFillAfter(true);
            llFilterTop.startAnimation(center2Up);
        }

    }


    private class ListListener extends NetProxyListener<List<ContactsDetail>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<ContactsDetail>> response) {
            refreshLayout.setRefreshing(false);
            List<ContactsDetail> list = response.getData();
            // page is read when the response arrives. On page 1 the old rows are dropped, so a
            // refresh replaces the list instead of adding to it.
            if(page == 1){
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            }else{
                autoLoadRecyclerView.loadFinish();
                // On later pages a short result is reported with loadFinish(false). With 20 per
                // page, a reply of 15 rows goes without it and a reply of 5 triggers it.
                if(list == null || list.size() < 10){
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            if(list != null && list.size() > 0){
                contactsDetailList.addAll(list);
            }
            // Status 3 is set when there are no rows after merging, and 1 when there are.
            if(contactsDetailList.size() == 0){
                loadLayout.setStatus(3);
            }else{
                loadLayout.setStatus(1);
            }
            contactsAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            // Rolls back only a failed load-more that was not cancelled, so the next loadMore asks
            // for the same page. For example, page 3 fails, page drops to 2, and the next call
            // asks for 3 again.
            if(page > 1 && !call.isCanceled()){
                page--;
                autoLoadRecyclerView.loadFinish();
            }
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<ContactsDetail>> response) {
            // A rejected response code sets status 3 and leaves page and the list as they were.
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }
    @Override
    protected void onDestroy() {
        // Sends the closing half of the "70001" event before the base class tears down.
        DotUtils.getInstance().dot(appApi,this,"70001",true,"1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

/*
 * Lets a user search staff performance by keyword and keeps a per-user search history that is
 * shown as tappable tags. Typed text, history tags, the keyboard action and the search button all
 * save the keyword through SearchCustomerDBManager under the "performance" key and then call
 * onRefresh. onRefresh sends the query through appApi, and ListListener fills the shared result
 * list or falls back to the history panel. Tapping a result opens MyPerformanceActivity for that
 * staff member. initData creates the adapter that initListener registers on, so initData has to
 * run first.
 */
package net.torsania.crm.ui.activity.performance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.performance.PerformanceSearch;
import custom.base.utils.DelayUtil;
import custom.base.utils.DensityUtil;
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
import net.torsania.crm.ui.activity.performance.adapter.PerformanceSearchAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * Acts as the refresh, load-more and item-click listener itself, so the recycler, adapter and
 * reload callbacks all route back into onRefresh and onItemClick here.
 */
public class PerformanceSearchActivity extends BaseSlideActivity implements SwipeRefreshLayout
        .OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<PerformanceSearch> {
    @Bind(R.id.act_customer_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.act_customer_search_editetext)
    EditText editText;

    @Bind(R.id.act_customer_search_clear)
    ImageView ivClear;

    @Bind(R.id.act_customer_search_ec)
    RippleTextView tvEC;

    @Bind(R.id.act_customer_search_progress)
    ProgressBar progressBar;

    @Bind(R.id.act_customer_search_flowlayout)
    FlowLayout flowLayout;

    @Bind(R.id.act_customer_search_searchlayout)
    LinearLayout llSearchlayout;

    @Bind(R.id.act_customer_search_cleardb)
    RippleTextView tvClearDB;

    @Bind(R.id.act_customer_search_loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.act_customer_search_hint)
    TextView tvHint;

    private PerformanceSearchAdapter searchAdapter;
    /**
     * The same list instance is handed to the adapter, so ListListener changes rows by clearing or
     * appending here and then calling notifyDataSetChanged.
     */
    List<PerformanceSearch> contactsDetailList = new ArrayList<>();
    /**
     * onRefresh resets this to 1, and ListListener reads it to decide between replacing and
     * appending results.
     */
    private int page = 1;
    private String searchTxt = "";

    private SearchCustomerDBManager searchCustomerDBManager;
    private UserBase userBase;

    @Override
    public int getLayoutID() {
        return R.layout.act_performance_search;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The 24 dp value is converted to pixels for the current screen density before it is
        // passed to the divider decoration.
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(this, 24), 0));

        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // userBase supplies the id that every history read, write and delete below is scoped by,
        // so it must be loaded before initData or any listener runs.
        userBase = AuthManager.getInstance(this).getUserBase();
        searchCustomerDBManager = new SearchCustomerDBManager(this);
        this.getIntent().getStringExtra("isOwn");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records an event for this screen; onDestroy sends the matching call with an extra true
        // flag.
        DotUtils.getInstance().dot(appApi, this, "60012", "1", AuthManager.getInstance(this).getUserBase().getId());
        searchTxt = getIntent().getStringExtra("searchTxt");



        // Created here, not in initView, because initListener registers the item-click listener on
        // this adapter.
        searchAdapter = new PerformanceSearchAdapter(contactsDetailList);
        autoLoadRecyclerView.setAdapter(searchAdapter);


        // 弹出键盘
        if(TxtUtil.isEmpty(searchTxt)){
            // With no preset keyword, the screen waits 500 ms and then asks the input manager to
            // show the keyboard for editText.
            new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                @Override
                public void onDealing() {

                }
                @Override
                public void onDelayFinish() {
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            });
        }
        initHistoryList();
        // A preset keyword is treated like a typed search: the field is filled, the cursor goes to
        // the end, the keyword is saved to history and the request starts at once.
        if(!TxtUtil.isEmpty(searchTxt)){
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            // The keyword is saved before the request is sent, so it stays in the history even
            // when the search fails.
            searchCustomerDBManager.addData(editText.getText().toString(), "performance",userBase.getId());
            onRefresh();
            tvHint.setVisibility(View.VISIBLE);
        }else{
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

                // When the text is cleared, the results are hidden, the history panel comes back
                // with freshly reloaded tags, and the load layout is reset to status 0. Clearing
                // through ivClear reaches this same branch.
                if(TxtUtil.isEmpty(editText.getText().toString())){
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    initHistoryList();
                }else{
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
                // Accepts the search or done actions, or an Enter key event. The event can be null
                // for editor actions, which is why it is checked first. Returning true consumes
                // the action even when only the empty-keyword toast is shown.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
                    if(TxtUtil.isEmpty(editText.getText().toString())){
                        ToastUtil.releaseShow(PerformanceSearchActivity.this, "请输入搜索关键字");
                    }else{
                        searchCustomerDBManager.addData(editText.getText().toString(), "performance",userBase.getId());
                        onRefresh();
                    }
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
    public void onItemClick(View v, int position, PerformanceSearch item) {
        //人员搜索
        Intent intent=new Intent(this,MyPerformanceActivity.class);
        // The title is built from the staff name, and performanceType 0 is passed unchanged to
        // MyPerformanceActivity.
        intent.putExtra("staffid",item.getStaffid());
        intent.putExtra("title",item.getStaffName()+"的业绩");
        intent.putExtra("performanceType", 0);

        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Setting empty text fires the TextWatcher, which restores the history view, so nothing
        // else is needed here.
        if (clickID == ivClear.getId()) {//清空
            editText.setText("");
        } else if (clickID == tvEC.getId()) {//取消搜索
            // tvEC serves two roles: with an empty field it closes the screen, otherwise it saves
            // the keyword and searches.
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else {
                if(TxtUtil.isEmpty(editText.getText().toString())){
                    ToastUtil.releaseShow(PerformanceSearchActivity.this, "请输入搜索关键字");
                }else{
                    searchCustomerDBManager.addData(editText.getText().toString(), "performance",userBase.getId());
                    onRefresh();
                }
            }
        } else if(clickID == tvClearDB.getId()){
            // Deletes only this user's "performance" history and then rebuilds the tags. With the
            // list now empty, initHistoryList hides the history panel.
            searchCustomerDBManager.deleteAll("performance",userBase.getId());
            initHistoryList();
        }
    }

    @Override
    public void onRefresh() {
        // Every search entry point comes through here, so each new query restarts from the first
        // page.
        page = 1;
        searchList(page);
    }

    @Override
    public void loadMore() {

    }

    /**
     * Hides the keyboard and swaps the clear icon for the progress bar until a ListListener
     * callback reverses this. The query text is read from editText at call time, not from
     * searchTxt.
     */
    private void searchList(int page) {
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Call<BaseResponse<List<PerformanceSearch>>> call = appApi.searchPerformanceList(editText.getText().toString(),
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }


    /**
     * An inner class, so each callback can update this activity's views and shared list directly.
     */
    private class ListListener extends NetProxyListener<List<PerformanceSearch>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<PerformanceSearch>> response) {
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);
            List<PerformanceSearch> list = response.getData();
            // On page 1 the old results are dropped before the new ones are added. On a later
            // page, a null list or one with fewer than 10 rows (for example 7) marks loading as
            // finished with no more data.
            if (page == 1) {
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);//(loadFinish接口，实现默认样式显示没有更多)
                }
            }
            if (list != null && list.size() > 0) {
                contactsDetailList.addAll(list);
            }
            // Status 3 is set when the list ends up empty and status 1 otherwise, judged on the
            // whole accumulated list and not just this response.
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
            // On a network failure, the results are hidden, the history is shown again, and status
            // 2 lets the reload listener retry through onRefresh.
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<PerformanceSearch>> response) {
            // A response with an error code is handled like an empty result: a toast, status 3 and
            // the history panel again.
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(PerformanceSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before pausing so it does not stay open over the next screen.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null here, so the hide call is guarded.
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private View getSearchHistoryItem(final String text){
        // Inflated with no parent because initHistoryList adds each returned view to flowLayout
        // itself.
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        // Tapping a tag runs a full search for that text and saves it to history again.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "performance",userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    private void initHistoryList(){
        // Reads only the entries stored under "performance" for the current user id.
        List<String> list = searchCustomerDBManager.getDataList("performance",userBase.getId());
        flowLayout.removeAllViews();
        // Five stored keywords, for example, become five tags, and then the flow layout is asked
        // to keep two lines. An empty list hides the whole panel, and only the TextWatcher and the
        // error callbacks make it visible again.
        if(list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            flowLayout.specifyLines(2);
        }else{
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the closing event for this screen before the base class tears the activity down.
        DotUtils.getInstance().dot(appApi, this, "60012", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }

}

/*
 * Runs a paged keyword search over customer resources, keeps a history of past keywords for each
 * user, and lets a result be opened or extracted into a new customer. A query can arrive as the
 * "searchTxt" extra, be typed and confirmed from the keyboard or tvEC, or be picked from a history
 * chip. Each of these routes saves the keyword through SearchCustomerDBManager and then calls
 * onRefresh. onRefresh and loadMore set the page field before searchList sends the request, and
 * ListListener copies that page when it is created to decide whether the results replace or extend
 * customerResourceList. The text watcher switches the screen between the history panel and the
 * results list as the field empties or fills.
 */
package net.torsania.crm.ui.activity.business;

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

import custom.base.entity.CustomerResource;
import custom.base.entity.ExtractCustomerInfo;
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
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.activity.customer.adapter.CustomerResourceAdapter;
import net.torsania.crm.ui.activity.customer.adapter.CustomerResourceSearchAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 客户资源界面
 */
public class CustomerResourceSearchActivity extends BaseSlideActivity
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener<CustomerResource> {

    /**
     * These fields are filled by the generated ViewBinder from the layout returned by getLayoutID,
     * so they are null until binding has run.
     */
    @Bind(R.id.act_customer_resource_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_customer_resource_search_editetext)
    EditText editText;
    @Bind(R.id.act_customer_resource_search_clear)
    ImageView ivClear;
    @Bind(R.id.act_customer_resource_search_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_customer_resource_search_progress)
    ProgressBar progressBar;
    @Bind(R.id.act_customer_resource_search_flowlayout)
    FlowLayout flowLayout;
    @Bind(R.id.act_customer_resource_search_searchlayout)
    LinearLayout llSearchlayout;
    @Bind(R.id.act_customer_resource_search_cleardb)
    RippleTextView tvClearDB;
    @Bind(R.id.act_customer_resource_search_loadlayout)
    LoadLayout loadLayout;

    /**
     * Only ListListener changes the contents of this list. Page 1 clears it, each non-empty page
     * adds to it, and notifyDataSetChanged follows every change.
     */
    List<CustomerResource> customerResourceList = new ArrayList<>();
    private CustomerResourceSearchAdapter searchAdapter;

    /**
     * Holds the page last requested, starting at 1. onRefresh resets it to 1 and loadMore
     * increments it before the request is sent.
     */
    private int page = 1;

    /**
     * Holds the preset query from the "searchTxt" extra and is read only in initData. Later
     * searches read editText directly.
     */
    private String searchTxt = "";

    /**
     * Every call to this history store passes the category "customer_resource" together with the
     * current user's id.
     */
    private SearchCustomerDBManager searchCustomerDBManager;
    private UserBase userBase;
    /**
     * Defaults to "1". initObject replaces it with the "isOwn" extra when that extra is non-empty.
     */
    private String isOwn = "1";


    @Override
    public int getLayoutID() {
        return R.layout.act_customer_resource_search;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The dialog is created here so it already exists when extractCustomer shows it.
        waitDialog = new WaitDialog(this);
    }

    private WaitDialog waitDialog;
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Cached here because initData and every history read or write pass its id as the owner of
        // the history.
        userBase = AuthManager.getInstance(this).getUserBase();
        searchCustomerDBManager = new SearchCustomerDBManager(this);
        // A missing or empty "isOwn" extra leaves the "1" default in place.
        String tmp = getIntent().getStringExtra("isOwn");
        if(!TxtUtil.isEmpty(tmp))
            isOwn = tmp;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Logs event "60012" for the current user on entry. onDestroy logs the same id with an
        // extra true argument.
        DotUtils.getInstance().dot(appApi, this, "60012", "1",AuthManager.getInstance(this).getUserBase().getId());
        searchTxt = getIntent().getStringExtra("searchTxt");
        searchAdapter = new CustomerResourceSearchAdapter(customerResourceList);
        autoLoadRecyclerView.setAdapter(searchAdapter);

        // When there is no preset query, the keyboard is requested after a 500 ms delay. With a
        // preset query the search runs at once instead, and searchList hides the keyboard.
        if (TxtUtil.isEmpty(searchTxt)) {
            new DelayUtil().delay(500L, new DelayUtil.OnDelayListener() {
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

        // The chips are built before the preset text is applied, so the history panel has content
        // even when a search starts straight away.
        initHistoryList();

        if (!TxtUtil.isEmpty(searchTxt)) {
            editText.setText(searchTxt);
            // Puts the cursor at the end of the preset text. The keyword is saved to history
            // before the first search is sent.
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            searchCustomerDBManager.addData(editText.getText().toString(), "customer_resource", userBase.getId());
            onRefresh();
        }
    }

    @Override
    public void initListener() {
        // Clicks on ivClear, tvEC and tvClearDB are all handed to this activity. onClick(View,
        // int) tells them apart by comparing ids.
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
                // Reads the field itself rather than s. An empty field returns the screen to
                // history mode, so clearing the text also hides any results. The label "取消"
                // (cancel) makes tvEC close the screen.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    initHistoryList();
                } else {
                    // Non-empty text only switches the label to "搜索" (search) and shows the clear
                    // icon. No request is sent until the user confirms.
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
                // The search action, the done action and an Enter key all confirm the query. event
                // may be null, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(CustomerResourceSearchActivity.this, "请输入搜索关键字");
                    } else {
                        searchCustomerDBManager.addData(editText.getText().toString(), "customer_resource", userBase.getId());
                        onRefresh();
                    }
                    // Returns true for every confirming action, even when the field is empty, so
                    // the action counts as handled. All other actions return false.
                    return true;
                }
                return false;
            }
        });

        // Retry from loadLayout starts again at page 1, using whatever text is currently in the
        // field.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

        // When the extract button in a row is pressed, only the item's id is passed on to
        // extractCustomer.
        searchAdapter.setOnExtractListener(new CustomerResourceAdapter.OnExtractListener(){

            @Override
            public void onExtract(int position, CustomerResource item) {
                extractCustomer(item.getId());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, CustomerResource object) {
        Intent intent = new Intent(this, BusinessInfoDetailActivity.class);
        // The detail screen receives the resource's company id, not the resource id, under the
        // "businessID" key.
        intent.putExtra("businessID", object.getCompanyId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivClear.getId()) {
            // Emptying the text triggers the TextWatcher's empty branch, which brings back the
            // history view.
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            // tvEC closes the screen while the field is empty and runs a search otherwise,
            // matching the label the TextWatcher sets.
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.releaseShow(CustomerResourceSearchActivity.this, "请输入搜索关键字");
                } else {
                    searchCustomerDBManager.addData(editText.getText().toString(), "customer_resource", userBase.getId());
                    onRefresh();
                }
            }
        } else if (clickID == tvClearDB.getId()) {
            // Deletes this user's customer-resource history and redraws the chips. initHistoryList
            // hides the panel when the list it reads is empty.
            searchCustomerDBManager.deleteAll("customer_resource", userBase.getId());
            initHistoryList();
        }
    }

    @Override
    public void onRefresh() {
        // A new query always starts from page 1, so ListListener clears the old results.
        page = 1;
        searchList(page);
    }

    @Override
    public void loadMore() {
        // Pre-increment sets the field to the next page before the call. For example, after page 1
        // the first loadMore requests page 2, and ListListener reads that same value.
        searchList(++page);
    }

    /**
     * The parameter shadows the field, but every caller has already stored the same value in the
     * field. ListListener copies the field when it is created below.
     */
    private void searchList(int page) {
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The keyword is taken from editText at the moment the request is sent. Token, signature,
        // timestamp and app id go with it, as they do in extractCustomer.
        Call<BaseResponse<List<CustomerResource>>> call = appApi.getCustomerResourceList(editText.getText().toString(), page, TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // ListListener must be created after page is set, because its requestPage initializer
        // reads the field when the object is constructed.
        call.enqueue(new ListListener(this));
    }

    /**
     * Handles one search response. Every outcome hides the progress bar and shows the clear icon
     * again, which searchList had hidden.
     */
    private class ListListener extends NetProxyListener<List<CustomerResource>> {

        /** Page this request was sent for, read from the outer field when the listener is created. */
        private final int requestPage = page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<CustomerResource>> response) {
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);

            List<CustomerResource> list = response.getData();
            // requestPage is the page this request was sent for. Page 1 replaces the
            // list; any later page appends. A later page with null or fewer than 10 rows ends
            // load-more, so 7 rows on page 3 stops further loads.
            if (requestPage == 1) {
                customerResourceList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            // A null or empty page adds nothing. After page 1 has cleared the list, this leaves it
            // empty and sets status 3.
            if (list != null && list.size() > 0) {
                customerResourceList.addAll(list);
            }

            // The status follows the whole list, not just this page. An empty later page therefore
            // keeps status 1 while earlier rows remain.
            if (customerResourceList.size() == 0) {
                loadLayout.setStatus(3);
            }else {
                loadLayout.setStatus(1);
            }

            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // On a network failure the screen falls back to the history panel and sets status 2.
            // Rows already in customerResourceList are kept, though the list is hidden.
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);

            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<CustomerResource>> response) {
            // A server error code is shown as the toast "未搜索到该关键字" (keyword not found) with status
            // 3, and the screen also returns to the history panel.
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(CustomerResourceSearchActivity.this, "未搜索到该关键字");

            loadLayout.setStatus(3);
            initHistoryList();
        }
    }

    private void extractCustomer(String id){
        // The dialog cannot be dismissed by touching outside it, so it stays up until one of the
        // three callbacks below dismisses it.
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);
        Call<BaseResponse<ExtractCustomerInfo>> call = appApi.extractCustomerResource(id,
                TokenManager.getInstance(CustomerResourceSearchActivity.this).getToken(),
                SignatureUtils.getSignature(CustomerResourceSearchActivity.this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ExtractCustomerInfo>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ExtractCustomerInfo> response) {
                waitDialog.dismiss();
                ExtractCustomerInfo extractCustomerInfo = response.getData();
                // The dialog is dismissed first. Only an addCustomer value of "1" opens
                // CustomerAddActivity, with ilType 3, the resource id and the ids returned by the
                // server. Any other value shows a toast saying the resource cannot be extracted as
                // a customer.
                if("1".equals(extractCustomerInfo.getAddCustomer())){
                    Intent intent = new Intent();
                    intent.setClass(CustomerResourceSearchActivity.this, CustomerAddActivity.class);
                    intent.putExtra("ilType", 3);
                    intent.putExtra("resourceID", id);
                    intent.putExtra("widelyId", extractCustomerInfo.getWidelyId());
                    intent.putExtra("monitorId", extractCustomerInfo.getMonitorId());
                    intent.putExtra("isMonitor", extractCustomerInfo.getIsMonitor());
                    intent.putExtra("extractCustomerInfo", extractCustomerInfo);
                    startActivity(intent);
                }else{
                    ToastUtil.releaseShow(CustomerResourceSearchActivity.this, "该资源不能提取为客户");
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ExtractCustomerInfo> response) {
                // Both failure paths let the base class handle the error first and then dismiss
                // the dialog.
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden whenever this screen is paused, for example when a detail screen
        // or CustomerAddActivity opens over it.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // Uses the decor view's window token, so the keyboard closes no matter which view has
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Builds one history chip. Tapping it fills the field, saves the keyword again through addData
     * and starts a search at once.
     */
    private View getSearchHistoryItem(String text) {
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "customer_resource", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    private void initHistoryList() {
        // The chips are rebuilt from the database on every call, so they show the history as
        // stored at that moment.
        List<String> list = searchCustomerDBManager.getDataList("customer_resource", userBase.getId());
        flowLayout.removeAllViews();
        // An empty history hides the whole panel. A non-empty history does not make the panel
        // visible here; callers such as the TextWatcher do that.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            // specifyLines(2) is applied after every chip has been added, so it acts on the full
            // set.
            flowLayout.specifyLines(2);
        } else {
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Logs the closing event that pairs with the entry event in initData, before calling
        // super.onDestroy.
        DotUtils.getInstance().dot(appApi,this,"60012",true,  "1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

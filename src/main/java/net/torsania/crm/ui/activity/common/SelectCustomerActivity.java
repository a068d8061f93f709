/*
 * Lets the user search customers page by page, and returns the chosen one to the caller as the
 * "selectCustomer" extra with RESULT_OK. Extras set the preselected customerID for the adapter,
 * whether the add button shows (open_add), and whether a confirmation dialog comes before
 * returning (select_hint). Every search path ends in requestList, which increments requestSeq.
 * Each ListListener keeps the value current when it was made and drops success replies once a
 * newer request exists. Results land in contactsDetailList, and the load layout's status follows
 * each outcome.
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

import custom.base.entity.CustomerSearch;
import custom.base.entity.SearchP;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;
import custom.widgets.ripples.RippleImageView;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.SelectCustomerAdapter;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 选择客户
 */
@SuppressWarnings("unchecked")
public class SelectCustomerActivity extends BaseSlideActivity implements LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<CustomerSearch> {

    @Bind(R.id.act_select_customer_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_select_customer_editetext)
    EditText editText;
    @Bind(R.id.act_select_customer_clear)
    ImageView ivClear;
    @Bind(R.id.act_select_customer_ec)
    RippleTextView tvEC;
    @Bind(R.id.act_select_customer_progress)
    ProgressBar progressBar;
    @Bind(R.id.act_select_customer_add)
    RippleImageView ivAdd;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    //初始化装载数据
    List<CustomerSearch> contactsDetailList = new ArrayList<>();
    //adapter
    private SelectCustomerAdapter searchAdapter;
    //page
    private int page = 1;
    //最近一次列表请求序号
    private int requestSeq = 0;
    //已选客户ID
    private String customerID = "";
    //是否打开添加客户
    private boolean open_add = false;
    //是否开启弹窗提示
    private boolean select_hint = false;

    @Override
    public int getLayoutID() {
        // Layout for this screen. It must contain every id the view binder requires, including the
        // add button.
        return R.layout.act_select_customer;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Vertical, non-reversed list. The adapter is attached in initData.
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        customerID = getIntent().getStringExtra("customerID");
        // Both flags fall back to their field values, false, when the extra is absent.
        open_add = getIntent().getBooleanExtra("open_add", open_add);
        select_hint = getIntent().getBooleanExtra("select_hint", select_hint);
        // customerID stays null when the extra is missing; only the adapter is given "" in that
        // case.
        searchAdapter = new SelectCustomerAdapter(contactsDetailList, customerID == null ? "" : customerID);
        autoLoadRecyclerView.setAdapter(searchAdapter);
        // The add button shows only when the caller passed open_add as true.
        if (open_add)
            ivAdd.setVisibility(View.VISIBLE);
        else
            ivAdd.setVisibility(View.GONE);
        // Loads page 1 at once. initListener registers on searchAdapter, so this method must run
        // before it.
        onRefresh();
    }

    @Override
    public void initListener() {
        searchAdapter.setOnItemClickListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        ivClear.setOnClickListener(this);
        tvEC.setOnClickListener(this);
        // ivAdd clicks go to onClick together with ivClear and tvEC, told apart by view id.
        ivAdd.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing fetches nothing. It toggles the clear icon and passes non-empty text to
                // the adapter; emptying the field does not call setSearchTxt.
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
    public void onItemClick(View v, int position, final CustomerSearch item) {
        // With select_hint, the result is returned only when the dialog's enter button is pressed;
        // otherwise the screen stays open. Without it, the tap returns at once. item is final so
        // the dialog listener can use it.
        if (select_hint) {
            HintDialog hintDialog = new HintDialog(this);
            hintDialog.setTitle("是否确定选择该客户");
            // The dialog shows the customer's name as its content.
            hintDialog.setContentString(item.getName());
            hintDialog.setEnterTxt("确定");
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    Intent intent = new Intent();
                    intent.putExtra("selectCustomer", item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            hintDialog.show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectCustomer", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivClear.getId()) {
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            onRefresh();
        } else if (clickID == ivAdd.getId()) {
            // Opens the add-customer screen with plain startActivity, so no result comes back to
            // this screen.
            startActivity(new Intent(this, CustomerAddActivity.class));
        }
    }

    public void onRefresh() {
        // Resets to page 1, so the reply replaces the list rather than extending it.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Requests the following page, whose reply is appended.
        page = page + 1;
        requestList(page);
    }

    private void requestList(int page) {
        // Hides the keyboard and the clear icon and shows progress; the listener callbacks restore
        // them.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Sends the search text, the fixed strings "0" and "1", the page, the user ID, and the
        // token, signature, timestamp and app ID.
        Call<BaseResponse<SearchP>> call = appApi.searchCustomerListToSelect(editText.getText().toString(), "0", "1",
                page, AuthManager.getInstance(this).getUserBase().getId(),
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // Incremented after the call is built but before ListListener is constructed, so the new
        // listener's seq equals this request's number. Example: a refresh makes it 1, and a
        // loadMore before that reply makes it 2. The first reply then sees 1 != 2 and is dropped.
        requestSeq++;
        call.enqueue(new ListListener(this));
    }

    private class ListListener extends NetProxyListener<SearchP> {

        /**
         * Captured when the listener is constructed, which is after the increment in requestList.
         */
        private final int seq = requestSeq;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {
            // Stale success replies change nothing. Current ones read the activity's page field,
            // which matches this request because no newer request exists.
            if (seq != requestSeq)
                return;
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            SearchP searchP = response.getData();
            List<CustomerSearch> list = searchP.getCustomerData();
            // Example: page is 4 and the reply holds 6 customers. loadFinish() runs, then
            // loadFinish(false) because 6 < 10, and the 6 are appended. On page 1 the list is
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
            if (list != null && list.size() > 0)
                contactsDetailList.addAll(list);
            // The status depends on the whole list after merging. An empty page 1 gives 3. An
            // empty reply on page 4, with 30 rows kept from before, gives 1.
            if (contactsDetailList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            searchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // After the base handling, a failed call restores the icons and sets status 2; the
            // list is left untouched.
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response) {
            // A reply routed here as a code error sets status 3, the same value as an empty list.
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadLayout.setStatus(3);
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
        // The null check covers a missing input method service. The decor view's token works
        // whichever view has focus.
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

}

/*
 * Shows a list of related customers passed in by the caller and returns the one the user confirms.
 * initObject reads customerID and the serialized "list" extra. initData wraps that list, with the
 * id, in SelectReleationCustomerAdapter, and initListener routes item clicks and load-more to this
 * activity. A tap opens a confirm dialog, and confirming returns the item under "selectCustomer"
 * with RESULT_OK. The page counter is shared by onRefresh, loadMore and ListListener, which uses
 * it to replace or extend the shown list.
 */
package net.torsania.crm.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import custom.base.entity.CustomerSearch;
import custom.base.entity.SearchP;
import custom.base.entity.base.BaseResponse;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.SelectReleationCustomerAdapter;

import retrofit2.Call;

/**
 * 类概述：选择关系客户界面
 */
public class SelectReleationCustomerActivity extends BaseSlideActivity implements LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<CustomerSearch> {

    @Bind(R.id.act_select_releation_customer_recyclerview) AutoLoadRecyclerView autoLoadRecyclerView;

    private SelectReleationCustomerAdapter releationCustomerAdapter;

    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being reassigned.
     */
    List<CustomerSearch> customerSearchList = new ArrayList<>();

    /**
     * Page number counted from 1: onRefresh resets it to 1 and loadMore increments it before each
     * request.
     */
    private int page = 1;
    private String customerID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_select_releation_customer;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        customerID = getIntent().getStringExtra("customerID");
        Bundle bundle = getIntent().getExtras();
        // Copies the passed items into the adapter's list, so the screen is filled before any page
        // is loaded.
        customerSearchList.addAll((List<CustomerSearch>) bundle.getSerializable("list"));
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing customerID reaches the adapter as an empty string rather than null.
        releationCustomerAdapter = new SelectReleationCustomerAdapter(customerSearchList, customerID == null ? "" : customerID);
        autoLoadRecyclerView.setAdapter(releationCustomerAdapter);
    }

    /**
     * Uses the adapter created in initData, so it has to run after it.
     */
    public void initListener() {
        releationCustomerAdapter.setOnItemClickListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onItemClick(View view, int position, final CustomerSearch item) {
        // The item is only returned from the dialog's enter callback; until then the screen stays
        // open.
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setTitle("是否确定选择该客户");
        hintDialog.setContentString(item.getName());
        hintDialog.setEnterTxt("确定");
        hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
            @Override
            public void onEnter() {
                Intent intent = new Intent();
                intent.putExtra("selectCustomer", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        hintDialog.show();
    }

    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Advancing first means ListListener sees the number of the page being loaded when its
        // response arrives.
        page++;
        requestList(page);
    }

    private void requestList(int page) {
        hideKeyboard();
    }

    /**
     * Applies one page of results: page 1 clears the list, and later pages append to it. Example:
     * page 3 returning 7 items ends loading, calls loadFinish(false) because 7 < 10, adds the 7
     * items and refreshes the adapter.
     */
    private class ListListener extends NetProxyListener<SearchP> {
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {
            SearchP searchP = response.getData();
            List<CustomerSearch> list = searchP.getCustomerData();
            if (page == 1){
                customerSearchList.clear();
                autoLoadRecyclerView.loadFinish();
            }else{
                autoLoadRecyclerView.loadFinish();

                // A later page that is null or holds fewer than 10 items is treated as the last
                // one.
                if (list == null || list.size() < 10){
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            // A null or empty page adds nothing, but the adapter is still notified so a cleared
            // page 1 shows as empty.
            if (list != null && list.size() > 0){
                customerSearchList.addAll(list);
            }
            releationCustomerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t){
            super.onResponseError(call, t);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response){
            super.onResponseCodeError(call, response);
        }
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Takes the decor view's window token, so the keyboard hides whichever view has focus; it
        // does nothing when no InputMethodManager is available.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

}

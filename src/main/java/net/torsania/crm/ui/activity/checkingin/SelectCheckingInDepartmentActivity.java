/*
 * Shows a pull-to-refresh list of checking-in departments and returns the row the user taps to the
 * calling activity, as the "data" extra with RESULT_OK. initObject reads the preselected
 * "departmentID" extra, and initData hands it to an adapter built over departmentList.
 * initListener attaches handlers to that adapter, so initData must run before it. onResume, a
 * swipe and the LoadLayout reload button all go through onRefresh to requestList. The request's
 * callbacks refill departmentList in place and set the LoadLayout status.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.checkingIn.CheckingInDepartment;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.checkingin.adapter.CheckingInDepartmentAdapter;
import net.torsania.crm.ui.activity.income.IncomeSetActivity;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class SelectCheckingInDepartmentActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_select_checking_in_department_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_select_checking_in_department_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * requestList only clears and refills this one instance and never assigns a new list, so it
     * stays the list given to the adapter in initData.
     */
    List<CheckingInDepartment> departmentList = new ArrayList<>();
    private CheckingInDepartmentAdapter checkingInDepartmentAdapter;

    private WaitDialog waitDialog;
    /**
     * Stays null when the launching intent carries no "departmentID" extra.
     */
    private String departmentID = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_select_checking_in_department;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        waitDialog = new WaitDialog(this);

        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DecorationLine(LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        // Must run before initData, which passes this value to the adapter.
        this.departmentID = getIntent().getStringExtra("departmentID");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,this,"200001","1");
        checkingInDepartmentAdapter = new CheckingInDepartmentAdapter(departmentList);
        checkingInDepartmentAdapter.setDepartmentID(departmentID);
        recyclerView.setAdapter(checkingInDepartmentAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        titleNormal.setIcon1Listener(this);
        // A tap ends the screen and returns the tapped department under "data"; putExtra accepts
        // it only because CheckingInDepartment is Serializable or Parcelable.
        checkingInDepartmentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CheckingInDepartment>() {
            @Override
            public void onItemClick(View v, int position, CheckingInDepartment data) {
                Intent intent = new Intent();
                intent.putExtra("data",data);
                setResult(RESULT_OK,intent);
                finish();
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
    protected void onResume() {
        super.onResume();
        // Fetches the list every time the screen comes to the front, including the first start and
        // each return from IncomeSetActivity.
        onRefresh();
    }

    @Override
    public void onClick(View v, int clickID) {
        // Only the title bar's first icon is handled; it opens IncomeSetActivity without asking
        // for a result.
        if(clickID == titleNormal.getIcon1().getId()){
            startActivity(IncomeSetActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    private void requestList(){
        // The spinner is shown here, and each of the three callbacks below turns it off again.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<CheckingInDepartment>>>call = appApi.getCheckingInDepartmentList();
        addRequestCall(call, new NetProxyListener<List<CheckingInDepartment>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<CheckingInDepartment>> response) {
                refreshLayout.setRefreshing(false);
                List<CheckingInDepartment> list = response.getData();
                // The list is cleared before the null check, so a null or empty reply empties it
                // instead of keeping old rows. For example, five shown rows followed by an empty
                // reply gives zero rows and status 3.
                departmentList.clear();
                if(list != null && list.size() > 0 ){
                    departmentList.addAll(list);
                }
                // Status 1 when at least one department arrived and 3 when none did.
                // onResponseCodeError also sets 3, while a failed call sets 2.
                if (departmentList.size() == 0) {
                    loadLayout.setStatus(3);
                }else{
                    loadLayout.setStatus(1);
                }
                // The whole data set is reported as changed, because the list may have been fully
                // replaced.
                checkingInDepartmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // The base listener's handling runs first; the list keeps its previous rows, and
                // only the spinner and the status change.
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<CheckingInDepartment>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Paired with the DotUtils call in initData (same "200001" code, plus a true flag), and
        // made before super.onDestroy.
        DotUtils.getInstance().dot(appApi,this,"200001",true,"1");
        super.onDestroy();
    }
}

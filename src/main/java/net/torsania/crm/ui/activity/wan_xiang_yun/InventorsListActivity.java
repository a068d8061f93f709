/*
 * Lists a patent's inventors, which arrive as a JSON string extra named "list", without any
 * network or database access. initObject parses the extra into personList. initData builds the
 * adapter over that list and runs requestList. requestList only sets the load layout to status 3
 * when there are no entries and to status 1 otherwise, then refreshes the adapter.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;

import custom.base.entity.wxy.PatentPerson;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.wan_xiang_yun.adapter.InventorsPersonAdapter;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

public class InventorsListActivity extends BaseSlideActivity {

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_inventors_list_recyclerview)
    RecyclerView recyclerView;

    List<PatentPerson> personList = new ArrayList<>();
    private InventorsPersonAdapter patentPersonAdapter;


    private WaitDialog waitDialog;
    private UploadDialog uploadDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_patent_inventors_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // A missing or empty extra keeps the initial empty list, which leads requestList to status
        // 3.
        String val = getIntent().getStringExtra("list");
        if (!TxtUtil.isEmpty(val)) {
            // Replaces the field with the parsed list, so this must run before initData hands
            // personList to the adapter.
            personList = JSON.parseArray(val, PatentPerson.class);
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reports event "150006" on entry. onDestroy sends the same code with an extra true
        // argument.
        DotUtils.getInstance().dot(appApi,this, "150006", "1",AuthManager.getInstance(this).getUserBase().getId());
        patentPersonAdapter = new InventorsPersonAdapter(personList);
        recyclerView.setAdapter(patentPersonAdapter);
        requestList();
    }

    @Override
    public void initListener() {
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload only re-applies the status and the refresh, because the data was fixed
                // from the intent at start-up.
                requestList();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    private void requestList() {
        // Guards against null as well as empty, since personList comes from parsed input. For
        // example, an extra holding two inventors gives size 2 and status 1.
        if (null == personList || personList.size() == 0) {
            loadLayout.setStatus(3);
        } else {
            loadLayout.setStatus(1);
        }
        patentPersonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "150006", true, "1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

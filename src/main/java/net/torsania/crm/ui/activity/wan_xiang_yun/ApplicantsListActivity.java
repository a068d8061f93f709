/*
 * Lists applicant PatentPerson entries passed in as a JSON array in the "list" intent extra.
 * initObject parses the extra, initView prepares a vertical RecyclerView, and initData attaches a
 * PatentPersonAdapter over the parsed list and calls requestList. requestList sets the LoadLayout
 * status according to whether the list has entries. The reload listener only reruns requestList on
 * the same list; no other data source is read. initData and onDestroy each call DotUtils.dot with
 * code "150004", and the second call adds a true argument.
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
import net.torsania.crm.ui.activity.wan_xiang_yun.adapter.PatentPersonAdapter;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

/**
 * 申请人列表
 */
public class ApplicantsListActivity extends BaseSlideActivity {

    @Bind(R.id.act_applicants_list_recyclerview)
    RecyclerView recyclerView;
    private PatentPersonAdapter patentPersonAdapter;

    /**
     * Starts empty so the screen still works without the extra. The parse replaces the whole list
     * rather than filling this one, and the adapter keeps whichever instance is current when
     * initData runs.
     */
    List<PatentPerson> personList = new ArrayList<>();
    private UploadDialog uploadDialog;
    private WaitDialog waitDialog;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    @Override
    public int getLayoutID() {
        return R.layout.act_applicants_list;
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
        String jsonStr = getIntent().getStringExtra("list");
        // If TxtUtil reports the extra empty, the empty default stays; a two-element JSON array
        // gives two entries.
        if (!TxtUtil.isEmpty(jsonStr))
            personList = JSON.parseArray(jsonStr, PatentPerson.class);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "150004", "1", AuthManager.getInstance(this).getUserBase().getId());

        // Must follow initObject, because the adapter is built on the list instance chosen there.
        patentPersonAdapter = new PatentPersonAdapter(personList);
        recyclerView.setAdapter(patentPersonAdapter);
        requestList();

    }


    @Override
    public void initListener() {
        // Reloading cannot change the result, since requestList only re-reads the list held in
        // memory.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                requestList();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
    }



    /**
     * Sets status 1 when the list has at least one entry and 3 when it is null or empty. For
     * example, two parsed applicants give 1, and a missing extra gives 3. Relies on
     * patentPersonAdapter from initData, so it must not run before initData.
     */
    private void requestList() {
        if (personList != null && personList.size() != 0) {
            loadLayout.setStatus(1);
        } else {
            loadLayout.setStatus(3);
        }
        patentPersonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "150004", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

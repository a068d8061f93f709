/*
 * Shows the shared-item list with pull-to-refresh and opens a detail screen or a search screen
 * from it. initData builds the adapter over shareItemList and calls onRefresh, which resets page
 * to 1 and sends the list request. ListListener then refills shareItemList, sets the load layout
 * status and notifies the adapter. initListener dereferences shareItemAdapter, so it depends on
 * initData having run first. Both the item click and the title icon request storage write
 * permission before they start the next activity.
 */
package net.torsania.crm.ui.activity.shareItem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.entity.ShareItem;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.ToastUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.shareItem.adapter.ShareItemAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 文档共享
 */
public class ShareItemActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ShareItem> {
    @Bind(R.id.act_share_item_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_share_item_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Passed to ShareItemAdapter in initData; ListListener clears and appends to this same list
     * and then calls notifyDataSetChanged.
     */
    List<ShareItem> shareItemList = new ArrayList<>();

    private ShareItemAdapter shareItemAdapter;

    private WaitDialog waitDialog;

    /**
     * onRefresh sets this to 1, and ListListener reads it to decide whether to replace the list or
     * append to it.
     */
    private int page = 1;
    private long totalSize = 0;
    private UserBase userBase = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_share_item;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        refreshLayout.setColorSchemeResources(R.color.app_main_color);

        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
        waitDialog.setText("发送中");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Calls DotUtils.dot with code "130001" and the current user's id. onDestroy makes the
        // matching call with the same code plus the extra true argument.
        DotUtils.getInstance().dot(appApi, this, "130001", "1",AuthManager.getInstance(this).getUserBase().getId());
        userBase = AuthManager.getInstance(this).getUserBase();
        shareItemAdapter = new ShareItemAdapter(shareItemList);
        autoLoadRecyclerView.setAdapter(shareItemAdapter);

        // The first page loads right away; the adapter is attached above because the response
        // handler notifies it.
        onRefresh();

        //多选
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setSelectLimit(9);    //最大选择图片数量
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不进行裁剪

    }

    @Override
    public void initListener() {
        shareItemAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);

        //titleNormal 点击事件
        titleNormal.setIcon1Listener(this);

        // Retry from the load layout restarts at page 1, the same as a swipe refresh.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, final ShareItem item) {
        // The item only opens after storage write permission is granted. On grant it is passed as
        // the "shareItem" extra to ShareDatumListActivity; on denial a toast reports the failure
        // and nothing opens.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            Intent intent = new Intent(ShareItemActivity.this, ShareDatumListActivity.class);
                            intent.putExtra("shareItem", item);
                            startActivity(intent);
                        }else{
                            ToastUtil.releaseShow(ShareItemActivity.this,"获取权限失败");
                        }
                    }
                });

    }

    @Override
    public void onClick(View view, int id) {
        // Only the title's first icon is handled here. It leads to ShareDatumSearchActivity behind
        // the same permission check that item clicks use.
        if (id == titleNormal.getIcon1().getId()) {
            RxPermissions permissions = new RxPermissions(this);
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                            if(aBoolean){
                                startActivity(ShareDatumSearchActivity.class);
                            }else{
                                ToastUtil.releaseShow(ShareItemActivity.this,"获取权限失败");
                            }
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page before the request makes ListListener clear the old entries instead of
        // appending to them.
        this.page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
    }

    /**
     * 获取共享项目列表
     */
    private void requestList(int page) {
        // Starts the spinner for both swipe and retry; each of the three ListListener callbacks
        // turns it off again.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<ShareItem>>> call = appApi.getShareItem(TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    /**
     * Applies the list response to the activity's fields. In both error callbacks,
     * NetProxyListener's own handling runs first through super.
     */
    private class ListListener extends NetProxyListener<List<ShareItem>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<ShareItem>> response) {
            refreshLayout.setRefreshing(false);

            List<ShareItem> list = response.getData();

            // Page 1 replaces the list. On a later page, a null list or fewer than 10 items calls
            // loadFinish(false); for example, a page 2 reply with 7 items does this.
            if (page == 1) {
                shareItemList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            // A null or empty reply adds nothing, so an empty first page leaves the list empty and
            // leads to status 3 below.
            if (list != null && list.size() > 0) {
                shareItemList.addAll(list);
            }

            // Status 3 when the list is empty, 1 otherwise. A server error code also sets 3, while
            // a failed request sets 2.
            if(shareItemList.size() == 0){
                loadLayout.setStatus(3);
            }else{
                loadLayout.setStatus(1);
            }
            shareItemAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<ShareItem>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        //关闭统计数据
        DotUtils.getInstance().dot(appApi, this, "130001",true, "1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

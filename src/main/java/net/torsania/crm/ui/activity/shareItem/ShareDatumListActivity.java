/*
 * Lists the shared documents of one ShareItem, which the intent passes under "shareItem". initData
 * records a page event, sets the title, attaches ShareDatumAdapter over fileNetList and calls
 * onRefresh. requestList shows the refresh spinner and enqueues getShareDatum with the item id,
 * token, signature, timestamp and app id. ListListener then fills fileNetList, sets the loadLayout
 * status and notifies the adapter. Tapping a row opens the image viewer for image suffixes and a
 * document preview for anything else.
 */
package net.torsania.crm.ui.activity.shareItem;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.ShareFileNet;
import custom.base.entity.ShareItem;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.FileUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.shareItem.adapter.ShareDatumAdapter;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * <p/>
 * 名称：ShareDatumListActivity</br>
 * 描述：分享文档
 * </p>
 */
public class ShareDatumListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ShareFileNet> {

    /**
     * Passed to ShareDatumAdapter and changed in place by ListListener, which then calls
     * notifyDataSetChanged.
     */
    List<ShareFileNet> fileNetList = new ArrayList<ShareFileNet>();

    @Bind(R.id.act_datum_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_datum_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private ShareDatumAdapter shareDatumAdapter;

    private UploadDialog uploadDialog;
    private WaitDialog waitDialog;

    /**
     * onRefresh resets this to 1, and ListListener reads it to decide whether to clear the old
     * rows.
     */
    private int page = 1;
    private UserBase userBase = null;
    private ShareItem shareItem = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_datum_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
        // waitDialog is created here because initData passes it to the adapter.
        waitDialog.setText("发送中");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Event "130002" marks opening. onDestroy sends the same code again with an extra true
        // argument.
        DotUtils.getInstance().dot(appApi, this, "130002", "1", AuthManager.getInstance(this).getUserBase().getId());

        // shareItem is dereferenced for the title and in every request, so the extra must be
        // present.
        shareItem = (ShareItem) getIntent().getSerializableExtra("shareItem");
        userBase = AuthManager.getInstance(this).getUserBase();

        shareDatumAdapter = new ShareDatumAdapter(fileNetList, this, appApi, waitDialog);
        autoLoadRecyclerView.setAdapter(shareDatumAdapter);

        titleNormal.setText(shareItem.getName());
        onRefresh();
    }

    @Override
    public void initListener() {
        // This depends on shareDatumAdapter having been created in initData.
        shareDatumAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        // Reloading from the load layout restarts from the first page.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, ShareFileNet item) {

        // The suffix must equal one entry of ConstantsFileType.IMG; an empty suffix is not an image.
        if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(item.getFilename()))) {
            // The viewer gets a one-item list, so the start index is 0.
            ArrayList<FileNet> fileNets = new ArrayList<FileNet>();
            fileNets.add(item);
            ImagePreviewIntent.startImageViewer(this, 0, fileNets);
        } else {
            DocIntent.previewDownloadFile(this, item, 2);
        }
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onRefresh() {
        // Resetting page before the request makes ListListener clear the old rows instead of
        // appending to them.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {

    }

    /**
     * 请求列表
     */
    private void requestList(int pager) {
        refreshLayout.setRefreshing(true);
        // The second argument is an empty string. Token, signature and timestamp come from the
        // shared http helpers.
        Call<BaseResponse<List<ShareFileNet>>> call = appApi.getShareDatum(shareItem.getId(), "", TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    /**
     * Each override runs on the response of one requestList call and stops the refresh spinner.
     */
    private class ListListener extends NetProxyListener<List<ShareFileNet>> {
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<ShareFileNet>> response) {
            refreshLayout.setRefreshing(false);
            // uploadDialog is dismissed only if one exists.
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            List<ShareFileNet> list = response.getData();
            if (page == 1) {
                fileNetList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // After a later page, fewer than 10 rows or no data means no more pages. For
                // example, 7 rows calls loadFinish(false).
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            if (list != null && list.size() > 0) {
                fileNetList.addAll(list);
            }
            // Status 3 is set when the list is empty after merging, and 1 when it has rows. Status
            // 2 is set on failed calls, and status 3 again on code errors.
            if (fileNetList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            shareDatumAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // super runs first so the base class handles the error before the spinner stops and
            // the status changes.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<ShareFileNet>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the closing counterpart of the "130002" event before the activity is torn down.
        DotUtils.getInstance().dot(appApi, this, "130002", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

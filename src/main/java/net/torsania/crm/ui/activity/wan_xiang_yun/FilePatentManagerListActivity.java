/*
 * Shows the patent full-text files already downloaded to the device, read from the local download
 * database under type key "3", and lets the user open, delete or clear them. requestList rebuilds
 * fileList from the database on every onResume and switches the title button and load layout
 * between the empty and filled states. The same empty-state switch runs again after a single
 * delete and after a clear-all. Tapping a row previews the file as an image or a document,
 * depending on its suffix. Each row's operate button offers delete or open-with-another-app, and
 * the title button deletes every file on a background thread.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.FileLocal;
import custom.base.entity.FileNet;
import custom.base.entity.ShareItem;
import custom.base.entity.base.UserBase;
import custom.base.utils.DensityUtil;
import custom.base.utils.FileUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.R;
import net.torsania.crm.db.DownloadDBManager;
import net.torsania.crm.ui.activity.wan_xiang_yun.adapter.FilePatentAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class FilePatentManagerListActivity extends BaseSlideActivity implements BaseRecyclerAdapter.OnItemClickListener<FileLocal> {

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_file_patnet_list_recyclerview)
    RecyclerView recyclerView;

    /**
     * Backing list handed to FilePatentAdapter in initData. requestList refills it, and the delete
     * and clear paths check its size to decide on the empty state.
     */
    List<FileLocal> fileList = new ArrayList<>();
    private FilePatentAdapter filePatentAdapter;
    /**
     * Only read by requestList. At 1 it makes each reload clear fileList first, so repeated
     * onResume calls replace the rows rather than append duplicates.
     */
    private int page = 1;

    private WaitDialog waitDialog;
    private UploadDialog uploadDialog;

    private UserBase userBase = null;
    private ShareItem shareItem = null;
    private DownloadDBManager downloadDBManager;

    @Override
    public int getLayoutID() {
        return R.layout.act_file_patent_manager_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns so the rows match the database. This needs
        // downloadDBManager from initObject and the adapter from initData to exist already.
        requestList();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Row divider; the 27 dp value is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new DecorationLine(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 27), 0));
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        downloadDBManager = new DownloadDBManager(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reports event code "150007" on entry. onDestroy reports the same code with an extra true
        // argument, so the two calls form a pair.
        DotUtils.getInstance().dot(appApi,this, "150007", "1",AuthManager.getInstance(this).getUserBase().getId());

        shareItem = (ShareItem) getIntent().getSerializableExtra("shareItem");

        userBase = AuthManager.getInstance(this).getUserBase();
        // The adapter is created here, so initListener, which registers listeners on it, and
        // requestList both depend on initData having run first.
        filePatentAdapter = new FilePatentAdapter(fileList);
        recyclerView.setAdapter(filePatentAdapter);
    }

    @Override
    public void initListener() {
        filePatentAdapter.setOnItemClickListener(this);
        titleNormal.setTvBtnListener(this);
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                requestList();
            }
        });
        filePatentAdapter.setOnOperateClickListener(new FilePatentAdapter.OnOperateClickListener() {
            @Override
            public void onOperateClick(final int position, final FileLocal item) {
                // Option order matters: index 0 in onListItemClick is delete from the device and
                // index 1 is open with another app.
                List<String> strings = new ArrayList<String>();
                strings.add("从本机删除");
                strings.add("用其他应用打开");

                final ChoiceListDialog choiceListDialog = new ChoiceListDialog(FilePatentManagerListActivity.this, strings);
                choiceListDialog.show();
                choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                    @Override
                    public void onListItemClick(int arg) {
                        switch (arg) {
                            case 0:
                                final SimpleHintDialog simpleHintDialog = new SimpleHintDialog(FilePatentManagerListActivity.this);
                                simpleHintDialog.setContentString("是否删除文件" + item.getFileNetName());
                                simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                    @Override
                                    public void onEnter() {
                                        // Deletes by the item's URL through FileDownLoadUtil, then
                                        // removes, with animation, the row at the position
                                        // captured when the menu opened.
                                        new FileDownLoadUtil(FilePatentManagerListActivity.this).deleteFileByUrl(item.getFileUrl(), true);
                                        ToastUtil.releaseShow(FilePatentManagerListActivity.this, "删除文件成功");
                                        filePatentAdapter.deleteItemByAnim(position);
                                        // When the last row is gone, hides the clear-all button
                                        // and sets status 3, the same empty state that requestList
                                        // sets.
                                        if (fileList.size() == 0) {
                                            titleNormal.getTvBtn().setVisibility(View.GONE);
                                            loadLayout.setStatus(3);
                                        }
                                    }
                                });

                                simpleHintDialog.show();
                                break;
                            case 1:
                                FileUtils.openFile(FilePatentManagerListActivity.this, item.getFile());
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, FileLocal item) {
        // Only the item's URL is copied into the FileNet, and both preview paths below receive
        // this object.
        FileNet fileNet = new FileNet().setFilepath(item.getFileUrl());
        // The suffix must equal one of the comma-separated entries; an empty or null suffix takes
        // the document path.
        if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(item.getSuffix())) {
            ArrayList<FileNet> files = new ArrayList<>();
            files.add(fileNet);
            // The image viewer gets a one-element list starting at index 0, so it shows just this
            // file.
            ImagePreviewIntent.startImageViewer(this, 0, files);
        } else {
            DocIntent.previewDownloadFile(this, fileNet, 3);
        }
    }

    @Override
    public void onClick(View v, int clickID) {
        // Only the title bar's text button is handled; any other click ID does nothing.
        if (clickID == titleNormal.getTvBtn().getId()) {
            final SimpleHintDialog simpleHintDialog = new SimpleHintDialog(FilePatentManagerListActivity.this);
            simpleHintDialog.setContentString("是否确定清空所有已下载的专利全文？");
            simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    // File deletion runs on the io scheduler and the UI update runs on the main
                    // thread. A single value is emitted only after every delete has finished.
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                            // First clears the stored downloads of type "3", then separately
                            // deletes each file in fileList that still exists on disk.
                            new FileDownLoadUtil(FilePatentManagerListActivity.this).deleteFileByType("3");
                            for (int i = 0; i < fileList.size(); i++) {
                                if (fileList.get(i).getFile().exists()) {
                                    fileList.get(i).getFile().delete();
                                }
                            }
                            emitter.onNext(1);
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(@NonNull Integer integer) throws Exception {
                            ToastUtil.releaseShow(FilePatentManagerListActivity.this, "清空文件成功");
                            // Empties the adapter's list. The size check that follows reads
                            // fileList, which is the list the adapter was built with.
                            filePatentAdapter.clearList();
                            if (fileList.size() == 0) {
                                titleNormal.getTvBtn().setVisibility(View.GONE);
                                loadLayout.setStatus(3);
                            }
                        }
                    });
                }
            });
            simpleHintDialog.show();
        }
    }

    private void requestList() {
        // Loads the downloaded entries under type key "3". A null or empty result leaves fileList
        // empty, which leads to the empty state.
        List<FileLocal> list = downloadDBManager.getData("3");

        if (page == 1) {
            fileList.clear();
        }

        if (list != null && list.size() > 0) {
            fileList.addAll(list);
        }

        // Example: two stored files give size 2, so the clear-all button is visible and the status
        // is 1. Zero files hide the button and set status 3.
        if (fileList.size() == 0) {
            titleNormal.getTvBtn().setVisibility(View.GONE);
            loadLayout.setStatus(3);
        } else {
            titleNormal.getTvBtn().setVisibility(View.VISIBLE);
            loadLayout.setStatus(1);
        }
        filePatentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Sends the closing half of the "150007" pair before super.onDestroy runs.
        DotUtils.getInstance().dot(appApi, this, "150007", true, "1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

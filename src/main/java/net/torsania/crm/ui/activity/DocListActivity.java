/*
 * Lists the documents attached to one customer, opens each as an image or file preview, and
 * uploads photos picked from an album. The customer comes from the launching intent and must be
 * set before the adapter is made or any request is sent. requestList sends the signed list call,
 * and ListListener fills docList, stops the refresh spinner and sets the LoadLayout status. Picked
 * images are compressed on a background thread, then UploadUtils sends them while an UploadDialog
 * shows progress, and a finished upload calls onRefresh, whose response closes that dialog. The
 * uploadDialog and totalSize fields carry state between these stages.
 */
package net.torsania.crm.ui.activity;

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
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import custom.base.entity.CustomerDetail;
import custom.base.entity.FileDoc;
import custom.base.entity.FileNet;
import custom.base.entity.FileUpload;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.FileUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.DocAdapter;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

import top.zibin.luban.Luban;

public class DocListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<FileDoc> {
    @Bind(R.id.act_doc_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_doc_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * DocAdapter receives this same list object, so ListListener edits it in place and then
     * notifies the adapter; putting a new list in this field would leave the adapter showing the
     * old one.
     */
    List<FileDoc> docList = new ArrayList<>();
    private DocAdapter docAdapter;
    /**
     * ListListener reads this field, not requestList's parameter, to decide whether a response
     * replaces docList or adds to it, so it must hold the page that was last requested.
     */
    private int page = 1;
    /**
     * Total length in bytes of the compressed files; the map step writes it on an io thread and
     * the subscriber reads it on the main thread to size the UploadDialog.
     */
    private long totalSize = 0;
    private UserBase userBase = null;
    private CustomerDetail customerDetail = null;
    private ArrayList<ImageItem> imgList = new ArrayList<>();
    /**
     * Stays null until the first upload; after that the field keeps its value, so every later list
     * response, successful or not, calls dismiss on it.
     */
    private UploadDialog uploadDialog;
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_doc_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Built here so it already exists when onActivityResult shows it.
        waitDialog = new WaitDialog(this);
        waitDialog.setText("发送中");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "60008", "1",
                AuthManager.getInstance(this).getUserBase().getId());
        // Read before the adapter is made and before onRefresh, because both use the customer's
        // id.
        customerDetail =  (CustomerDetail)getIntent().getSerializableExtra("customerDetail");
        userBase = AuthManager.getInstance(this).getUserBase();
        docAdapter = new DocAdapter(docList,appApi,customerDetail.getId());
        autoLoadRecyclerView.setAdapter(docAdapter);
        // Called after the adapter is attached, so the first response can notify it.
        onRefresh();


        // ImagePicker is a singleton, so these settings also apply to the ImageGridActivity
        // started from onClick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setSelectLimit(9);//选中数量限制
        imagePicker.setMultiMode(true);//多选和单选，true多选false单选
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//是否允许裁剪（单选才有效）

    }

    @Override
    public void initListener() {
        // This uses docAdapter, so it depends on initData having already run.
        docAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        titleNormal.setIcon1Listener(this);
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, FileDoc item) {
        // Only the path, name and size are copied into the FileNet that both preview routes
        // receive.
        FileNet fileNet = new FileNet().setFilepath(item.getFilepath())
                .setFilename(item.getFilename()).setFilesize(item.getFilesize());

        // This is a case-sensitive whole-entry test against one list, which is why both lower and
        // upper case suffixes are listed.
        if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(item.getFilename()))) {
            // The viewer gets a list with one entry and start index 0, so it shows only the tapped
            // file.
            ArrayList<FileNet> files = new ArrayList<>();
            files.add(fileNet);
            ImagePreviewIntent.startImageViewer(this, 0, files);
        } else {
            DocIntent.previewDownloadFile(this, fileNet);
        }
    }

    @Override
    public void onClick(View v, int clickID) {
        // onActivityResult matches request code 201 to pick up the chosen images, and imgList is
        // passed in under the IMAGES extra.
        if (clickID == titleNormal.getIcon1().getId()) {
            Intent intent = new Intent(this,ImageGridActivity.class);  //调用自定义相册
            intent.putExtra("IMAGES", imgList);
            startActivityForResult(intent, 201);
        }
    }





    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear docList before adding rows, so a
        // pull-to-refresh, a reload or a finished upload shows only fresh data.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {

    }

    private void requestList(int page) {
        // The spinner is shown for every request, including the first one from initData, and each
        // ListListener handler turns it off again.
        refreshLayout.setRefreshing(true);
        // The call sends the customer id, page, user id, token, signature, timestamp and app id,
        // and enqueue runs it asynchronously.
        Call<BaseResponse<List<FileDoc>>> call = appApi.getDocList(customerDetail.getId(),page,
                userBase.getId(), TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }




    /**
     * Handles list responses on the main thread. It also closes the upload dialog once the
     * post-upload reload finishes.
     */
    private class ListListener extends NetProxyListener<List<FileDoc>> {
        public ListListener(Context context) {
            super(context);
        }
        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<FileDoc>> response) {
            refreshLayout.setRefreshing(false);
            //选择照片之后收回dialog
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }

            // A null data field is handled like an empty page: nothing is added, but on page 1 the
            // list is still cleared.
            List<FileDoc> list = response.getData();
            // Page 1 replaces the list and any later page adds to it. On a later page, a null list
            // or fewer than 10 items calls loadFinish(false); for example, 7 items on page 2 make
            // that call.
            if (page == 1) {
                docList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                //结束加载动画，判断是否加载完毕
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            if (list != null && list.size() > 0) {
                docList.addAll(list);
            }
            // Status 3 is set when the combined list is empty and 1 when it is not; the error
            // handlers set 2 or 3 and leave docList as it was.
            if (docList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            // A full refresh is used because the list may have been both cleared and added to
            // above.
            docAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // super runs first, then the spinner and any upload dialog are closed, and docList is
            // left unchanged.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<FileDoc>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            loadLayout.setStatus(3);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request 201 with result 1004 and a non-null intent; the picked items come
        // back under extra_result_items.
        if (resultCode == 1004 && data != null && requestCode == 201) {
            //添加图片返回
            ArrayList<ImageItem> images =
                    (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images.size() > 0) {
                // Only the local path of each ImageItem is kept, since compression works on file
                // paths.
                List<String> tmps = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    tmps.add(images.get(i).path);
                }
                waitDialog.setContent("正在处理");
                waitDialog.show();
                // subscribeOn puts the map step on an io thread, and observeOn sends its result
                // back to the main thread, where the dialogs can be used.
                Observable.just(tmps)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<List<String>, List<FileUpload>>() {
                            @Override
                            public List<FileUpload> apply(@io.reactivex.annotations.NonNull List<String> strings)
                                    throws Exception {

                                List<File> fileList;
                                try {
                                    // get() compresses the files synchronously on the io thread.
                                    // Any exception gives an empty list, and the subscriber then
                                    // shows a toast instead of uploading.
                                    fileList = Luban.with(DocListActivity.this)
                                            .setTargetDir(StorageUtil.getDirByType(8))
                                            .load(strings).get();
                                } catch (Exception e) {
                                    fileList = new ArrayList<>();
                                }
                                List<FileUpload> fileUploadList = new ArrayList<>();
                                // Reset before summing so that a second batch does not add to the
                                // first one's size; for example, files of 200000 and 150000 bytes
                                // give 350000.
                                totalSize = 0;
                                for (int i = 0; i < fileList.size(); i++) {
                                    FileUpload fileUpload = new FileUpload();
                                    fileUpload.setFilepath(fileList.get(i).getAbsolutePath());
                                    fileUpload.setSize(fileList.get(i).length());
                                    fileUpload.setType("talkTask");
                                    fileUploadList.add(fileUpload);
                                    totalSize += fileUpload.getSize();
                                }
                                return fileUploadList;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<FileUpload>>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull List<FileUpload> uploadList)
                                    throws Exception {
                                // The wait dialog closes whether or not compression produced any
                                // files.
                                waitDialog.dismiss();
                                if (uploadList.isEmpty()) {
                                    ToastUtil.releaseShow(DocListActivity.this, "图片处理失败");
                                    return;
                                }
                                // A new dialog is made for each batch, and its cancel button calls
                                // cancelUpload on the same UploadUtils instance that sends the
                                // files.
                                uploadDialog = new UploadDialog(DocListActivity.this);
                                uploadDialog.setContentString("正在发送图片，请稍后");
                                uploadDialog.setUploadSize(totalSize);
                                uploadDialog.setProgress(0);
                                uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                                    @Override
                                    public void onCancel() {
                                        UploadUtils.getInstance().cancelUpload();
                                    }
                                });
                                // The listener is set on the shared UploadUtils instance before
                                // uploadImgsWithDialog is called, and the dialog appears only when
                                // onUploadStart fires.
                                UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils
                                        .OnUploadFinishListener() {
                                    @Override
                                    public void onUploadStart() {
                                        uploadDialog.show();
                                    }

                                    @Override
                                    public void onUploadFinish(List<FileUpload> fileUploadList) {
                                        uploadDialog.stopSimulationProgress();
                                        // Setting the bar to its maximum makes it read as complete
                                        // while the list reloads.
                                        uploadDialog.setProgress(uploadDialog.getMaxValue());
                                        // The reload's response handlers are what dismiss
                                        // uploadDialog.
                                        onRefresh();
                                    }

                                    @Override
                                    public void onUploading(int index, int totalCount) {

                                    }

                                    @Override
                                    public void cancel() {
                                        // Cancel and error close the dialog here themselves,
                                        // because no reload follows them to do it.
                                        uploadDialog.dismiss();
                                        ToastUtil.releaseShow(DocListActivity.this,"发送已取消");
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        uploadDialog.dismiss();
                                        ToastUtil.releaseShow(DocListActivity.this,"当前网络不可用");
                                    }
                                });
                                // Starts uploading the compressed files to task/upload/ with the
                                // user and customer ids.
                                UploadUtils.getInstance().uploadImgsWithDialog(appApi,"task/upload/",DocListActivity.this,userBase.getId(),customerDetail.getId(),uploadList);
                            }
                        });
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Reports the same 60008 event as initData, with an extra true argument, before super
        // tears the activity down.
        DotUtils.getInstance().dot(appApi, this, "60008",true,
                "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

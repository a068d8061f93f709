/*
 * Shows one remote file, downloads it with a progress display, and then opens, shares or deletes
 * the local copy. An integer type from the launching intent decides which extras are read, which
 * analytics event is logged, which DownType is used and which title-bar menu appears.
 * FileDownLoadUtil runs the transfer and reports back through startDownload, downloading,
 * downloadFinish, error and cancel, and each callback switches the screen between three modes
 * through setView. fileNet and fileLocal are shared by these callbacks and the click handlers, and
 * fileLocal is set only once a local file is known to exist.
 */
package net.torsania.crm.ui.activity.common;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.entity.FileLocal;
import custom.base.entity.FileNet;
import custom.base.entity.ShareFileNet;
import custom.base.utils.FileUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.utils.FileIconUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.download.DownType;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.TitleNormal;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @Description:文件下载界面
 */

public class FileDownloadActivity extends BaseSlideActivity implements FileDownLoadUtil.OnDownLoadListener {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_file_download_icon)
    ImageView ivIcon;
    @Bind(R.id.act_file_download_name)
    TextView tvName;
    @Bind(R.id.act_file_download_size)
    TextView tvSize;
    @Bind(R.id.act_file_download_enter)
    RippleTextView tvEnter;
    @Bind(R.id.act_file_download_open)
    RippleTextView tvOpen;
    @Bind(R.id.act_file_download_open_layout)
    LinearLayout llOpen;
    @Bind(R.id.act_file_download_status)
    TextView tvStatus;
    @Bind(R.id.act_file_download_loadinglayout)
    LinearLayout tvLoadingLayout;
    @Bind(R.id.act_file_download_progress)
    NumberProgressBar progressBar;
    @Bind(R.id.act_file_download_cancel)
    ImageView tvCancel;

    /**
     * Created in initObject and then used by initData and initListener, so initObject has to run
     * before either of them. onDestroy checks it for null before cancelling.
     */
    private FileDownLoadUtil fileDownLoadUtil = null;

    /**
     * Read from the "fileNet" extra for types 1 to 4. initData calls its getters without a null
     * check, so the launching intent has to carry it.
     */
    private FileNet fileNet;
    /**
     * Stays null until the file is found on disk, either in initData or in downloadFinish. The
     * open layout that exposes the open action only becomes visible right after this field is
     * assigned.
     */
    private FileLocal fileLocal;
    /**
     * Read only for type 2. It supplies the share-menu path and is passed on to ShareDatumActivity
     * and previewDOC.
     */
    private ShareFileNet shareFileNet;

    /**
     * The entry kind from the "type" extra, 0 when the extra is absent. Types 1 to 4 map to
     * NORMAL, SHARE_FILE, PATENT and SPLASH downloads, and only type 2 adds the title menu at
     * start.
     */
    private int type = 0;

    @Override
    public int getLayoutID() {
        return R.layout.act_file_download;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // The field's current value of 0 is passed as the default, so a missing extra leaves the
        // type at 0.
        type = getIntent().getIntExtra("type", type);
        switch (type) {
            case 1: {
                fileNet = (FileNet) getIntent().getSerializableExtra("fileNet");
                break;
            }
            case 2: {
                fileNet = (FileNet) getIntent().getSerializableExtra("fileNet");
                shareFileNet = (ShareFileNet) getIntent().getSerializableExtra("shareFileNet");
                break;
            }
            case 3: {
                fileNet = (FileNet) getIntent().getSerializableExtra("fileNet");
                break;
            }
            case 4: {
                fileNet = (FileNet) getIntent().getSerializableExtra("fileNet");
                break;
            }
        }
        fileDownLoadUtil = new FileDownLoadUtil(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // Logs the enter event keyed by the current user's id. Types 1 and 3 share one event code,
        // type 2 has its own, and type 4 logs nothing.
        switch (type) {
            case 1: {
                DotUtils.getInstance().dot(appApi, this, "120001", "1", AuthManager.getInstance(this).getUserBase().getId());
                break;
            }
            case 2: {
                DotUtils.getInstance().dot(appApi, this, "130003", "1", AuthManager.getInstance(this).getUserBase().getId());
                // Type 2 gets the title icon at once because its share menu works before any
                // download. Type 3 only gets the icon in downloadFinish.
                titleNormal.addIcon1(R.mipmap.ic_more);
                break;
            }
            case 3: {
                DotUtils.getInstance().dot(appApi, this, "120001", "1", AuthManager.getInstance(this).getUserBase().getId());
                break;
            }
        }
        titleNormal.setText(fileNet.getFilename());
        ivIcon.setImageResource(FileIconUtils.getFileCornerIcon(fileNet.getSuffix()));
        tvName.setText(fileNet.getFilename());
        // When a local copy already exists, the screen opens straight in finished mode. The size
        // label then shows the local length on both sides of the slash; for example, a 1 KB file
        // shows the same formatted value twice.
        if (fileDownLoadUtil.isFileExists(fileNet.getFilepath())) {
            fileLocal = fileDownLoadUtil.getLocalFile(fileNet.getFilepath());
            tvStatus.setText("已完成下载");
            tvSize.setText("(" + FileUtils.formatFileSize(fileLocal.getFile().length()) + "/" + FileUtils.formatFileSize(fileLocal.getFile().length()) + ")");
            setView(1);
        } else {
            /**如果文件总大小为零则不显示*/
            if (fileNet.getFilesize()!=null&&!"0".equals(fileNet.getFilesize())){
                // The check compares the raw string, so only exactly "0" or null hides the label.
                // Any other value is formatted as the total alone, because nothing has been
                // downloaded yet.
                tvSize.setVisibility(View.VISIBLE);
                tvSize.setText("("+FileUtils.formatFileSize(fileNet.getFilesize())+")");
            }else {
                tvSize.setVisibility(View.GONE);
            }
            setView(2);
        }
    }

    @Override
    public void initListener() {
        // The activity is the click listener for these four views and the title icon, and onClick
        // tells them apart by view id.
        tvEnter.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        llOpen.setOnClickListener(this);
        // Registers the activity for the download callbacks implemented below.
        fileDownLoadUtil.setOnDownLoadListener(this);
        titleNormal.setIcon1Listener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Download button: storage permissions are requested first, and the download starts only
        // inside the subscriber.
        if (clickID == tvEnter.getId()) {
            /**立即下载*/
            String suffix = FileUtils.getSuffix(fileNet.getFilename());
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions emits a single true only when both permissions are granted, so
            // refusing either one leads to the refusal toast.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        // An empty or null remote path shows a toast instead of starting a
                        // request. Otherwise the file is saved under the directory from
                        // StorageUtil.getDirByType(32), with a name that FileDownLoadUtil
                        // generates from the suffix.
                        if (!TextUtils.isEmpty(fileNet.getFilepath())) {
                            // NORMAL stays as the fallback for any type outside 1 to 4.
                            DownType downType = DownType.NORMAL;
                            switch (type) {
                                /**根据界面类型下载不同的文件*/
                                case 1: {
                                    downType = DownType.NORMAL;
                                    break;
                                }
                                case 2: {
                                    downType = DownType.SHARE_FILE;
                                    break;
                                }
                                case 3: {
                                    downType = DownType.PATENT;
                                    break;
                                }
                                case 4: {
                                    downType = DownType.SPLASH;
                                    break;
                                }
                            }
                            /**
                             * 下载提交，参数1：上下文
                             *         参数2：上下文appApi
                             *         参数3：下载连接
                             */
                            fileDownLoadUtil.downFileWithDialog(FileDownloadActivity.this, appApi,
                                    fileNet.getFilepath(),
                                    fileNet.getFilename(),
                                    fileNet.getId(),
                                    StorageUtil.getDirByType(32) + File.separator + FileDownLoadUtil.generateLocalFileName(suffix),
                                    downType);
                        } else {
                            ToastUtil.releaseShow(FileDownloadActivity.this, "文件地址不存在");
                        }
                    } else {
                        ToastUtil.releaseShow(FileDownloadActivity.this, "权限拒绝无法下载");
                    }
                }
            });
        } else if (clickID == tvCancel.getId()) {
            /**取消下载*/
            ToastUtil.releaseShow(this, "已取消下载");
            // The view is reset before cancelDownload is called, so the screen returns to the
            // download button whatever the cancel call does next.
            setView(2);
            fileDownLoadUtil.cancelDownload();
        } else if (clickID == tvOpen.getId()) {
            /**用其他应用打开文件*/
            FileUtils.openFile(this, fileLocal.getFile());
        } else if (type == 2 & clickID == titleNormal.getIcon1().getId()) {
            /**弹出分享链接*/
            List<PopItem> popItems = new ArrayList<>();
            // Type 2 menu: index 0 is always link sharing. Index 1, opening with another app, is
            // added only when the shared file's path exists locally.
            PopItem popItem1 = new PopItem().setResId(R.mipmap.ic_add_contacts).setName("链接分享");
            popItems.add(popItem1);
            if (fileDownLoadUtil.isFileExists(shareFileNet.getFilepath())) {
                PopItem popItem2 = new PopItem().setResId(R.mipmap.ic_add_contacts).setName("用其他应用打开");
                popItems.add(popItem2);
            }
            PopwindowUtil popwindowUtil = new PopwindowUtil();
            popwindowUtil.showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0);
            // Indexes follow the order in which the items were added, so case 1 can only be picked
            // when the second item was added.
            popwindowUtil.setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0: {
                            /**链接分享,跳转到分享界面*/
                            Intent intent = new Intent(FileDownloadActivity.this, ShareDatumActivity.class);
                            // The share screen receives the same ShareFileNet object that
                            // initObject read from the intent.
                            intent.putExtra("shareFileNet", shareFileNet);
                            startActivity(intent);
                            break;
                        }
                        case 1: {
                            FileUtils.openFile(FileDownloadActivity.this, fileLocal.getFile());
                            break;
                        }
                    }
                }
            });
        }else if (type == 3 && clickID==titleNormal.getIcon1().getId()){
            /**本地文件删除*/
            List<PopItem> popItems = new ArrayList<>();
            // The type 3 menu always has both items: index 0 deletes the file after confirmation,
            // and index 1 opens the local copy.
            PopItem popItem1 = new PopItem().setResId(R.mipmap.ic_add_contacts).setName("从本机删除");
            popItems.add(popItem1);
            PopItem popItem2 = new PopItem().setResId(R.mipmap.ic_add_contacts).setName("用其他应用打开");
            popItems.add(popItem2);
            PopwindowUtil popwindowUtil = new PopwindowUtil();
            popwindowUtil.showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0);
            popwindowUtil.setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0: {
                            SimpleHintDialog simpleHintDialog =new SimpleHintDialog(FileDownloadActivity.this);
                            simpleHintDialog.setContentString("是否删除文件"+fileNet.getFilename());
                            simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                @Override
                                public void onEnter() {
                                    // Runs only after the user confirms in the dialog. The true
                                    // flag is passed straight to deleteFileByUrl, and the screen
                                    // closes after the toast.
                                    fileDownLoadUtil.deleteFileByUrl(fileNet.getFilepath(),true);
                                    ToastUtil.releaseShow(FileDownloadActivity.this,"删除文件成功");
                                    finish();
                                }
                            });
                            simpleHintDialog.show();
                            break;
                        }
                        case 1: {
                            FileUtils.openFile(FileDownloadActivity.this, fileLocal.getFile());
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Switches the three action areas by mode. Mode 1 (finished) shows the open layout, mode 2
     * (ready) shows the download button, and mode 3 (in progress) shows the progress layout. The
     * parameter shadows the type field and means only the mode, and any other value changes
     * nothing.
     */
    private void setView(int type) {
        switch (type) {
            case 1: {
                /**显示完成下载界面*/
                tvEnter.setVisibility(View.GONE);
                tvLoadingLayout.setVisibility(View.GONE);
                llOpen.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                /**显示开始下载界面*/
                tvEnter.setVisibility(View.VISIBLE);
                tvLoadingLayout.setVisibility(View.GONE);
                llOpen.setVisibility(View.GONE);
                break;
            }
            case 3: {
                /**显示正在下载界面*/
                tvEnter.setVisibility(View.GONE);
                tvLoadingLayout.setVisibility(View.VISIBLE);
                llOpen.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void startDownload() {
        /**正在下载*/
        setView(3);
        tvStatus.setText("正在下载");
    }

    @Override
    public void downloading(ProgressInfo progressInfo) {
        /**正在下载中信息显示*/
        progressBar.setProgress(progressInfo.getPercent());
        tvStatus.setText("正在下载");
        // The label is made visible here because initData hides it when the server size is null or
        // "0".
        tvSize.setVisibility(View.VISIBLE);
        // The bar takes its percentage from ProgressInfo, and the label pairs the bytes received
        // so far with the content length. For example, 512 KB of a 2 MB body shows both values
        // formatted by FileUtils.
        tvSize.setText("(" + FileUtils.formatFileSize(progressInfo.getCurrentbytes()) + "/" + FileUtils.formatFileSize(progressInfo.getContentLength()) + ")");
    }

    @Override
    public void downloadFinish(File file) {
        /**下载完成*/
        fileLocal = fileDownLoadUtil.getLocalFile(fileNet.getFilepath());
        // fileLocal is looked up again from the remote path rather than built from the file
        // argument, so open and delete use the same lookup as initData. Finished mode is set only
        // after it is assigned.
        setView(1);
        tvStatus.setText("已完成下载");
        tvSize.setVisibility(View.VISIBLE);
        // The final length appears on both sides, the same as the finished view in initData.
        tvSize.setText("(" + FileUtils.formatFileSize(file.length()) + "/" + FileUtils.formatFileSize(file.length()) + ")");
        //判断是否是DOC文档
        switch (type) {
            // Each branch asks DocIntent to preview the file and closes the screen when the
            // preview succeeds. Type 2 passes the ShareFileNet instead of the FileNet, and type 4
            // passes preview kind 1, the same as type 1.
            case 1: {
                DocIntent.previewDOC(this, fileNet, 1, fileLocal, new DocIntent.OnPreviewListener() {
                    @Override
                    public void onPreviewSuccess() {
                        /**打开文档成功后关闭当前界面*/
                        finish();
                    }
                });
                break;
            }
            case 2: {
                DocIntent.previewDOC(this, shareFileNet, 2, fileLocal, new DocIntent.OnPreviewListener() {
                    @Override
                    public void onPreviewSuccess() {
                        /**打开文档成功后关闭当前界面*/
                        finish();
                    }
                });
                break;
            }
            case 3: {
                DocIntent.previewDOC(this, fileNet, 3, fileLocal, new DocIntent.OnPreviewListener() {
                    @Override
                    public void onPreviewSuccess() {
                        /**打开文档成功后关闭当前界面*/
                        finish();
                    }
                });
                // Type 3 only gets its more-menu once a local copy exists, because that menu
                // deletes or opens the local copy. The icon listener is set again here.
                titleNormal.addIcon1(R.mipmap.ic_more);
                titleNormal.setIcon1Listener(this);
                break;
            }
            case 4: {
                DocIntent.previewDOC(this, fileNet, 1, fileLocal, new DocIntent.OnPreviewListener() {
                    @Override
                    public void onPreviewSuccess() {
                        /**打开文档成功后关闭当前界面*/
                        finish();
                    }
                });
                break;
            }
        }

    }

    @Override
    public void error(Call<ResponseBody> call, Throwable t) {
        /**下载出错*/
        ToastUtil.releaseShow(this, "文件下载失败");
        // Only the view mode is reset; the status and size text stay as the last progress update
        // left them.
        setView(2);
    }

    @Override
    public void cancel(Call<ResponseBody> call) {
        /**下载取消*/
        ToastUtil.releaseShow(this, "文件下载取消");
        // Besides going back to the download button, this restores the status text and the
        // server-reported size the same way initData does, and hides the size for a null or "0"
        // value.
        setView(2);
        tvStatus.setText("下载已取消");
        /**如果文件总大小为零则不显示*/
        if (fileNet.getFilesize()!=null&&!"0".equals(fileNet.getFilesize())){
            tvSize.setVisibility(View.VISIBLE);
            tvSize.setText("("+FileUtils.formatFileSize(fileNet.getFilesize())+")");
        }else{
            tvSize.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Any transfer still running is cancelled before the leave event is logged and
        // super.onDestroy runs.
        if (fileDownLoadUtil != null) {
            fileDownLoadUtil.cancelDownload();
        }
        switch (type) {
            /**根据界面类型记录离开埋点*/
            case 1: {
                // Leave events pass the extra true argument and are logged only for types 1 and 2,
                // each with the same code as its enter event.
                DotUtils.getInstance().dot(appApi, this, "120001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
                break;
            }
            case 2: {
                DotUtils.getInstance().dot(appApi, this, "130003", true, "1", AuthManager.getInstance(this).getUserBase().getId());
                break;
            }
        }
        super.onDestroy();
    }
}

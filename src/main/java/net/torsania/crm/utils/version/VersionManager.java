/*
 * Checks the server for a newer app version, classifies it as no update, an optional update or a
 * forced update, and drives the download and install of the new APK. A process-wide singleton
 * keeps the Version and UpdateType fetched by getVersion. downloadAPKWithDialog reads them to show
 * the update dialog, and that dialog's enter button starts the download through the shared
 * FileDownLoadUtil. The downloader calls back into this class as its OnDownLoadListener, which
 * updates a progress notification and progress dialog and reshapes the update dialog by update
 * type. compareVersion ranks version strings segment by segment.
 */
package net.torsania.crm.utils.version;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.entity.Version;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.AppUtils;
import custom.base.utils.FileUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.notification.NotificationUtils;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

import me.jessyan.progressmanager.body.ProgressInfo;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.HintCancelDownloadActivity;
import net.torsania.crm.ui.dialog.VersionDialog;
import net.torsania.crm.ui.dialog.VersionDownloadProgressDialog;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.utils.version.callback.OnVersionListener;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class VersionManager implements FileDownLoadUtil.OnDownLoadListener {
    /**
     * Static and created once in the constructor with this instance as its listener, so every
     * download reports back to the singleton.
     */
    private static FileDownLoadUtil fileDownLoadUtil = null;
    private static VersionManager instance = null;
    private Version version = null;
    /**
     * Stays NONE until getVersion succeeds, and downloadAPKWithDialog does nothing while it is
     * NONE, so getVersion must run first.
     */
    private UpdateType updateType = UpdateType.NONE;
    private AppApi appApi = null;
    private String savePath = "";
    private Context context;
    OnDialogClickListener onDialogClickListener = null;
    /**
     * A shared intent, handed to every progress notification, that is aimed at
     * HintCancelDownloadActivity when a download starts.
     */
    Intent intent = new Intent();
    private VersionDialog versionDialog;
    private VersionDownloadProgressDialog versionDownloadProgressDialog;


    private VersionManager(Context context) {
        fileDownLoadUtil = new FileDownLoadUtil(context);
        fileDownLoadUtil.setOnDownLoadListener(this);
        this.context = context;
    }

    /**
     * Only the context of the first call reaches the constructor; later calls return the existing
     * instance and ignore their argument.
     */
    public static VersionManager getInstance(Context context) {
        synchronized (VersionManager.class) {
            if (instance == null) {
                instance = new VersionManager(context);
            }
        }
        return instance;
    }


    public void getVersion(Context context, OnVersionListener onVersionListener) {
        String pd = "";
        Call<BaseResponse<Version>> call = IRequest.getInstance(context).getAppApi().getVersion(pd, "0", TokenManager.getInstance(context).getToken(), SignatureUtils.getSignature(context), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Version>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Version> response) {
                // Stored on the singleton because the download started from the dialog later reads
                // this field's download path and id.
                version = response.getData();
                if (version == null) {
                    if (onVersionListener != null)
                        onVersionListener.onGetVersionFail(call, new Throwable("数据为空"));
                } else {
                    // Compares the installed version name with the server's version and minimum
                    // version to set the update level used by the dialog and callbacks.
                    updateType = getUpdateType(AppUtils.getVersionName(context), version);
                    if (onVersionListener != null)
                        onVersionListener.onGetVersion(version);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Version> response) {
                super.onResponseCodeError(call, response);
                if (onVersionListener != null)
                    onVersionListener.onGetVersionFail(call, new Throwable("code error"));
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                if (onVersionListener != null)
                    onVersionListener.onGetVersionFail(call, t);
            }
        });
    }

    public UpdateType getUpdateType(String currentVersion, Version version) {
        // For example, installed 1.0 with latest 1.2 and minimum 1.1 gives FORCE, installed 1.1.5
        // gives NORMAL, and installed 1.2 gives NONE. A null server version makes compareVersion
        // return positive, so the result is NONE.
        if (compareVersion(currentVersion, version.getVersion()) < 0) {
            if (TxtUtil.isEmpty(version.getMinimumVersion())) {
                return UpdateType.NORMAL;
            } else {
                if (compareVersion(currentVersion, version.getMinimumVersion()) < 0) {
                    return UpdateType.FORCE;
                } else {
                    return UpdateType.NORMAL;
                }
            }
        } else {
            return UpdateType.NONE;
        }

    }

    //运行时权限
    public void downloadAPKWithDialog(Activity context, AppApi appApi, Version version) {
        // Replaces the stored context and api, so the download callbacks below use this Activity
        // and api.
        if (updateType == UpdateType.NONE) return;
        this.context = context;
        this.appApi = appApi;
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        // If storage permission is denied, the subscriber returns without showing
                        // anything.
                        if (aBoolean) {
                            String saveDir = String.valueOf(StorageUtil.getDirByType(16));
                            // Builds the file name from the app name, the new version and the
                            // download URL's suffix, for example appname_1.2.apk inside the save
                            // directory.
                            String savePath = saveDir + File.separator + AppUtils.getAppName(context)
                                    + "_" + version.getVersion() + "." + FileUtils.getSuffix(version.getDownload_path());
                            // Drops the request if the canonical path leaves the save directory,
                            // such as a version string containing a parent-directory segment.
                            if (!isInsideDir(saveDir, savePath)) {
                                return;
                            }

                            VersionManager.this.savePath = savePath;
                            // Builds a new dialog only when none is on screen, so repeated calls
                            // do not stack dialogs.
                            if (versionDialog == null || !versionDialog.isShowing()) {
                                versionDialog = new VersionDialog(context);
                                String txt = "V" + AppUtils.getVersionName(context) + " -> V" + version.getVersion() + " (" + version.getSize() + "MB)";
                                versionDialog.setVersionChangeTxt(txt);
                                versionDialog.setContentString(version.getPrompt());
                                // A NORMAL update can be dismissed and shows a cancel button; a
                                // FORCE update can be neither cancelled nor closed.
                                switch (updateType) {
                                    case NONE:
                                        break;
                                    case NORMAL:
                                        versionDialog.setCancelable(true);
                                        versionDialog.setIsShowCancelBtn(true);
                                        break;
                                    case FORCE:
                                        versionDialog.setCancelable(false);
                                        versionDialog.setIsShowCancelBtn(false);
                                        break;
                                }
                                onDialogClickListener = new VersionManager.OnDialogClickListener(context);
                                versionDialog.setOnEnterClickListener(onDialogClickListener);
                                versionDialog.show();
                            }

                        }
                    }
                });

    }


    @Override
    public void startDownload() {
        // These listener callbacks dereference versionDialog, so they rely on
        // downloadAPKWithDialog having built it before any download starts.
        versionDialog.show();
        // Percent 0 creates the progress notification; later percentages only update it.
        showNotifition(0);
        ToastUtil.releaseShow(context, "开始下载");
        intent.setClass(context, HintCancelDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // For NORMAL the update dialog closes and the download continues behind the progress
        // dialog and notification. For FORCE it stays open with its enter button relabelled and
        // detached, so a second download cannot start.
        switch (updateType) {
            case NONE:

                break;
            case NORMAL:
                versionDialog.dismiss();
                break;
            case FORCE:
                versionDialog.setEnterTxt("正在下载...");
                versionDialog.setEnterTxtColor(ContextCompat.getColor(context, R.color.app_txt_auxiliary));
                versionDialog.setOnEnterClickListener(null);
                break;
        }

    }

    @Override
    public void downloading(ProgressInfo progressInfo) {
        showNotifition(progressInfo.getPercent());
        // The progress dialog is updated only while visible, since the user can close it and keep
        // downloading in the background.
        if (versionDownloadProgressDialog != null && versionDownloadProgressDialog.isShowing()) {
            versionDownloadProgressDialog.setProgressBar(progressInfo.getPercent());
        }
    }

    @Override
    public void downloadFinish(File file) {
        switch (updateType) {
            case NONE:

                break;
            case NORMAL:
                versionDialog.dismiss();
                break;
            case FORCE:
                versionDialog.setEnterTxt("立即安装");
                versionDialog.setEnterTxtColor(ContextCompat.getColor(context, R.color.app_btn_blue));
                // Reattaches the enter listener so a forced update can be installed again if the
                // installer is left.
                versionDialog.setOnEnterClickListener(onDialogClickListener);
                break;
        }
        if (versionDownloadProgressDialog != null) {
            versionDownloadProgressDialog.dismiss();
        }
        // Install starts for every update type once the file is complete.
        FileUtils.installAPKFile(file, context);
    }


    @Override
    public void error(Call<ResponseBody> call, Throwable t) {
        switch (updateType) {
            case NONE:

                break;
            case NORMAL:
                versionDialog.dismiss();
                break;
            // A forced update shows a toast and restores the enter button and listener so the user
            // can retry, because the dialog cannot be closed.
            case FORCE:
                ToastUtil.releaseShow(context, "下载失败");
                versionDialog.setEnterTxt("立即更新");
                versionDialog.setEnterTxtColor(ContextCompat.getColor(context, R.color.app_btn_blue));
                if (onDialogClickListener != null)
                    versionDialog.setOnEnterClickListener(onDialogClickListener);
                break;
        }
        if (versionDownloadProgressDialog != null) {
            versionDownloadProgressDialog.dismiss();
        }
    }


    @Override
    public void cancel(Call<ResponseBody> call) {
        switch (updateType) {
            case NONE:

                break;
            case NORMAL:
                versionDialog.dismiss();
                break;
            // A forced update shows a toast and restores the button so a cancelled download can be
            // restarted.
            case FORCE:
                ToastUtil.releaseShow(context, "下载取消");
                versionDialog.setEnterTxt("立即更新");
                versionDialog.setEnterTxtColor(ContextCompat.getColor(context, R.color.app_btn_blue));
                if (onDialogClickListener != null)
                    versionDialog.setOnEnterClickListener(onDialogClickListener);
                break;
        }
        if (versionDownloadProgressDialog != null) {
            versionDownloadProgressDialog.dismiss();
        }
    }

    private static boolean isInsideDir(String dir, String path) throws java.io.IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // Compares against the base with a trailing separator so that a sibling such as
        // /data/apps2 is not taken as inside /data/apps.
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Uses fixed notification id 100 throughout, which cancelDownload also removes. At 100 percent
     * or more the notification is removed rather than updated.
     */
    private void showNotifition(int percent) {
        if (percent >= 100) {
            NotificationUtils.getInstance(context).removeNotification(100);
        } else if (percent == 0) {
            NotificationUtils.getInstance(context).createDefaultNotification(null, 100, percent >= 100 ? "下载完成" : "下载中", percent + "%", "开始下载", 0, 1000, false, true, 8, R.mipmap.ic_launcher, intent, null, true, percent);
        } else {
            NotificationUtils.getInstance(context).setContent(100, percent + "%").setProgress(100, percent);
            NotificationUtils.getInstance(context).notify(100);
        }
    }


    /**
     * Wired to the progress dialog's enter button; stops the shared downloader and clears the
     * notification.
     */
    public void cancelDownload() {
        fileDownLoadUtil.cancelDownload();
        NotificationUtils.getInstance(context).removeNotification(100);
    }


    /**
     * Enter handler for the update dialog, kept in a field so the download callbacks can reattach
     * it after a forced download ends, fails or is cancelled.
     */
    class OnDialogClickListener implements
            OnEnterClickListener {
        Activity context;

        public OnDialogClickListener(Activity context) {
            this.context = context;
        }

        @Override
        public void onEnter() {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        versionDownloadProgressDialog = new VersionDownloadProgressDialog(context);
                        // The progress dialog's enter button cancels the download, while its
                        // cancel button only closes the dialog and the download keeps running.
                        versionDownloadProgressDialog.setOnEnterClickListener(new OnEnterClickListener() {
                            @Override
                            public void onEnter() {
                                cancelDownload();
                            }
                        });
                        versionDownloadProgressDialog.setOnCancelClickListener(new OnCancelClickListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.releaseShow(context, "切换到后台下载");
                            }
                        });
                        versionDownloadProgressDialog.show();
                        // Downloads from the stored version's path into the checked save path,
                        // using that path's file name; progress and results come back through this
                        // class's listener methods.
                        fileDownLoadUtil.downFileWithDialog(context, appApi, version.getDownload_path(), FileUtils.getFileNameByPath(savePath), version.getId(), savePath);
                    } else {
                        ToastUtil.releaseShow(context, "权限拒绝无法下载");
                    }
                }
            });
        }
    }

    /**
     * A null side sorts lower, and two nulls are equal.
     */
    public static int compareVersion(String s1, String s2) {
        if (s1 == null && s2 == null) {
            return 0;
        } else if (s1 == null) {// 负数
            return -1;
        } else if (s2 == null) {// 正数
            return 1;
        }
        // Splits on runs of characters that are not ASCII letters or digits, so 1.2-rc3 becomes 1,
        // 2, rc3.
        String[] arr1 = s1.split("[^a-zA-Z0-9]+");// 拆分字符串
        String[] arr2 = s2.split("[^a-zA-Z0-9]+");

        int diff = 0;
        // The loop runs through index max, so one of the two length checks always decides once the
        // shorter array ends. For example, 1.2 against 1.2.1 reaches index 2 with arr1 exhausted
        // and returns -1.
        int max = Math.min(arr1.length, arr2.length);// 取数组最小长度
        for (int ii = 0; ii <= max; ii++) {
            // 防止数组越界
            if (ii == arr1.length) {
                // ii==arr1.length,说明arr1已经循环结束，判断arr2是否也循环结束，如果结束返回0，
                // 如果没结束说明arr2多余arr1，arr2更大，返回-1
                return ii == arr2.length ? 0 : -1;
            }
            // arr2 ran out first while every shared segment was equal, so s1 has more segments and
            // is greater.
            if (ii == arr2.length) {
                return 1;
            }

            // A segment that does not parse, such as beta, counts as Integer.MAX_VALUE. For
            // example, 1.0.beta ranks above 1.0.5.
            int j1 = Integer.MAX_VALUE;
            try {
                j1 = Integer.parseInt(arr1[ii]);
            } catch (Exception e) {
            }
            int j2 = Integer.MAX_VALUE;
            try {
                j2 = Integer.parseInt(arr2[ii]);
            } catch (Exception e) {
            }

            // 先按数字比较，再按字符串比较
            if (j1 != j2) {
                // A numeric difference decides the result, for example 1.2.10 against 1.2.9 gives
                // 10 - 9 = 1. Only the sign is meaningful.
                return j1 - j2;
            }
            // When the numbers are equal, the text decides: 01 against 1 both parse to 1, but '0'
            // against '1' gives -1. Two non-numeric segments are also ordered here.
            if ((diff = arr1[ii].compareTo(arr2[ii])) != 0) {
                return diff;
            }
        }
        return 0;
    }

}

/*
 * Downloads a file from a URL to a given path through AppApi and records each finished download in
 * DownloadDBManager, so a later request for the same URL reuses the local file. downFileWithDialog
 * asks for confirmation on mobile data. downFileByLogic checks the record. downFile streams the
 * body to disk on an io thread, then reports back on the main thread. One instance handles one
 * download at a time through the isDoanloading flag, and its single listener hears start,
 * progress, finish, cancel and error. Records whose files have vanished are pruned on lookup, or
 * in bulk by analyzeDBData.
 */
package net.torsania.crm.utils.download;

import android.content.Context;

import custom.base.entity.FileLocal;
import custom.base.log.MLog;
import custom.base.utils.Md5Utils;
import custom.base.utils.NetStatusUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.AppApi;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import net.torsania.crm.db.DownloadDBManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 名称：文件下载保存类
 */
public class FileDownLoadUtil {
    private final String TAG = "FileDownLoadUtil";
    private DownloadDBManager downloadDBManager = null;
    /**
     * Holds the most recently started call; cancelDownload cancels it, and the dialog's cancel
     * path passes it to error, where it is still null if nothing was started yet.
     */
    private Call<ResponseBody> call = null;
    /**
     * Set just before enqueueing and cleared after the write, on failure, on stream error or on
     * progress error; it blocks a second download on this instance whatever the URL.
     */
    private boolean isDoanloading = false;
    /**
     * Every notification checks for null first, so running without a listener is allowed.
     */
    private OnDownLoadListener onDownLoadListener = null;

    public FileDownLoadUtil(Context context) {
        downloadDBManager = new DownloadDBManager(context);
    }

    /**
     * 下载文件
     */
    public void downFileWithDialog(final Context context, final AppApi appApi, final String url, final String fileName, final String netID, final String savePath) {
        downFileWithDialog(context, appApi, url, fileName, netID, savePath, DownType.NORMAL);
    }

    /**
     * 下载文件 带提示
     */
    public void downFileWithDialog(final Context context, final AppApi appApi, final String url, final String fileName, final String netID, final String savePath, final DownType downType) {
        NetStatusUtils statusUtils = new NetStatusUtils(context);
        // Only a mobile connection triggers the dialog; any other state downloads straight away.
        if (statusUtils.isMobileConnected()) {
            HintDialog hintDialog = new HintDialog(context);
            hintDialog.setTitleString("目前正在使用移动数据流量，请确认是否要继续？");
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    downFileByLogic(appApi, url, fileName, netID, savePath, downType);
                }
            });
            hintDialog.setOnCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancel() {
                    // Declining is reported through error with a message, not through cancel.
                    if (onDownLoadListener != null) {
                        onDownLoadListener.error(call, new Throwable("取消下载"));
                    }
                }
            });
            hintDialog.show();
        } else {
            downFileByLogic(appApi, url, fileName, netID, savePath, downType);
        }
    }

    /**
     * 根据逻辑处理下载
     *
     * @param appApi
     * @param url
     * @param fileName
     * @param netID
     * @param savePath
     */
    public void downFileByLogic(AppApi appApi, String url, String fileName, String netID, String savePath) {
        downFileByLogic(appApi, url, fileName, netID, savePath, DownType.NORMAL);
    }

    /**
     * 根据逻辑处理下载
     *
     * @param appApi
     * @param url
     * @param fileName
     * @param netID
     * @param savePath
     */
    public void downFileByLogic(AppApi appApi, final String url, String fileName, String netID, String savePath, DownType downType) {
        // On a hit the recorded file is returned wherever it was saved, savePath is ignored, and
        // startDownload is never called.
        if (isFileExists(url)) {
            FileLocal fileLocal = getLocalFile(url);
            if (onDownLoadListener != null)
                onDownLoadListener.downloadFinish(fileLocal.getFile());
        } else {
            downFile(appApi, url, fileName, netID, savePath, downType);
        }
    }

    /**
     * 下载文件
     *
     * @param appApi
     * @param savePath
     */
    public void downFile(AppApi appApi, final String url, final String fileName, final String netID, final String savePath, final DownType type) {
        // An empty URL returns silently, with no listener callback at all.
        if (TxtUtil.isEmpty(url))
            return;
        // The flag is per instance, so a second request, even for another URL, is refused and only
        // logged.
        if (isDoanloading) {
            MLog.e(url + "文件正在下载中,不会重复下载");
            return;
        }
        isDoanloading = true;
        if (onDownLoadListener != null) {
            onDownLoadListener.startDownload();
        }
        // Stored before enqueueing so that cancelDownload can reach the call while it is in
        // flight.
        call = appApi.download(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for HTTP error statuses too; body() is then null, and
                // that case ends in the empty-file check below.
                Observable.just(response).map(new Function<Response<ResponseBody>, File>() {
                    @Override
                    public File apply(@NonNull Response<ResponseBody> responseBodyResponse) throws Exception {
                        ResponseBody body = responseBodyResponse.body();
                        try {
                            // A null from writeResponseBodyToDisk (an IOException) is rejected by
                            // RxJava 2's map and reaches the error consumer instead of the null
                            // check below.
                            return writeResponseBodyToDisk(body, savePath);
                        } finally {
                            // Runs on the io thread whether the write returned or threw, so the
                            // flag is already clear when either consumer runs.
                            isDoanloading = false;
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(@NonNull File file) throws Exception {
                                // A null body still returns an unwritten File, and length 0
                                // catches that case as well as an empty body.
                                if (file == null || file.length() == 0) {
                                    if (onDownLoadListener != null)
                                        onDownLoadListener.error(call, new Throwable("下载文件为空"));
                                } else {
                                    // A record is added only for a non-empty file; it stores the
                                    // type code and the download time as a millisecond string, and
                                    // later lookups by URL depend on it.
                                    downloadDBManager.addData(new FileLocal().setNetID(netID).setFileNetName(fileName)
                                            .setFileUrl(url).setLocalName(file.getName()).setType(type.getValue()).setDownloadTime(System.currentTimeMillis() + "").setLocalPath(file.getAbsolutePath()));
                                    if (onDownLoadListener != null)
                                        onDownLoadListener.downloadFinish(file);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Clears the flag on the error path, then passes the throwable on
                                // unchanged.
                                isDoanloading = false;
                                if (onDownLoadListener != null)
                                    onDownLoadListener.error(call, throwable);
                            }
                        });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The flag is cleared before notifying, so a listener may start a new download
                // from inside its callback.
                isDoanloading = false;
                // Failures whose message contains "closed" or "cancel" (in any case) go to cancel; all others,
                // including a null throwable, go to error.
                if (t != null && t.getMessage() != null && (t.getMessage().contains("closed") || t.getMessage().toLowerCase().contains("cancel"))) {
                    if (onDownLoadListener != null)
                        onDownLoadListener.cancel(call);
                } else {
                    if (onDownLoadListener != null)
                        onDownLoadListener.error(call, t);
                }
            }
        });
        // Registered after enqueueing and keyed by URL; a progress error only clears the flag and
        // does not notify the listener.
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if (onDownLoadListener != null)
                    onDownLoadListener.downloading(progressInfo);
            }

            @Override
            public void onError(long id, Exception e) {
                isDoanloading = false;
            }
        });
    }

    /**
     * 分析下载记录文件是否存在,用于清除不存在的文件(只需调用一次,不需要多次调用)
     */
    public void analyzeDBData() {
        // Reads all records on the caller's thread, then checks each file on the io thread,
        // deletes records whose file is missing, ignores errors and logs completion.
        List<FileLocal> fileList = downloadDBManager.getData();
        MLog.d(TAG, "分析下载文件开始");
        Flowable.fromIterable(fileList).filter(new Predicate<FileLocal>() {
            @Override
            public boolean test(@NonNull FileLocal file) throws Exception {
                return !file.getFile().exists();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<FileLocal>() {
            @Override
            public void accept(@NonNull FileLocal file) throws Exception {
                downloadDBManager.deleteByUrl(file.getFileUrl());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                MLog.d(TAG, "分析下载文件结束");
            }
        });
    }

    /**
     * 判断文件是否已经下载
     *
     * @param url
     * @return
     */
    public boolean isFileExists(String url) {
        // A record alone is not enough: the file must still exist on disk, or the record is
        // removed and false returned.
        boolean flag = downloadDBManager.isFileExists(url);
        if (flag) {
            FileLocal fileLocal = getLocalFile(url);
            if (fileLocal == null || !fileLocal.getFile().exists()) {
                deleteFileByUrl(url);
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 根据地址获得存在的文件
     *
     * @param url
     * @return
     */
    public FileLocal getLocalFile(String url) {
        // Looking up a missing file has a side effect: its record is deleted and null is returned.
        FileLocal fileLocal = downloadDBManager.getFileByUrl(url);
        if (fileLocal == null || !fileLocal.getFile().exists()) {
            downloadDBManager.deleteByUrl(url);
            fileLocal = null;
        }
        return fileLocal;
    }

    /**
     * Removes only the record; the file on disk stays.
     */
    public void deleteFileByUrl(String url) {
        deleteFileByUrl(url, false);
    }

    /**
     * 删除文件记录
     *
     * @param url
     */
    public void deleteFileByUrl(String url, boolean localDelete) {
        FileLocal fileLocal = getLocalFile(url);
        // The file is deleted only when asked and when a record with an existing file was found;
        // the record is removed either way.
        if (localDelete && fileLocal != null) {
            fileLocal.getFile().delete();
        }
        downloadDBManager.deleteByUrl(url);
    }

    /**
     * 根据类型删除文件 不会删除本地文件
     *
     * @param type
     */
    public void deleteFileByType(String type) {
        downloadDBManager.deleteByType(type);
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // Cancelling makes Retrofit call onFailure with a cancellation message, which the check
        // there routes to cancel rather than error.
        if (call != null)
            call.cancel();
    }

    /**
     * 随机生成文件名
     *
     * @param suffix 文件后缀
     * @return
     */
    public static String generateLocalFileName(String suffix) {
        // Random.nextInt() can be negative, so the remainder ranges from -999 to 999; timestamp
        // 123456789 with remainder -42 gives "123456789-42" before hashing.
        String name = System.currentTimeMillis() + "" + new Random().nextInt() % 1000;
        return Md5Utils.MD5Encode(name, true) + "." + suffix;
    }

    public void setOnDownLoadListener(OnDownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    /**
     * 保存流
     */
    private File writeResponseBodyToDisk(ResponseBody body, String savePath) {

        try {
            // The File is built before the body check, so a null body returns it unwritten; the
            // parent directory must already exist, or FileOutputStream fails and null is returned.
            File file = new File(savePath);
            if (body != null) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    byte[] fileReader = new byte[4096];
                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(file);

                    while (true) {
                        int read = inputStream.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                    }
                    outputStream.flush();
                } catch (IOException e) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    throw e;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean isDoanloading() {
        return isDoanloading;
    }

    /**
     * startDownload fires once for each download that downFile accepts; cache hits, empty URLs and
     * refused duplicates skip it.
     */
    public interface OnDownLoadListener {
        void startDownload();

        void downloading(ProgressInfo progressInfo);

        void downloadFinish(File file);

        void cancel(Call<ResponseBody> call);

        void error(Call<ResponseBody> call, Throwable t);
    }
}

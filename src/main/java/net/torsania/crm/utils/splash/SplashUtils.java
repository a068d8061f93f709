/*
 * Decides whether a cached splash ad can be shown at startup, and keeps that cache filled from the
 * server. The Splash entry is kept in preferences under "pre_splash". jumpActivitySplash reads it
 * and requestSplash fetches a fresh one, and both hand it to analyzeSplash, which checks for a
 * downloaded local file and for the validity window. When the file is missing, analyzeSplash
 * reports a skip at once and starts a download whose listener either saves the local path or
 * clears the cache. The shared callBackAble flag, reset only by jumpActivitySplash, lets the
 * callback fire at most once until the next reset.
 */
package net.torsania.crm.utils.splash;

import android.content.Context;

import custom.base.entity.FileLocal;
import custom.base.entity.Splash;
import custom.base.entity.base.BaseResponse;
import custom.base.log.MLog;
import custom.base.utils.FileUtils;
import custom.base.utils.PreferencesManager;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.listener.ResponseListener;
import custom.frame.http.retrofit.IRequest;

import java.io.File;

import me.jessyan.progressmanager.body.ProgressInfo;

import net.torsania.crm.utils.download.DownType;
import net.torsania.crm.utils.download.FileDownLoadUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 欢迎页管理工具，此处是启动广告的工具
 * 功能：
 * 1.跳转欢迎页
 * 2.拉取欢迎页
 */


public class SplashUtils {

    /**
     * Created by getInstance on the first call, which keeps the Context passed at that moment;
     * Contexts passed on later calls are ignored.
     */
    private static SplashUtils instance = null;

    private Context context;
    private FileDownLoadUtil fileDownLoadUtil;
    private PreferencesManager preferencesManager;
    /**
     * Shared by every callback path, including the asynchronous download and network listeners, so
     * a result that arrives later cannot call back after the first one has.
     */
    private boolean callBackAble = true;//是否允许继续回调，第一次回调后中断回调（不会再调用第二次）
    /**
     * Counts analyzeSplash runs since the last jumpActivitySplash; once it reaches 4,
     * analyzeSplash does nothing until it is reset.
     */
    private int analyzeCount = 0;//逻辑分析次数

    public SplashUtils(Context context) {
        this.context = context;
        fileDownLoadUtil = new FileDownLoadUtil(context);
        preferencesManager = new PreferencesManager(context);
    }

    public static SplashUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SplashUtils(context);
        }
        return instance;
    }

    /**
     * 跳转欢迎页的接口
     * 1.取出数据分析
     * 2.无效则直接跳转其他页面
     */
    public void jumpActivitySplash(final boolean autoCallBack, final OnSplashCallback onSplashCallback) {
        // Both guards are reset here, so each startup flow may again call back once and analyze up
        // to four times.
        analyzeCount = 0;
        callBackAble = true;
        // When nothing is cached, the callback is told to skip with a null entity.
        final Splash entity = preferencesManager.getObject("pre_splash", Splash.class);
        if (entity != null) {
            analyzeSplash(entity, autoCallBack, onSplashCallback);
        } else {
            if (onSplashCallback != null && callBackAble) {
                callBackAble = false;
                onSplashCallback.onGetSplash(false, entity);
            }
        }

    }


    /**
     * 分析欢迎页数据是否可用
     * 1.本地文件存在：在有效期内则回调显示，否则回调跳过并清空数据、删除文件
     * 2.本地文件不存在：回调跳过，并下载欢迎页文件
     *
     * @param entity             欢迎页信息
     * @param onSplashCallback   回调接口
     * @param autoCallBack       下载失败后是否回调失败
     */
    public void analyzeSplash(final Splash entity, final boolean autoCallBack, final OnSplashCallback onSplashCallback) {
        // requestSplash also calls analyzeSplash without resetting this count, so its runs share
        // the same limit.
        if (analyzeCount <= 3) {
            analyzeCount++;
            //根据url获取下载到本地的文件
            final FileLocal fileLocal = fileDownLoadUtil.getLocalFile(entity.getFileUrl());
            // getLocalFile looks up the downloaded copy by the entity's URL; null means no copy
            // exists yet.
            if (fileLocal != null) {//文件存在
                // Appending three zeros turns stored seconds into milliseconds for comparison with
                // currentTimeMillis, e.g. "1500" becomes 1500000.
                long startTime = TxtUtil.getLong(entity.getStartTime() + "000");
                long endTime = TxtUtil.getLong(entity.getEndTime() + "000");

                // The local path is written back before the window check, so the saved entry
                // carries the path of the file just found.
                entity.setLocalPath(fileLocal.getLocalPath());
                //保存到本地
                preferencesManager.putObject("pre_splash", entity);
                // Both bounds are exclusive: at exactly startTime or endTime the ad counts as
                // outside its window.
                if (System.currentTimeMillis() > startTime &&
                        System.currentTimeMillis() < endTime) {//在有效期内
                    //有效数据监听
                    if (onSplashCallback != null && callBackAble) {
                        callBackAble = false;
                        onSplashCallback.onGetSplash(true, entity);
                    }

                } else {//不在有效期
                    //跳转其他的activity
                    if (onSplashCallback != null && callBackAble) {
                        callBackAble = false;
                        onSplashCallback.onGetSplash(false, entity);
                    }
                    //清空本地文件数据
                    preferencesManager.putString("pre_splash", "");
                    fileLocal.getFile().delete();
                }
            } else {
                // With no file yet, the caller is told to skip right away instead of waiting for
                // the download; the ad can show on a later start once its path is saved.
                if (onSplashCallback != null && callBackAble) {
                    callBackAble = false;
                    onSplashCallback.onGetSplash(false, entity);
                }

                final String url = entity.getFileUrl();
                // These callbacks run after this method returns. downloadFinish only saves the
                // path and never calls back, so the new file is used on a later run.
                fileDownLoadUtil.setOnDownLoadListener(new FileDownLoadUtil.OnDownLoadListener() {
                    @Override
                    public void startDownload() {
                        MLog.normalE("欢迎页文件开始下载--  " + url);
                        ToastUtil.debugShow(context, "欢迎页文件开始下载--  " + url);
                    }

                    @Override
                    public void downloading(ProgressInfo progressInfo) {
                        MLog.normalE("欢迎页文件正在下载--  " + progressInfo.getPercent() + "%");
                        ToastUtil.debugShow(context, "欢迎页文件正在下载--  " + progressInfo.getPercent() + "%");

                    }

                    @Override
                    public void downloadFinish(File file) {
                        MLog.normalE("欢迎页文件下载成功");
                        ToastUtil.debugShow(context, "欢迎页文件下载成功");
                        entity.setLocalPath(file.getAbsolutePath());
                        //保存到本地
                        preferencesManager.putObject("pre_splash", entity);
                    }

                    @Override
                    public void error(Call<ResponseBody> call, Throwable throwable) {
                        MLog.normalE("欢迎页文件下载失败");
                        ToastUtil.debugShow(context, "欢迎页文件下载失败");
                        // On failure the stored entry and every file of the SPLASH type are
                        // removed. onGetFail here depends on autoCallBack and shares the
                        // callBackAble guard.
                        preferencesManager.putString("pre_splash", "");
                        fileDownLoadUtil.deleteFileByType(DownType.SPLASH.getValue());
                        if (autoCallBack) {
                            if (onSplashCallback != null && callBackAble) {
                                callBackAble = false;
                                onSplashCallback.onGetFail();
                            }
                        }
                    }

                    @Override
                    public void cancel(Call<ResponseBody> call) {
                        MLog.normalE("欢迎页文件下载取消");
                        ToastUtil.debugShow(context, "欢迎页文件下载取消");
                        preferencesManager.putString("pre_splash", "");
                        fileDownLoadUtil.deleteFileByType(DownType.SPLASH.getValue());
                        if (onSplashCallback != null && callBackAble) {
                            callBackAble = false;
                            onSplashCallback.onGetFail();
                        }


                    }
                });
                // The file is saved as "splash." plus the URL's suffix, inside the directory
                // StorageUtil returns for 16, with the entity id and the SPLASH type passed along.
                fileDownLoadUtil.downFileByLogic(IRequest.getInstance(context).getAppApi(),
                        url, "splash." + FileUtils.getSuffix(entity.getFileUrl()),
                        entity.getId(), StorageUtil.getDirByType(16)
                                + File.separator + "splash." + FileUtils.getSuffix(entity.getFileUrl()),
                        DownType.SPLASH);

            }
        }
    }

    /**
     * 请求服务端欢迎页数据，在有效期内则分析数据，否则清空本地数据
     *
     * @param context            上下文内容
     * @param onSplashCallback   回调接口
     * @param autoCallBack 网络请求后是否自动尝试回调下一个页面
     */
    public void requestSplash(final Context context, final boolean autoCallBack, final OnSplashCallback onSplashCallback) {

        // The request is signed with the current token, a signature, a timestamp and the app id.
        Call<BaseResponse<Splash>> call =
                IRequest.getInstance(context).getAppApi().getSplash("",
                        TokenManager.getInstance(context).getToken(), SignatureUtils.getSignature(context),
                        SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ResponseListener<Splash>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Splash> response) {
                Splash entity = response.getData();
                // No data in the reply clears the cache and all SPLASH files, then reports
                // onGetFail.
                if (entity == null) {//本地文件清空
                    preferencesManager.putString("pre_splash", "");
                    fileDownLoadUtil.deleteFileByType(DownType.SPLASH.getValue());
                    if (onSplashCallback != null && callBackAble) {
                        callBackAble = false;
                        onSplashCallback.onGetFail();
                    }
                    return;
                }
                long startTime = TxtUtil.getLong(entity.getStartTime() + "000");
                long endTime = TxtUtil.getLong(entity.getEndTime() + "000");
                // Only an entry inside its window goes on to analyzeSplash. An entry outside it
                // just clears the cache, and this branch makes no callback.
                if (System.currentTimeMillis() > startTime &&
                        System.currentTimeMillis() < endTime) {//在有效期内
                    // analyzeSplash saves this fresh entry over the cached one once its file
                    // exists, or downloads the file first.
                    analyzeSplash(entity, autoCallBack, onSplashCallback);
                } else {//不在有效期
                    //清空本地文件数据
                    preferencesManager.putString("pre_splash", "");
                    fileDownLoadUtil.deleteFileByType(DownType.SPLASH.getValue());
                }

            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                // Cancel, code error and transport error all map to onGetFail, each after the base
                // listener's own handling.
                if (onSplashCallback != null && callBackAble) {
                    callBackAble = false;
                    onSplashCallback.onGetFail();
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Splash> response) {
                super.onResponseCodeError(call, response);
                if (onSplashCallback != null && callBackAble) {
                    callBackAble = false;
                    onSplashCallback.onGetFail();
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                if (onSplashCallback != null && callBackAble) {
                    callBackAble = false;
                    onSplashCallback.onGetFail();
                }
            }
        });

    }

    /**
     * isJump is true only for an entry whose file exists and whose window is open; onGetFail
     * covers failed requests, an empty server reply and a failed or cancelled download.
     */
    public interface OnSplashCallback {
        void onGetSplash(boolean isJump, Splash entity);

        void onGetFail();
    }

}

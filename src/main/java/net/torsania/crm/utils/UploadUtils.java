/*
 * Sends files to the server as multipart requests: the two recognition methods block and return
 * the response for one image, while image and voice lists are uploaded one file at a time through
 * one shared instance. Each batch drives itself by calling itself again from the response
 * callback. It keeps its position in uploadIndex, its retry count in errorRequestIndex and the
 * server's results in fileUploadList, so one batch at a time can use the instance. Start,
 * progress, finish, error and cancel events go to the single registered OnUploadFinishListener,
 * and uploadImgsWithDialog asks for confirmation on mobile data before it calls uploadImgs.
 */
package net.torsania.crm.utils;

import android.content.Context;

import custom.base.entity.FileUpload;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.discern.DiscernIDCardReverseData;
import custom.base.entity.discern.DiscernIMG;
import custom.base.entity.discern.DiscernLicenseData;
import custom.base.log.MLog;
import custom.base.utils.FileUtils;
import custom.base.utils.NetStatusUtils;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.net.NetProxyListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadUtils {
    /**
     * Created lazily by getInstance, which locks on the class so that two first calls at the same
     * moment still create one object.
     */
    private static UploadUtils instance = null;

    /**
     * Set to false by cancelUpload; the next uploadImgs or uploadVoices step that sees false sets
     * it back to true and ends the batch without sending.
     */
    private boolean canUpload = true;
    /**
     * The most recent enqueued single upload, so cancelUpload can cancel it; each uploadImgSingle
     * or uploadVoiceSingle call replaces it.
     */
    private Call<BaseResponse<List<FileUpload>>> call = null;
    /**
     * Index of the next file in the current batch: raised when a file is handed to a single
     * upload, lowered for a retry, and set to 0 when the batch ends or gives up.
     */
    private int uploadIndex = 0;
    /**
     * Consecutive failures of the current file, cleared on each success; values 0, 1 and 2 allow a
     * retry, so a file gets at most 4 attempts.
     */
    private int errorRequestIndex = 0;
    /**
     * Server-returned entries from every successful file in the batch; a new list is made when a
     * batch starts at index 0, and this list is passed to onUploadFinish.
     */
    private List<FileUpload> fileUploadList = new ArrayList<>();

    public static UploadUtils getInstance() {
        synchronized (UploadUtils.class) {
            if (instance == null) {
                instance = new UploadUtils();
            }
        }
        return instance;
    }

    /**
     * 身份证识别
     */
    public Response<BaseResponse<DiscernIMG<DiscernIDCardReverseData>>> discernIDCard(AppApi appApi, Context context,
                                                                                     String side, FileUpload fileUpload) throws IOException {
        // The file goes out twice, as a plain request body and as a form part named "file" whose
        // file name is the entry's type put in front of the disk name.
        File file = new File(fileUpload.getFilepath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileUpload.getType() + file.getName(), requestBody);
        Call<BaseResponse<DiscernIMG<DiscernIDCardReverseData>>> call = appApi.discernIDCard(side, requestBody, body,
                TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        // execute() is Retrofit's synchronous call and throws IOException on network failure, so
        // callers must run this off the Android main thread.
        return call.execute();
    }


    /**
     * 营业执照识别
     */
    public Response<BaseResponse<DiscernIMG<DiscernLicenseData>>> discernLicense(AppApi appApi, Context context, FileUpload fileUpload) throws IOException {
        File file = new File(fileUpload.getFilepath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileUpload.getType() + file.getName(), requestBody);
        // Same request shape as discernIDCard, without the side argument.
        Call<BaseResponse<DiscernIMG<DiscernLicenseData>>> call = appApi.discernLicense(requestBody, body,
                TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        return call.execute();
    }

    /**
     * 上传单个录音
     */
    public void uploadVoiceSingle(AppApi appApi, String url, Context context, String sid, String cid, FileUpload fileUpload, Callback<BaseResponse<List<FileUpload>>> callback) {
        File file = new File(fileUpload.getFilepath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", fileUpload.getType() + file.getName(), requestBody);
        // Integer division by 1000 truncates, e.g. a time of 65432 becomes 65, and it is sent as a
        // string.
        long time = fileUpload.getTime() / 1000;
        call = appApi.uploadVoiceSingle(url, sid, cid, time + "", requestBody, body,
                TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        // enqueue returns at once and the callback runs when the response arrives; the call stays
        // in the field so cancelUpload can reach it.
        call.enqueue(callback);
    }


    /**
     * 上传单张图片
     */
    public void uploadImgSingle(AppApi appApi, String url, Context context, String sid, String cid, FileUpload fileUpload, Callback<BaseResponse<List<FileUpload>>> callback) {
        File file = new File(fileUpload.getFilepath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named "files" here, as in the voice upload, not "file" as in the
        // recognition calls.
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", fileUpload.getType() + file.getName(), requestBody);
        call = appApi.uploadIMGSingle(url, sid, cid, requestBody, body,
                TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        call.enqueue(callback);
    }


    /**
     * 上传图片，使用移动数据时先弹窗确认
     */
    public void uploadImgsWithDialog(final AppApi appApi,
                                     final String url,
                                     final Context context,
                                     final String sid, final String cid,
                                     final List<FileUpload> uploadList) {
        // The dialog appears only when a mobile connection is reported; in any other state the
        // upload starts straight away.
        NetStatusUtils netStatusUtils = new NetStatusUtils(context);
        if (netStatusUtils.isMobileConnected()) {
            // Adds up the sizes of all entries for the dialog text; an empty list gives 0.
            long totalSize = 0;
            for (int i = 0; i < uploadList.size(); i++) {
                totalSize += uploadList.get(i).getSize();
            }
            final HintDialog hintDialog = new HintDialog(context);
            hintDialog.setTitleString("目前正在使用移动数据流量，请确认是否要继续？");
            hintDialog.setContentString("待上传的大小：" + FileUtils.formatFileSize(totalSize));
            // The upload starts only from the confirm button, so closing the dialog any other way
            // sends nothing.
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    uploadImgs(appApi,
                            url,
                            context,
                            sid,
                            cid,
                            uploadList);
                }
            });
            hintDialog.show();
        } else {
            uploadImgs(appApi,
                    url,
                    context,
                    sid,
                    cid,
                    uploadList);
        }
    }

    /**
     * 逐张上传图片
     */
    public void uploadImgs(final AppApi appApi,
                           final String url,
                           final Context context,
                           String sid, String cid,
                           final List<FileUpload> uploadList) {
        // The cancel flag is used once: it is reset here, so the next call to this method starts
        // normally.
        if (!canUpload) {
            canUpload = true;
            errorRequestIndex = 0;
            MLog.e("上传队列已取消");
            return;
        }
        // Also reached on the very first call for an empty list, so onUploadFinish fires without
        // onUploadStart.
        if (uploadList.size() <= uploadIndex) {
            uploadIndex = 0;
            errorRequestIndex = 0;
            MLog.e("上传队列结束");
            if (onUploadFinishListener != null) {
                onUploadFinishListener.onUploadFinish(fileUploadList);
            }
            return;
        }
        // At index 0 a new result list starts; onUploadStart is skipped when errorRequestIndex is
        // not 0, which happens when the first file is retried, so start fires once per batch.
        if (uploadIndex == 0) {
            fileUploadList = new ArrayList<>();
            if (onUploadFinishListener != null && errorRequestIndex == 0) {
                onUploadFinishListener.onUploadStart();
            }
        }
        MLog.e(" 正在上传" + uploadIndex);
        if (onUploadFinishListener != null) {
            // Zero-based index before each attempt, retries included; e.g. the third of 5 files
            // reports (2, 5).
            onUploadFinishListener.onUploading(uploadIndex, uploadList.size());
        }
        // Post-increment: the file at the current index is sent and uploadIndex already points at
        // the next one, so the error path lowers it to send the same file again.
        uploadImgSingle(appApi, url, context, sid, cid, uploadList.get(uploadIndex++), new NetProxyListener<List<FileUpload>>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<FileUpload>> response) {
                List<FileUpload> list = response.getData();
                fileUploadList.addAll(list);
                errorRequestIndex = 0;  //记录错误上传的次数
                // The next file is sent only from this success callback, so files go out strictly
                // in list order, one request at a time.
                uploadImgs(appApi, url, context, sid, cid, uploadList);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                //错误重试操作
                if (errorRequestIndex < 3) {
                    // Trace: failures with errorRequestIndex 0, 1 and 2 each retry; the fourth
                    // failure in a row takes the else branch and ends the batch.
                    uploadIndex--;
                    MLog.testE("上传第" + uploadIndex + "图时错误正在第" + errorRequestIndex + "次重试请求");
                    errorRequestIndex++;
                    uploadImgs(appApi, url, context, sid, cid, uploadList);
                } else {
                    // Resetting the position makes the next call start a new batch from the first
                    // file.
                    uploadIndex = 0;
                    errorRequestIndex = 0;
                    // A call that was cancelled is reported through cancel() instead of onError.
                    if (call.isCanceled()) {
                        if (onUploadFinishListener != null) {
                            onUploadFinishListener.cancel();
                        }
                        return;
                    }
                    MLog.e("onResponseError  " + t.toString());
                    if (onUploadFinishListener != null) {
                        onUploadFinishListener.onError(t);
                    }
                }
            }
        });
    }

    /**
     * 逐个上传录音
     */
    public void uploadVoices(final AppApi appApi,
                             final String url,
                             final Context context,
                             String sid, String cid,
                             final List<FileUpload> uploadList) {
        // Mirrors uploadImgs step for step but sends through uploadVoiceSingle, using the same
        // index, retry counter and result list, so an image batch and a voice batch cannot run
        // together.
        if (!canUpload) {
            canUpload = true;
            errorRequestIndex = 0;
            MLog.e("上传队列已取消");
            return;
        }
        if (uploadList.size() <= uploadIndex) {
            uploadIndex = 0;
            errorRequestIndex = 0;
            MLog.e("上传队列结束");
            if (onUploadFinishListener != null) {
                onUploadFinishListener.onUploadFinish(fileUploadList);
            }
            return;
        }
        if (uploadIndex == 0) {
            fileUploadList = new ArrayList<>();
            if (onUploadFinishListener != null && errorRequestIndex == 0) {
                onUploadFinishListener.onUploadStart();
            }
        }
        MLog.e(" 正在上传" + uploadIndex);
        if (onUploadFinishListener != null) {
            onUploadFinishListener.onUploading(uploadIndex, uploadList.size());
        }
        // Same post-increment as in uploadImgs: the error path steps uploadIndex back to resend
        // this file.
        uploadVoiceSingle(appApi, url, context, sid, cid, uploadList.get(uploadIndex++), new NetProxyListener<List<FileUpload>>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<FileUpload>> response) {
                List<FileUpload> list = response.getData();
                fileUploadList.addAll(list);
                errorRequestIndex = 0;  //记录错误上传的次数
                uploadVoices(appApi, url, context, sid, cid, uploadList);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                //错误重试操作
                if (errorRequestIndex < 3) {
                    // Same limit as for images: three retries per file, then the batch is
                    // abandoned.
                    uploadIndex--;
                    MLog.testE("上传第" + uploadIndex + "图时错误正在第" + errorRequestIndex + "次重试请求");
                    errorRequestIndex++;
                    uploadVoices(appApi, url, context, sid, cid, uploadList);
                } else {
                    uploadIndex = 0;
                    errorRequestIndex = 0;
                    if (call.isCanceled()) {
                        if (onUploadFinishListener != null) {
                            onUploadFinishListener.cancel();
                        }
                        return;
                    }
                    MLog.e("onResponseError  " + t.toString());
                    if (onUploadFinishListener != null) {
                        onUploadFinishListener.onError(t);
                    }
                }
            }
        });
    }


    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Order matters: the flag, position and results are reset first. When a call exists, the
        // flag goes back to true and stopping relies on that call's cancellation; with no call,
        // the false flag stops the next batch step.
        canUpload = false;
        uploadIndex = 0;
        fileUploadList.clear();
        if (call != null) {
            canUpload = true;
            call.cancel();
        }
        if (onUploadFinishListener != null) {
            onUploadFinishListener.cancel();
        }
    }

    /**
     * One listener is held; a new one replaces the old, and null turns events off.
     */
    public void setOnUploadFinishListener(OnUploadFinishListener onUploadFinishListener) {
        this.onUploadFinishListener = onUploadFinishListener;
    }

    private OnUploadFinishListener onUploadFinishListener = null;

    /**
     * A batch calls onUploadStart once at the first file and onUploading before every attempt. It
     * then ends with onUploadFinish, or with onError or cancel when it stops early.
     */
    public interface OnUploadFinishListener {
        void onUploading(int index, int all);

        void onUploadStart();

        void onUploadFinish(List<FileUpload> fileUploadList);

        void onError(Throwable e);

        void cancel();
    }
}

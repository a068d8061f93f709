/*
 * Turns Retrofit results into a small set of callbacks for subclasses. onResponse and onFailure
 * are final, and each works in the same order: it drops the result if the liveness callback
 * reports the owner gone, closes any dialog from getDialog, then routes the outcome. A non-null
 * body with code 0 goes to onResponseSuccess, and other codes go to onResponseCodeError. A null
 * body goes to onResponseError, and a failed call goes to onResponseCancel or onResponseError
 * depending on whether it was cancelled. Only onResponseSuccess must be implemented.
 */
package custom.frame.http.listener;

import android.app.Dialog;
import android.content.Context;

import custom.base.entity.base.BaseResponse;
import custom.base.log.MLog;
import custom.frame.http.data.NetCode;
import custom.frame.ui.ALiveNetCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ResponseListener
 * Retrofit的网络请求返回的自定义回调
 *
 */

public abstract class ResponseListener<T> implements Callback<BaseResponse<T>>, NetCode {

    protected Context context;//上下文，在非P层，做处理时，需要context
    protected ALiveNetCallback liveNetCallback;

    public ResponseListener(final Context context) {
        this.context = context;
        // With only a Context, the listener treats its owner as always alive, so callbacks are
        // never skipped.
        liveNetCallback = new ALiveNetCallback() {
            @Override
            public boolean isAlive() {
                return true;
            }

            @Override
            public Context currentContext() {
                return context;
            }
        };
    }

    public ResponseListener(ALiveNetCallback liveNetCallback) {
        this.liveNetCallback = liveNetCallback;
        // The context is read from the callback once, at construction.
        this.context = liveNetCallback.currentContext();
    }

    protected Dialog getDialog() {
        return null;
    }

    /**
     * 网络请求成功，并且返回码为0时，检测是否对data对象处理
     *
     * @return
     */
    protected boolean dealNullResponseData() {
        // Returning true sends a code-0 response with null data to onResponseCodeError instead of
        // onResponseSuccess.
        return false;
    }

    @Override
    public final void onResponse(
            Call call, Response response) {
        if (!liveNetCallback.isAlive()) {
            return;
        }
        if (getDialog() != null) {
            getDialog().cancel();
            getDialog().dismiss();
        }

        BaseResponse<T> baseResponse = (BaseResponse<T>) response.body();

        MLog.d("requestReponse", baseResponse);

        // A missing body, as Retrofit gives for a non-successful HTTP status, is reported as a
        // network error rather than a code error.
        if (baseResponse == null) {
            onResponseError(call, new Throwable("网络错误->baseResponse为空"));
            return;
        }
        switch (baseResponse.getCode()) {
            case RESPONSE_SUCCESS:
                if (dealNullResponseData() && baseResponse.getData() == null) {
                    // A new BaseResponse carrying only a message is passed here, not the server's
                    // response object.
                    onResponseCodeError(call, new BaseResponse<T>().setMsg("返回data对象为空"));
                    break;
                }
                onResponseSuccess(call, baseResponse);
                break;
            default:
                onResponseCodeError(call, baseResponse);
                break;
        }

    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        if (!liveNetCallback.isAlive()) {
            return;
        }
        if (getDialog() != null) {
            getDialog().cancel();
            getDialog().dismiss();
        }

        MLog.e(t.getMessage());

        // Cancelled calls are routed separately from real failures.
        if (call.isCanceled()) {
            onResponseCancel(call, t);
        } else {
            onResponseError(call, t);
        }
    }

    /**
     * 网络请求成功
     *
     * @param call
     */
    public abstract void onResponseSuccess(Call call, BaseResponse<T> baseResponse);

    /**
     * 网络请求异常
     *
     * @param call
     * @param t
     */
    public void onResponseError(Call call, Throwable t) {

    }

    /**
     * 网络请求返回码异常
     *
     * @param call
     * @param baseResponse
     */
    public void onResponseCodeError(Call call, BaseResponse<T> baseResponse) {

    }

    /**
     * 请求取消
     *
     * @param call
     * @param t
     */
    public void onResponseCancel(Call call, Throwable t) {

    }

}

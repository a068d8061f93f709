/*
 * Stand-in only (NetEase IM SDK): the answer to a request, handed to its callback on the main
 * looper whether the callback is set before or after the answer comes.
 */
package com.netease.nimlib.standin;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

class LocalFuture<T> implements AbortableFuture<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private RequestCallback<T> callback;
    private boolean done;
    private T result;
    private int code;

    @Override
    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    answer();
                }
            });
        }
    }

    /**
     * Called on the main looper.
     */
    void success(T result) {
        this.result = result;
        this.code = 200;
        done = true;
        answer();
    }

    void failed(int code) {
        this.code = code;
        done = true;
        answer();
    }

    private void answer() {
        RequestCallback<T> c = callback;
        if (c == null) {
            return;
        }
        callback = null;
        if (code == 200) {
            c.onSuccess(result);
        } else {
            c.onFailed(code);
        }
    }
}

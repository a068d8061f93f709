/*
 * Delivers messages on the given Looper's thread and hands each one to the ProgressHandler it was
 * built with, so progress callbacks run on that thread.
 */
package custom.frame.http.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在给定线程上把消息交回 ProgressHandler 处理
 */
public class ResponseHandler extends Handler {

    private ProgressHandler progressHandler;

    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        this.progressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        progressHandler.handleMessage(msg);
    }
}

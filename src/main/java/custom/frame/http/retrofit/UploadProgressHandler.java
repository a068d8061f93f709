/*
 * Uses the same pattern for upload progress. Each ProgressBean is posted as a message with what 0
 * to a main-looper handler, and handleMessage turns a message with that code into an onProgress
 * call while ignoring other codes.
 */
package custom.frame.http.retrofit;

import android.os.Looper;
import android.os.Message;

/**
 * 上传进度的Handler
 *
 */

public abstract class UploadProgressHandler extends ProgressHandler {

    private static final int UPLOAD_PROGRESS = 0;
    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(UPLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            case UPLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) message.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}

/*
 * Delivers download progress to the main thread. sendMessage queues each ProgressBean as a message
 * on a handler bound to the main looper, and handleMessage, given such a message, unpacks it into
 * an onProgress call with bytes read, total length and done flag.
 */
package custom.frame.http.retrofit;

import android.os.Looper;
import android.os.Message;

/**
 * 下载进度的Handler
 *
 */
public abstract class DownloadProgressHandler extends ProgressHandler {

    private static final int DOWNLOAD_PROGRESS = 1;

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) message.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}

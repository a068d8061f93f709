package custom.frame.http.retrofit;

import android.os.Message;

/**
 * 进度转发的基类：子类用 sendMessage 把进度发到自己的 ResponseHandler，
 * 再在 handleMessage 中回调 onProgress。
 */
public abstract class ProgressHandler implements ProgressListener {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);
}

/*
 * Stand-in for the ProgressManager library (me.jessyan.progressmanager), written from the app's
 * calls: a response body that counts the bytes read through it and reports them to the listeners
 * of its URL on the main thread.
 */
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Counts the bytes as the body is read and posts copies of its ProgressInfo to the main thread, at
 * most one every 150 ms except the final one, which always goes out. When the body ends or a read
 * fails, the listeners of its URL are dropped, so later requests to that URL reach them only if
 * they are added again. The library instead keeps a URL's listeners registered after a transfer
 * ends.
 */
public class ProgressResponseBody extends ResponseBody {

    /** Gives the listeners of the URL at the moment of a report; finished ones are dropped. */
    public interface Listeners {
        List<ProgressListener> get(boolean done);
    }

    /** Reports are spaced by at least this many milliseconds, the last one always goes out. */
    private static final long REFRESH_MS = 150;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ResponseBody delegate;
    private final Listeners listeners;
    private final ProgressInfo info;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody delegate, long id, Listeners listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
        this.info = new ProgressInfo(id);
        this.info.contentLength = delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long lastReport;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (IOException e) {
                        postError(listeners.get(true), info.id, e);
                        throw e;
                    }
                    if (info.finish) {
                        return read;
                    }
                    if (read == -1) {
                        info.finish = true;
                        if (info.contentLength < 0) {
                            info.contentLength = info.currentBytes;
                        }
                    } else {
                        info.currentBytes += read;
                    }
                    long now = SystemClock.elapsedRealtime();
                    if (info.finish || now - lastReport >= REFRESH_MS) {
                        lastReport = now;
                        postProgress(listeners.get(info.finish), info.copy());
                    }
                    return read;
                }
            });
        }
        return source;
    }

    private static void postProgress(final List<ProgressListener> targets, final ProgressInfo snapshot) {
        if (targets.isEmpty()) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener : targets) {
                    listener.onProgress(snapshot);
                }
            }
        });
    }

    public static void postError(final List<ProgressListener> targets, final long id, final Exception e) {
        if (targets.isEmpty()) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener : targets) {
                    listener.onError(id, e);
                }
            }
        });
    }
}

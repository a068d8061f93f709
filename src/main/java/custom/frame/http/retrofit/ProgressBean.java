/*
 * Holds one progress snapshot for an upload or download: bytes moved so far, the total length and
 * whether the transfer has ended, as a plain mutable bean with no checks.
 */
package custom.frame.http.retrofit;

/**
 * 上传/下载进度
 */
public class ProgressBean {

    private long bytesRead;
    private long contentLength;
    private boolean done;

    public long getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}

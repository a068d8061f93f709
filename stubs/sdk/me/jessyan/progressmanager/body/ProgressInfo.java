/*
 * Stand-in for the ProgressManager library (me.jessyan.progressmanager), written from the app's
 * calls: one snapshot of a response body being read.
 */
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    final long id;
    long currentBytes;
    long contentLength;
    boolean finish;

    ProgressInfo(long id) {
        this.id = id;
    }

    ProgressInfo copy() {
        ProgressInfo info = new ProgressInfo(id);
        info.currentBytes = currentBytes;
        info.contentLength = contentLength;
        info.finish = finish;
        return info;
    }

    /** Bytes read so far. */
    public long getCurrentbytes() {
        return currentBytes;
    }

    /** Length of the whole body, or -1 when the server did not say. */
    public long getContentLength() {
        return contentLength;
    }

    /** 0 to 100; a body of unknown length shows 0 until it is finished. */
    public int getPercent() {
        if (contentLength > 0) {
            return (int) (currentBytes * 100 / contentLength);
        }
        return finish ? 100 : 0;
    }
}

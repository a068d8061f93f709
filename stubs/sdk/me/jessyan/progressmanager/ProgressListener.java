/*
 * Stand-in for the ProgressManager library (me.jessyan.progressmanager), written from the app's
 * calls: the callback that ProgressManager.addResponseListener takes for a URL.
 */
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    /** Called on the main thread as the response body of the URL is read. */
    void onProgress(ProgressInfo progressInfo);

    /** Called on the main thread when the request or the reading fails; id names the transfer. */
    void onError(long id, Exception e);
}

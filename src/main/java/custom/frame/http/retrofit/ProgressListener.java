/*
 * Receives transfer progress: bytes so far, total length and a completion flag.
 */
package custom.frame.http.retrofit;

public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}

/*
 * Holds the response code that the listener treats as success.
 */
package custom.frame.http.data;

public interface BaseNetCode {
    int RESPONSE_SUCCESS = 0;//返回监听，success
}

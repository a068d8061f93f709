/*
 * Stand-in for the NetEase IM SDK's pending answer (com.netease.nimlib.sdk.InvocationFuture): the
 * callback is answered on the main looper.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}

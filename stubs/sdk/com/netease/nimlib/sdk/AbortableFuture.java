/*
 * Stand-in for the NetEase IM SDK's abortable answer (com.netease.nimlib.sdk.AbortableFuture).
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}

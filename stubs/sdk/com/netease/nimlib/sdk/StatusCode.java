/*
 * Stand-in for the NetEase IM SDK's login status (com.netease.nimlib.sdk.StatusCode).
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    /** The account or token was refused. */
    PWD_ERROR
}

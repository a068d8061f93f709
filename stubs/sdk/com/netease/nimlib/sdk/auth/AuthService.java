/*
 * Stand-in for the NetEase IM SDK's login service (com.netease.nimlib.sdk.auth.AuthService).
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    /**
     * Answers onSuccess with the given info when it holds an account and a token, else
     * onFailed(302); NIMClient.getStatus() is then LOGINED or PWD_ERROR.
     */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    /**
     * NIMClient.getStatus() is UNLOGIN afterwards.
     */
    void logout();
}

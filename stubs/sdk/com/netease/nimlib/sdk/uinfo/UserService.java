/*
 * Stand-in for the NetEase IM SDK's profile service (com.netease.nimlib.sdk.uinfo.UserService).
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {

    /**
     * The stored profile, or null.
     */
    NimUserInfo getUserInfo(String account);
}

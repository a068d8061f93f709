/*
 * Stand-in for the NetEase IM SDK's profile source (com.netease.nimlib.sdk.uinfo.UserInfoProvider).
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {

    UserInfo getUserInfo(String account);
}

/*
 * Stand-in for the NetEase IM SDK's user profile (com.netease.nimlib.sdk.uinfo.model.UserInfo).
 */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {

    String getAccount();

    String getName();

    String getAvatar();
}

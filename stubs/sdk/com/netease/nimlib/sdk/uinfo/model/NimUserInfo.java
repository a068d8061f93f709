/*
 * Stand-in for the NetEase IM SDK's full user profile (com.netease.nimlib.sdk.uinfo.model.NimUserInfo).
 */
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public interface NimUserInfo extends UserInfo {

    String getSignature();

    GenderEnum getGenderEnum();

    String getEmail();

    String getBirthday();

    String getMobile();

    Map<String, Object> getExtensionMap();
}

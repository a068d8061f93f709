/*
 * Stand-in only (NetEase IM SDK): a user profile kept by LocalNim.
 */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

class LocalUserInfo implements NimUserInfo {

    private final String account;
    private final String name;
    private final String avatar;
    private final String mobile;
    private final String email;
    private final Map<String, Object> extensionMap;

    LocalUserInfo(String account, String name, String avatar, String mobile, String email, Map<String, Object> extensionMap) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.mobile = mobile;
        this.email = email;
        this.extensionMap = extensionMap;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * Signature, gender and birthday are fixed here (null, UNKNOWN, null). The SDK's profile
     * returns the values the server stores for the account.
     */
    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public GenderEnum getGenderEnum() {
        return GenderEnum.UNKNOWN;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getBirthday() {
        return null;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return extensionMap;
    }
}

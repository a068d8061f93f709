package net.torsania.crm.nim.callback;

import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 获取nim信息
 */

public interface OnNimInfoListener {
    /**
     * 成功获取NimInfo
     *
     * @param loginInfo
     */
    void onNiminfoListener(LoginInfo loginInfo);

    /**
     * 获取失败
     *
     * @param throwable
     */
    void onNiminfoError(Throwable throwable);
}

package net.torsania.crm.utils.version.callback;

import custom.base.entity.Version;

import retrofit2.Call;

/**
 * 版本查询回调
 */
public interface OnVersionListener {
    /**
     * 取得服务器上的最新版本
     */
    void onGetVersion(Version version);

    /**
     * 查询失败：网络错误、返回码错误或没有数据
     */
    void onGetVersionFail(Call call, Throwable t);
}

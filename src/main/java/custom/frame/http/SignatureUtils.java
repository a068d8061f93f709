/*
 * Signs requests with Md5Utils over the appid, the current second and, after login, the token read
 * through TokenManager. When no token is stored the token is empty, so getSignature gives the same
 * value as getLoginSignature within the same second.
 */
package custom.frame.http;

import android.content.Context;

import custom.base.utils.Md5Utils;

/**
 * 请求签名：appid、timestamp（秒）与 token 按此顺序拼接后取大写MD5。
 */
public class SignatureUtils {

    public static final String APP_ID = "10001";

    /**
     * 当前时间（秒）
     */
    public static String getTimeStamp() {
        // Whole seconds, truncated, so 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 登录后的签名，带上当前 token
     */
    public static String getSignature(Context context) {
        return sign(APP_ID + getTimeStamp() + TokenManager.getInstance(context).getToken());
    }

    /**
     * 登录时的签名，还没有 token
     */
    public static String getLoginSignature() {
        return sign(APP_ID + getTimeStamp());
    }

    private static String sign(String source) {
        return Md5Utils.MD5Encode(source, true);
    }
}

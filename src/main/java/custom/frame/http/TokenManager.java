/*
 * Keeps the login token in the app's private SharedPreferences under ConstantsPreference keys.
 * getToken reads it fresh on each call, saveToken writes it, and clearToken removes the key so
 * later reads fall back to an empty string. getInstance builds a new instance whenever the
 * application context object changes.
 */
package custom.frame.http;

import android.content.Context;
import android.content.SharedPreferences;

import custom.base.data.ConstantsPreference;

/**
 * 登录凭证。保存在 SharedPreferences，应用重启后仍在，退出登录时清除。
 */
public class TokenManager {

    private static TokenManager instance = null;

    private Context context;

    private TokenManager(Context context) {
        this.context = context;
    }

    public static TokenManager getInstance(Context context) {
        synchronized (TokenManager.class) {
            Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
            if (instance == null || instance.context != app) {
                instance = new TokenManager(app);
            }
            return instance;
        }
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(ConstantsPreference.PREFER_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 当前凭证，未登录时为空串
     */
    public String getToken() {
        return getPreferences().getString(ConstantsPreference.PRE_TOKEN, "");
    }

    public void saveToken(String token) {
        // A null token is stored as an empty string. apply changes the in-memory value at once and
        // writes to disk in the background.
        getPreferences().edit().putString(ConstantsPreference.PRE_TOKEN, token == null ? "" : token).apply();
    }

    public void clearToken() {
        getPreferences().edit().remove(ConstantsPreference.PRE_TOKEN).apply();
    }
}

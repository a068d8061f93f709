/*
 * Stores settings in the SharedPreferences file named by ConstantsPreference.PREFER_NAME. Strings
 * and booleans are written with apply. Objects are written as Gson JSON through putString and read
 * back by getObject and getArray, which return null for an empty or unparsable value. getInstance
 * caches one manager per application context.
 */
package custom.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import custom.base.data.ConstantsPreference;

import java.util.List;

/**
 * 本地配置（SharedPreferences）。对象以JSON文本保存。
 */
public class PreferencesManager {

    private static PreferencesManager instance = null;

    private Context context;
    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public PreferencesManager(Context context) {
        // Holding the application context keeps the manager from retaining an Activity; the given
        // context is kept only when it has none.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        preferences = this.context.getSharedPreferences(ConstantsPreference.PREFER_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance follows the application context, so a new Application gets a fresh manager.
     */
    public static PreferencesManager getInstance(Context context) {
        synchronized (PreferencesManager.class) {
            Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
            // Compared by identity: a different application context object causes a new manager to
            // be built.
            if (instance == null || instance.context != app) {
                instance = new PreferencesManager(app);
            }
            return instance;
        }
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * 以JSON保存对象，null 清空
     */
    public void putObject(String key, Object object) {
        // Null is stored as "", which the readers treat as no value.
        putString(key, object == null ? "" : gson.toJson(object));
    }

    /**
     * 读出对象，没有保存或内容无法解析时为null
     */
    public <T> T getObject(String key, Class<T> cls) {
        String json = getString(key, "");
        // Returns null when TxtUtil.isEmpty reports the stored text as empty.
        if (TxtUtil.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 读出JSON数组，没有保存或内容无法解析时为null
     */
    public <T> List<T> getArray(String key, Class<T> cls) {
        String json = getString(key, "");
        if (TxtUtil.isEmpty(json)) {
            return null;
        }
        try {
            // getParameterized builds the List<cls> type, so elements come back as cls instead of
            // generic maps.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}

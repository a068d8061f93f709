/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface): no push server is reached.
 * init gives this install a registration id, made once and kept in SharedPreferences; custom
 * messages reach the app only through JPushMessages.deliver, which broadcasts them the way the
 * SDK does (ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE and EXTRA_EXTRA).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode = false;
    static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d("JPush", "init, registration id " + id);
        }
    }

    /**
     * The id is made on the first call and stays the same for this install.
     */
    public static String getRegistrationID(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }
}

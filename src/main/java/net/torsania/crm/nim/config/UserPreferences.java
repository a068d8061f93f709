/*
 * Stores the IM notification switch and the status bar notification config in the private
 * preference file Nim.UserPreferences, opened through NimCache's context, so NimCache.setContext
 * must run first. setStatusConfig saves the config as a JSON object and getStatusConfig reads it
 * back field by field, so both must use the same keys. The entrance activity is stored by class
 * name and restored by reflection.
 */
package net.torsania.crm.nim.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import net.torsania.crm.nim.NimCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云信消息提醒的用户设置，保存在 SharedPreferences 中
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "KEY_NOTIFICATION_TOGGLE";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /**
     * New-message notifications are on until the user turns them off.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * Null until a config has been saved, or when the saved one cannot be read.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            // A config saved without an entrance has no such key, so notificationEntrance stays at
            // its default.
            String entrance = object.optString("notificationEntrance", null);
            if (entrance != null) {
                // A stored name that no longer resolves throws ClassNotFoundException, and a class
                // that is not an Activity throws ClassCastException; both make the method return
                // null.
                config.notificationEntrance = Class.forName(entrance).asSubclass(Activity.class);
            }
            // getInt and getBoolean throw JSONException on a missing key, so a config lacking any
            // field gives null rather than a partial config.
            config.notificationSmallIconId = object.getInt("notificationSmallIconId");
            config.notificationFolded = object.getBoolean("notificationFolded");
            config.notificationColor = object.getInt("notificationColor");
            config.ledARGB = object.getInt("ledARGB");
            config.ledOnMs = object.getInt("ledOnMs");
            config.ledOffMs = object.getInt("ledOffMs");
            config.showBadge = object.getBoolean("showBadge");
            return config;
        } catch (JSONException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        JSONObject object = new JSONObject();
        try {
            if (config.notificationEntrance != null) {
                object.put("notificationEntrance", config.notificationEntrance.getName());
            }
            object.put("notificationSmallIconId", config.notificationSmallIconId);
            object.put("notificationFolded", config.notificationFolded);
            object.put("notificationColor", config.notificationColor);
            object.put("ledARGB", config.ledARGB);
            object.put("ledOnMs", config.ledOnMs);
            object.put("ledOffMs", config.ledOffMs);
            object.put("showBadge", config.showBadge);
        } catch (JSONException e) {
            // When a put fails, nothing is written and the previously saved config stays.
            return;
        }
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, object.toString()).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return NimCache.getContext().getSharedPreferences("Nim.UserPreferences", Context.MODE_PRIVATE);
    }
}

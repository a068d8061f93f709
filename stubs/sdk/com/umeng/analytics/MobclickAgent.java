/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): nothing is reported
 * to any server. It keeps the scenario type and the signed-in profile id in memory.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static EScenarioType scenarioType;
    private static String profileId;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }
}

/*
 * Turns a push message into app actions: analysisMsg parses the extras JSON, reads its action, msg
 * and data fields, and switches on the action against the PushAction constants. A logout action
 * clears the login, then either opens a conflict screen or posts a notification. A staff status
 * change updates the stored user and broadcasts the change. A hotfix action broadcasts the parsed
 * HotFix and stores it in preferences with a flag. One shared instance comes from getInstance.
 */
package net.torsania.crm.jpush.analysis;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import custom.base.data.Global;
import custom.base.entity.base.UserBase;
import custom.base.log.MLog;
import custom.base.utils.AppUtils;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.notification.MsgRemaindUtils;
import custom.base.utils.notification.NotificationUtils;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.SplashActivity;
import net.torsania.crm.ui.dialog.HintLoginConflictActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.hotifx.HotFix;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAnalysis implements PushAction
{

    /**
     * Created on the first getInstance call and reused after that; the key fields below are never
     * changed after construction.
     */
    private static PushAnalysis instance = null;
    /**
     * Key names read from the extras JSON; a missing key makes optString return an empty string,
     * so a missing action matches no case and falls to default.
     */
    private String MSG = "msg";
    private String ACTION = "action";
    private String DATA = "data";

    public static PushAnalysis getInstance() {

        if (instance == null) {
            instance = new PushAnalysis();
        }
        return instance;
    }

    public void analysisMsg(String messageTxt, String extras, Context context) throws JSONException {

        if (Global.getInstance().isDebugMode() && context != null) {
            ToastUtil.debugShow(context, "收到极光推送消息:\n" + messageTxt + "\nextras:\n" + extras);
            MLog.testE("收到极光推送消息:" + messageTxt + "=====extras:\n" + extras);
        }

        // Throws JSONException out to the caller when extras is not a JSON object, before any
        // action runs.
        JSONObject object = new JSONObject(extras);
        String action = object.optString(ACTION);
        String msg = object.optString(MSG);
        String data = object.optString(DATA);
        Intent working;

        switch (action) {

            // Nothing happens unless a user is logged in. The login is cleared first, then the
            // user is told either by a screen when the app is in front or by notification id 300,
            // which opens SplashActivity.
            case LOGOUT_SHOW_NOTIFICATION:
                //判断当前账号是否在登录账号
                if (AuthManager.getInstance(context).isAuth()) {
                    AuthManager.getInstance(context).clearAuth(true);

                    //判断是否是活动的app
                    if (AppUtils.isRunningTop(context)) {
                        Intent alertIntent = new Intent(context, HintLoginConflictActivity.class);
                        // NEW_TASK is needed because the context passed in may not be an Activity,
                        // and starting an activity from a non-Activity context requires it.
                        alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (context != null) {
                            context.startActivity(alertIntent);
                        }
                    } else {
                        //检测用户是否允许消息推送
                        boolean isNotificationRemaindAble = MsgRemaindUtils.getInstance().isNotificationRemaindAble(context);
                        if (isNotificationRemaindAble) {
                            Intent alertIntent = new Intent();
                            alertIntent.setClass(context, SplashActivity.class);
                            alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NotificationUtils.getInstance(context).showIntentNotification(300,"你的账号已在其他设备上登录",msg,"你的账号已在其他设备上登录",R.mipmap.ic_launcher,alertIntent,null,true,-1);
                        }
                    }
                }
                break;
            case STAFF_STATUS_CHANGE:
                // data is parsed before the login check, so malformed data throws JSONException
                // even when nobody is logged in; a missing status key passes an empty string to
                // updateUserStatus.
                JSONObject dataobj = new JSONObject(data);
                String status = "";
                //判断当前账号是否在登录账号
                if (AuthManager.getInstance(context).isAuth()) {
                    UserBase userBase = AuthManager.getInstance(context).getUserBase();

                    status = dataobj.optString("status");

                    AuthManager.getInstance(context).updateUserStatus(userBase, status);

                    // Sent only after the stored user is updated, so receivers that reread the
                    // user see the new status.
                    BroadcastUtil.getInstance().sendEmptyBoradcast(context, "net.torsania.crm.update_user_status");

                }
                break;
			//热修复
			case HOT_FIX:
				// The parsed object is broadcast first, then persisted with PRE_HOT_FIX_FLAG set
				// to true, so the hotfix data also stays in preferences for later reads.
				HotFix hotFix = new Gson().fromJson(data, HotFix.class);

				working = new Intent();
				working.putExtra("data", hotFix);
				BroadcastUtil.getInstance().sendBoradcast(context, working, "net.torsania.crm.APP_HOT_FIX");

				//标记进行热修复
				PreferencesManager.getInstance(context).putBoolean("PRE_HOT_FIX_FLAG",true);
				PreferencesManager.getInstance(context).putObject("PRE_HOT_FIX_DATA",hotFix);
			    break;

            // The netInfo, todayTask, blockTask and wages actions declared in PushAction have no
            // case here and are ignored, like any unknown action.
            default:
                break;
        }
    }


    public void analysisNotification(String messageTxt, String extras) {
        if (messageTxt != null && TxtUtil.isInteger(messageTxt)) {
            Integer.parseInt(messageTxt);
        }
    }
}

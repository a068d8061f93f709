/*
 * Parses a push payload and reacts to it. The extras JSON carries an action, a msg and a data
 * string, and the action decides whether to send an in-app broadcast, open a dialog activity or
 * post a system notification. analysisMsg unescapes both inputs, echoes them in debug mode, then
 * parses extras and tries data as a JSON object, leaving it null when that fails. Most branches
 * check that notification reminders are enabled. Several choose a dialog when the app is in the
 * foreground and a notification when it is in the background. Callers share one lazily created
 * instance from getInstance.
 */
package net.torsania.crm.nim.analysis;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import custom.base.data.Global;
import custom.base.entity.base.UserBase;
import custom.base.entity.meeting.MeetingChat;
import custom.base.log.MLog;
import custom.base.utils.AppUtils;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.notification.MsgRemaindUtils;
import custom.base.utils.notification.NotificationUtils;
import custom.frame.ui.activity.AppManager;

import java.io.Serializable;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.SplashActivity;
import net.torsania.crm.ui.activity.checkingin.CheckinginListActivity;
import net.torsania.crm.ui.activity.income.IncomeListActivity;
import net.torsania.crm.ui.activity.meeting.MeetingDetailActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity;
import net.torsania.crm.ui.activity.xyd.XydDetailActivity;
import net.torsania.crm.ui.dialog.CheckingInRemindActivity;
import net.torsania.crm.ui.dialog.HintLoginConflictActivity;
import net.torsania.crm.ui.dialog.HintNetInfoActivity;
import net.torsania.crm.utils.auth.AuthManager;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息的analysis 数据
 */


public class PushAnalysis implements PushAction {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static PushAnalysis instance = null;
    /**
     * Keys read from the extras JSON: action selects the branch, msg is the text used by several
     * notifications, and data holds the branch payload as a string.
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

    /**
     * 消息解析
     *
     * @param message 消息内容
     * @param extras  附加数据（JSON）
     */
    public void analysisMsg(String message,
                            String extras,
                            Context context)  throws JSONException{

        // Both strings are HTML-unescaped first, so extras that arrive with entities such as
        // &quot; still parse as JSON.
        String unescapedMessage= StringEscapeUtils.unescapeHtml(message);
        String unescapedExtras= StringEscapeUtils.unescapeHtml(extras);
        // The debug echo needs a non-null context and does not change how the message is handled.
        if (Global.getInstance().isDebugMode()) {
            if ( context !=null) {
                ToastUtil.debugShow(context, "收到云信推送消息:\n" + unescapedMessage+"\nextras:\n"+unescapedExtras);
                MLog.testE("收到云信推送消息:" + unescapedMessage + "=====extras:\n" + unescapedExtras);
            }
        }

        // Malformed extras throw JSONException out of this method. Missing keys just yield empty
        // strings from optString, so action, msg and dataStr are never null.
        JSONObject jsonObject = new JSONObject(unescapedExtras);
        String action=jsonObject.optString(ACTION);
        String msg=jsonObject.optString(MSG);
        String dataStr=jsonObject.optString(DATA);

        // data may be absent or not an object; the meeting branch expects a JSON array. A parse
        // failure is swallowed and dataJsonObject stays null, for example when data is missing and
        // dataStr is "", so every branch that reads it checks for null first.
        JSONObject dataJsonObject = null;
        try {
            dataJsonObject =new JSONObject(dataStr);
        }catch (Exception e){
        }

        // An empty or unknown action matches no case, and the method returns having done nothing
        // beyond the debug echo.
        switch (action){
            case NETINFO_SHOW_NOTIFITION:
                //消息广播
                BroadcastUtil.getInstance().sendEmptyBoradcast(context, "net.torsania.crm.NETINFO_UPDATE");
                // The NETINFO_UPDATE broadcast above goes out even when reminders are off; the
                // dialog or notification needs reminders on and parsed data.
                if(MsgRemaindUtils.getInstance().isNotificationRemaindAble(context)) {
                    if (dataJsonObject != null) {
                        String id=dataJsonObject.optString("id");
                        String nid=dataJsonObject.optString("nid");
                        String content=dataJsonObject.optString("tvContent");
                        String contentStr="你有1条新的网络信息“"+content+"”";

                        // In the foreground, the HintNetInfoActivity dialog shows the built text.
                        // In the background, a notification opens NetInfoDetailActivity with the
                        // nid.
                        if (AppUtils.isAppOnForeground(context)){
                            //app在前台
                            Intent rationalIntent = new Intent(context, HintNetInfoActivity.class);
                            rationalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            rationalIntent.putExtra("content_text", contentStr);
                            rationalIntent.putExtra("nid", nid);
                            if (context!=null){
                                context.startActivity(rationalIntent);
                            }
                        }else{
                            //app在后台
                            Intent intent = new Intent();
                            intent.setClass(context, NetInfoDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("nid", nid);
                            // The notification id is derived from nid through TxtUtil.getInteger,
                            // unlike the fixed ids used by the other branches.
                            NotificationUtils.getInstance(context).showIntentNotification(TxtUtil.getInteger(nid), "网络信息", contentStr,
                                    "网络信息", R.mipmap.ic_launcher, intent, null, true,
                                    -1);
                        }
                    }
                }
                break;
            case LOGOUT_SHOW_NOTIFICATION:

                // 排除已退出及不必要的情况
                if (!AuthManager.getInstance(context).isAuth()) {
                    break;
                }

                //清空授权信息
                AuthManager.getInstance(context).clearAuth(true);

                //如果app在前台，跳转冲突提示页面，如果在后台，发通知
                if (AppUtils.isAppOnForeground(context)){
                    Intent rationalIntent = new Intent(context, HintLoginConflictActivity.class);
                    rationalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context!=null){
                        context.startActivity(rationalIntent);
                    }
                }else{
                    // Only the background path checks the reminder setting; the conflict dialog is
                    // shown in the foreground regardless, after authorisation has already been
                    // cleared.
                    if(MsgRemaindUtils.getInstance().isNotificationRemaindAble(context)) {
                        Intent intent = new Intent();
                        intent.setClass(context, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Uses fixed id 300, separate from the wages notification id.
                        NotificationUtils.getInstance(context).showIntentNotification(300, "你的账号已在其他设备上登录", msg, "你的账号已在其他设备上登录", R.mipmap.ic_launcher, intent, null, true, -1);
                    }
                }
                break;
            case STAFF_STATUS_CHANGE:
                // This runs only for a logged-in user with parsed data. The status string is
                // written into the stored user base before update_user_status is broadcast.
                if (AuthManager.getInstance(context).isAuth()&&dataJsonObject!=null){
                    UserBase userBase = AuthManager.getInstance(context).getUserBase();
                    String status = dataJsonObject.optString("status");
                    AuthManager.getInstance(context).updateUserStatus(userBase,status);
                    BroadcastUtil.getInstance().sendEmptyBoradcast(context,"net.torsania.crm.update_user_status");
                }
                break;
            case WAGES_SHOW_NOTIFICATION:
                // Both reminders enabled and parsed data are required. When they hold, the
                // notification and the INCOME_UPDATE broadcast are sent together.
                if(MsgRemaindUtils.getInstance().isNotificationRemaindAble(context)&&dataJsonObject!=null) {
                    String id=dataJsonObject.optString("id");
                    String content=dataJsonObject.optString("content");
                    Intent intent = new Intent();
                    intent.setClass(context, IncomeListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Fixed id 200, with the top-level msg as the notification body; the
                    // notification opens IncomeListActivity.
                    NotificationUtils.getInstance(context).showIntentNotification(200, "工资条", msg, "您有最新工资条信息", R.mipmap.ic_launcher, intent, null, true, -1);

                    //消息广播
                    BroadcastUtil.getInstance().sendEmptyBoradcast( context, "net.torsania.crm.INCOME_UPDATE");

                }
                break;
            case XYD_NOTIFICATION:
                if(MsgRemaindUtils.getInstance().isNotificationRemaindAble(context)) {
                    if (dataJsonObject != null) {
                        String tucaoID=dataJsonObject.optString("id");
                        Intent intent = new Intent();
                        intent.setClass(context, XydDetailActivity.class);
                        intent.putExtra("id", tucaoID);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Fixed id 400; the notification opens XydDetailActivity with the item id,
                        // and the XYD_UPDATE broadcast follows it.
                        NotificationUtils.getInstance(context).showIntentNotification(400, "小雨滴", msg, "您有最新小雨滴信息", R.mipmap.ic_launcher, intent, null, true, -1);

                        //消息广播
                        BroadcastUtil.getInstance().sendEmptyBoradcast(context, "net.torsania.crm.XYD_UPDATE");
                    }
                }
                break;
            case BUSINESS_NEW_UPDATE:
                //消息广播
                BroadcastUtil.getInstance().sendEmptyBoradcast(context, "net.torsania.crm.BUSINESS_NEW_UPDATE");
                break;
            case MEETING_NEW_MESSAGE:
                // Because dataStr comes from optString, the real gate is whether a
                // MeetingDetailActivity exists. data is parsed as a JSON array of MeetingChat and
                // sent under the data extra; an empty dataStr makes Gson return null, which is
                // then sent as the extra.
                if(dataStr!=null&& AppManager.getInstance().activityExists(MeetingDetailActivity.class)){
                    List<MeetingChat> list  = new Gson().fromJson(dataStr, new TypeToken<List<MeetingChat>>() {
                    }.getType());
                    Intent intent = new Intent();
                    intent.putExtra("data",  (Serializable) list);
                    BroadcastUtil.getInstance().sendBoradcast(context,intent, "net.torsania.crm.MEETING_MESSAGE");
                }
                break;
            // Check-in and check-out reminders share this branch; they differ only in the server
            // message text, and the dialog button label is the same for both.
            case ON_DUTY_REMIND:
            case OFF_DUTY_REMIND:
                if(dataJsonObject!=null&&MsgRemaindUtils.getInstance().isNotificationRemaindAble(context)) {
                    String messageRemind=dataJsonObject.optString("message");
                    // failure_time is in seconds and is scaled to milliseconds, so a value of 1000
                    // becomes 1000000. The reminder is shown only while the current time is at or
                    // before that instant.
                    long expire_time = TxtUtil.getLong(dataJsonObject.optString("failure_time"))*1000L;

                    if (System.currentTimeMillis() <= expire_time) {
                        if (AppUtils.isAppOnForeground(context)){
                            //app在前台
                            Intent rationalIntent = new Intent(context, CheckingInRemindActivity.class);
                            rationalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            rationalIntent.putExtra("content_text", messageRemind);
                            rationalIntent.putExtra("enter_text", "好的,知道了");
                            if (context!=null){
                                context.startActivity(rationalIntent);
                            }
                        }else{
                            //app在后台
                            Intent intent = new Intent();
                            intent.setClass(context, CheckinginListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Fixed id 500, shared with the success branch, so both kinds of
                            // attendance notification use the same id; it opens
                            // CheckinginListActivity.
                            NotificationUtils.getInstance(context).showIntentNotification(500, "考勤信息", messageRemind, "考勤信息", R.mipmap.ic_launcher, intent, null, true, -1);
                        }
                    }



                }
                break;
            case OFF_DUTY_SUCCESS:
            case ON_DUTY_SUCCESS:
                if(dataJsonObject!=null&&MsgRemaindUtils.getInstance().isNotificationRemaindAble(context)) {
                    String enterBtnTxt="好哒";
                    // Only the dialog button label differs between the two success actions: 好哒 for
                    // check-in and 还好啦 for check-out. The initial value equals the check-in label.
                    switch (action){
                        case ON_DUTY_SUCCESS:
                            enterBtnTxt="好哒";
                            break;
                        case OFF_DUTY_SUCCESS:
                            enterBtnTxt="还好啦";
                            break;
                    }

                    String messageSuccessRemind=dataJsonObject.optString("message");
                    long expire_time = TxtUtil.getLong(dataJsonObject.optString("failure_time"))*1000L;
                    // Same seconds-to-milliseconds expiry test as the reminder branch; an expired
                    // message is dropped silently.
                    if (System.currentTimeMillis() <= expire_time) {
                        if (AppUtils.isAppOnForeground(context)){
                            //app在前台
                            Intent rationalIntent = new Intent(context, CheckingInRemindActivity.class);
                            rationalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            rationalIntent.putExtra("content_text", messageSuccessRemind);
                            rationalIntent.putExtra("enter_text", enterBtnTxt);
                            if (context!=null){
                                context.startActivity(rationalIntent);
                            }
                        }else{
                            //app在后台
                            Intent intent = new Intent();
                            intent.setClass(context, CheckinginListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NotificationUtils.getInstance(context).showIntentNotification(500, "考勤信息", messageSuccessRemind, "考勤信息", R.mipmap.ic_launcher, intent, null, true, -1);
                        }
                    }
                }
        }
    }

    /**
     * 通知解析
     *
     * @param message 通知id
     * @param extras  附加数据
     */
    public void analysisNotification(String message, String extras) {
        // Returns early for null or for text that TxtUtil.isInteger rejects, before
        // Integer.parseInt is reached.
        if (message==null||!TxtUtil.isInteger(message)){
            return;
        }
        Integer id=Integer.parseInt(message);
    }

}

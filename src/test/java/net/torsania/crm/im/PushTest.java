/*
 * Drives the app's push handling from start to finish and checks each visible result. IM custom
 * notifications come from nim, and JPush messages come from JPushMessages.deliver. Results checked
 * include a popup activity starting, a home count or layout changing, a broadcast being sent, a
 * system notification being posted, the login being cleared and the process being killed. The
 * foreground tests read started activities. The background test first lists the process as cached
 * through toBackground, so the same actions post notifications instead, which opens reads back by
 * id. Each IM test waits for the IM client to report LOGINED after home opens and before anything
 * is delivered.
 */
package net.torsania.crm.im;

import static net.torsania.crm.testing.Screens.later;
import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushMessages;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.standin.LocalNim;

import custom.base.entity.meeting.Meeting;
import custom.base.entity.meeting.MeetingChat;
import custom.base.utils.PreferencesManager;

import java.util.Collections;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.backend.BusinessRoutes;
import net.torsania.crm.backend.NetInfoRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.service.MainService;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.SplashActivity;
import net.torsania.crm.ui.activity.checkingin.CheckinginListActivity;
import net.torsania.crm.ui.activity.income.IncomeListActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.ui.activity.meeting.MeetingDetailActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity;
import net.torsania.crm.ui.activity.xyd.XydDetailActivity;
import net.torsania.crm.ui.dialog.CheckingInRemindActivity;
import net.torsania.crm.ui.dialog.HintLoginConflictActivity;
import net.torsania.crm.ui.dialog.HintNetInfoActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.hotifx.HotFixStatusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(CrmTestRunner.class)
public class PushTest {

    /** A custom notification from the IM server, in the form NimNotificationReceiver reads. */
    static void nim(String action, String data) {
        CustomNotification notification = new CustomNotification();
        // The extras object carries action, msg and data, and data is spliced in unquoted. Callers
        // must therefore pass a JSON literal, either an object or an array. For example,
        // nim("business_analysis", "{}") produces "data":{} inside extras.
        notification.setContent("{\"title\":\"通知\",\"content_type\":\"1\",\"extras\":{\"action\":\"" + action
                + "\",\"msg\":\"推送消息\",\"data\":" + data + "}}");
        // The notification goes through the IM client's local delivery, so it reaches the
        // receivers the app registered for custom notifications.
        LocalNim.deliverCustomNotification(notification);
    }

    /** The activity a posted notification opens. */
    private static Intent opens(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification can be posted after delivery returns, so the shadow manager is first
        // checked for this id. Each action posts under its own id, for example 200 for wages and
        // 300 for logout.
        settle(() -> shadowOf(manager).getNotification(id) != null);
        Notification notification = shadowOf(manager).getNotification(id);
        // contentIntent is a PendingIntent, and its shadow returns the wrapped Intent, whose
        // component and extras the tests compare.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** The app's process as the system lists it once no screen of it shows. */
    private static void toBackground(Application app) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_CACHED marks a process with nothing on screen. setProcesses makes it the only
        // entry ActivityManager reports, so any check of foreground state through the running
        // process list sees the app in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                Collections.singletonList(process));
    }

    private static String soon() {
        // Returns epoch seconds plus 600, ten minutes ahead, as a string, so a reminder given this
        // failure_time counts as current. For example, at 5000 ms it returns "605".
        return String.valueOf(System.currentTimeMillis() / 1000 + 600);
    }

    private static boolean loggedIn() {
        // Logout handling is checked through this auth flag rather than through the screen that is
        // showing.
        return AuthManager.getInstance(RuntimeEnvironment.getApplication()).isAuth();
    }

    @Test
    public void imNotificationsInTheForegroundShowPopupsAndRefreshHome() {
        Store store = CrmTesting.store();
        MainTabActivity main = openHome("zhangsan");
        // The netinfo badge must already be non-zero, so the first home load is over before the
        // store is changed below.
        settle(() -> NIMClient.getStatus() == StatusCode.LOGINED && !"0".equals(text(main, R.id.act_main_netinfo_count)));

        // Copies lead 1 without its id, so the store assigns a fresh id. Status 1 is the value the
        // expected count filters on, so this lead raises it.
        JsonObject lead = Store.without(store.find(NetInfoRoutes.NETINFOS, "1"), "id");
        lead.addProperty("subject", "新的商标咨询");
        lead.addProperty("status", "1");
        String nid = Store.str(store.add(NetInfoRoutes.NETINFOS, lead), "id");
        // The expected badge counts leads of api_sid 1 that still have status 1, including the new
        // one. For example, three older untreated leads plus this one gives 4.
        int untreated = Store.filter(store.where(NetInfoRoutes.NETINFOS, "api_sid", "1"), "status", "1").size();
        nim("netInfo_show_notification", "{\"nid\":\"" + nid + "\",\"tvContent\":\"新的商标咨询\"}");
        Intent popup = started(HintNetInfoActivity.class);
        assertEquals(nid, popup.getStringExtra("nid"));
        // The popup text embeds the count, 1, and the tvContent in quotes.
        assertEquals("你有1条新的网络信息“新的商标咨询”", popup.getStringExtra("content_text"));
        settle(() -> String.valueOf(untreated).equals(text(main, R.id.act_main_netinfo_count)));

        // Setting every business of sid 1 to state 2 before business_analysis is what the
        // following check expects: the expandable business layout on home ends up GONE.
        for (JsonObject business : store.where(BusinessRoutes.BUSINESS, "sid", "1")) {
            business.addProperty("state", "2");
        }
        nim("business_analysis", "{}");
        settle(() -> main.findViewById(R.id.fragment_home_business_expandlayout).getVisibility() == View.GONE);

        nim("staff_status_change", "{\"status\":\"1\"}");
        // staff_status_change must both update the stored user status and send the
        // update_user_status broadcast checked next.
        settle(() -> "1".equals(AuthManager.getInstance(main).getUserBase().getStatus()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "net.torsania.crm.update_user_status".equals(i.getAction())));

        // a reminder past its time is dropped; a current one pops up
        nim("check_out_tip_message", "{\"message\":\"该下班打卡了\",\"failure_time\":\"1000\"}");
        // The expired check-out reminder was delivered first, so the content_text read here shows
        // the started reminder came from this check-in message.
        nim("check_in_tip_message", "{\"message\":\"该上班打卡了\",\"failure_time\":\"" + soon() + "\"}");
        assertEquals("该上班打卡了", started(CheckingInRemindActivity.class).getStringExtra("content_text"));

        nim("logout_show_notification", "{}");
        started(HintLoginConflictActivity.class);
        // A logout push must both open the login-conflict screen and clear the auth state.
        assertFalse(loggedIn());
    }

    @Test
    public void imNotificationsInTheBackgroundPostNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        openHome("zhangsan");
        settle(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // From here on the app is listed as cached, so actions that opened popups in the
        // foreground test must post notifications instead.
        toBackground(app);

        nim("wages_show_notification", "{\"id\":\"3\",\"content\":\"12月工资\"}");
        assertEquals(IncomeListActivity.class.getName(), opens(200).getComponent().getClassName());
        nim("water_show_notification", "{\"id\":\"2\"}");
        // The water notification opens the detail screen and passes the pushed id 2 as the "id"
        // extra.
        Intent post = opens(400);
        assertEquals(XydDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("2", post.getStringExtra("id"));
        nim("check_in_success_message", "{\"message\":\"上班打卡成功\",\"failure_time\":\"" + soon() + "\"}");
        assertEquals(CheckinginListActivity.class.getName(), opens(500).getComponent().getClassName());
        nim("netInfo_show_notification", "{\"nid\":\"5\",\"tvContent\":\"商标续展\"}");
        // The netinfo notification is read under id 5, the same number as its nid, unlike the
        // fixed ids of the other actions.
        assertEquals("5", opens(5).getStringExtra("nid"));
        assertEquals(NetInfoDetailActivity.class.getName(), opens(5).getComponent().getClassName());
        nim("logout_show_notification", "{}");
        // After logout clears the auth state, the notification under id 300 reopens the splash
        // screen.
        settle(() -> !loggedIn());
        assertEquals(SplashActivity.class.getName(), opens(300).getComponent().getClassName());
    }

    @Test
    public void meetingChatReachesAnOpenMeeting() {
        openHome("zhangsan");
        settle(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        Meeting meeting = new Gson().fromJson(CrmTesting.store().find("meetings", "1"), Meeting.class);
        // A meeting detail is open, built from store record 1 converted to Meeting through Gson,
        // so the chat push has a screen to reach.
        Robolectric.buildActivity(MeetingDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MeetingDetailActivity.class).putExtra("meeting", meeting)).setup();
        // For this action, data is a JSON array of chat lines rather than an object.
        nim("meeting_chat_message", "[{\"id\":\"9\",\"name\":\"李四\",\"content\":\"大家好\",\"recorddate\":\"1767000000\"}]");
        // A one-element array lets the lambda keep the broadcast it finds, because locals captured
        // by a lambda must be effectively final.
        Intent[] chat = {null};
        // The assignment inside the condition stores the first MEETING_MESSAGE broadcast, so its
        // extras can be read once the condition holds.
        settle(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "net.torsania.crm.MEETING_MESSAGE".equals(i.getAction())).findFirst().orElse(null)) != null);
        @SuppressWarnings("unchecked")
        List<MeetingChat> lines = (List<MeetingChat>) chat[0].getSerializableExtra("data");
        assertEquals("大家好", lines.get(0).getContent());
    }

    @Test
    public void aColdFixEndsTheProcessOnceHomeGoesToTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        CrmTesting.loginAs("zhangsan");
        // Home and MainService are built here instead of through openHome, so the home controller
        // is available to pause, stop and restart.
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        Robolectric.buildService(MainService.class).create();
        // A COLD_FIX status is what makes leaving home end the process.
        HotFixStatusUtils.getInstance().setFixStatus(HotFixStatusUtils.FIX_STATUS.COLD_FIX);
        home.pause().stop();
        later(500);
        // Stopping home while the process is not listed as cached must not kill it, even after
        // later(500).
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        toBackground(app);
        // The controller is already stopped, so it is restarted and resumed before the second
        // pause and stop. This time the cached listing should lead to the kill.
        home.restart().resume().pause().stop();
        settle(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void jpushMessagesHotFixChangeTheStatusAndLogOut() {
        Application app = RuntimeEnvironment.getApplication();
        openHome("zhangsan");
        // MainService is created before any JPush message is delivered.
        Robolectric.buildService(MainService.class).create();

        JPushMessages.deliver("热修复", "{\"action\":\"hotfix\",\"data\":{\"hotFixType\":1}}");
        // hotFixType 1 moves the fix status to OTHER.
        settle(() -> HotFixStatusUtils.getInstance().getFixStatus() == HotFixStatusUtils.FIX_STATUS.OTHER);
        // The check reads PRE_HOT_FIX_FLAG with a default of true, so it passes only if false was
        // actually stored.
        assertFalse(PreferencesManager.getInstance(app).getBoolean("PRE_HOT_FIX_FLAG", true));

        JPushMessages.deliver("状态变更", "{\"action\":\"staff_status_change\",\"data\":{\"status\":\"1\"}}");
        settle(() -> "1".equals(AuthManager.getInstance(app).getUserBase().getStatus()));

        // A message whose body is not JSON sits between valid ones. The logout after it is still
        // expected to take effect, so a parse failure must not stop later messages.
        JPushMessages.deliver("无效消息", "不是JSON");
        // Unlike the earlier JPush messages, this logout carries msg at the top level and no data.
        JPushMessages.deliver("下线", "{\"action\":\"logout_show_notification\",\"msg\":\"你的账号已在其他设备上登录\"}");
        started(HintLoginConflictActivity.class);
        assertFalse(loggedIn());
    }
}

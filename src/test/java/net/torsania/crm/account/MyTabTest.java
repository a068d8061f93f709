/*
 * Exercises the Me tab of the main screen and the screens it opens. Every test starts from
 * openMeTab, which grants the storage permissions, logs in as zhangsan, switches to the Me tab and
 * calls CrmTesting.quiet(). Each test acts through views, then checks both what is shown (texts,
 * toasts, started activities) and the state behind it: records in CrmTesting.store(), the
 * AuthManager user, the TokenManager token and the reminder setting. The text helper reads a
 * TextView of the main screen by its id.
 */
package net.torsania.crm.account;

import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import custom.base.utils.StorageUtil;
import custom.base.utils.notification.MsgRemaindUtils;
import custom.frame.http.TokenManager;

import java.io.File;
import java.io.FileOutputStream;

import net.torsania.crm.R;
import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.AboutOurActivity;
import net.torsania.crm.ui.activity.FeedbackActivity;
import net.torsania.crm.ui.activity.LoginActivity;
import net.torsania.crm.ui.activity.RemindInfoActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.utils.auth.AuthManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Me tab (MyFragment) and the screens it opens.
 */
@RunWith(CrmTestRunner.class)
public class MyTabTest {

    /**
     * The Robolectric application; the permission grant and the auth, token and reminder
     * singletons all take it as their context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainTabActivity main;

    @Before
    public void openMeTab() {
        // The read and write storage permissions are granted before the screen opens; the cache
        // test writes a file into the app's storage directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main = openHome("zhangsan");
        main.findViewById(R.id.act_main_my).performClick();
        CrmTesting.quiet();
    }

    @Test
    public void showsTheStoredProfileAndTheSwitchChangesTheOnlineStatus() {
        // These values are the profile of the zhangsan account that openHome logged in.
        assertEquals("张三", text(R.id.act_my_name));
        assertEquals("zhangsan", text(R.id.act_my_nameen));
        assertEquals("销售顾问", text(R.id.act_my_position));
        assertEquals("销售一部", text(R.id.act_my_department));
        assertEquals("在线", text(R.id.act_my_status));

        // The switch goes through a request, so the status text is waited for rather than read at
        // once. Afterwards both the store's account record 1 and the cached user base must hold
        // status "1".
        main.findViewById(R.id.act_my_status_switch).performClick();
        CrmTesting.waitFor(() -> "外出".equals(text(R.id.act_my_status)));
        JsonObject account = CrmTesting.store().find(CoreRoutes.ACCOUNTS, "1");
        assertEquals("1", account.get("status").getAsString());
        assertEquals("1", AuthManager.getInstance(app).getUserBase().getStatus());
    }

    @Test
    public void clearsTheCacheAndTurnsTheReminderOff() throws Exception {
        // A 2048-byte file is placed in the directory StorageUtil returns for type 8, so clearing
        // the cache has something to delete. Its absence after the success toast shows that the
        // clear reached that directory.
        File cached = new File(StorageUtil.getDirByType(8), "cached.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        main.findViewById(R.id.act_my_clear_cache).performClick();
        // The clear is requested through a dialog, which confirm() accepts.
        confirm();
        CrmTesting.waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());

        main.findViewById(R.id.act_my_remaind).performClick();
        RemindInfoActivity remind = next(RemindInfoActivity.class);
        CompoundButton sw = remind.findViewById(R.id.act_remind_info_switch);
        // The reminder starts switched on, so a single click on the info row must turn
        // MsgRemaindUtils' notification reminder off.
        assertTrue(sw.isChecked());
        remind.findViewById(R.id.act_remind_info_info_layout).performClick();
        assertFalse(MsgRemaindUtils.getInstance().isNotificationRemaindAble(app));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsTheRest() {
        main.findViewById(R.id.act_my_feedback).performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);
        // Committing while the text is still empty must only raise the 内容不能为空 toast. The second
        // commit, made with text, finishes the screen and stores exactly that content with sid "1"
        // as the first FEEDBACK record.
        feedback.findViewById(R.id.act_feedback_commit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.act_feedback_edittext)).setText("客户列表希望能按地区筛选");
        feedback.findViewById(R.id.act_feedback_commit).performClick();
        CrmTesting.waitFor(feedback::isFinishing);
        JsonObject sent = CrmTesting.store().list(CoreRoutes.FEEDBACK).get(0);
        assertEquals("客户列表希望能按地区筛选", sent.get("content").getAsString());
        assertEquals("1", sent.get("sid").getAsString());
    }

    @Test
    public void opensAbout() {    // what About shows is VersionTest's
        main.findViewById(R.id.act_my_about_our).performClick();
        started(AboutOurActivity.class);
    }

    @Test
    public void logoutChecksOutAndReturnsToLogin() {
        // The token is read before logging out, because afterwards TokenManager returns an empty
        // string. The session record can then be found in the store only by the old value.
        String token = TokenManager.getInstance(app).getToken();
        main.findViewById(R.id.act_my_exit_login).performClick();
        confirm();
        started(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(AuthManager.getInstance(app).isAuth());
        assertEquals("", TokenManager.getInstance(app).getToken());
        // The session matched by the old token must be marked "out", so logout is checked on the
        // store side as well as through the cleared local auth.
        assertEquals("out", CrmTesting.store().findBy(CoreRoutes.SESSIONS, "token", token).get("state").getAsString());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}

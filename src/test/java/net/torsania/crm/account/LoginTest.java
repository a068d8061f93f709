/*
 * Runs the login screen and an expired-token request against the backend store in CrmTesting. The
 * first test logs in with a wrong password and then the right one. It then checks the saved
 * session, the fields filled in again on a new login screen, and that the password stays out of
 * the request URL. The second clears the token after logging in and submits feedback. It expects
 * the expired-login dialog, no stored feedback, and the login screen once the dialog is confirmed.
 */
package net.torsania.crm.account;

import static net.torsania.crm.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;

import net.torsania.crm.R;
import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.FeedbackActivity;
import net.torsania.crm.ui.activity.LoginActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.utils.auth.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen against the backend stand-in, and what a call with a lost token leads to.
 */
@RunWith(CrmTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheRightOneOpensTheMainTabs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText username = login.findViewById(R.id.act_login_username);
        EditText password = login.findViewById(R.id.act_login_password);
        View button = login.findViewById(R.id.act_login_login_btn);
        username.setText("zhangsan");
        // With only the username filled the button stays disabled, and it is enabled only once the
        // password has text too.
        assertFalse(button.isEnabled());
        password.setText("000000");
        assertTrue(button.isEnabled());
        button.performClick();
        // The result is not there right after the click, so the test polls until the latest toast
        // shows the server's message.
        CrmTesting.waitFor(() -> "账号不存在或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must start no screen and leave the user unauthenticated.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AuthManager.getInstance(app).isAuth());

        login.findViewById(R.id.act_login_show_password).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Clearing the password disables the button again.
        login.findViewById(R.id.act_login_password_clear).performClick();
        assertFalse(button.isEnabled());
        password.setText("123456");
        // The keyboard's done action submits the form in the same way as the button.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        started(MainTabActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("1", AuthManager.getInstance(app).getUserBase().getId());
        String token = TokenManager.getInstance(app).getToken();
        // The store holds a session whose token is the saved one and whose sid is "1", the same as
        // the user id.
        assertEquals("1", CrmTesting.store().findBy(CoreRoutes.SESSIONS, "token", token).get("sid").getAsString());

        // A new login screen is filled in with the credentials of the last successful login.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) login.findViewById(R.id.act_login_username)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.act_login_password)).getText().toString());

        // the password goes in the body, not in the URL that servers and proxies log
        assertNull(IRequest.getInstance(app).getAppApi().login("zhangsan", "123456", "", "Android", "", "", "", "")
                .request().url().queryParameter("password"));
    }

    @Test
    public void aCallWithoutAValidTokenShowsTheExpiredLoginDialogThatLeadsToLogin() {
        CrmTesting.loginAs("zhangsan");
        // Only the token is cleared, so the feedback request goes out without a valid token.
        TokenManager.getInstance(app).clearToken();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.act_feedback_edittext)).setText("客户列表希望能按地区筛选");
        feedback.findViewById(R.id.act_feedback_commit).performClick();

        // The wait also needs the enter button, so a different dialog showing first does not end
        // it.
        CrmTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_hint_enter) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的登录已经失效，请重新登录！谢谢。",
                ((TextView) dialog.findViewById(R.id.frame_dialog_hint_content)).getText().toString());
        assertFalse(AuthManager.getInstance(app).isAuth());
        dialog.findViewById(R.id.frame_dialog_hint_enter).performClick();
        started(LoginActivity.class);
        assertTrue(feedback.isFinishing());
        // The rejected request must leave the feedback list in the store empty.
        assertTrue(CrmTesting.store().list(CoreRoutes.FEEDBACK).isEmpty());
    }
}

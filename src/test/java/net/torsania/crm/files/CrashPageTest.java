/*
 * Builds HintCrashActivity the way a crash handler would, from a new-task Intent whose content
 * extra holds a stack trace, and checks its text and its restart and update buttons. Restart must
 * finish the page, start SplashActivity with the task cleared and kill the current process. Update
 * checks the store for a newer version, so the second test adds one between its two taps.
 */
package net.torsania.crm.files;

import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.SplashActivity;
import net.torsania.crm.ui.activity.common.HintCrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The crash page (HintCrashActivity) as the crash handler opens it: restart and update. */
@RunWith(CrmTestRunner.class)
public class CrashPageTest {

    /**
     * The trace only needs the exception line that the first test looks for;
     * FLAG_ACTIVITY_NEW_TASK matches a start from a non-activity context.
     */
    private static HintCrashActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HintCrashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("content", "Thread[main,5,main]\njava.lang.IllegalStateException: boom\n"
                        + "\tat net.torsania.crm.ui.activity.main.MainTabActivity.onClick(MainTabActivity.java:1)");
        return Robolectric.buildActivity(HintCrashActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCrashAndRestartsTheAppFromItsStart() {
        HintCrashActivity a = open();
        View root = a.getWindow().getDecorView();
        assertTrue(text(root, R.id.act_crash_content).contains("IllegalStateException: boom"));
        assertTrue(text(root, R.id.act_crash_hint).contains("版本：1.0"));
        // The back button is hidden, which leaves restart and update as the only buttons checked.
        assertEquals(View.GONE, a.findViewById(R.id.act_crash_back).getVisibility());

        a.findViewById(R.id.act_crash_restart).performClick();
        assertTrue(a.isFinishing());
        Intent start = started(SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK makes the splash screen the root of a new task instead of
        // landing on top of the old screens.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void updateSaysSoWithoutANewVersionAndForcesANewerOne() {
        // Update needs a logged-in user and the storage permissions before it queries versions.
        CrmTesting.loginAs("zhangsan");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        HintCrashActivity a = open();
        a.findViewById(R.id.act_crash_update).performClick();
        // With no newer version in the store, the first tap only shows this toast.
        CrmTesting.waitFor(() -> "我们正在加紧开发新版本修复此问题!".equals(ShadowToast.getTextOfLatestToast()));

        // A minimum of 1.1 is above the app's 1.0, so the dialog shown by the second tap must hide
        // its cancel button.
        VersionTest.newVersion("1.1");
        a.findViewById(R.id.act_crash_update).performClick();
        View dialog = VersionTest.versionDialog().getWindow().getDecorView();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_version_cancel).getVisibility());
    }
}

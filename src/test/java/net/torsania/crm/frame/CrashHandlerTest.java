/*
 * Logs in, lets an IllegalStateException escape a plain worker thread, then polls until the crash
 * screen has been launched and a crash report has been stored, and checks that each carries the
 * exception's message. The worker is joined first, so the exception has already reached the
 * process-wide handler before polling begins.
 */
package net.torsania.crm.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.HintCrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Cockroach hands an uncaught exception to TorsaniaApplication's handler: crash page and crash report.
 */
@RunWith(CrmTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anExceptionOnAnotherThreadOpensTheCrashPageAndIsReported() throws Exception {
        CrmTesting.loginAs("zhangsan");
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        worker.start();
        worker.join();

        // A one-element array lets the polling lambda keep the match. getNextStartedActivity
        // removes each intent it returns, so a crash page seen in an earlier poll would otherwise
        // be lost.
        Intent[] crashPage = {null};
        CrmTesting.waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(HintCrashActivity.class.getName())) {
                crashPage[0] = started;
            }
            return crashPage[0] != null && !CrmTesting.store().list(CoreRoutes.CRASHES).isEmpty();
        });
        assertTrue(crashPage[0].getStringExtra("content").contains("boom in a worker"));
        JsonObject report = CrmTesting.store().list(CoreRoutes.CRASHES).get(0);
        // The report is expected under the logged-in account's sid, which is "1" for zhangsan in
        // this store.
        assertEquals("1", report.get("sid").getAsString());
        assertTrue(report.get("log").getAsString().contains("boom in a worker"));
    }
}

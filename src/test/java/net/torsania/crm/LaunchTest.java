/*
 * Checks the packaged setup: exactly one launcher activity in the app's package, the splash
 * screen. It also checks that the runner created the stub application, and that its startup
 * switched the global flag to release mode.
 */
package net.torsania.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import custom.base.data.Global;

import java.util.List;

import net.torsania.crm.testing.CrmTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(CrmTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherResolvesToSplashAndStubHandsOnToTheApplication() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this app's package, so launchers from other packages are not
        // counted.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals("net.torsania.crm.ui.activity.SplashActivity", found.get(0).activityInfo.name);

        assertTrue(RuntimeEnvironment.getApplication() instanceof SophixStubApplication);
        // TorsaniaApplication.onCreate sets the release mode first; the default is debug
        assertTrue(Global.getInstance().isReleaseMode());
    }
}

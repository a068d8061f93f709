/*
 * Opens Home and checks that it starts MainService, then runs MainService by hand with
 * KeepLiveService's binder registered. It checks MainService's foreground notification, the
 * services it starts, the bind log and the online status it restores every 30 seconds. It ends
 * with the keep-alive chain: TaskService and KeepLiveService each start MainService, and a
 * destroyed MainService starts itself again while its timer stops. startedServices drains the
 * started-service queue, so each call returns only the services started since the previous call.
 */
package net.torsania.crm.home;

import static net.torsania.crm.testing.Screens.later;
import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.service.KeepLiveService;
import net.torsania.crm.service.MainService;
import net.torsania.crm.service.TaskService;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(CrmTestRunner.class)
public class BackgroundServicesTest {

    /** The class names of the services started since the last call. */
    private static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void homeStartsMainServiceWhichKeepsTheOthersAndTheOnlineStatus() {
        Application app = RuntimeEnvironment.getApplication();
        openHome("zhangsan");
        assertEquals(MainService.class.getName(), startedServices().get(0));
        // Opening Home registers a device for account sid 1 in the store.
        settle(() -> CrmTesting.store().where(CoreRoutes.DEVICES, "sid", "1").size() == 1);

        // KeepLiveService answers the bind with its MyProcessAIDL binder
        Intent keepLive = new Intent(app, KeepLiveService.class);
        IBinder binder = Robolectric.buildService(KeepLiveService.class).create().get().onBind(keepLive);
        // This mapping makes a bindService call for KeepLiveService receive the binder just taken
        // from a real KeepLiveService instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(keepLive, keepLive.getComponent(), binder);
        ServiceController<MainService> main = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(main.get()).getLastForegroundNotification());
        List<String> started = startedServices();
        assertTrue(started.contains(KeepLiveService.class.getName()));
        assertTrue(started.contains(TaskService.class.getName()));
        // Runs the queued service-connection callback so the success line gets logged.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag(MainService.TAG).stream().anyMatch(l -> l.msg.equals("连接KeepLiveService服务成功")));

        // the status was changed elsewhere; the 30 s cycle sets the one this device keeps again
        JsonObject account = CrmTesting.store().find(CoreRoutes.ACCOUNTS, "1");
        account.addProperty("status", "1");
        // 30000 ms is one full cycle, after which the account's status is expected to read "2"
        // again.
        later(30000);
        settle(() -> "2".equals(Store.str(account, "status")));

        // the keep-alive pair: TaskService and KeepLiveService start MainService, and MainService
        // starts itself again when destroyed
        startedServices();
        Robolectric.buildService(TaskService.class).create();
        assertTrue(startedServices().contains(MainService.class.getName()));
        Robolectric.buildService(KeepLiveService.class).create().startCommand(0, 1);
        assertTrue(startedServices().contains(MainService.class.getName()));
        main.destroy();
        assertEquals(MainService.class.getName(), startedServices().get(0));
        // the destroyed instance's cycle ended with it
        later(30000);
        assertFalse(startedServices().contains(KeepLiveService.class.getName()));
    }
}

package net.torsania.crm.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;

import custom.frame.http.retrofit.IRequest;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.backend.CrmBackend;
import net.torsania.crm.backend.Store;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.auth.callback.OnAuthListener;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * Test helpers around the CRM backend stand-in; tests run with @RunWith(CrmTestRunner.class).
 */
public final class CrmTesting {

    /** The app's singletons that outlive a test's Application in one JVM. */
    private static final String[] SINGLETONS = {
            "custom.frame.http.retrofit.IRequest",
            "custom.frame.http.TokenManager",
            "custom.base.utils.PreferencesManager",
            "custom.base.data.Global",
            "custom.frame.ui.activity.AppManager",
            "net.torsania.crm.db.DBOpenHelper",
            "net.torsania.crm.utils.auth.AuthManager",
            "net.torsania.crm.utils.auth.WxyTokenUtils",
            "net.torsania.crm.utils.splash.SplashUtils",
            "net.torsania.crm.utils.version.VersionManager",
            "net.torsania.crm.utils.dot.DotUtils",
            "net.torsania.crm.utils.UploadUtils",
            "net.torsania.crm.utils.syncdata.AreaDataManager",
            "net.torsania.crm.utils.hotifx.HotFixStatusUtils",
            "net.torsania.crm.data.constants.DataSource",
            "net.torsania.crm.nim.analysis.PushAnalysis",
            "net.torsania.crm.jpush.analysis.PushAnalysis",
            "custom.base.utils.notification.MsgRemaindUtils",
            "custom.base.utils.notification.NotificationUtils",
            "custom.base.utils.BroadcastUtil",
            "custom.base.utils.ImageLoadUtil",
            "custom.base.utils.PlayerUtils",
            "custom.contacts.utils.ContactsUtils",
            "net.torsania.crm.nim.NIMInitManager",
            "net.torsania.crm.ui.activity.contacts.data.CommonContactsSelectRecord",
            "net.torsania.crm.ui.activity.contacts.data.SMSModelSelectRecord",
            "net.torsania.crm.ui.activity.xyd.data.SelectClassData",
    };

    private static CrmBackend backend;

    private CrmTesting() {
    }

    /** Called by CrmTestRunner before each test's Application is created. */
    public static void beforeApplication() throws Exception {
        if (backend == null) {
            backend = new CrmBackend().start(0);
        }
        System.setProperty("crm.server.url", backend.url());
        // the patent service's figures and full texts: served by the stand-in's seed files
        System.setProperty("wxy.server.url", backend.store().root() + "files/wxy/");
        backend.store().reset();
        for (String name : SINGLETONS) {
            Class<?> type;
            try {
                type = Class.forName(name, false, CrmTesting.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getType() == type && !Modifier.isFinal(field.getModifiers())) {
                    field.set(null, null);
                } else if (Collection.class.isAssignableFrom(field.getType()) && field.get(null) != null) {
                    ((Collection<?>) field.get(null)).clear();
                } else if (Map.class.isAssignableFrom(field.getType()) && field.get(null) != null) {
                    ((Map<?, ?>) field.get(null)).clear();
                }
            }
        }
    }

    /**
     * Called by CrmTestRunner after each test: lets the calls the test started finish (their answers
     * wait in the main looper, which Robolectric clears next), and cancels what is left after 5 s.
     */
    public static void afterTest() throws Exception {
        Dispatcher dispatcher = dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (dispatcher != null && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                dispatcher.cancelAll();
            }
            Thread.sleep(10);
        }
    }

    /** The app's HTTP dispatcher (IRequest's client), or null before the app made one. */
    private static Dispatcher dispatcher() throws Exception {
        Field instance = IRequest.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) == null) {
            return null;
        }
        InvocationHandler handler = Proxy.getInvocationHandler(((IRequest) instance.get(null)).getAppApi());
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                field.setAccessible(true);
                return ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the app has no call in flight and no answer waiting: what a screen
     * asks for when it opens has arrived before the test acts on it.
     */
    public static void quiet() {
        waitFor(() -> {
            try {
                Dispatcher dispatcher = dispatcher();
                return (dispatcher == null || dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0)
                        && shadowOf(Looper.getMainLooper()).isIdle();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Starts the activity and lets it lay out (a pager builds its fragments) before any answer of the
     * stand-in reaches it, as on a device, where the first frame comes long before the network.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        synchronized (store()) {
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity;
        }
    }

    public static CrmBackend backend() {
        return backend;
    }

    /** The server's records: store().list(CoreRoutes.FEEDBACK), store().add(...), ... */
    public static Store store() {
        return backend.store();
    }

    /**
     * Logs in through the app's own AuthManager.login, as LoginActivity does, so t_user and the
     * token hold what a real login stores. Returns the stored user.
     */
    public static UserBase loginAs(String username) {
        JsonObject account = store().findBy(CoreRoutes.ACCOUNTS, "username", username);
        if (account == null) {
            throw new AssertionError("no seeded account " + username);
        }
        final Context context = RuntimeEnvironment.getApplication();
        final String[] failure = {null};
        AuthManager.getInstance(context).login(username, Store.str(account, "password"), context, new OnAuthListener() {
            @Override
            public void onAuthSuccess(UserBase userBase) {
            }

            @Override
            public void onAuthFail(boolean isAuth, BaseResponse<UserBase> response, Throwable throwable) {
                failure[0] = String.valueOf(throwable);
            }
        });
        waitFor(() -> failure[0] != null || AuthManager.getInstance(context).isAuth());
        if (failure[0] != null) {
            throw new AssertionError("login failed: " + failure[0]);
        }
        return AuthManager.getInstance(context).getUserBase();
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 10000);
    }

    /**
     * Runs the main looper until the condition holds: OkHttp answers on its own threads and the
     * results reach the app through the main looper.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

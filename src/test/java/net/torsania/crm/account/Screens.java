package net.torsania.crm.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Following the app from screen to screen, and a restart of the app within one test.
 */
final class Screens {

    private Screens() {
    }

    /** Builds the activity of this class that the app starts next (see started). */
    static <T extends Activity> T next(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /**
     * Runs the main looper and its clock (the app's delays, the network's answers) until the app starts an
     * activity of this class; returns the app's intent. Other started activities are passed over.
     */
    static Intent started(Class<?> cls) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                    return intent;
                }
            }
            sleep();
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /**
     * What a restart of the process loses: the in-memory singletons. SharedPreferences and the database stay.
     */
    static void restart() throws Exception {
        String[] singletons = {"custom.frame.http.TokenManager", "custom.base.utils.PreferencesManager",
                "net.torsania.crm.utils.auth.AuthManager", "custom.frame.ui.activity.AppManager",
                "net.torsania.crm.utils.splash.SplashUtils"};
        for (String name : singletons) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

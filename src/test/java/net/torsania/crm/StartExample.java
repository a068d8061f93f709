package net.torsania.crm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the backend stand-in is up (CrmTestRunner), Robolectric creates the application named in the
 * manifest and starts the launcher activity; the main looper runs until no new screen opens; the showing activity is
 * printed and drawn to target/start/screen.png. With -Dstart.login=user:password the login screen, when it shows, is
 * filled in and its button pressed (after the first-run guide's skip button), as a user would. Not part of `mvn test`: run it with -Dtest=StartExample.
 */
@RunWith(CrmTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + CrmTesting.backend().url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity showing = settle(Robolectric.buildActivity(activityClass(launcher), launcher).setup().get());
        String login = System.getProperty("start.login", "");
        if (login.contains(":") && showing.getClass().getSimpleName().equals("GuideActivity")) {
            showing.findViewById(R.id.view_guide_skip).performClick();
            showing = settle(showing);
        }
        if (login.contains(":") && showing.getClass().getSimpleName().equals("LoginActivity")) {
            ((EditText) showing.findViewById(R.id.act_login_username)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) showing.findViewById(R.id.act_login_password)).setText(login.substring(login.indexOf(':') + 1));
            showing.findViewById(R.id.act_login_login_btn).performClick();
            showing = settle(showing);
        }
        System.out.println("showing: " + showing.getClass().getName());
        System.out.println("screen: " + draw(showing).getAbsolutePath());
    }

    /** Runs the main looper, starting each activity the app asks for, until nothing new opens for 3 s. */
    private Activity settle(Activity showing) throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                showing = Robolectric.buildActivity(activityClass(next), next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        return showing;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static File draw(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}

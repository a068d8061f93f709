/*
 * Drives whole launch paths screen by screen, with each next(...) call naming the screen expected
 * to open next. The first test follows a deep link through the guide to login, then launches again
 * after restarts to check which screen the saved state leads to. The second seeds the backend
 * store with a start page and an image, and lets the main tabs download them. It then checks the
 * ad screen on the next launch, both after its countdown and on a tap. The third checks that the
 * service notification's target reopens the splash only while the main tabs are not open.
 */
package net.torsania.crm.account;

import static net.torsania.crm.testing.Screens.later;
import static net.torsania.crm.testing.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import custom.base.entity.Splash;
import custom.base.utils.PreferencesManager;
import custom.frame.http.TokenManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import net.torsania.crm.R;
import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.data.SchemeData;
import net.torsania.crm.service.MainService;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.ActivitySplashActivity;
import net.torsania.crm.ui.activity.GuideActivity;
import net.torsania.crm.ui.activity.LoginActivity;
import net.torsania.crm.ui.activity.SplashActivity;
import net.torsania.crm.ui.activity.common.TransparentLogicJumpActivity;
import net.torsania.crm.ui.activity.common.WebViewActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Launch (splash, guide, login or main tabs), the ad start page and the relaunch from the services' notification.
 */
@RunWith(CrmTestRunner.class)
public class LaunchFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** What a restart of the process loses: the in-memory singletons. SharedPreferences and the database stay. */
    private static void restart() throws Exception {
        // Each named class must have a static field called instance, and a missing one makes
        // getDeclaredField throw and the test fail. Setting these fields to null removes state
        // held only in memory, while saved preferences stay.
        String[] singletons = {"custom.frame.http.TokenManager", "custom.base.utils.PreferencesManager",
                "net.torsania.crm.utils.auth.AuthManager", "custom.frame.ui.activity.AppManager",
                "net.torsania.crm.utils.splash.SplashUtils"};
        for (String name : singletons) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The guide's flag and the login token are read back after a restart of the app. */
    @Test
    public void firstLaunchGuidesToLoginAndLaterLaunchesFollowTheLogin() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("torsaniacrm://crm/?type=netinfo"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link resolves only if the manifest has a filter for this scheme on a browsable
        // activity, and the test requires that activity to be the splash.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);    // as the system opens a link
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, link.setClassName(app, target.activityInfo.name)).setup();
        // The splash stores the link's type query value in a static field, which here reads
        // "netinfo".
        assertEquals("netinfo", SchemeData.type);

        GuideActivity guide = next(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.act_guide_viewpager);
        View start = guide.findViewById(R.id.view_guide_image_start);
        // There are three guide pages, and the start button is checked on the last one, index 2.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        next(LoginActivity.class);

        // After this restart the guide's saved flag sends the splash straight to login.
        restart();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.act_login_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.act_login_password)).setText("123456");
        login.findViewById(R.id.act_login_login_btn).performClick();
        next(MainTabActivity.class);
        // The token is kept so the next restart can show it was read back from storage unchanged.
        String token = TokenManager.getInstance(app).getToken();

        restart();
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainTabActivity.class);
        assertEquals(token, TokenManager.getInstance(app).getToken());
    }

    @Test
    public void adStartPageShowsItsImageCountsDownAndATapOpensItsPage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 PNG is served at files/start.png, and its width of 8 is checked later on the ad
        // screen.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        CrmTesting.store().putFile("files/start.png", png.toByteArray(), "image/png");
        // Times are in seconds, and the window runs from an hour before now to an hour after, so
        // the page counts as current.
        long now = System.currentTimeMillis() / 1000;
        JsonObject page = new JsonObject();
        page.addProperty("fileUrl", CrmTesting.store().root() + "files/start.png");
        page.addProperty("url", CrmTesting.store().root() + "files/activity.html");
        page.addProperty("startTime", String.valueOf(now - 3600));
        page.addProperty("endTime", String.valueOf(now + 3600));
        page.addProperty("timeLength", "3");
        CrmTesting.store().add(CoreRoutes.START_PAGES, page);

        // The main tabs fetch the start page and download its image for the next launch.
        PreferencesManager.getInstance(app).putBoolean("pre_first_enter", false);
        CrmTesting.loginAs("zhangsan");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // The wait ends only when the saved Splash points to a non-empty local file, that is, once
        // the image has been downloaded.
        CrmTesting.waitFor(() -> {
            Splash kept = PreferencesManager.getInstance(app).getObject("pre_splash", Splash.class);
            return kept != null && kept.getLocalPath() != null && new File(kept.getLocalPath()).length() > 0;
        });

        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivitySplashActivity ad = next(ActivitySplashActivity.class);
        ImageView image = ad.findViewById(R.id.act_splash_activity_img);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // later(3000) matches the page's timeLength of 3, after which the main tabs open and the
        // ad screen finishes.
        later(3000);
        next(MainTabActivity.class);
        assertTrue(ad.isFinishing());

        // A new ad screen is used for the tap, because the first one has already finished.
        ad = Robolectric.buildActivity(ActivitySplashActivity.class).setup().get();
        ad.findViewById(R.id.act_splash_activity_img).performClick();
        WebViewActivity web = next(WebViewActivity.class);
        WebView webView = web.findViewById(R.id.act_web_view_webView);
        assertEquals(page.get("url").getAsString(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void serviceNotificationRelaunchesFromTheSplashUnlessTheMainTabsAreOpen() {
        PreferencesManager.getInstance(app).putBoolean("pre_first_enter", false);
        CrmTesting.loginAs("zhangsan");
        // Creating the service posts its foreground notification, and the content intent of that
        // notification is what a tap would send.
        MainService service = Robolectric.buildService(MainService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        Intent jump = shadowOf(notification.contentIntent).getSavedIntent();

        // The jump screen finishes at once. With no main tabs open it starts the splash, and
        // because a user is logged in, the splash goes on to the main tabs.
        assertTrue(Robolectric.buildActivity(TransparentLogicJumpActivity.class, jump).setup().get().isFinishing());
        next(SplashActivity.class);
        next(MainTabActivity.class);

        // The main tabs opened above are still there, so this time every started intent is drained
        // and none may name the splash.
        assertTrue(Robolectric.buildActivity(TransparentLogicJumpActivity.class, jump).setup().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !started.getComponent().getClassName().equals(SplashActivity.class.getName()));
        }
    }
}

/*
 * Checks the important-notice flow. Home shows the notice dialog once, and tapping it opens the
 * detail screen, which shows the stored title and HTML and answers a link that no app can open
 * with a toast. A second start of Home does not show the notice again. The second test deletes the
 * notice, checks the detail screen's error state with the server's message, then restores the
 * notice and reloads.
 */
package net.torsania.crm.home;

import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.backend.HomeRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.HintImportantDetailActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.ui.dialog.HintImportantDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class HintImportantTest {

    private static long noticesShown() {
        // getShownDialogs keeps every dialog shown during the test, so this count also includes
        // dialogs already dismissed.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HintImportantDialog).count();
    }

    @Test
    public void theNoticeShowsOnceAndOpensItsDetail() {
        openHome("zhangsan");
        settle(() -> noticesShown() == 1);
        Dialog notice = ShadowDialog.getLatestDialog();
        // Tapping the image closes the notice and starts the detail screen with the notice's id as
        // hintID.
        notice.findViewById(R.id.dialog_hint_important_img).performClick();
        assertTrue(!notice.isShowing());
        Intent detail = started();
        assertEquals("1", detail.getStringExtra("hintID"));

        HintImportantDetailActivity d = Robolectric.buildActivity(HintImportantDetailActivity.class, detail).setup().get();
        String title = Store.str(CrmTesting.store().find(HomeRoutes.HINTS, "1"), "title");
        settle(() -> title.equals(text(d, R.id.top_bar_title)));
        WebView page = d.findViewById(R.id.act_hint_important_webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The notice content is loaded as data with a base URL, not fetched from a URL.
        assertEquals(Store.str(CrmTesting.store().find(HomeRoutes.HINTS, "1"), "content"),
                shadowOf(page).getLastLoadDataWithBaseURL().data);
        // a link that no app on the phone opens leaves the notice on screen
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/chat"));
        assertEquals("没有可以打开该链接的应用", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // the next start of Home: the notice was read, it does not show again
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The count on Home leaves "0" once its data arrives. The extra 1.5 seconds of wall time
        // then give a repeat notice the chance to appear before the dialogs are counted.
        settle(() -> !"0".equals(text(again, R.id.act_main_netinfo_count)));
        long later = System.currentTimeMillis() + 1500;
        settle(() -> System.currentTimeMillis() > later);
        assertEquals(1, noticesShown());
    }

    @Test
    public void aRemovedNoticeAnswersWithTheServersMessageAndOffersAReload() {
        CrmTesting.loginAs("zhangsan");
        // Kept before the deletion so the same record can be added back for the reload.
        JsonObject notice = CrmTesting.store().find(HomeRoutes.HINTS, "1");
        CrmTesting.store().delete(HomeRoutes.HINTS, "1");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), HintImportantDetailActivity.class)
                .putExtra("hintID", "1");
        HintImportantDetailActivity d = Robolectric.buildActivity(HintImportantDetailActivity.class, detail).setup().get();
        settle(() -> "提醒不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load switches the screen to its error layout, whose reload button is used
        // below.
        assertEquals(View.VISIBLE, d.findViewById(R.id.widget_load_layout_error).getVisibility());

        // the notice is back; reloading shows it
        CrmTesting.store().add(HomeRoutes.HINTS, notice);
        d.findViewById(R.id.widget_load_layout_reload).performClick();
        settle(() -> Store.str(notice, "title").equals(text(d, R.id.top_bar_title)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.act_hint_important_webview).getVisibility());
    }
}

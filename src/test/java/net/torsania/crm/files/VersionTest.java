/*
 * Tests the update flow against versions added to the test store. newVersion stores a 1.1 release
 * and its APK, and versionDialog looks through the shown dialogs for a VersionDialog that is
 * showing; CrashPageTest reuses both helpers. The tests cover the offer on the home screen and the
 * install intent after the download, cancelling the download from its notification, and the about
 * screen. The about screen shows the latest version, offers nothing while the newest stored
 * version is 1.0, lists the history and checks again on resume.
 */
package net.torsania.crm.files;

import static net.torsania.crm.testing.CrmTesting.store;
import static net.torsania.crm.testing.CrmTesting.waitFor;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.later;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tap;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.AboutOurActivity;
import net.torsania.crm.ui.activity.VersionHistoryListActivity;
import net.torsania.crm.ui.activity.common.WebViewActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.ui.dialog.HintCancelDownloadActivity;
import net.torsania.crm.ui.dialog.VersionDialog;
import net.torsania.crm.ui.dialog.VersionDownloadProgressDialog;
import net.torsania.crm.utils.download.FileDownLoadUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The update check, the APK download and its cancel, the about screen and the version history. */
@RunWith(CrmTestRunner.class)
public class VersionTest {

    /** Stores version 1.1 (the app is 1.0) with its APK; a minimum above 1.0 forces the update. Returns its URL. */
    static String newVersion(String minimum) {
        // The version and size fields feed the dialog text, for example "V1.0 -> V1.1 (12.9MB)";
        // an empty minimum leaves the cancel button visible.
        JsonObject version = new JsonObject();
        version.addProperty("device", "0");
        version.addProperty("version", "1.1");
        version.addProperty("minimumVersion", minimum);
        version.addProperty("size", "12.9");
        version.addProperty("prompt", "1.新增专利检索");
        // download_path is the store URL of the APK put below, and the method returns that same
        // URL for FileDownLoadUtil lookups.
        version.addProperty("download_path", store().root() + "files/torsania-crm-1.1.apk");
        store().add(CoreRoutes.VERSIONS, version);
        // The APK is 64 KB and is served with the package-archive MIME type, which is the type the
        // home test waits for on the install intent.
        store().putFile("files/torsania-crm-1.1.apk", new byte[64 * 1024], "application/vnd.android.package-archive");
        return version.get("download_path").getAsString();
    }

    /** The update dialog, once it shows (the home screen may show other dialogs too). */
    static VersionDialog versionDialog() {
        // The array lets the lambda hand back its result; the loop keeps the last showing
        // VersionDialog and skips hidden ones and other kinds of dialog.
        VersionDialog[] found = {null};
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                found[0] = shown instanceof VersionDialog && shown.isShowing() ? (VersionDialog) shown : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void homeOffersTheNewerVersionAndInstallsItsDownload() {
        String url = newVersion("");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View dialog = versionDialog().getWindow().getDecorView();
        assertEquals("V1.0 -> V1.1 (12.9MB)", text(dialog, R.id.dialog_version_change));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_version_cancel).getVisibility());

        // Update and then the mobile-data confirm start the download; the test waits for a started
        // intent typed as an APK, then checks the file is recorded under its URL.
        tap(dialog, "立即更新");
        confirm(); // 目前正在使用移动数据流量
        waitFor(() -> {
            Intent next = started();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
        assertTrue(new FileDownLoadUtil(main).isFileExists(url));
    }

    @Test
    public void cancellingTheDownloadFromItsNotificationAsksFirst() {
        String url = newVersion("");
        AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutOurActivity.class)).setup().get();
        // The version text changes to 1.1 only once the check against the store has returned.
        waitFor(() -> "最新版本 1.1".equals(text(about, R.id.act_about_our_version_txt)));
        about.findViewById(R.id.act_about_our_version_layout).performClick();
        tap(versionDialog().getWindow().getDecorView(), "立即更新");
        NotificationManager notifications = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
        Dialog progress = null;
        // The last shown VersionDownloadProgressDialog is kept so the test can wait for it to
        // close after the cancel.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progress = shown instanceof VersionDownloadProgressDialog ? shown : progress;
        }
        synchronized (store()) { // the server holds the APK back until the cancel is done
            confirm();
            // The download posts notification 100, whose content intent opens
            // HintCancelDownloadActivity; the test builds that screen from the saved intent.
            Intent hint = shadowOf(shadowOf(notifications).getNotification(100).contentIntent).getSavedIntent();
            HintCancelDownloadActivity cancel = Robolectric.buildActivity(HintCancelDownloadActivity.class, hint).setup().get();
            assertEquals("是否取消下载", text(cancel, R.id.frame_act_hint_content));
            cancel.findViewById(R.id.frame_act_hint_enter).performClick();
        }
        // A final copy so the lambda can read the dialog.
        Dialog bar = progress;
        waitFor(() -> !bar.isShowing());
        // After the cancel, the notification is removed and no file is recorded for the URL.
        assertNull(shadowOf(notifications).getNotification(100));
        assertFalse(new FileDownLoadUtil(about).isFileExists(url));
    }

    @Test
    public void aboutShowsTheVersionsOffersNothingForTheSameOneAndListsTheHistory() {
        ActivityController<AboutOurActivity> controller = Robolectric.buildActivity(AboutOurActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutOurActivity.class)).setup();
        AboutOurActivity about = controller.get();
        View root = about.getWindow().getDecorView();
        // With only the seeded versions, the latest is 1.0, the same as the app, so tapping the
        // row must show no dialog, even after later(500).
        waitFor(() -> "最新版本 1.0".equals(text(root, R.id.act_about_our_version_txt)));
        assertEquals("示例CRM 1.0", text(root, R.id.act_about_our_version));
        about.findViewById(R.id.act_about_our_version_layout).performClick();
        later(500);
        assertNull(ShadowDialog.getLatestDialog());

        about.findViewById(R.id.act_about_our_version_history).performClick();
        VersionHistoryListActivity history = Robolectric.buildActivity(VersionHistoryListActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.act_version_history_list_recyclerview);
        // The seeded history has three versions; row 2 is 0.8, and its notes open in a WebView
        // whose URL ends with that version.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(text(row(list, 2), R.id.view_version_history_item_name).contains("0.8"));
        row(list, 2).performClick();
        WebViewActivity notes = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        WebView page = notes.findViewById(R.id.act_web_view_webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("version=0.8"));

        // After 1.1 is added, pausing and resuming makes the screen check again, and the same tap
        // now brings up the update dialog.
        newVersion("");
        controller.pause().resume();
        waitFor(() -> "最新版本 1.1".equals(text(root, R.id.act_about_our_version_txt)));
        about.findViewById(R.id.act_about_our_version_layout).performClick();
        versionDialog();
    }
}

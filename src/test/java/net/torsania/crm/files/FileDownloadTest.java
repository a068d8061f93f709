/*
 * Drives FileDownloadActivity as DocIntent.previewDownloadFile opens it, using files placed in the
 * test store. The helpers build on each other. stored puts bytes on the server and points a
 * FileNet at them. open calls DocIntent from a blank activity and builds the screen from the
 * intent it starts, and download also taps start and confirms the mobile-data prompt. The tests
 * then wait for the screen to finish, or for a status text or toast, covering preview after a
 * download, opening and sharing a file that has no preview, cancelling a download and a file
 * missing on the server.
 */
package net.torsania.crm.files;

import static net.torsania.crm.testing.CrmTesting.store;
import static net.torsania.crm.testing.CrmTesting.waitFor;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.tapPopup;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;

import custom.base.entity.FileNet;
import custom.base.entity.ShareFileNet;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.common.OfficePreviewActivity;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.utils.intent.DocIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Downloading an attachment (FileDownloadActivity through DocIntent.previewDownloadFile). */
@RunWith(CrmTestRunner.class)
public class FileDownloadTest {

    /** A file the server keeps (an upload), as the screens hand it to DocIntent. */
    private static <T extends FileNet> T stored(T file, String name, int size) {
        // The content is size bytes, and the same size is written into filesize, so the expected
        // total matches what the server sends.
        store().putFile("files/upload/" + name, new byte[size], null);
        // The filepath is the store's URL for the file, the form in which DocIntent receives it
        // from the listing screens.
        file.setFilepath(store().root() + "files/upload/" + name).setFilename(name).setFilesize(String.valueOf(size));
        return file;
    }

    /** Opens the download screen the way DocIntent does. */
    private static FileDownloadActivity open(FileNet file, int type) {
        // DocIntent needs a launching activity; a bare Activity plays the listing screen, and the
        // intent it starts next is the one checked.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get(); // the screen listing the file
        DocIntent.previewDownloadFile(screen, file, type);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Fails early if DocIntent picks another screen, as it does once the file is already on
        // the device (see the two-argument call in the first test).
        assertEquals(FileDownloadActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FileDownloadActivity.class, intent).setup().get();
    }

    /** Opens the download screen and starts the download. */
    private static FileDownloadActivity download(FileNet file, int type) {
        FileDownloadActivity a = open(file, type);
        // Tapping enter shows a mobile-data confirmation, so download confirms it before
        // returning.
        a.findViewById(R.id.act_file_download_enter).performClick();
        confirm(); // 目前正在使用移动数据流量
        return a;
    }

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
        // Both storage permissions are granted up front, so none of the tests goes through a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void downloadsWithProgressPreviewsAndLaterOpensWithoutDownloading() {
        // After the full download the bar reads 100, and the screen finishes by starting
        // OfficePreviewActivity for the .docx.
        FileNet file = stored(new FileNet(), "报价单.docx", 200 * 1024);
        FileDownloadActivity a = download(file, 1);
        waitFor(a::isFinishing);
        assertEquals(100, ((NumberProgressBar) a.findViewById(R.id.act_file_download_progress)).getProgress());
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(OfficePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The same file now goes straight to the preview, with no download screen, because a local
        // copy exists.
        DocIntent.previewDownloadFile(a, file);
        assertEquals(OfficePreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // a patent's full text (type 3) previews the same way
        FileDownloadActivity fullText = download(stored(new FileNet(), "说明书.docx", 1024), 3);
        waitFor(fullText::isFinishing);
        assertEquals(OfficePreviewActivity.class.getName(), shadowOf(fullText).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFileWithoutPreviewOpensElsewhereOrIsShared() {
        // A .zip has no preview, so the screen stays open and reports completion in its status
        // text instead of finishing.
        ShareFileNet file = stored(new ShareFileNet(), "资料包.zip", 1024);
        FileDownloadActivity a = download(file, 2);
        waitFor(() -> "已完成下载".equals(text(a, R.id.act_file_download_status)));

        a.findViewById(R.id.act_file_download_open).performClick();
        // Open passes the file to another app through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());

        // The link-share item in the top-bar menu passes the file to ShareDatumActivity under
        // shareFileNet; the matching filepath shows it is the ShareFileNet built above.
        a.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("链接分享");
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareDatumActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(file.getFilepath(), ((FileNet) share.getSerializableExtra("shareFileNet")).getFilepath());
    }

    @Test
    public void aCancelledDownloadIsReportedAsCancelledNotAsFailed() {
        FileDownloadActivity a = open(stored(new FileNet(), "合同.pdf", 1024), 1);
        CrmTesting.quiet(); // the screen's own calls are done: the download goes on their connection, as in use
        synchronized (store()) { // the server holds the file back until the cancel is done
            a.findViewById(R.id.act_file_download_enter).performClick();
            confirm();
            a.findViewById(R.id.act_file_download_cancel).performClick();
        }
        // Both the status text and the toast must report a cancel; a failure message here would
        // mean the cancel was treated as an error.
        waitFor(() -> "下载已取消".equals(text(a, R.id.act_file_download_status)));
        assertEquals("文件下载取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileMissingOnTheServerFailsAndCanBeTriedAgain() {
        // Nothing is stored under 404.pdf, so the request fails; no filesize is set.
        FileNet file = new FileNet().setFilepath(store().root() + "files/upload/404.pdf").setFilename("404.pdf");
        FileDownloadActivity a = download(file, 1);
        waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the start button is visible again, so the download can be retried.
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_file_download_enter).getVisibility());
    }
}

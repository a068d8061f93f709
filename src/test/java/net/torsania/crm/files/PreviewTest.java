/*
 * Checks the screens that show files and text. For files, Screens.downloaded sets up a local copy
 * for a store URL and returns it. preview then calls DocIntent.previewDownloadFile from a blank
 * activity, asserts which screen it picks and builds that screen from the same intent. The tests
 * check what each viewer loads (an online viewer URL, the txt URL itself, rendered PDF pages, the
 * local video path) and the top-bar menu actions: open in another app, link share and delete the
 * local copy. The last two tests build the image viewer, the text screens and DownloadDialog
 * directly from their inputs.
 */
package net.torsania.crm.files;

import static net.torsania.crm.testing.CrmTesting.store;
import static net.torsania.crm.testing.CrmTesting.waitFor;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.downloaded;
import static net.torsania.crm.testing.Screens.later;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.tap;
import static net.torsania.crm.testing.Screens.tapPopup;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import custom.base.entity.FileNet;
import custom.base.entity.ShareFileNet;
import custom.widgets.imagePreview.ImagePreviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.OfficePreviewActivity;
import net.torsania.crm.ui.activity.common.PDFPreviewActivity;
import net.torsania.crm.ui.activity.common.PreviewTextActivity;
import net.torsania.crm.ui.activity.common.ShowTextActivity;
import net.torsania.crm.ui.activity.common.VideoPreviewActivity;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.ui.activity.xyd.XydDetailActivity;
import net.torsania.crm.ui.dialog.DownloadDialog;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.utils.intent.DocIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Previews of downloaded files (office, txt, PDF, video), the image viewer and the text screens. */
@RunWith(CrmTestRunner.class)
public class PreviewTest {

    /**
     * The server URL of an upload in the test store; the same string identifies the local copy to
     * DocIntent and to FileDownLoadUtil.
     */
    private String url(String name) {
        return store().root() + "files/upload/" + name;
    }

    /** The preview DocIntent opens for a file downloaded earlier. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T preview(Class<T> type, FileNet file, int flag) {
        // A bare Activity launches DocIntent, as the screen listing the file would.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get(); // the screen listing the file
        DocIntent.previewDownloadFile(screen, file, flag);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Fails if DocIntent chooses another screen for this file and flag, which is how each test
        // checks that choice.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
    }

    @Test
    public void officeFilesGoToTheOnlineViewerTextDirectlyAndTheLocalCopyCanBeDeleted() throws Exception {
        downloaded(url("5.docx"), "合同.docx", "docx", "1");
        OfficePreviewActivity doc = preview(OfficePreviewActivity.class, new FileNet().setFilepath(url("5.docx")), 1);
        WebView page = doc.findViewById(R.id.act_web_view_webView);
        // A .docx loads in the online office viewer with the server URL as src, not the path of
        // the local file.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + url("5.docx"), shadowOf(page).getLastLoadedUrl());
        doc.findViewById(R.id.top_bar_icon1).performClick();
        // The open-with-another-app item sends ACTION_VIEW.
        tapPopup("用其他应用打开");
        assertEquals(Intent.ACTION_VIEW, shadowOf(doc).getNextStartedActivity().getAction());

        downloaded(url("6.txt"), "说明.txt", "txt", "1");
        OfficePreviewActivity txt = preview(OfficePreviewActivity.class, new FileNet().setFilepath(url("6.txt")), 1);
        // A .txt goes to the same screen, but the WebView loads the server URL directly.
        assertEquals(url("6.txt"), shadowOf((WebView) txt.findViewById(R.id.act_web_view_webView)).getLastLoadedUrl());

        // This copy is deleted from the menu; after the confirm, both the file on disk and
        // FileDownLoadUtil's lookup for the URL must report it gone.
        File local = downloaded(url("7.xlsx"), "报表.xlsx", "xlsx", "3");
        OfficePreviewActivity sheet = preview(OfficePreviewActivity.class, new FileNet().setFilepath(url("7.xlsx")), 3);
        sheet.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("从本机上删除");
        confirm();
        assertTrue(sheet.isFinishing());
        assertFalse(local.exists());
        assertFalse(new FileDownLoadUtil(sheet).isFileExists(url("7.xlsx")));
    }

    @Test
    public void pdfPreviewShowsThePagesSharesAndDeletes() throws Exception {
        File pdf = downloaded(url("8.pdf"), "产品手册.pdf", "", "2");
        // A real PDF from the test resources overwrites the local copy so the renderer has pages
        // to draw; the wait below expects exactly one page view with a drawable.
        Files.copy(new File(getClass().getResource("/seed/files/meeting/agenda.pdf").toURI()).toPath(), pdf.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The ShareFileNet opened with flag 2 gets the link-share item, and the title is the file
        // name without its extension.
        PDFPreviewActivity shared = preview(PDFPreviewActivity.class, new ShareFileNet().setFilepath(url("8.pdf")), 2);
        assertEquals("产品手册", text(shared, R.id.top_bar_title));
        // The page views sit two levels inside act_pdf_view, so this path depends on the PDF
        // view's own layout.
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) shared.findViewById(R.id.act_pdf_view)).getChildAt(0)).getChildAt(0);
        settle(() -> pages.getChildCount() == 1 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        shared.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("链接分享");
        assertEquals(ShareDatumActivity.class.getName(), shadowOf(shared).getNextStartedActivity().getComponent().getClassName());

        // This second PDF is only opened and deleted; its pages are never checked.
        File local = downloaded(url("9.pdf"), "专利全文.pdf", "%PDF-1.4", "3");
        PDFPreviewActivity own = preview(PDFPreviewActivity.class, new FileNet().setFilepath(url("9.pdf")), 3);
        own.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("从本机上删除");
        confirm();
        assertTrue(own.isFinishing());
        assertFalse(local.exists());
    }

    @Test
    public void videoPlaysTheLocalFile() throws Exception {
        File local = downloaded(url("10.mp4"), "培训录像.mp4", "mp4", "1");
        VideoPreviewActivity a = preview(VideoPreviewActivity.class, new FileNet().setFilepath(url("10.mp4")), 1);
        later(100);
        VideoView video = a.findViewById(R.id.act_video_preview_videoView);
        // The VideoView is given the absolute path of the downloaded file, not the server URL, and
        // the title drops the extension.
        assertEquals(local.getAbsolutePath(), shadowOf(video).getVideoPath());
        assertEquals("培训录像", text(a, R.id.top_bar_title));
    }

    @Test
    public void imagesShowFullScreenAndSwipe() {
        // Post 1 in the store has two images; the adapter exists only once loading is done, which
        // is why the wait checks it for null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XydDetailActivity.class).putExtra("id", "1");
        XydDetailActivity post = Robolectric.buildActivity(XydDetailActivity.class, intent).setup().get();
        RecyclerView images = post.findViewById(R.id.view_xyd_detail_header_img_recyclerview);
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2);
        // Tapping the second image opens the viewer on it, shown as "2/2", and paging to item 0
        // must change the counter to "1/2".
        row(images, 1).performClick();
        ImagePreviewActivity viewer = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        View root = viewer.getWindow().getDecorView();
        assertEquals("2/2", text(root, R.id.widget_image_preview_index));
        ((ViewPager) viewer.findViewById(R.id.widget_image_preview_pager)).setCurrentItem(0);
        assertEquals("1/2", text(root, R.id.widget_image_preview_index));
    }

    @Test
    public void textScreensAndTheDownloadDialogRunFromTheirIntents() {
        // ShowTextActivity takes its title and body from tvTitle and tvContent.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), ShowTextActivity.class)
                .putExtra("tvTitle", "备注").putExtra("tvContent", "客户希望下周再联系");
        ShowTextActivity text = Robolectric.buildActivity(ShowTextActivity.class, show).setup().get();
        assertEquals("备注", text(text, R.id.top_bar_title));
        assertEquals("客户希望下周再联系", text(text, R.id.act_short_show_text_content));

        Intent full = new Intent(RuntimeEnvironment.getApplication(), PreviewTextActivity.class).putExtra("tvContent", "全文内容");
        PreviewTextActivity preview = Robolectric.buildActivity(PreviewTextActivity.class, full).setup().get();
        assertEquals("全文内容", text(preview, R.id.act_show_text_content));
        // Tapping anywhere on the layout closes the full-text screen.
        preview.findViewById(R.id.act_show_text_layout).performClick();
        assertTrue(preview.isFinishing());

        // A one-element array lets the lambda record the call, since a captured local must be
        // effectively final.
        boolean[] cancelled = {false};
        // The dialog only needs an activity context, and the text screen above provides it.
        DownloadDialog dialog = new DownloadDialog(text);
        dialog.setContentString("正在下载报价单");
        dialog.setOnEnterClickListener(() -> cancelled[0] = true);
        dialog.show();
        // Setting the progress after show must leave the content string unchanged, as the next
        // check shows.
        dialog.setProgress(40);
        assertEquals("正在下载报价单", text(dialog.getWindow().getDecorView(), R.id.dialog_simple_hint_content));
        // The cancel button must call the enter listener and dismiss the dialog.
        tap(dialog.getWindow().getDecorView(), "取消下载");
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }
}

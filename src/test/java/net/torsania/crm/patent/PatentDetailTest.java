/*
 * Opens the patent detail for known patent ids and checks its header, the publication switch, the
 * abstract and figure tabs, and the full-text download through the download screen to the PDF
 * preview. open builds the detail with an id extra, waits for a title and is also used by
 * PatentSearchTest. Each started screen is rebuilt from the intent the previous one started, so
 * the flow runs as a chain from detail to download to preview. Images are checked with
 * PatentSearchTest.showsFigure, which tells a loaded figure from a placeholder by its shape.
 */
package net.torsania.crm.patent;

import static net.torsania.crm.testing.CrmTesting.waitFor;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.shows;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import custom.base.entity.FileLocal;
import custom.base.entity.FileNet;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.common.PDFPreviewActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.WxyDetailActivity;
import net.torsania.crm.utils.download.FileDownLoadUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A patent's detail (WxyDetailActivity and its three tabs) and its full text. */
@RunWith(CrmTestRunner.class)
public class PatentDetailTest {

    /** The detail as the search list opens it, once it shows the patent. */
    static WxyDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxyDetailActivity.class).putExtra("id", id);
        WxyDetailActivity a = Robolectric.buildActivity(WxyDetailActivity.class, intent).setup().get();
        // Waiting for any non-empty title, rather than a given one, lets each caller open any
        // patent and assert the fields itself.
        waitFor(() -> !text(a, R.id.act_wxy_detail_title).isEmpty());
        return a;
    }

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
    }

    @Test
    public void showsTheTabsAndPublicationsAndDownloadsTheFullText() throws Exception {
        WxyDetailActivity a = open("CN201810000001");
        View root = a.getWindow().getDecorView();
        assertEquals("一种锂电池极片的涂布装置", text(root, R.id.act_wxy_detail_title));
        // Multiple applicants are joined by a semicolon into one line, and the application date is
        // shown as year, month and day.
        assertEquals("宁远新能源科技有限公司;北方理工大学", text(root, R.id.act_wxy_detail_applicants));
        assertEquals("2018年02月11日", text(root, R.id.act_wxy_detail_apply_date));
        assertEquals("有效", text(root, R.id.act_wxy_detail_status));

        // the publications: the later one (CN108400001B) is chosen from the top list
        a.findViewById(R.id.act_wxy_detail_publication_number).performClick();
        // Switching the publication updates three places that must agree: the top bar title, the
        // number in the base tab and the history shown there.
        RecyclerView publications = a.findViewById(R.id.act_wxy_detail_filter_recyclerview);
        row(publications, 1).performClick();
        assertEquals("专利详情-CN108400001B", text(root, R.id.top_bar_title));
        assertTrue(shows(a.findViewById(R.id.fragment_wxy_base_publication_number), "CN108400001B"));
        // The history lists each earlier publication number with its date as yyyyMMdd, joined by
        // semicolons.
        assertEquals("CN108400001A 20200121;CN108400001A 20180713", info(a, R.id.fragment_wxy_base_publication_history_map));

        a.findViewById(R.id.act_wxy_detail_tab_abstract).performClick();
        assertTrue(text(root, R.id.fragment_wxy_abstract_content).startsWith("本发明公开了一种锂电池极片的涂布装置"));
        ImageView figure = a.findViewById(R.id.fragment_wxy_abstract_figure);
        // The figure is loaded asynchronously, so the wait passes only once the placeholder has
        // been replaced.
        waitFor(() -> PatentSearchTest.showsFigure(figure));

        a.findViewById(R.id.act_wxy_detail_tab_figure).performClick();
        RecyclerView figures = a.findViewById(R.id.fragment_wxy_figure_recyclerview);
        // Two figures are listed, and row 1 is checked so that a figure beyond the first one is
        // shown to load as well.
        waitFor(() -> figures.getAdapter().getItemCount() == 2);
        ImageView second = row(figures, 1).findViewById(R.id.view_wxy_figure_item_img);
        waitFor(() -> PatentSearchTest.showsFigure(second));

        // the full text: downloaded from the patent service, then shown as a PDF
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.act_wxy_detail_full_text).performClick();
        Intent download = shadowOf(a).getNextStartedActivity();
        FileDownloadActivity d = Robolectric.buildActivity(FileDownloadActivity.class, download).setup().get();
        // The download screen names the file after the patent title, with a _PDF.pdf suffix.
        assertEquals("一种锂电池极片的涂布装置_PDF.pdf", text(d, R.id.act_file_download_name));
        d.findViewById(R.id.act_file_download_enter).performClick();
        confirm(); // 目前正在使用移动数据流量
        // The download screen finishes itself after saving and then starts the preview, so the
        // preview intent is read only after it has finished.
        waitFor(d::isFinishing);
        Intent preview = shadowOf(d).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), preview.getComponent().getClassName());
        FileLocal local = (FileLocal) preview.getSerializableExtra("fileLocal");
        // Reading the bytes as ISO-8859-1 maps each byte to one char, so the %PDF header can be
        // checked as a string without decoding errors.
        assertTrue(new String(Files.readAllBytes(local.getFile().toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        // The same file is also found by FileDownLoadUtil at the FileNet path that the detail
        // passed on.
        assertTrue(new FileDownLoadUtil(a).isFileExists(((FileNet) download.getSerializableExtra("fileNet")).getFilepath()));
    }

    @Test
    public void aPatentWithoutAFullTextSaysSo() {
        // CN201810000002 has no full text, so the click answers with a toast.
        WxyDetailActivity a = open("CN201810000002");
        a.findViewById(R.id.act_wxy_detail_full_text).performClick();
        assertEquals("没有专利全文", ShadowToast.getTextOfLatestToast());
    }
}

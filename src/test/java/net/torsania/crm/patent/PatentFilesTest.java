/*
 * Checks the list of downloaded patent full texts: it shows only patent downloads, previews a row,
 * offers open-with and delete for each row, and clears everything. The test first registers files
 * with downloaded, as though they had been fetched: two from the patent full-text service and one
 * ordinary upload from the store. The list then counts two, so the upload is left out. Row actions
 * are picked from menus by label, and deletions are confirmed through a dialog.
 */
package net.torsania.crm.patent;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.downloaded;
import static net.torsania.crm.testing.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.PDFPreviewActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.FilePatentManagerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The downloaded patent full texts (FilePatentManagerListActivity). */
@RunWith(CrmTestRunner.class)
public class PatentFilesTest {

    @Test
    public void listsPreviewsOpensDeletesAndClearsTheDownloadedFullTexts() throws Exception {
        CrmTesting.loginAs("zhangsan");
        // Both patent files use the full-text service address, and the list is expected to hold
        // exactly these two.
        String service = "https://api.wanxiangyun.net/api/fulltext/";
        File first = downloaded(service + "CN201810000001/pdf?access_token=a", "一种锂电池极片的涂布装置_PDF.pdf", "%PDF-1.4", "3");
        File second = downloaded(service + "CN201810000003/pdf?access_token=a", "一种电池管理系统的均衡电路_PDF.pdf", "%PDF-1.4", "3");
        // An ordinary attachment downloaded alongside them must not appear in the list, which is
        // why the count below is two and not three.
        downloaded(CrmTesting.store().root() + "files/upload/1.docx", "报价单.docx", "docx", "1");
        FilePatentManagerListActivity a = Robolectric.buildActivity(FilePatentManagerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilePatentManagerListActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.act_file_patnet_list_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Clicking a row opens it in the PDF preview screen with type 3.
        assertEquals(3, preview.getIntExtra("type", 0));

        row(list, 0).findViewById(R.id.view_share_datum_item_operate).performClick();
        choose("用其他应用打开");
        // Open-with hands the file to another app through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());

        row(list, 1).findViewById(R.id.view_share_datum_item_operate).performClick();
        choose("从本机删除");
        // After the confirmed delete, one row is left and exactly one of the two files remains on
        // disk, without relying on which row held which file.
        confirm();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, (first.exists() ? 1 : 0) + (second.exists() ? 1 : 0));

        // The top bar button clears everything after a confirmation. Clearing finishes
        // asynchronously, so the test waits for an empty list and then checks that both files are
        // gone and the button is hidden.
        a.findViewById(R.id.top_bar_btn).performClick();
        confirm();
        CrmTesting.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(first.exists() || second.exists());
        assertEquals(View.GONE, a.findViewById(R.id.top_bar_btn).getVisibility());
    }
}

/*
 * Tests the document list of customer 1, opened with that customer's store record passed in as a
 * CustomerDetail extra. One case uploads an image through the picker and deletes a document. The
 * other opens a stored document, which goes through the download screen first and only then
 * reaches the preview screen. Both start from the two seeded documents awaited in openDocs.
 */
package net.torsania.crm.customer;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.deviceFile;
import static net.torsania.crm.testing.Screens.pickedImages;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;

import custom.base.entity.CustomerDetail;

import net.torsania.crm.R;
import net.torsania.crm.backend.CustomerRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.DocListActivity;
import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.common.OfficePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(CrmTestRunner.class)
public class CustomerDocsTest {

    private DocListActivity docs;
    private RecyclerView rows;

    @Before
    public void openDocs() {
        CrmTesting.loginAs("zhangsan");
        // Gson turns the store's JSON into CustomerDetail, so the screen receives the same record
        // the store serves.
        CustomerDetail customer = new Gson().fromJson(CrmTesting.store().find(CustomerRoutes.CUSTOMERS, "1"),
                CustomerDetail.class);
        docs = Robolectric.buildActivity(DocListActivity.class,
                new Intent().putExtra("customerID", "1").putExtra("customerDetail", customer)).setup().get();
        rows = docs.findViewById(R.id.act_doc_list_recyclerview);
        settle(() -> count(rows) == 2);
    }

    @Test
    public void uploadsAndDeletesDocuments() throws Exception {
        assertEquals("报价单.txt", text(row(rows, 0), R.id.view_proposer_simple_item_filename));
        assertEquals("报价", text(row(rows, 0), R.id.view_proposer_simple_item_type));

        // The top bar icon starts the image picker for a result.
        docs.findViewById(R.id.top_bar_icon1).performClick();
        Intent picker = shadowOf(docs).getNextStartedActivityForResult().intent;
        shadowOf(docs).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, pickedImages(deviceFile("task/quote.png")));
        confirm();
        settle(() -> count(rows) == 3);
        // The uploaded image becomes row 0 and is typed as an image.
        assertEquals("图片", text(row(rows, 0), R.id.view_proposer_simple_item_type));

        // After the upload the last row, index 2, is the one deleted; the store check below shows
        // it is doc1.
        row(rows, 2).findViewById(R.id.view_proposer_simple_item_operate).performClick();
        choose(0);     // 删除, then confirm
        confirm();
        settle(() -> count(rows) == 2);
        // Deletion removes the document from the store, not just from the list.
        assertNull(CrmTesting.store().find(CustomerRoutes.DOCUMENTS, "doc1"));
    }

    @Test
    public void opensADocumentByDownloadingItFirst() {
        // Tapping a document starts the download screen instead of opening the file directly.
        row(rows, 1).performClick();
        Intent download = started(FileDownloadActivity.class);
        // Storage permissions must be granted before the download screen is built, or it cannot
        // save the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric records started intents without launching them, so the download screen is
        // built by hand from the captured intent.
        FileDownloadActivity loader = Robolectric.buildActivity(FileDownloadActivity.class, download).setup().get();
        loader.findViewById(R.id.act_file_download_enter).performClick();
        confirm();
        // The download screen finishes once the file is fetched and then starts the preview with
        // the file name as its title.
        settle(loader::isFinishing);
        Intent preview = started(OfficePreviewActivity.class);
        assertEquals("合作协议.txt", preview.getStringExtra("tvTitle"));
    }
}

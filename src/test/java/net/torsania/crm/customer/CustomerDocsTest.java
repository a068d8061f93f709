package net.torsania.crm.customer;

import static net.torsania.crm.task.Screens.choose;
import static net.torsania.crm.task.Screens.count;
import static net.torsania.crm.task.Screens.row;
import static net.torsania.crm.task.Screens.settle;
import static net.torsania.crm.task.Screens.started;
import static net.torsania.crm.task.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import custom.base.entity.CustomerDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(CrmTestRunner.class)
public class CustomerDocsTest {

    private DocListActivity docs;
    private RecyclerView rows;

    @Before
    public void openDocs() {
        CrmTesting.loginAs("zhangsan");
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

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        docs.findViewById(R.id.top_bar_icon1).performClick();
        Intent picker = shadowOf(docs).getNextStartedActivityForResult().intent;
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(docs).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        Ui.confirmMobileData();
        settle(() -> count(rows) == 3);
        assertEquals("图片", text(row(rows, 0), R.id.view_proposer_simple_item_type));

        row(rows, 2).findViewById(R.id.view_proposer_simple_item_operate).performClick();
        choose(0);     // 删除, then confirm
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_hint_enter).performClick();
        settle(() -> count(rows) == 2);
        assertNull(CrmTesting.store().find(CustomerRoutes.DOCUMENTS, "doc1"));
    }

    @Test
    public void opensADocumentByDownloadingItFirst() {
        row(rows, 1).performClick();
        Intent download = started();
        assertEquals(FileDownloadActivity.class.getName(), download.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        FileDownloadActivity loader = Robolectric.buildActivity(FileDownloadActivity.class, download).setup().get();
        loader.findViewById(R.id.act_file_download_enter).performClick();
        Ui.confirmMobileData();
        settle(loader::isFinishing);
        Intent preview = started();
        assertEquals(OfficePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("合作协议.txt", preview.getStringExtra("tvTitle"));
    }
}

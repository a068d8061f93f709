/*
 * Runs a customer's inventor screens under Robolectric against the test store. setUp logs in,
 * syncs the areas and opens the list for customer 1, which must show its two stored inventors. The
 * tests start from that baseline. Adding brings the list to three rows, and the detail screen,
 * reached through openDetail, is used to edit and delete. Each step is checked both on screen and
 * in the stored records.
 */
package net.torsania.crm.proposer;

import static net.torsania.crm.testing.Screens.areasSynced;
import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.deviceFile;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.pickArea;
import static net.torsania.crm.testing.Screens.pickedImages;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tapPopup;
import static net.torsania.crm.testing.Screens.tapRow;
import static net.torsania.crm.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import custom.widgets.imagePreview.ImagePreviewActivity;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.inventor.InventorAddActivity;
import net.torsania.crm.ui.activity.inventor.InventorDetailActivity;
import net.torsania.crm.ui.activity.inventor.InventorEditActivity;
import net.torsania.crm.ui.activity.inventor.InventorListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A customer's inventors as the customer detail opens them: the list, adding one with an ID-card
 * image and an area, the detail with its attachment, editing and deleting.
 */
@RunWith(CrmTestRunner.class)
public class InventorTest {

    /**
     * Kept as a controller, not only the activity, so results can be fed back to the list and
     * onRefresh called on it later.
     */
    private ActivityController<InventorListActivity> list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
        areasSynced();
        list = Robolectric.buildActivity(InventorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InventorListActivity.class).putExtra("customerID", "1")).setup();
        rows = list.get().findViewById(R.id.act_inventor_list_recyclerview);
        // Customer 1 has two inventors in the store; the counts later in the tests (3 after
        // adding, 0 after deleting) start from this.
        settle(() -> count(rows) == 2);
    }

    /**
     * Taps the row holding the given text and takes the detail screen it starts. It returns that
     * screen only once its name field is filled, so callers can read the other fields straight
     * away.
     */
    private static InventorDetailActivity openDetail(RecyclerView rows, String row) {
        tapRow(rows, row);
        InventorDetailActivity detail = next(InventorDetailActivity.class);
        settle(() -> !info(detail, R.id.act_inventor_detail_name).isEmpty());
        return detail;
    }

    @Test
    public void addsAnInventorWithAnIdCardImage() {
        list.get().findViewById(R.id.top_bar_icon1).performClick();
        // The add screen is built from the very intent the list started, so it gets the same
        // extras, such as the customer.
        Intent addIntent = started();
        InventorAddActivity add = Robolectric.buildActivity(InventorAddActivity.class, addIntent).setup().get();
        // Saving an empty form only shows the required-fields toast and leaves the screen open.
        add.findViewById(R.id.act_inventor_add_save).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        type(add, R.id.act_inventor_add_name, "林晓");
        add.findViewById(R.id.act_inventor_add_first_inventor).performClick();
        choose("否");
        add.findViewById(R.id.act_inventor_add_license_type).performClick();
        choose("身份证");
        type(add, R.id.act_inventor_add_cardno, "110105199203040058");
        type(add, R.id.act_inventor_add_remark, "结构设计");
        // The optional fields sit in a folded section, which must be opened before the location
        // and default fields can be tapped.
        add.findViewById(R.id.act_inventor_add_coll_expand_or_shrink).performClick();
        add.findViewById(R.id.act_inventor_add_location).performClick();
        pickArea("北京市", "北京市", "朝阳区");
        // Making the new inventor the default is what later clears the flag on inventor 1.
        add.findViewById(R.id.act_inventor_add_default).performClick();
        choose("是");
        row((RecyclerView) add.findViewById(R.id.act_inventor_add_recyclerview_idcard), 0).performClick();
        // The first cell of the ID-card grid starts an image picker. Its answer comes back under
        // request code 1004, carrying one picked device file.
        shadowOf(add).receiveResult(started(), 1004, pickedImages(deviceFile("inventor/idcard-zhouping.png")));
        add.findViewById(R.id.act_inventor_add_save).performClick();
        confirm();
        settle(add::isFinishing);

        // The new record holds the chosen district and the remark, and its first file's name keeps
        // the picked image's name.
        JsonObject saved = CrmTesting.store().findBy("inventors", "name", "林晓");
        assertEquals("朝阳区 结构设计", Store.str(saved, "areaName") + " " + Store.str(saved, "remark"));
        assertTrue(Store.str(saved.getAsJsonArray("files").get(0).getAsJsonObject(), "filename").contains("idcard-zhouping.png"));
        // Inventor 1 was the default before; once the new one is saved as default, its isMain
        // reads "0".
        assertEquals("0", Store.str(CrmTesting.store().find("inventors", "1"), "isMain"));
        // Even a cancelled result makes the list reload, and the count goes from 2 to 3.
        shadowOf(list.get()).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        settle(() -> count(rows) == 3);
    }

    @Test
    public void showsPreviewsEditsAndDeletes() {
        InventorDetailActivity detail = openDetail(rows, "周平 (Zhou Ping)");
        assertEquals("核心研发", info(detail, R.id.act_inventor_detail_remark));
        assertEquals("是", info(detail, R.id.act_inventor_detail_default));
        // Tapping the attached image opens the image preview.
        tapRow((RecyclerView) detail.findViewById(R.id.act_inventor_detail_recyclerview), "idcard-zhouping.png");
        started(ImagePreviewActivity.class);

        detail.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("编辑");
        InventorEditActivity edit = next(InventorEditActivity.class);
        type(edit, R.id.act_inventor_edit_remark, "外观设计");
        // Only the remark is changed; the test then checks that the one stored file and its png
        // suffix survive the save.
        edit.findViewById(R.id.act_inventor_edit_save).performClick();
        settle(edit::isFinishing);
        assertEquals("外观设计", Store.str(CrmTesting.store().find("inventors", "1"), "remark"));
        JsonArray files = CrmTesting.store().find("inventors", "1").getAsJsonArray("files");
        assertEquals(1, files.size());
        assertEquals("png", Store.str(files.get(0).getAsJsonObject(), "suffix"));

        InventorDetailActivity other = openDetail(rows, "吴敏");
        other.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("删除");
        confirm();
        settle(other::isFinishing);
        // The delete screen returns is_delete set to true, and record 2 is gone from the store.
        assertTrue(shadowOf(other).getResultIntent().getBooleanExtra("is_delete", false));
        assertNull(CrmTesting.store().find("inventors", "2"));

        // the other one removed elsewhere: a refresh empties the list
        CrmTesting.store().delete("inventors", "1");
        // Record 1 is removed straight from the store, so only a reload can show it gone. Once no
        // rows are left, the empty-state layout shows.
        list.get().onRefresh();
        settle(() -> count(rows) == 0);
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.widget_load_layout_empty).getVisibility());
    }
}

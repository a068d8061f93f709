package net.torsania.crm.task;

import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.deviceFile;
import static net.torsania.crm.testing.Screens.holdToRecord;
import static net.torsania.crm.testing.Screens.pickedImages;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import custom.base.entity.CustomerSearch;
import custom.widgets.record.RecordBtn;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.backend.TaskRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.AddTalkRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class AddTalkRecordTest {

    @Test
    public void postsTextImagesAndVoiceForTheChosenCustomer() throws Exception {
        CrmTesting.loginAs("zhangsan");
        // Recording a clip and writing its file need these two permissions. Granting them on the
        // shadow application before any hold lets both recordings run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the quick-add menu opens it
        AddTalkRecordActivity a = Robolectric.buildActivity(AddTalkRecordActivity.class).setup().get();
        a.findViewById(R.id.act_all_talk_record_send).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.act_all_talk_record_customer).performClick();
        // This hands back the customer picker's answer for the started intent. It uses RESULT_OK
        // and a CustomerSearch for customer 2 under the selectCustomer key.
        shadowOf(a).receiveResult(waitForStart(), Activity.RESULT_OK, new Intent().putExtra("selectCustomer",
                new Gson().fromJson("{id:'2',name:'上海蓝海贸易有限公司'}", CustomerSearch.class)));
        // Clearing the previous toast means the next assertion can only pass on a toast raised by
        // this second tap.
        ShadowToast.reset();
        a.findViewById(R.id.act_all_talk_record_send).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());    // a customer alone is no record

        // Row 0 of the image list opens ImageGridActivity. Its result comes back with
        // ImagePicker.RESULT_CODE_ITEMS, the code that library uses for a chosen list, and carries
        // one device file.
        row((RecyclerView) a.findViewById(R.id.act_all_talk_record_img_list), 0).performClick();
        Intent picker = started(ImageGridActivity.class);
        shadowOf(a).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, pickedImages(deviceFile("task/quote.png")));

        // Tapping row 0 and then row 1 hits the add row both times, because each recorded clip is
        // placed before it. Two clips plus the add row give the count of 3 checked below.
        RecyclerView records = a.findViewById(R.id.act_all_talk_record_record_list);
        row(records, 0).performClick();
        RecordBtn hold = a.findViewById(R.id.act_all_talk_record_record_btn);
        holdToRecord(hold, 4000);
        row(records, 1).performClick();    // the add row stays last
        holdToRecord(hold, 3000);
        assertEquals(3, count(records));

        ((EditText) a.findViewById(R.id.act_all_talk_record_edittext)).setText("带样品上门拜访");
        a.findViewById(R.id.act_all_talk_record_send).performClick();
        // on mobile data the picture upload asks first
        confirm();
        settle(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Visits for cid 2 are sorted by id so that get(0) is the record just posted. It must hold
        // the typed text, one file for the picture and two record files for the clips.
        JsonObject visit = Store.sort(CrmTesting.store().where(TaskRoutes.VISITS, "cid", "2"), "id", true).get(0);
        assertEquals("带样品上门拜访", Store.str(visit, "description"));
        assertEquals(1, visit.getAsJsonArray("files").size());
        assertEquals(2, visit.getAsJsonArray("recordfiles").size());
    }
}

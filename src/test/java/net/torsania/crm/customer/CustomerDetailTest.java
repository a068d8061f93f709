/*
 * Exercises the customer detail screen for customer 1 as a staff member who is neither manager nor
 * admin. It checks the header fields, the row of per-section counts, the call dialog and the
 * base-info tab. It posts talk records as text, an image and a voice clip, and marks open tasks
 * done or deletes them. Each test starts from the freshly opened screen built in openDetail.
 * Because loading is asynchronous, store-backed lists are awaited with settle and then compared
 * against the test store.
 */
package net.torsania.crm.customer;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.deviceFile;
import static net.torsania.crm.testing.Screens.holdToRecord;
import static net.torsania.crm.testing.Screens.pickedImages;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tapRow;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.backend.TaskRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.activity.mail.MailListActivity;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;
import net.torsania.crm.view.InfoLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class CustomerDetailTest {

    /**
     * The controller is kept so a test can drive the lifecycle after setup, as the pause and
     * resume below do.
     */
    private ActivityController<CustomerDetailActivity> screen;
    private CustomerDetailActivity detail;

    @Before
    public void openDetail() {
        CrmTesting.loginAs("zhangsan");
        screen = Robolectric.buildActivity(CustomerDetailActivity.class, new Intent().putExtra("customerID", "1"));
        detail = screen.setup().get();
        // The customer name showing is the sign that the detail request has returned, so no test
        // reads the screen before that.
        settle(() -> "北京星河科技有限公司".equals(text(detail, R.id.view_talk_task_item_name)));
    }

    @Test
    public void showsTheCustomerItsCountsAndBaseInfo() {
        assertEquals("刘明", text(detail, R.id.act_customer_detail_contactname));
        assertEquals("张三", text(detail, R.id.act_customer_detail_staff));
        assertEquals("有意向", text(detail, R.id.act_customer_detail_intention));

        RecyclerView counts = detail.findViewById(R.id.act_customer_detail_horrecyclerview);
        // Nine entries, not ten, because the operation-log entry is left out for this role.
        settle(() -> count(counts) == 9);   // no operation log for a staff who is neither manager nor admin
        assertEquals("联系人", text(row(counts, 0), R.id.view_customer_detail_hor_item_name));
        // The expected contact count is taken from the store, so the assertion follows the seed
        // data instead of a fixed number.
        assertEquals(String.valueOf(CrmTesting.store().where("contacts", "cid", "1").size()),
                text(row(counts, 0), R.id.view_customer_detail_hor_item_num));
        tapRow(counts, "邮件");
        Intent mails = started(MailListActivity.class);
        assertEquals("1", mails.getStringExtra("customerID"));
        screen.pause().resume();    // back from the mail list: the detail loads again

        // The later checks run on the screen as reloaded after resume.
        detail.findViewById(R.id.act_customer_detail_call).performClick();
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_choice_list_listview);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneListDialog);
        // The call dialog lists the contact's mobile number first.
        assertEquals("拨打手机 13911110001", numbers.getAdapter().getItem(0));

        detail.findViewById(R.id.act_customer_detail_baseinfo).performClick();
        InfoLayout trade = detail.findViewById(R.id.fragment_customer_base_info_trade);
        // The trade text only fills once the base-info tab has loaded.
        settle(() -> "电子设备及电器".equals(trade.getText()));
    }

    @Test
    public void postsTalkRecordsAsTextImagesAndVoice() throws Exception {
        RecyclerView talks = detail.findViewById(R.id.fragment_talk_task_recyclerview);
        // Counts are taken relative to the stored visits: text adds one, the image two, the voice
        // clip three.
        int before = CrmTesting.store().where(TaskRoutes.VISITS, "cid", "1").size();
        settle(() -> count(talks) == before);

        // Sending with an empty box is refused with a toast.
        detail.findViewById(R.id.act_customer_detail_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.act_customer_detail_edittext)).setText("客户确认续展三个类别");
        detail.findViewById(R.id.act_customer_detail_send).performClick();
        settle(() -> count(talks) == before + 1);
        // The newest record sits at row 0.
        assertEquals("客户确认续展三个类别", text(row(talks, 0), R.id.view_talk_record_item_content));

        detail.findViewById(R.id.act_customer_detail_add_img).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The picker result is simulated with a device file; confirm accepts the upload prompt
        // that follows.
        shadowOf(detail).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, pickedImages(deviceFile("task/quote.png")));
        confirm();
        settle(() -> count(talks) == before + 2);
        // get(0) is expected to be the record just posted, and its single attachment sits under
        // files.
        List<JsonObject> visits = Store.sort(CrmTesting.store().where(TaskRoutes.VISITS, "cid", "1"), "id", true);
        assertEquals(1, visits.get(0).getAsJsonArray("files").size());

        // Recording needs audio and storage permissions granted before the voice input is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The voice toggle swaps the text box for the hold-to-record control.
        detail.findViewById(R.id.act_customer_detail_voice_cut).performClick();
        View record = detail.findViewById(R.id.act_customer_detail_recordtext);
        assertEquals(View.VISIBLE, record.getVisibility());
        holdToRecord(record, 3000);
        settle(() -> count(talks) == before + 3);
        visits = Store.sort(CrmTesting.store().where(TaskRoutes.VISITS, "cid", "1"), "id", true);
        // A voice record keeps its clip under recordfiles, not files.
        assertEquals(1, visits.get(0).getAsJsonArray("recordfiles").size());
    }

    @Test
    public void marksOpenTasksDoneAndDeletesThem() {
        detail.findViewById(R.id.act_customer_detail_backlogtask).performClick();
        RecyclerView tasks = detail.findViewById(R.id.fragment_common_task_recyclerview);
        // Three open tasks for this customer in the seed data.
        settle(() -> count(tasks) == 3);    // the customer's open tasks from today on
        assertEquals("建立客户信任关系", text(row(tasks, 0), R.id.view_backlog_task_subject));

        // A long click opens the task's action list.
        row(tasks, 0).performLongClick();
        choose(0);     // 标记为已完成
        settle(() -> count(tasks) == 2);
        // The store records the status change on task 1, not just the list.
        assertEquals("2", Store.str(CrmTesting.store().find(TaskRoutes.TASKS, "1"), "status"));

        row(tasks, 0).performLongClick();
        choose(1);     // 删除, then confirm
        confirm();
        // After task 1 leaves the list, the top row is task 5, so deleting it must remove task 5
        // from the store.
        settle(() -> count(tasks) == 1 && CrmTesting.store().find(TaskRoutes.TASKS, "5") == null);
    }
}

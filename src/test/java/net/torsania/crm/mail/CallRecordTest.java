/*
 * Checks the call record screens for customer 1. It covers the paged list and its link to a call's
 * detail, and the detail's fields. It also covers playback of a recording once storage permission
 * is granted and the play action confirmed, the detail's links to the customer and contact, and
 * the empty-file state of a call with no recording. open builds the detail directly from a callId
 * and customer 1, and both detail tests use it.
 */
package net.torsania.crm.mail;

import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import custom.base.utils.PlayerUtils;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.callrecord.CallRecordDetailActivity;
import net.torsania.crm.ui.activity.callrecord.CallRecordListActivity;
import net.torsania.crm.ui.activity.contacts.ContactsDetailActivity;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.view.InfoLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(CrmTestRunner.class)
public class CallRecordTest {

    @Before
    public void login() {
        // Every test runs as the same logged-in staff member, whose calls and customers come from
        // the backend store.
        CrmTesting.loginAs("zhangsan");
    }

    @Test
    public void listsTheCallsPageByPage() {
        // The list is limited to the customer in the customerID extra.
        CallRecordListActivity list = Robolectric.buildActivity(CallRecordListActivity.class,
                new Intent().putExtra("customerID", "1")).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_call_record_list_simple_recyclerview);
        settle(() -> count(rows) == 10);
        View first = row(rows, 0);
        assertEquals("李娜", text(first, R.id.view_call_record_item_contacts_name));
        assertEquals("呼出", text(first, R.id.view_call_record_item_type));
        assertEquals("张三", text(first, R.id.view_call_record_item_staff));
        // Scrolling far past the end loads the second page, for twelve calls in all.
        rows.scrollBy(0, 20000);
        settle(() -> count(rows) == 12);

        row(rows, 0).performClick();
        Intent detail = started(CallRecordDetailActivity.class);
        assertEquals("1", detail.getStringExtra("callId"));
        // The detail receives both the call id of the clicked row and the customer id passed
        // through from the list.
        assertEquals("1", detail.getStringExtra("customerID"));
    }

    @Test
    public void playsTheRecordingAndLeadsToTheCustomerAndContact() {
        CallRecordDetailActivity detail = open("1");
        InfoLayout contact = detail.findViewById(R.id.act_call_record_detail_contacts_name2);
        settle(() -> "李娜".equals(contact.getText()));
        assertEquals("销售一部", info(detail, R.id.act_call_record_detail_department));
        assertEquals("01:05", info(detail, R.id.act_call_record_detail_call_duration));
        // Before any download, the play-time field shows the not-downloaded text.
        assertEquals("未下载", text(detail, R.id.act_call_record_detail_call_play_time));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Read storage is granted so playing doesn't stop at a permission request. Every media
        // source reports 65000 ms, which matches the 01:05 shown: 65 seconds is one minute five.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        detail.findViewById(R.id.act_call_record_detail_play_btn).performClick();
        // Playing is confirmed through a dialog before playback starts.
        confirm();
        settle(() -> PlayerUtils.getInstance(detail).isPlaying());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.act_call_record_detail_play_btn).getVisibility());

        detail.findViewById(R.id.act_call_record_detail_customuer_name).performClick();
        Intent customer = started(CustomerDetailActivity.class);
        assertEquals("1", customer.getStringExtra("customerID"));
        contact.performClick();
        Intent contactDetail = started(ContactsDetailActivity.class);
        // The contact row on the detail leads to contact 2, the contact of call 1.
        assertEquals("2", contactDetail.getStringExtra("contactsID"));
    }

    @Test
    public void aCallWithoutRecordingSaysSo() {
        CallRecordDetailActivity detail = open("2");
        // Call 2 has no recording, so the play-time field and the empty-file view show that state.
        settle(() -> "文件不存在".equals(text(detail, R.id.act_call_record_detail_call_play_time)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.act_call_record_detail_file_empty).getVisibility());
    }

    private static CallRecordDetailActivity open(String callId) {
        // Every detail opened here belongs to customer 1.
        return Robolectric.buildActivity(CallRecordDetailActivity.class,
                new Intent().putExtra("callId", callId).putExtra("customerID", "1")).setup().get();
    }
}

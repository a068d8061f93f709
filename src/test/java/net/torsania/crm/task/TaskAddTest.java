/*
 * Fills in the add-task screen through each of its pickers and checks the task the server stores.
 * It first confirms that saving an empty form is refused. It then chooses a subject from the
 * subject icon's list, and a customer and a contact through simulated activity results. Next come
 * a priority, a start date and time through the date and time dialogs, and a reminder. The answer
 * and shown helpers let the test stand in for those picker screens and dialogs, and the final
 * assertions read the newest task in the server's store.
 */
package net.torsania.crm.task;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import custom.base.entity.ContactsDetail;
import custom.base.entity.CustomerSearch;
import custom.base.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.backend.TaskRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.activity.task.TaskAddActivity;
import net.torsania.crm.view.BaseEditLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class TaskAddTest {

    private TaskAddActivity a;

    /** Hands a picker's answer back, as the picker screen started for it would. */
    private void answer(String extra, Serializable value) {
        // The preceding tap must already have started the picker. Passing its intent to
        // receiveResult lets Robolectric route the answer to the request code the activity used.
        Intent picker = waitForStart();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(extra, value));
    }

    /**
     * Returns the most recently added framework fragment of the given type, or fails the test when
     * there is none. Pending transactions are flushed first, so a dialog shown by the last tap is
     * included.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        a.getFragmentManager().executePendingTransactions();
        List<Fragment> fragments = a.getFragmentManager().getFragments();
        // The loop walks from the end so that, when several fragments match, the newest one wins.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void addsATaskFromThePickersAndChecksTheRequiredFields() throws Exception {
        CrmTesting.loginAs("zhangsan");
        // as the quick-add menu opens it: no customer yet
        a = Robolectric.buildActivity(TaskAddActivity.class).setup().get();
        a.findViewById(R.id.act_task_add_save).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        ((BaseEditLayout) a.findViewById(R.id.act_task_add_subject)).getRightIcon().performClick();
        // This answers the list opened by the subject icon; the subject asserted at the end is the
        // one this choice must produce.
        choose(2);
        a.findViewById(R.id.act_task_add_customer_name).performClick();
        answer("selectCustomer", new Gson().fromJson("{id:'1',name:'北京星河科技有限公司'}", CustomerSearch.class));
        a.findViewById(R.id.act_task_add_contacts).performClick();
        // peekNextStartedActivity reads the contacts picker's intent but leaves it queued, so
        // answer can still take it afterwards. The intent must carry customer ID 1, chosen just
        // above.
        Intent contacts = shadowOf(a).peekNextStartedActivity();
        assertEquals(SelectContactsSimpleActivity.class.getName(), contacts.getComponent().getClassName());
        assertEquals("1", contacts.getStringExtra("customerID"));
        answer("selectContacts", new Gson().fromJson("{id:'2',name:'李娜'}", ContactsDetail.class));
        a.findViewById(R.id.act_task_add_important).performClick();
        choose(1);
        a.findViewById(R.id.act_task_add_start_time).performClick();
        DatePickerDialog date = shown(DatePickerDialog.class);
        // The month is zero-based, as in Calendar, so 2030, 5, 15 is 15 June 2030, the 2030-06-15
        // asserted at the end.
        date.onDayOfMonthSelected(2030, 5, 15);
        date.notifyOnDateListener();
        // The time dialog opens once the date is confirmed. Notifying it with its preset time
        // completes the start time.
        shown(TimePickerDialog.class).notifyOnDateListener();
        a.findViewById(R.id.act_task_add_remaind).performClick();
        choose(3);

        Thread.sleep(2100); // the save button takes one tap per two seconds
        a.findViewById(R.id.act_task_add_save).performClick();
        settle(a::isFinishing);
        // All stored tasks are sorted by id so that get(0) is the one this save created.
        JsonObject task = Store.sort(CrmTesting.store().copy(TaskRoutes.TASKS), "id", true).get(0);
        assertEquals("挖掘客户需求并给出建议", Store.str(task, "subject"));
        assertEquals("1", Store.str(task, "cid"));
        assertEquals("李娜", Store.str(task, "contact_name"));
        assertEquals("1", Store.str(task, "important"));
        assertEquals("900", Store.str(task, "remindtime"));
        // startdate is stored in seconds. Appending "000" turns it into the millisecond timestamp
        // that TimeUtils formats.
        assertEquals("2030-06-15", TimeUtils.getTimeStringByTimetamp(Store.str(task, "startdate") + "000", "yyyy-MM-dd"));
    }
}

/*
 * Exercises the detail screen of task 1 and the edit screen it opens. A shared setup logs in,
 * opens the detail as a task list row would, and waits until the subject and the customer's three
 * talk records are shown. One test posts a text record and then a voice record, and finds each
 * among the server's visits for customer 1. The other test toggles the finished state and watches
 * a refused toggle roll back once the task is handed to another staff member. It then edits the
 * subject, priority and customer, and deletes the task through the top bar menu.
 */
package net.torsania.crm.task;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.holdToRecord;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import custom.base.entity.CustomerSearch;
import custom.widgets.record.RecordText;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.backend.TaskRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.task.TaskDetailActivity;
import net.torsania.crm.ui.activity.task.TaskEditActivity;
import net.torsania.crm.view.BaseEditLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class TaskDetailTest {

    private TaskDetailActivity a;

    /** Opens task 1 as a task list row does and waits for it and its customer's talk records. */
    @Before
    public void openTask() {
        CrmTesting.loginAs("zhangsan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskID", "1");
        a = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        // Waiting on both the subject and the row count ensures the task and its talk records have
        // both arrived before any test taps.
        settle(() -> "建立客户信任关系".equals(text(a, R.id.act_task_detail_subject)) && count(records()) == 3);
    }

    private RecyclerView records() {
        return a.findViewById(R.id.fragment_talk_task_recyclerview);
    }

    /**
     * Visits of customer 1 sorted by id so that get(0) is the record just posted.
     */
    private List<JsonObject> visits() {
        return Store.sort(CrmTesting.store().where(TaskRoutes.VISITS, "cid", "1"), "id", true);
    }

    /**
     * Opens the top bar popup and taps its entry-th child. In these tests, 0 opens the editor and
     * 1 starts a delete.
     */
    private void menu(int entry) {
        a.findViewById(R.id.top_bar_icon1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(entry).performClick();
    }

    @Test
    public void showsTheTaskAndPostsTextAndVoiceRecords() throws Exception {
        assertEquals("北京星河科技有限公司", info(a, R.id.act_task_detail_customer_name));
        assertEquals("刘明", info(a, R.id.act_task_detail_contacts));
        assertEquals("紧急", info(a, R.id.act_task_detail_important));
        assertEquals("提前15分钟", info(a, R.id.act_task_detail_remaind));

        ((EditText) a.findViewById(R.id.act_task_detail_edittext)).setText("电话确认了报价");
        a.findViewById(R.id.act_task_detail_send).performClick();
        // The text record joins the three seeded ones as a fourth row.
        settle(() -> count(records()) == 4);
        assertEquals("电话确认了报价", Store.str(visits().get(0), "description"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The voice toggle swaps the text input for the hold-to-record view, which must be visible
        // before it can be held.
        a.findViewById(R.id.act_task_detail_voice_cut).performClick();
        RecordText hold = a.findViewById(R.id.act_task_detail_recordtext);
        assertEquals(View.VISIBLE, hold.getVisibility());
        holdToRecord(hold, 3000);
        // The 3-second hold yields one clip, posted as a fifth record. Its stored file path must
        // end in .amr.
        settle(() -> count(records()) == 5);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject voice = visits().get(0).getAsJsonArray("recordfiles").get(0).getAsJsonObject();
        assertTrue(Store.str(voice, "filepath").endsWith(".amr"));
    }

    @Test
    public void togglesFinishedEditsAndDeletes() {
        CheckBox finished = a.findViewById(R.id.act_task_detail_subject_checkbox);
        // task is the server's live record. Status changes the server makes show up in it without
        // a new lookup, and edits to it here change what the server answers.
        JsonObject task = CrmTesting.store().find(TaskRoutes.TASKS, "1");
        // Each tap on the subject layout toggles the finished state. The stored status is 2 after
        // marking it done and 0 after undoing.
        a.findViewById(R.id.act_task_detail_subject_layout).performClick();
        settle(() -> "标记为已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", Store.str(task, "status"));
        a.findViewById(R.id.act_task_detail_subject_layout).performClick();
        settle(() -> "0".equals(Store.str(task, "status")));

        // handed to another staff meanwhile: the server refuses and the box goes back
        task.addProperty("sid", "2");
        a.findViewById(R.id.act_task_detail_subject_layout).performClick();
        settle(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(finished.isChecked());
        // Restoring sid 1 makes the task this user's again for the edit and delete below.
        task.addProperty("sid", "1");

        menu(0);
        Intent edit = waitForStart();
        // The editor is built from the intent the menu started, so it opens with whatever task
        // data the detail passed along.
        TaskEditActivity editor = Robolectric.buildActivity(TaskEditActivity.class, edit).setup().get();
        BaseEditLayout subject = editor.findViewById(R.id.act_task_edit_subject);
        // An empty subject must block saving with the required-fields toast.
        subject.getEditText().setText("");
        editor.findViewById(R.id.act_task_edit_save).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());
        subject.getEditText().setText("确认合作意向");
        editor.findViewById(R.id.act_task_edit_important).performClick();
        // This priority choice is the one stored as "0".
        choose(0);
        // another customer drops 刘明, who is customer 1's contact
        editor.findViewById(R.id.act_task_edit_customer_name).performClick();
        shadowOf(editor).receiveResult(waitForStart(), Activity.RESULT_OK, new Intent().putExtra("selectCustomer",
                new Gson().fromJson("{id:'2',name:'上海蓝海贸易有限公司'}", CustomerSearch.class)));
        editor.findViewById(R.id.act_task_edit_save).performClick();
        // Once the editor finishes, the store must hold the new subject, priority 0 and customer
        // 2.
        settle(editor::isFinishing);
        assertEquals("确认合作意向", Store.str(task, "subject"));
        assertEquals("0", Store.str(task, "important"));
        assertEquals("2", Store.str(task, "cid"));

        menu(1);
        // This accepts the delete prompt. The detail screen must then finish, and task 1 must be
        // gone from the store.
        confirm();
        settle(a::isFinishing);
        assertNull(CrmTesting.store().find(TaskRoutes.TASKS, "1"));
    }
}

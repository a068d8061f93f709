/*
 * Walks the three task tabs of TaskActivity. It waits for all three lists, pages the backlog, and
 * refreshes it after adding a task to the store. It then uses the long-press menu to mark a
 * backlog task done and to delete an overdue one, and finally opens an overdue task's detail.
 * Counts are checked on screen and statuses in the server store.
 */
package net.torsania.crm.task;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.scrollToEnd;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.backend.TaskRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.task.TaskActivity;
import net.torsania.crm.ui.fragment.TaskCommonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(CrmTestRunner.class)
public class TaskTabsTest {

    private TaskActivity tabs;

    /** The tab's fragment: 0 backlog, 1 overdue, 2 finished. */
    private TaskCommonFragment tab(int index) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>.
        // That tag finds a page without the adapter, and the lookup returns null until the page
        // has been created.
        return (TaskCommonFragment) tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.act_task_viewpager + ":" + index);
    }

    private RecyclerView rows(int index) {
        return tab(index).getView().findViewById(R.id.fragment_common_task_recyclerview);
    }

    private static JsonObject task(String id) {
        return CrmTesting.store().find(TaskRoutes.TASKS, id);
    }

    @Test
    public void tabsPageRefreshCompleteAndDelete() {
        CrmTesting.loginAs("zhangsan");
        // as the home screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class).putExtra("showSearch", true);
        tabs = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        // tab(2) != null comes first because rows(2) would fail before the third page exists. The
        // backlog's first page shows 10 rows.
        settle(() -> tab(2) != null && count(rows(0)) == 10 && count(rows(1)) == 2 && count(rows(2)) == 2);
        assertEquals("建立客户信任关系", text(row(rows(0), 0), R.id.view_backlog_task_subject));
        // Scrolling to the end loads the next page, which brings the seeded backlog to 11 rows.
        scrollToEnd(rows(0));
        settle(() -> count(rows(0)) == 11);

        // The copy of task 11 keeps its owner and state, so it joins the backlog. After the
        // refresh the list is back to its first 10 rows, and the next page now reaches 12.
        JsonObject added = task("11").deepCopy();
        added.addProperty("id", "50");
        added.addProperty("subject", "新加的任务");
        CrmTesting.store().add(TaskRoutes.TASKS, added);
        tab(0).onRefresh();
        settle(() -> count(rows(0)) == 10);
        scrollToEnd(rows(0));
        settle(() -> count(rows(0)) == 12);

        // mark the first backlog task done: it moves to the finished tab
        row(rows(0), 0).performLongClick();
        // In the long-press menu, entry 0 marks the task done and entry 1 deletes it, as the
        // checks after each show.
        choose(0);
        settle(() -> count(rows(0)) == 11 && count(rows(2)) == 3);
        assertEquals("2", Store.str(task("1"), "status"));
        assertEquals("建立客户信任关系", text(row(rows(2), 0), R.id.view_backlog_task_subject));

        // delete the first overdue task after confirming
        row(rows(1), 0).performLongClick();
        choose(1);
        confirm();
        settle(() -> count(rows(1)) == 1);
        assertNull(task("13"));

        row(rows(1), 0).performClick();
        // With task 13 deleted, task 12 is the only overdue row, so tapping it starts the detail
        // for ID 12.
        assertEquals("12", waitForStart().getStringExtra("taskID"));
    }
}

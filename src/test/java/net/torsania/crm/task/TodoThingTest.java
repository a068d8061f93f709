/*
 * Checks the to-do screen's two tabs. It waits for both lists and for the count badges beside the
 * tab titles. It then adds a to-do to the store, refreshes the second tab, opens that tab's first
 * item in the detail screen, and reads the title, source and hint shown there.
 */
package net.torsania.crm.task;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.backend.TaskRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.todothing.TodoThingActivity;
import net.torsania.crm.ui.activity.todothing.TodoThingDetailActivity;
import net.torsania.crm.ui.fragment.ToDoThingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(CrmTestRunner.class)
public class TodoThingTest {

    private TodoThingActivity a;

    /**
     * Finds the page fragment by the android:switcher tag the pager adapter gives it; the result
     * is null until that page exists.
     */
    private ToDoThingFragment tab(int index) {
        return (ToDoThingFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.act_to_do_thing_viewpager + ":" + index);
    }

    private RecyclerView rows(int index) {
        return tab(index).getView().findViewById(R.id.fragment_to_do_thing_recyclerview);
    }

    /** The count badge put beside a tab title. */
    private String badge(int tabId) {
        ViewGroup holder = (ViewGroup) a.findViewById(tabId).getParent();
        // The badge is the second child of the tab title's parent view. With no second child there
        // is no badge, and the empty string is returned.
        return holder.getChildCount() < 2 ? "" : ((TextView) holder.getChildAt(1)).getText().toString();
    }

    @Test
    public void listsBothTabsWithCountsAndOpensAnItem() {
        CrmTesting.loginAs("zhangsan");
        a = Robolectric.buildActivity(TodoThingActivity.class).setup().get();
        // The crm badge is part of the wait, not a later assertion, so the test does not read it
        // before it has been set.
        settle(() -> tab(1) != null && count(rows(0)) == 3 && count(rows(1)) == 2 && "2".equals(badge(R.id.act_to_do_thing_crm)));
        assertEquals("3", badge(R.id.act_to_do_thing_brand));
        assertEquals("“星河”商标续展即将到期", text(row(rows(0), 0), R.id.view_todo_thing_title));

        // This copy of to-do 5 gets a new id and a later updateDate. After the refresh the second
        // tab must show 3 rows.
        JsonObject added = CrmTesting.store().find(TaskRoutes.TODOS, "5").deepCopy();
        added.addProperty("id", "50");
        added.addProperty("updateDate", "2025-12-21 09:00");
        CrmTesting.store().add(TaskRoutes.TODOS, added);
        tab(1).onRefresh();
        settle(() -> count(rows(1)) == 3);

        row(rows(1), 0).performClick();
        Intent intent = waitForStart();
        TodoThingDetailActivity detail = Robolectric.buildActivity(TodoThingDetailActivity.class, intent).setup().get();
        assertEquals("合同审批待处理", info(detail, R.id.act_to_do_thing_detail_title));
        assertEquals("CRM系统", info(detail, R.id.act_to_do_thing_detail_source));
        // The hint is read with text rather than info, unlike the title and source above.
        assertEquals("请及时到WEB端CRM系统中处理，谢谢", text(detail, R.id.act_to_do_thing_detail_hint));
    }
}

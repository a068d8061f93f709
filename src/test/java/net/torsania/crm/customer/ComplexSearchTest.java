/*
 * Drives the combined search screen as a logged-in staff member and checks its results against the
 * seeded test store. It covers the toast for an empty keyword, the per-kind result lists, and the
 * hidden titles of sections with no match. It then taps rows and the footer to open a customer
 * detail or the full customer search. It ends on the search history, which holds the earlier
 * keywords, reruns one when tapped and hides itself once cleared. Row counts depend on the seed
 * data.
 */
package net.torsania.crm.customer;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.ComplexSearchActivity;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.activity.customer.CustomerSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class ComplexSearchTest {

    @Test
    public void searchesEveryKindAndOpensTheFullSearch() {
        CrmTesting.loginAs("zhangsan");
        ComplexSearchActivity search = Robolectric.buildActivity(ComplexSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.act_complex_search_editetext);
        RecyclerView customers = search.findViewById(R.id.act_complex_search_recyclerview_customer);
        RecyclerView tasks = search.findViewById(R.id.act_complex_search_recyclerview_task);
        RecyclerView talks = search.findViewById(R.id.act_complex_search_recyclerview_talk);

        // With the box still empty, the keyboard search action only shows the keyword toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        box.setText("客户");
        // This search goes through the on-screen button instead of the keyboard action, so both
        // triggers are covered.
        search.findViewById(R.id.act_complex_search_ec).performClick();
        // Results arrive asynchronously, so settle waits for the task list to fill before the
        // other lists are read.
        settle(() -> count(tasks) == 4);    // three tasks and "查看更多任务"
        assertEquals(2, count(talks));
        // No customer matches this keyword, so the whole customer section title is hidden, not
        // just left empty.
        assertEquals(View.GONE, search.findViewById(R.id.act_complex_search_recyclerview_customer_title).getVisibility());
        assertEquals("查看更多任务", text(row(tasks, 3), R.id.view_complex_search_footer_name));

        box.setText("有限公司");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Four customer rows are three matches plus the more-results footer at index 3, which the
        // later tap relies on.
        settle(() -> count(customers) == 4);
        assertEquals(View.GONE, search.findViewById(R.id.act_complex_search_recyclerview_task_title).getVisibility());
        assertEquals(2, count(search.findViewById(R.id.act_complex_search_recyclerview_propser)));
        // A customer owned by another staff member only raises a no-permission toast and opens
        // nothing.
        row(customers, 1).performClick();     // 成都天府软件 is lisi's
        assertEquals("无权限查看该客户详情", ShadowToast.getTextOfLatestToast());
        row(customers, 2).performClick();     // 广州南方服饰 is zhangsan's
        Intent detail = started(CustomerDetailActivity.class);
        // The footer hands the keyword and isOwn "0" to the full customer search.
        row(customers, 3).performClick();
        Intent more = started(CustomerSearchActivity.class);
        assertEquals("有限公司", more.getStringExtra("searchTxt"));
        assertEquals("0", more.getStringExtra("isOwn"));

        // Clearing the box brings back the history, which holds the two keywords searched above.
        search.findViewById(R.id.act_complex_search_clear).performClick();
        ViewGroup history = search.findViewById(R.id.act_complex_search_flowlayout);
        assertEquals(2, history.getChildCount());
        history.getChildAt(1).findViewById(R.id.view_search_hsitory_item_text).performClick();   // 客户
        // Rerunning the first keyword must replace the customer results, so customers drop to zero
        // while tasks return to four.
        settle(() -> count(tasks) == 4 && count(customers) == 0);
        // Clearing the stored history hides the entire history block.
        search.findViewById(R.id.act_complex_search_cleardb).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.act_complex_search_history_layout).getVisibility());
    }
}

/*
 * Checks customer search in Robolectric: the toast for an empty keyword, searching one's own
 * customers from a button or the keyboard action, the search history kept through
 * SearchCustomerDBManager, and a search started from an Intent that also lists other staff's
 * customers. The first test runs a single activity through a chain of searches, so its steps
 * depend on each other: the history order and the stored list both come from the two earlier
 * searches.
 */
package net.torsania.crm.customer;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import net.torsania.crm.R;
import net.torsania.crm.db.SearchCustomerDBManager;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.activity.customer.CustomerSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class CustomerSearchTest {

    @Test
    public void searchesOwnCustomersAndKeepsTheHistory() {
        CrmTesting.loginAs("zhangsan");
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.act_customer_search_editetext);
        RecyclerView rows = search.findViewById(R.id.act_customer_search_recyclerview);
        ViewGroup history = search.findViewById(R.id.act_customer_search_flowlayout);

        // An IME search action on an empty box must stop at the toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        box.setText("星河");
        // The ec button and the keyboard action both start a search; the test uses each of them
        // once.
        search.findViewById(R.id.act_customer_search_ec).performClick();
        settle(() -> count(rows) == 1);
        assertEquals("北京星河科技有限公司", text(row(rows, 0), R.id.view_customer_item_name));
        row(rows, 0).performClick();
        started(CustomerDetailActivity.class);

        box.setText("成都");    // lisi's customer: not among zhangsan's own
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A count of 0 requires the single row from the previous search to have been replaced by
        // this search's result.
        settle(() -> count(rows) == 0);

        // Clearing the box brings back the search layout with the history, newest keyword first,
        // so tapping child 1 reruns the first keyword and yields one row again.
        search.findViewById(R.id.act_customer_search_clear).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.act_customer_search_searchlayout).getVisibility());
        assertEquals("成都", ((TextView) history.getChildAt(0).findViewById(R.id.view_search_hsitory_item_text)).getText());
        history.getChildAt(1).findViewById(R.id.view_search_hsitory_item_text).performClick();
        settle(() -> count(rows) == 1);
        SearchCustomerDBManager db = new SearchCustomerDBManager(RuntimeEnvironment.getApplication());
        // The stored list runs oldest first, the reverse of the order in the view; the test reads
        // it through a second instance of the same database helper.
        assertEquals(Arrays.asList("星河", "成都"), db.getDataList("customer", "1"));

        // Clearing the database must empty both the flow layout and the stored list.
        search.findViewById(R.id.act_customer_search_cleardb).performClick();
        assertEquals(0, history.getChildCount());
        assertTrue(db.getDataList("customer", "1").isEmpty());
    }

    @Test
    public void moreResultsOfTheComplexSearchIncludeOtherStaffsCustomers() {
        CrmTesting.loginAs("zhangsan");
        // searchTxt starts the search straight from the Intent, and isOwn "0" brings in customers
        // owned by other staff, which gives six matches.
        Intent intent = new Intent().putExtra("searchTxt", "有限公司").putExtra("isOwn", "0");
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class, intent).setup().get();
        RecyclerView rows = search.findViewById(R.id.act_customer_search_recyclerview);
        settle(() -> count(rows) == 6);
        View lisis = row(rows, 0);  // newest first: 武汉长江机械 belongs to lisi
        assertEquals("武汉长江机械有限公司", text(lisis, R.id.view_customer_item_name));
        // A customer owned by someone else shows the staff hint, and tapping it gives the
        // no-permission toast instead of opening the detail screen.
        assertEquals(View.VISIBLE, lisis.findViewById(R.id.view_customer_item_contacts_staff_hint).getVisibility());
        lisis.performClick();
        assertEquals("无权限查看该客户详情", ShadowToast.getTextOfLatestToast());
    }
}

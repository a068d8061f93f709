/*
 * Covers two lead lists reached other than through the main list: keyword search with its history
 * chips, and the leads of a single customer. The search test runs a sequence on one screen: an
 * empty search is refused with a toast, each submitted keyword becomes a history entry, and
 * tapping an entry runs that keyword again. The second test opens the short list with a customerID
 * extra and checks that a row click starts a screen carrying the lead's nid.
 */
package net.torsania.crm.netinfo;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.netinfo.NetInfoSearchActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoSimpleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class NetInfoSearchTest {

    @Test
    public void searchesLeadsAndKeepsTheHistory() {
        CrmTesting.loginAs("zhangsan");
        NetInfoSearchActivity a = Robolectric.buildActivity(NetInfoSearchActivity.class).setup().get();
        EditText input = a.findViewById(R.id.act_netinfo_search_editetext);
        RecyclerView rows = a.findViewById(R.id.act_netinfo_search_recyclerview);
        // Submitting through the keyboard action while the box is empty shows the prompt toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        input.setText("蓝海");
        a.findViewById(R.id.act_netinfo_search_ec).performClick();
        settle(() -> count(rows) == 1);
        // The row name is trimmed before comparing, so whitespace around the row text does not
        // fail the check.
        assertEquals("商标转让", text(row(rows, 0), R.id.view_netinfo_item_name).trim());

        // Each time the history is read, the box has just been cleared; after one search it holds
        // one chip, and after two searches it holds two.
        input.setText("");
        ViewGroup history = a.findViewById(R.id.act_netinfo_search_flowlayout);
        assertEquals(1, history.getChildCount());
        input.setText("专利");
        a.findViewById(R.id.act_netinfo_search_ec).performClick();
        settle(() -> count(rows) == 3);
        input.setText("");
        assertEquals(2, history.getChildCount());
        // Child 1 is the 蓝海 entry, so the newest entry sits first and older ones move down.
        // Tapping the entry refills the box and runs the search again, which yields its single
        // result.
        history.getChildAt(1).findViewById(R.id.view_search_hsitory_item_text).performClick();
        settle(() -> count(rows) == 1 && "蓝海".equals(input.getText().toString()));
    }

    @Test
    public void listsTheLeadsOfOneCustomer() {
        CrmTesting.loginAs("zhangsan");
        // Customer 1 has one lead, and id 13 is the nid that its row click passes on.
        Intent intent = new Intent().putExtra("customerID", "1");
        NetInfoSimpleListActivity a = Robolectric.buildActivity(NetInfoSimpleListActivity.class, intent).setup().get();
        RecyclerView rows = a.findViewById(R.id.act_netinfo_list_simple_recyclerview);
        settle(() -> count(rows) == 1);
        assertEquals("北京星河商标续展", text(row(rows, 0), R.id.view_netinfo_simple_item_name));
        row(rows, 0).performClick();
        assertEquals("13", waitForStart().getStringExtra("nid"));
    }
}

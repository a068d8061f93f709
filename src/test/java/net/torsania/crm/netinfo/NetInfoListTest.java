/*
 * Exercises the lead list: its first page and paging, a reload triggered by a new-lead broadcast,
 * and the long-press menu that extracts, relates or invalidates a lead. Before each test, openList
 * logs in, builds the list and waits for the first page of ten rows, and the two fields keep that
 * activity and its RecyclerView for the tests and for name. The tests change data through the
 * shared test store from CrmTesting.store() and read the store back to check what the screens
 * saved. Rows reload in place, so in the long-press test the positions shift as earlier steps take
 * leads out of the list.
 */
package net.torsania.crm.netinfo;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.scrollToEnd;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import custom.base.entity.ExtractCustomerInfo;
import custom.base.utils.BroadcastUtil;

import net.torsania.crm.R;
import net.torsania.crm.backend.NetInfoRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.SelectReleationCustomerActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoInvalidActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class NetInfoListTest {

    /**
     * Set by openList before each test, and JUnit creates a new instance for every test, so no
     * list carries over between tests.
     */
    private NetInfoListActivity list;
    private RecyclerView rows;

    @Before
    public void openList() {
        CrmTesting.loginAs("zhangsan");
        list = Robolectric.buildActivity(NetInfoListActivity.class).setup().get();
        rows = list.findViewById(R.id.act_netinfo_list_recyclerview);
        // Ten rows make up the first page; the remaining two of the twelve leads arrive only after
        // scrolling.
        settle(() -> count(rows) == 10);
    }

    /**
     * Reads the name text of the row bound at position in rows.
     */
    private String name(int position) {
        return text(row(rows, position), R.id.view_netinfo_item_name);
    }

    @Test
    public void listsByDeadlinePagesAndRefreshesOnNewLead() {
        // Row 0 and, after paging, row 11 pin the order of the list, and scrolling to the end
        // loads the second page of two rows.
        assertEquals("法律咨询", name(0));
        scrollToEnd(rows);
        settle(() -> count(rows) == 12);
        assertEquals("国内商标注册咨询", name(11));

        // Copying lead 2 keeps every other field usable by the list, while id, subject and
        // up_dateline are replaced; the new lead is expected at row 0 after the reload.
        JsonObject lead = CrmTesting.store().find(NetInfoRoutes.NETINFOS, "2").deepCopy();
        lead.addProperty("id", "100");
        lead.addProperty("subject", "新到的商标咨询");
        lead.add("up_dateline", Store.now());
        CrmTesting.store().add(NetInfoRoutes.NETINFOS, lead);
        // The broadcast is what tells the list to reload. The wait needs both a count back at ten,
        // meaning the list restarted from its first page, and the new subject at row 0.
        BroadcastUtil.getInstance().sendEmptyBoradcast(RuntimeEnvironment.getApplication(), "net.torsania.crm.NETINFO_UPDATE");
        settle(() -> count(rows) == 10 && "新到的商标咨询".equals(name(0)));
        assertEquals("收到新的网络信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extractsRelatesAndInvalidatesFromTheLongPressMenu() {
        // 实用新型专利 (lead 5): extract opens the customer form filled from the lead
        row(rows, 7).performLongClick();
        choose(0);
        Intent add = started(CustomerAddActivity.class);
        // The customer form receives ilType 2, the lead id and an ExtractCustomerInfo, whose
        // customer name and contact mobile are checked against the lead.
        assertEquals(2, add.getIntExtra("ilType", 0));
        assertEquals("5", add.getStringExtra("netInfoID"));
        ExtractCustomerInfo info = (ExtractCustomerInfo) add.getSerializableExtra("extractCustomerInfo");
        assertEquals("青岛海风电器有限公司", info.getCustomer().getName());
        assertEquals("13722220005", info.getContact().getMobile());

        // 商标转让 (lead 6) shares its phone with customer 2: pick it from the candidates
        row(rows, 6).performLongClick();
        choose(1);
        Intent pick = started(SelectReleationCustomerActivity.class);
        // The picker is built from the intent the list started, and its row 0 is taken as the
        // candidate customer.
        Activity picker = Robolectric.buildActivity(SelectReleationCustomerActivity.class, pick).setup().get();
        row((RecyclerView) picker.findViewById(R.id.act_select_releation_customer_recyclerview), 0).performClick();
        confirm();
        // Checking the picker's own result code first separates a picker that failed from a list
        // that ignored the result.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // As in the detail test, the picker's result has to be handed to the list explicitly.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle(() -> "成功关联客户".equals(ShadowToast.getTextOfLatestToast()));
        // The store now shows api_cid 2 on lead 6, which is the id of the picked customer.
        assertEquals("2", Store.str(CrmTesting.store().find(NetInfoRoutes.NETINFOS, "6"), "api_cid"));
        // the list reloads without the linked lead
        settle(() -> "国际专利申请".equals(name(8)));

        // 国际专利申请 (lead 3) is a repeat: its menu has no extract entry, so entry 1 is invalid
        row(rows, 8).performLongClick();
        choose(1);
        // waitForStart returns the intent for the reason screen, and that screen is built from it
        // so it acts on lead 3.
        Intent invalid = waitForStart();
        NetInfoInvalidActivity reason = Robolectric.buildActivity(NetInfoInvalidActivity.class, invalid).setup().get();
        // Committing with an empty reason is refused with a toast and leaves the screen open; the
        // second commit below is the one that succeeds.
        reason.findViewById(R.id.act_netinfo_invalid_commit).performClick();
        settle(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The quick-select list fills the edit text, and its entry 1 puts 空号 there, the same text
        // that is later stored as the reason.
        reason.findViewById(R.id.act_netinfo_invalid_fastselect).performClick();
        choose(1);
        assertEquals("空号", ((EditText) reason.findViewById(R.id.act_netinfo_invalid_edittext)).getText().toString());
        reason.findViewById(R.id.act_netinfo_invalid_commit).performClick();
        // The screen finishes only after a successful commit, so the store is read only after that
        // point.
        settle(reason::isFinishing);
        JsonObject lead = CrmTesting.store().find(NetInfoRoutes.NETINFOS, "3");
        assertEquals("空号", Store.str(lead, "reason"));
        // For lead 3, the store keeps the chosen reason unchanged and has status set to 3.
        assertEquals("3", Store.str(lead, "status"));
    }
}

/*
 * Opens business-opportunity detail screens the way the list does: a BusinessNew row read from the
 * store is passed under the "businessNew" extra, and the screens are driven as zhangsan. One test
 * links opportunity 4 to a customer through the customer picker, then gives it up twice: first
 * while the record is already handled, then while it is pending. The other test opens the
 * company-change detail of opportunity 17, checks its trademark and patent lists, extracts a
 * customer through CustomerAddActivity and gives the opportunity up. Results from started
 * activities are fed back by hand with receiveResult. The static opened and business helpers are
 * shared with BusinessMailShareTest.
 */
package net.torsania.crm.business;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import custom.base.entity.businessNew.BusinessNew;
import custom.base.entity.businessNew.BusinessNewCustomer;

import net.torsania.crm.R;
import net.torsania.crm.backend.BusinessRoutes;
import net.torsania.crm.backend.CustomerRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.business_new.BusinessDetailActivity;
import net.torsania.crm.ui.activity.business_new.BusinessDetailGongshangbiangengActivity;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.view.BaseSelectLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class BusinessDetailTest {

    /** The intent BusinessListActivity builds for a tapped row. */
    static Intent opened(Class<? extends Activity> screen, String id) {
        // Gson builds a new BusinessNew from the store record, so the extra holds the record's
        // fields as they are at this moment.
        BusinessNew row = new Gson().fromJson(business(id), BusinessNew.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("businessNew", row);
    }

    /**
     * Tests change state by calling addProperty on the returned record, and they rely on it being
     * the same record the routes read.
     */
    static JsonObject business(String id) {
        return CrmTesting.store().find(BusinessRoutes.BUSINESS, id);
    }

    @Test
    public void linksToACustomerAndGivesUp() {
        CrmTesting.loginAs("zhangsan");
        Intent intent = opened(BusinessDetailActivity.class, "4");
        BusinessDetailActivity a = Robolectric.buildActivity(BusinessDetailActivity.class, intent).setup().get();
        RecyclerView rows = a.findViewById(R.id.act_business_detail_recyclerview);
        // settle waits for the two detail rows. The first row's conflict text and the placeholder
        // header title show that no customer is linked yet.
        settle(() -> count(rows) == 2);
        assertEquals("与贵公司“天府”冲突", text(row(rows, 0), R.id.view_business_detail_item_conflict));
        assertEquals("(未关联客户名义)", text(a, R.id.act_business_detail_header_title));

        a.findViewById(R.id.act_all_business_detail_2).performClick();
        // waitForStart yields the intent the click asked for. The picker is built from that
        // intent, so the same request can later be answered with receiveResult.
        Intent pick = waitForStart();
        Activity picker = Robolectric.buildActivity(SelectCustomerActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.act_select_customer_editetext)).setText("蓝海");
        // Searching 蓝海 must narrow the picker to one customer; tapping that customer and
        // confirming sets the picker's result intent.
        picker.findViewById(R.id.act_select_customer_ec).performClick();
        RecyclerView customers = picker.findViewById(R.id.act_select_customer_recyclerview);
        settle(() -> count(customers) == 1);
        row(customers, 0).performClick();
        confirm();
        // Robolectric does not carry results between activities by itself, so the picker's result
        // intent is handed back to the detail screen here.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle(() -> "上海蓝海贸易有限公司".equals(text(a, R.id.act_business_detail_header_title)));
        // Linking stores customer id 2 on opportunity 4 and changes the label of the first action.
        assertEquals("2", Store.str(business("4"), "cid"));
        assertEquals("发送邮件", text(a, R.id.act_all_business_detail_1_text));

        // handled meanwhile elsewhere: the server refuses, the screen stays as it was
        business("4").addProperty("state", "2");
        // choose(0) picks the first give-up reason. With the record at state "2", the give-up only
        // raises the refusal toast and the header status stays 待处理.
        a.findViewById(R.id.act_all_business_detail_3).performClick();
        choose(0);
        settle(() -> "该商机已处理，不能放弃".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待处理", text(a, R.id.act_business_detail_header_status));

        // Once the record is back at state "1", the second reason is chosen; the record moves to
        // state "3" and stores that reason's text as giveupReason.
        business("4").addProperty("state", "1");
        a.findViewById(R.id.act_all_business_detail_3).performClick();
        choose(1);
        settle(() -> "已放弃".equals(text(a, R.id.act_business_detail_header_status)));
        assertEquals("3", Store.str(business("4"), "state"));
        assertEquals("没有跟进了", Store.str(business("4"), "giveupReason"));
    }

    @Test
    public void companyChangeShowsTrademarksAndPatentsAndExtractsACustomer() {
        CrmTesting.loginAs("zhangsan");
        Intent intent = opened(BusinessDetailGongshangbiangengActivity.class, "17");
        BusinessDetailGongshangbiangengActivity a =
                Robolectric.buildActivity(BusinessDetailGongshangbiangengActivity.class, intent).setup().get();
        // The screen holds two fragments in this order, trademarks first and patents second. Both
        // use the same recycler id, so each list is looked up inside its own fragment's view.
        Fragment trademarks = a.getSupportFragmentManager().getFragments().get(0);
        Fragment patents = a.getSupportFragmentManager().getFragments().get(1);
        RecyclerView tmRows = trademarks.getView().findViewById(R.id.fragment_sbxx_recyclerview);
        RecyclerView patentRows = patents.getView().findViewById(R.id.fragment_sbxx_recyclerview);
        settle(() -> count(tmRows) == 2 && count(patentRows) == 1);
        assertEquals("深圳蓝海电子有限公司", text(a, R.id.act_business_detail_header_gongshangbiangeng_shenqingrenmingyi));
        // The patent list has already loaded before this click (settle waited for one row), so the
        // click only switches which tab is shown.
        a.findViewById(R.id.act_business_detail_header_zlxx_tab).performClick();
        assertEquals("一种长江的制备方法", text(row(patentRows, 0), R.id.view_business_detail_content));

        a.findViewById(R.id.act_all_gsbg_business_detail_1).performClick();
        // The extract action hands CustomerAddActivity an ilType of 4 and a BusinessNewCustomer
        // that carries the applicant name and opportunity 17 as monitorId. The form is then built
        // from that same intent.
        Intent add = started(CustomerAddActivity.class);
        assertEquals(4, add.getIntExtra("ilType", 0));
        BusinessNewCustomer customer = (BusinessNewCustomer) add.getSerializableExtra("businessNewCustomer");
        assertEquals("深圳蓝海电子有限公司", customer.getCustomersName());
        assertEquals("17", customer.getMonitorId());
        CustomerAddActivity form = Robolectric.buildActivity(CustomerAddActivity.class, add).setup().get();
        // The two staff-type fields arrive prefilled from the extracted customer, so only
        // intention and customer type need choosing before saving.
        assertEquals("专利负责人 公司负责人", ((BaseSelectLayout) form.findViewById(R.id.act_customer_add_staff_type)).getText()
                + " " + ((BaseSelectLayout) form.findViewById(R.id.act_customer_add_staff_type_sub)).getText());
        form.findViewById(R.id.act_customer_add_intention).performClick();
        choose(0);
        form.findViewById(R.id.act_customer_add_customer_type).performClick();
        choose(0);
        form.findViewById(R.id.act_customer_add_save).performClick();
        settle(form::isFinishing);
        // The saved customer is found by name and must keep monitorId 17, which ties it back to
        // the opportunity.
        JsonObject saved = CrmTesting.store().findBy(CustomerRoutes.CUSTOMERS, "name", "深圳蓝海电子有限公司");
        assertEquals("17", Store.str(saved, "monitorId"));

        a.findViewById(R.id.act_all_gsbg_business_detail_3).performClick();
        // choose(7) picks the eighth reason on offer. After the give-up succeeds, the record is at
        // state "3" and the give-up button is disabled.
        choose(7);
        settle(() -> "放弃成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", Store.str(business("17"), "state"));
        assertFalse(a.findViewById(R.id.act_all_gsbg_business_detail_3).isEnabled());
    }
}

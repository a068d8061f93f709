/*
 * Covers the add-customer form end to end and checks the saved result in the test store rather
 * than on screen. It checks that required fields are enforced and runs the asynchronous
 * duplicate-name check shown on the name field. It fills picker rows, takes a contact from the
 * phone book, and accepts the trade-limit dialog that appears before saving completes. A second
 * case opens the form prefilled from a lead and checks that saving links the new customer back to
 * that lead.
 */
package net.torsania.crm.customer;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import custom.base.entity.ExtractCustomerInfo;
import custom.contacts.PhoneContactsSelectActivity;
import custom.contacts.entity.ContactsItem;

import net.torsania.crm.R;
import net.torsania.crm.backend.CustomerRoutes;
import net.torsania.crm.backend.NetInfoRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.dialog.TradeLimitDialog;
import net.torsania.crm.view.BaseEditLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class CustomerAddTest {

    /** Opens a picker row and taps the item at index in its choice list. */
    static void pick(Activity screen, int row, int index) {
        screen.findViewById(row).performClick();
        choose(index);
    }

    /**
     * Finishing the activity is the only sign of a completed save that these tests wait on; a save
     * that stays on the form never meets the condition.
     */
    static void saveAndWait(Activity screen, int save) {
        screen.findViewById(save).performClick();
        settle(screen::isFinishing);
    }

    @Test
    public void addsACustomerWithItsContactAfterTheChecks() {
        CrmTesting.loginAs("zhangsan");
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        // Saving an untouched form stops at the required-fields toast.
        add.findViewById(R.id.act_customer_add_save).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        BaseEditLayout name = add.findViewById(R.id.act_customer_add_customer_name);
        View nameError = name.findViewById(R.id.widget_base_edit_error);
        name.setText("北京星河科技有限公司");
        // The first name already belongs to a stored customer; settle covers the asynchronous
        // lookup before the error appears.
        settle(() -> nameError.getVisibility() == View.VISIBLE);    // the name is taken
        name.setText("深圳同行知识产权有限公司");
        // Waiting for the progress indicator too ensures the lookup for the new name has finished,
        // not merely that the old error was cleared.
        settle(() -> nameError.getVisibility() == View.GONE
                && name.findViewById(R.id.widget_base_edit_progress).getVisibility() == View.GONE);

        pick(add, R.id.act_customer_add_intention, 0);       // 有意向
        add.findViewById(R.id.act_customer_add_source).performClick();
        // The source dialog is confirmed with its default selection; the source_top and source_sub
        // values asserted later come from that default.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cities_picker_ensure).performClick();
        pick(add, R.id.act_customer_add_customer_type, 0);   // 商标
        pick(add, R.id.act_customer_add_gander, 0);          // 先生
        pick(add, R.id.act_customer_add_staff_type, 0);      // 商标负责人

        ((BaseEditLayout) add.findViewById(R.id.act_customer_add_contacts_name)).getRightIcon().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(PhoneContactsSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        ContactsItem phoneBook = new ContactsItem();
        phoneBook.setName("周杰");
        phoneBook.setPhone("139 1234 5678");
        phoneBook.setEmail("zhoujie@tonghang.example");
        // The picked number contains spaces, and the form strips them before filling the phone
        // field.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", phoneBook));
        assertEquals("13912345678", ((BaseEditLayout) add.findViewById(R.id.act_customer_add_contacts_phone)).getText());

        add.findViewById(R.id.act_customer_add_save).performClick();
        // The first valid save opens the trade-limit dialog listing business lines; the save goes
        // through only once it is entered.
        settle(() -> ShadowDialog.getLatestDialog() instanceof TradeLimitDialog);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals("商标代理、专利代理", text(limit.getWindow().getDecorView(), R.id.dialog_trade_limit_business));
        limit.findViewById(R.id.dialog_trade_limit_enter).performClick();
        settle(add::isFinishing);
        assertEquals("新增客户成功", ShadowToast.getTextOfLatestToast());

        JsonObject customer = CrmTesting.store().findBy(CustomerRoutes.CUSTOMERS, "name", "深圳同行知识产权有限公司");
        // The new customer belongs to the logged-in staff, stored as sid 1.
        assertEquals("1", Store.str(customer, "sid"));
        // The four codes are joined into one string so a failure shows all of them at once.
        assertEquals("2/1/11/1", Store.str(customer, "intention") + "/" + Store.str(customer, "source_top") + "/"
                + Store.str(customer, "source_sub") + "/" + Store.str(customer, "type"));
        // The contact is linked to the new customer by cid; its sex value follows the first gender
        // choice.
        JsonObject contact = CrmTesting.store().findBy("contacts", "cid", Store.str(customer, "id"));
        assertEquals("周杰 13912345678 zhoujie@tonghang.example 1", Store.str(contact, "name") + " "
                + Store.str(contact, "mobile") + " " + Store.str(contact, "email") + " " + Store.str(contact, "sex"));
    }

    @Test
    public void extractsACustomerFromANetInfoLead() {
        CrmTesting.loginAs("zhangsan");
        // Gson parses this string leniently, which is why unquoted keys and single-quoted values
        // are accepted.
        ExtractCustomerInfo info = new Gson().fromJson("{customer: {name: '深圳云帆电子有限公司', intention: '2',"
                + " type: '1', source_top: '3', source_sub: '32'}, contact: {name: '周亮', mobile: '13722220001',"
                + " attntype: '1'}}", ExtractCustomerInfo.class);
        // ilType and netInfoID put the form into lead-extraction mode, which saves with a
        // different success toast.
        Intent intent = new Intent().putExtra("ilType", 2).putExtra("netInfoID", "1").putExtra("extractCustomerInfo", info);
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class, intent).setup().get();
        // Gender and staff type are still picked by hand before saving.
        pick(add, R.id.act_customer_add_gander, 1);          // 女士
        pick(add, R.id.act_customer_add_staff_type, 2);      // 其他
        saveAndWait(add, R.id.act_customer_add_save);
        assertEquals("成功提取客户", ShadowToast.getTextOfLatestToast());

        JsonObject customer = CrmTesting.store().findBy(CustomerRoutes.CUSTOMERS, "name", "深圳云帆电子有限公司");
        // The lead's source codes are carried into the saved customer unchanged.
        assertEquals("3/32", Store.str(customer, "source_top") + "/" + Store.str(customer, "source_sub"));
        JsonObject lead = CrmTesting.store().find(NetInfoRoutes.NETINFOS, "1");
        // Saving writes the new customer's id back onto the lead as api_cid.
        assertEquals(Store.str(customer, "id"), Store.str(lead, "api_cid"));
    }
}

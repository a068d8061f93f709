/*
 * Drives three customer-related screens in Robolectric against the store held by CrmTesting, with
 * a user logged in by the @Before method. Each test builds an activity from an Intent carrying the
 * ids the screen reads, gives settle the condition the screen must reach, then checks rows, texts
 * and toasts. The log test adds an entry to the store and refreshes the list. The account test
 * feeds a picked contact back as an activity result, submits, and then checks that the customer,
 * contact and web account records agree.
 */
package net.torsania.crm.customer;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import custom.base.entity.ContactsDetail;

import net.torsania.crm.R;
import net.torsania.crm.backend.CustomerRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.LogListActivity;
import net.torsania.crm.ui.activity.OpenTorsaniaCRMActivity;
import net.torsania.crm.ui.activity.business.BusinessInfoDetailActivity;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.activity.common.WebViewActivity;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.InfoLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer detail's other pages: operation log, website account, company registration info. */
@RunWith(CrmTestRunner.class)
public class CustomerPagesTest {

    /**
     * Runs before every test, so each screen loads its data as this user sees it.
     */
    @Before
    public void login() {
        CrmTesting.loginAs("zhangsan");
    }

    @Test
    public void listsTheOperationLogNewestFirst() {
        // The customerID extra selects whose log the screen loads; customer 1 has two entries in
        // the store, which is the count settle waits for.
        LogListActivity log = Robolectric.buildActivity(LogListActivity.class,
                new Intent().putExtra("customerID", "1")).setup().get();
        RecyclerView rows = log.findViewById(R.id.act_log_list_simple_recyclerview);
        settle(() -> count(rows) == 2);
        // Row 0 is expected to hold the newest entry, so this checks the order as well as the
        // text.
        assertEquals("修改客户信息：北京星河科技有限公司", text(row(rows, 0), R.id.view_log_item_content));
        assertEquals("IP：10.0.0.21", text(row(rows, 0), R.id.view_log_item_ip));

        // After the refresh the test expects this entry at row 0, so its created value must stay
        // newer than those of the seeded entries.
        JsonObject entry = new JsonObject();
        entry.addProperty("cid", "1");
        entry.addProperty("contents", "开通示例网账号：北京星河科技有限公司");
        entry.addProperty("created", "1766000000");
        CrmTesting.store().add(CustomerRoutes.LOGS, entry);
        log.onRefresh();    // pull to refresh
        settle(() -> count(rows) == 3);
        assertEquals("开通示例网账号：北京星河科技有限公司", text(row(rows, 0), R.id.view_log_item_content));
    }

    @Test
    public void opensAWebsiteAccountWithAChosenContact() {
        OpenTorsaniaCRMActivity open = Robolectric.buildActivity(OpenTorsaniaCRMActivity.class,
                new Intent().putExtra("customerName", "上海蓝海贸易有限公司").putExtra("customerID", "2")).setup().get();
        // Submitting before a contact is chosen must only raise the required-fields toast.
        open.findViewById(R.id.act_open_torsania_crm_enter).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        open.findViewById(R.id.act_open_torsania_crm_contacts).performClick();
        // The contacts field starts SelectContactsSimpleActivity for a result; the test takes that
        // pending intent instead of running the picker.
        ShadowActivity.IntentForResult pick = shadowOf(open).getNextStartedActivityForResult();
        assertEquals(SelectContactsSimpleActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Contact 3 is read from the store and sent back under the selectContacts extra, as the
        // picker would send it, and the email field must fill from it.
        ContactsDetail contact = new Gson().fromJson(CrmTesting.store().find("contacts", "3"), ContactsDetail.class);
        shadowOf(open).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selectContacts", contact));
        BaseEditLayout email = open.findViewById(R.id.act_open_torsania_crm_contacts_email);
        assertEquals("chenjing@lanhai.example", email.getText());
        // The email is changed before submitting, so the test can check that the edited address
        // reaches both the contact record and the web account.
        email.setText("chenjing@lanhai-trade.example");

        open.findViewById(R.id.act_open_torsania_crm_enter).performClick();
        // The submit runs asynchronously; the activity finishing marks that the call has
        // completed.
        settle(open::isFinishing);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        // The gid in the result intent links the records: it must equal the gid stored on customer
        // 2 and must key the web account whose account is the edited email.
        String gid = shadowOf(open).getResultIntent().getStringExtra("gid");
        assertEquals(gid, Store.str(CrmTesting.store().find(CustomerRoutes.CUSTOMERS, "2"), "gid"));
        assertEquals("chenjing@lanhai-trade.example", Store.str(CrmTesting.store().find("contacts", "3"), "email"));
        assertEquals("chenjing@lanhai-trade.example",
                Store.str(CrmTesting.store().find(CustomerRoutes.WEB_ACCOUNTS, gid), "account"));
    }

    @Test
    public void showsCompanyRegistrationInfo() {
        // businessID 1 has registration data in the store; the legal person text appearing shows
        // the data has loaded, so the lists below are checked without another wait.
        BusinessInfoDetailActivity info = Robolectric.buildActivity(BusinessInfoDetailActivity.class,
                new Intent().putExtra("businessID", "1")).setup().get();
        InfoLayout legalPerson = info.findViewById(R.id.act_business_info_detail_legal_person);
        settle(() -> "刘明".equals(legalPerson.getText()));
        RecyclerView holders = info.findViewById(R.id.act_business_info_detail_shareholder_recyclerview);
        assertEquals(2, count(holders));
        assertEquals("60%", text(row(holders, 0), R.id.view_shareholder_item_rate));
        assertEquals(1, count(info.findViewById(R.id.act_business_info_detail_invest_recyclerview)));

        // The phone field opens a choice dialog that lists the company's two numbers.
        info.findViewById(R.id.act_business_info_detail_phone).performClick();
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_choice_list_listview);
        assertEquals(2, numbers.getAdapter().getCount());
        // The website field starts WebViewActivity with the address in the url extra.
        info.findViewById(R.id.act_business_info_detail_website).performClick();
        Intent site = started(WebViewActivity.class);
        assertEquals("http://www.xinghe.example", site.getStringExtra("url"));

        // An id with no registration data must end in the no-data toast; this second activity is
        // built only to produce that toast.
        Robolectric.buildActivity(BusinessInfoDetailActivity.class, new Intent().putExtra("businessID", "9")).setup();
        settle(() -> "暂无该企业的工商信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Tests group SMS from picking recipients through to the sent records and the SMS history.
 * Recipients are picked on SelectContactsComplexActivity, either row by row or through its search
 * screen with select-all and exclusions. Confirming the pick opens SendCrowdSMSActivity, which
 * sendScreen fetches as the next started activity. Sending stores one record per recipient under
 * MailRoutes.SMS, and sent reads those records back by contactsId, so each test checks who got a
 * message and with what text. The template picker is run by hand, and its result is delivered to
 * the send screen with receiveResult.
 */
package net.torsania.crm.contacts;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.shows;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tapRow;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.backend.MailRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.contacts.ContactsSearchSelectActivity;
import net.torsania.crm.ui.activity.contacts.SelectContactsComplexActivity;
import net.torsania.crm.ui.activity.contacts.SelectSMSModelActivity;
import net.torsania.crm.ui.activity.contacts.SendCrowdSMSActivity;
import net.torsania.crm.ui.activity.sms.SMSDetailActivity;
import net.torsania.crm.ui.activity.sms.SMSListActivity;
import net.torsania.crm.ui.dialog.SendSMSExampleDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Group SMS from the contact list's menu: recipients picked one by one or all of a search but
 * some, a template by type, the example, an empty text refused; then the customer's SMS history
 * and one SMS.
 */
@RunWith(CrmTestRunner.class)
public class SmsTest {

    /**
     * Placeholders are filled per recipient when sending. For contact 1, [联系人] becomes 刘明, [客户]
     * becomes 北京星河科技有限公司, and [顾问] and [顾问电话] become 张三 and 13800000001.
     */
    private static final String TEMPLATE = "[联系人]您好，[客户]的商标申请已提交，如有疑问请联系[顾问]，电话[顾问电话]。";

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
    }

    private static SendCrowdSMSActivity sendScreen() {
        return next(SendCrowdSMSActivity.class);
    }

    private static List<JsonObject> sent(String contactsId) {
        return CrmTesting.store().where(MailRoutes.SMS, "contactsId", contactsId);
    }

    @Test
    public void sendsATemplateToChosenContactsAndShowsItInTheHistory() {
        SelectContactsComplexActivity pick = Robolectric.buildActivity(SelectContactsComplexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectContactsComplexActivity.class)).setup().get();
        RecyclerView list = pick.findViewById(R.id.act_contacts_complex_recyclerview);
        // All 11 of the staff's contacts are listed. Tapping 刘明 and 李娜 selects them, and the
        // select-all label then reads 全选 followed by two spaces and 2.
        settle(() -> count(list) == 11);
        tapRow(list, "刘明");
        tapRow(list, "李娜");
        assertEquals("全选  2", text(pick, R.id.act_contacts_complex_select_all_text));
        pick.findViewById(R.id.act_contacts_complex_select_enter).performClick();
        SendCrowdSMSActivity send = sendScreen();

        // Sending with empty content is refused with a toast. The example button then opens a
        // SendSMSExampleDialog.
        send.findViewById(R.id.act_send_crowd_sms_send).performClick();
        assertEquals("请填写短信内容", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.act_send_crowd_sms_example).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SendSMSExampleDialog);

        // The top-bar button starts the template picker. It shows 2 templates both before and
        // after choosing the 业务通知 type, and TEMPLATE is the first row of that type.
        send.findViewById(R.id.top_bar_btn).performClick();
        Intent modelIntent = started();
        SelectSMSModelActivity models = Robolectric.buildActivity(SelectSMSModelActivity.class, modelIntent).setup().get();
        RecyclerView templates = models.findViewById(R.id.act_select_sms_model_recyclerview);
        settle(() -> count(templates) == 2);
        tapRow(models.findViewById(R.id.act_select_sms_model_top_filter_recyclerview), "业务通知");
        settle(() -> count(templates) == 2 && shows(row(templates, 0), TEMPLATE));
        tapRow(templates, TEMPLATE);
        // The picker's own result code and intent go to the send screen, which puts the template
        // into the content box with its placeholders still unfilled.
        shadowOf(send).receiveResult(modelIntent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        assertEquals(TEMPLATE, ((EditText) send.findViewById(R.id.act_send_crowd_sms_content)).getText().toString());

        send.findViewById(R.id.act_send_crowd_sms_send).performClick();
        settle(send::isFinishing);
        // On success the screen finishes with a 发送成功 toast. Contacts 1 and 2, the two picked, get
        // one record each, and contact 3 gets none.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("刘明您好，北京星河科技有限公司的商标申请已提交，如有疑问请联系张三，电话13800000001。",
                Store.str(sent("1").get(0), "content"));
        assertEquals(1, sent("2").size());
        assertEquals(0, sent("3").size());

        // Customer 1's history lists the message sent to 刘明. Its detail shows the status 发送成功 and
        // the number it went to, 13911110001.
        SMSListActivity history = Robolectric.buildActivity(SMSListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SMSListActivity.class).putExtra("customerID", "1")).setup().get();
        RecyclerView smses = history.findViewById(R.id.act_sms_list_simple_recyclerview);
        settle(() -> count(smses) > 0);
        tapRow(smses, "刘明您好，北京星河科技有限公司的商标申请已提交，如有疑问请联系张三，电话13800000001。");
        SMSDetailActivity detail = next(SMSDetailActivity.class);
        settle(() -> "发送成功".equals(info(detail, R.id.act_sms_detail_status)));
        assertEquals("13911110001", info(detail, R.id.act_sms_detail_phone));
    }

    @Test
    public void recipientFiltersResetToAll() {
        SelectContactsComplexActivity pick = Robolectric.buildActivity(SelectContactsComplexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectContactsComplexActivity.class)).setup().get();
        RecyclerView list = pick.findViewById(R.id.act_contacts_complex_recyclerview);
        settle(() -> count(list) == 11);
        // The intention9 option narrows the list to 2 contacts. Reset followed by enter brings
        // back all 11.
        pick.findViewById(R.id.act_contacts_complex_filter).performClick();
        pick.findViewById(R.id.act_contacts_list_filter_intention9).performClick();
        pick.findViewById(R.id.act_contacts_list_filter_enter).performClick();
        settle(() -> count(list) == 2);
        pick.findViewById(R.id.act_contacts_list_filter_reset).performClick();
        pick.findViewById(R.id.act_contacts_list_filter_enter).performClick();
        settle(() -> count(list) == 11);
    }

    @Test
    public void sendsToAllFoundButTheOnesLeftOut() {
        SelectContactsComplexActivity pick = Robolectric.buildActivity(SelectContactsComplexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectContactsComplexActivity.class)).setup().get();
        // The search icon opens ContactsSearchSelectActivity, where 1391111000 finds 4 contacts.
        // Select-all followed by a tap on 赵强 deselects him, leaving 3.
        pick.findViewById(R.id.act_contacts_complex_search_search_icon).performClick();
        ContactsSearchSelectActivity search = next(ContactsSearchSelectActivity.class);
        EditText edit = search.findViewById(R.id.act_contacts_search_editetext);
        edit.setText("1391111000");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.act_contacts_search_recyclerview);
        settle(() -> count(found) == 4);
        search.findViewById(R.id.act_contacts_search_select_all).performClick();
        tapRow(found, "赵强");
        assertEquals("全选  3", text(search, R.id.act_contacts_search_select_all_text));
        search.findViewById(R.id.act_contacts_search_select_enter).performClick();
        SendCrowdSMSActivity send = sendScreen();

        ((EditText) send.findViewById(R.id.act_send_crowd_sms_content)).setText("[联系人]您好");
        // Only the [联系人] placeholder is used, so each content is the recipient's name followed by
        // 您好, for example 刘明您好 for contact 1.
        send.findViewById(R.id.act_send_crowd_sms_send).performClick();
        settle(send::isFinishing);
        // Contacts 1, 3 and 4 get one SMS each, and contacts 2 and 5 get none.
        assertEquals("刘明您好", Store.str(sent("1").get(0), "content"));
        assertEquals(1, sent("3").size());
        assertEquals(1, sent("4").size());
        assertEquals(0, sent("5").size());
        assertEquals(0, sent("2").size());
    }
}

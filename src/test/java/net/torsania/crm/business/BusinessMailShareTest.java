/*
 * Covers the two outward actions on opportunity 1, each screen opened through
 * BusinessDetailTest.opened as zhangsan. The mail test waits for the templated title and checks
 * link handling in the mail body. It confirms that sending is refused without an address, picks a
 * contact through SelectContactsSimpleActivity to fill the address, then sends. The share test
 * waits for the loading dialog to close, shares to WeChat and checks that the stored share is
 * marked. Both tests finish by checking that the opportunity has moved to state "2".
 */
package net.torsania.crm.business;

import static net.torsania.crm.business.BusinessDetailTest.business;
import static net.torsania.crm.business.BusinessDetailTest.opened;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.linkTap;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.torsania.crm.R;
import net.torsania.crm.backend.BusinessRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.business_new.SendMailActivity;
import net.torsania.crm.ui.activity.business_new.ShareBusinessActivity;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.view.TitleNormal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class BusinessMailShareTest {

    @Test
    public void sendsTheTemplatedMailToAPickedContact() {
        CrmTesting.loginAs("zhangsan");
        Intent intent = opened(SendMailActivity.class, "1");
        SendMailActivity m = Robolectric.buildActivity(SendMailActivity.class, intent).setup().get();
        settle(() -> "关于“蓝海”的商标异议提醒".equals(text(m, R.id.act_send_mail_detail_title)));
        assertEquals("北京星河科技有限公司", text(m, R.id.act_send_mail_detail_customer_name));
        // a link in the mail that no app on the phone opens leaves it on screen
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView body = m.findViewById(R.id.act_send_mail_detail_webview);
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, linkTap("weixin://dl/chat")));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        TitleNormal title = m.findViewById(R.id.title);
        // Before a contact is picked there is no address, so the title button only raises a toast.
        title.getTvBtn().performClick();
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());

        m.findViewById(R.id.act_send_mail_detail_contacts).performClick();
        Intent pick = waitForStart();
        // The picker is asked for customer 1's contacts. More than one contact loads before the
        // search narrows the list to 刘明.
        assertEquals("1", pick.getStringExtra("customerID"));
        Activity picker = Robolectric.buildActivity(SelectContactsSimpleActivity.class, pick).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.act_select_contacts_recyclerview);
        settle(() -> count(contacts) > 1);
        ((TextView) picker.findViewById(R.id.act_select_contacts_editetext)).setText("刘明");
        picker.findViewById(R.id.act_select_contacts_ec).performClick();
        settle(() -> count(contacts) == 1);
        row(contacts, 0).performClick();
        // After the result is handed back, the address field shows the contact's email, and the
        // later send must store that value.
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        String email = text(m, R.id.act_send_mail_detail_email);
        assertEquals("liuming@xinghe.example", email);

        title.getTvBtn().performClick();
        settle(m::isFinishing);
        // A successful send finishes the screen with RESULT_OK. It stores the mail as the first
        // MAILS record with the shown address and title, and it moves record 1 to state "2".
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        JsonObject mail = CrmTesting.store().list(BusinessRoutes.MAILS).get(0);
        assertEquals(email, Store.str(mail, "email"));
        assertEquals("关于“蓝海”的商标异议提醒", Store.str(mail, "title"));
        assertEquals("2", Store.str(business("1"), "state"));
    }

    @Test
    public void sharesToWechatAndRecordsTheShare() {
        CrmTesting.loginAs("zhangsan");
        Intent intent = opened(ShareBusinessActivity.class, "1");
        ShareBusinessActivity s = Robolectric.buildActivity(ShareBusinessActivity.class, intent).setup().get();
        // Opening the screen creates a share record while a dialog is showing; once the dialog
        // closes, the first SHARES record is read.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        JsonObject share = CrmTesting.store().list(BusinessRoutes.SHARES).get(0);

        s.findViewById(R.id.act_share_business_select_wechat).performClick();
        // share is the record read earlier, so its state is polled until the WeChat click marks it
        // "1".
        settle(() -> "1".equals(Store.str(share, "state")));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        // The url passed to the WeChat share is the stored share's url.
        assertEquals(Store.str(share, "url"), ShareAction.getLastShare().getMedia().getUrl());
        assertEquals("点击查看(商标异议)报告", ShareAction.getLastShare().getMedia().getDescription());
        assertEquals("2", Store.str(business("1"), "state"));
    }
}

/*
 * Checks the mail screens. A customer's list shows two mails with an attachment marker, and
 * opening one gives a detail whose body is loaded into a WebView. The test also covers how that
 * WebView treats a link no installed app can open, and the refusal shown when the logged-in staff
 * member may not see the customer.
 */
package net.torsania.crm.mail;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.linkTap;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.mail.MailDetailActivity;
import net.torsania.crm.ui.activity.mail.MailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class MailTest {

    @Test
    public void listsTheCustomersMailsAndReadsOne() {
        CrmTesting.loginAs("zhangsan");
        MailListActivity list = Robolectric.buildActivity(MailListActivity.class,
                new Intent().putExtra("customerID", "1")).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_mail_list_simple_recyclerview);
        // Customer 1 has two mails, and the second has an attachment.
        settle(() -> count(rows) == 2);
        assertEquals("续展材料清单", text(row(rows, 0), R.id.view_mail_item_title));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.view_mail_item_attachment).getVisibility());

        row(rows, 1).performClick();
        MailDetailActivity mail = next(MailDetailActivity.class);
        settle(() -> "商标续展报价".equals(text(mail, R.id.act_mail_detail_title)));
        assertEquals("liuming@xinghe.example", text(mail, R.id.act_mail_detail_email));
        WebView body = mail.findViewById(R.id.act_mail_detail_webview);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("附件是贵司商标续展的报价"));

        // a link that no app on the phone opens leaves the mail on screen
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an activity that nothing resolves throws
        // ActivityNotFoundException, so the client must handle that case itself.
        WebViewClient links = shadowOf(body).getWebViewClient();
        // Both overloads, the string one and the request one built by linkTap, must report the
        // link as handled.
        assertTrue(links.shouldOverrideUrlLoading(body, "weixin://dl/chat"));
        assertTrue(links.shouldOverrideUrlLoading(body, linkTap("weixin://dl/chat")));
        assertEquals("没有可以打开该链接的应用", ShadowToast.getTextOfLatestToast());
        assertFalse(mail.isFinishing());
    }

    @Test
    public void anotherStaffsCustomerShowsNoMails() {
        CrmTesting.loginAs("zhangsan");
        MailListActivity list = Robolectric.buildActivity(MailListActivity.class,
                new Intent().putExtra("customerID", "5")).setup().get();
        settle(() -> "客户不存在或无权限查看该客户".equals(ShadowToast.getTextOfLatestToast()));
        // A refused customer leaves the list with no rows.
        assertEquals(0, count(list.findViewById(R.id.act_mail_list_simple_recyclerview)));
    }
}

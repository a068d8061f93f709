/*
 * Drives the lead detail screen under Robolectric as a logged-in user, checking what it shows for
 * leads with known ids and which screens its buttons start. Each test opens the detail through
 * open, which starts it with a nid extra and waits until the header name matches, so the
 * assertions that follow see loaded data. The tests click views and read the intent the activity
 * started. In two cases they feed a result back with receiveResult and check how the detail
 * reacts: it hides its actions after a customer is related, and it finishes after the lead is
 * invalidated. The last test reaches the detail from the new-lead popup instead.
 */
package net.torsania.crm.netinfo;

import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import custom.base.entity.FileNet;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.common.SelectReleationCustomerActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoInvalidActivity;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;
import net.torsania.crm.ui.dialog.HintNetInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(CrmTestRunner.class)
public class NetInfoDetailTest {

    /**
     * Runs before each test, so every screen below is started with a logged-in session.
     */
    @Before
    public void login() {
        CrmTesting.loginAs("zhangsan");
    }

    /**
     * Starts the detail for lead nid and blocks in settle until the name view shows name, using
     * the header text as the signal that the lead has loaded.
     */
    private static NetInfoDetailActivity open(String nid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetInfoDetailActivity.class).putExtra("nid", nid);
        NetInfoDetailActivity a = CrmTesting.start(NetInfoDetailActivity.class, intent);
        // The wait is on the shown text rather than on setup finishing, because the content
        // arrives after setup and an immediate assertion could read an empty layout.
        settle(() -> name.equals(text(a, R.id.act_netinfo_detail_name)));
        return a;
    }

    @Test
    public void showsContentPropertiesAndTrackWithAttachmentCallAndExtract() {
        // Lead 1 covers every check in one pass: the header source, the content, property and
        // track fields, and then the phone, attachment and extract actions in turn.
        NetInfoDetailActivity a = open("1", "国内商标注册咨询");
        assertEquals("在线咨询", text(a, R.id.act_netinfo_detail_source));
        assertEquals("深圳云帆电子有限公司", info(a, R.id.fragment_netinfo_content_company));
        assertEquals("第9类", info(a, R.id.fragment_netinfo_content_use_calss));
        assertEquals("1", info(a, R.id.fragment_netinfo_property_num));
        assertEquals("10.0.0.1", info(a, R.id.fragment_netinfo_property_ip));
        assertEquals("国内商标注册咨询", info(a, R.id.fragment_netinfo_track_keyword));

        // Tapping the contact phone raises a dialog listing the numbers to call, and the test
        // checks the type of the latest dialog.
        a.findViewById(R.id.fragment_netinfo_content_contacts_phone).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneListDialog);

        // Row 0 of the attachment list starts the download screen, with the file passed as a
        // FileNet under the fileNet extra.
        row((RecyclerView) a.findViewById(R.id.fragment_netinfo_content_file_recyclerview), 0).performClick();
        Intent download = started(FileDownloadActivity.class);
        assertEquals("需求说明.txt", ((FileNet) download.getSerializableExtra("fileNet")).getFilename());

        // Extract must hand the customer form this lead's id under the netInfoID key.
        a.findViewById(R.id.act_netinfo_detail_extract).performClick();
        Intent add = started(CustomerAddActivity.class);
        assertEquals("1", add.getStringExtra("netInfoID"));
    }

    @Test
    public void relatingToACustomerHidesTheActions() {
        // The operation bar is asserted visible before the click, so that the later GONE proves a
        // change rather than a starting state.
        NetInfoDetailActivity a = open("6", "商标转让");
        View actions = a.findViewById(R.id.act_netinfo_detail_operate_layout);
        assertEquals(View.VISIBLE, actions.getVisibility());
        a.findViewById(R.id.act_netinfo_detail_relevance).performClick();
        // waitForStart returns the intent that the relevance click started, and the picker is
        // built from that same intent so it sees the extras the detail passed.
        Intent pick = waitForStart();
        Activity picker = Robolectric.buildActivity(SelectReleationCustomerActivity.class, pick).setup().get();
        row((RecyclerView) picker.findViewById(R.id.act_select_releation_customer_recyclerview), 0).performClick();
        // confirm answers the dialog that follows the row click, and the picker's result is read
        // only after that.
        confirm();
        // Separately built Robolectric activities do not pass results to each other, so the
        // picker's result intent is delivered to the detail by hand, keyed by the pick intent.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The bar hides only once the detail has handled the result, so the test waits for GONE
        // before checking that the picked customer's name is shown.
        settle(() -> actions.getVisibility() == View.GONE);
        assertEquals("上海蓝海贸易有限公司", info(a, R.id.fragment_netinfo_content_customer_name));
    }

    @Test
    public void invalidatingClosesTheDetail() {
        // Lead 2 is invalidated without running the invalid screen: a RESULT_OK with no data is
        // returned to the detail, and that alone must make it finish.
        NetInfoDetailActivity a = open("2", "商标驳回复审");
        a.findViewById(R.id.act_netinfo_detail_invalid).performClick();
        Intent invalid = started(NetInfoInvalidActivity.class);
        shadowOf(a).receiveResult(invalid, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void newLeadPopupOpensTheDetail() {
        // as PushAnalysis starts it for a netInfo_show_notification while the app is in front
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HintNetInfoActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("content_text", "你有1条新的网络信息“商标转让”")
                .putExtra("nid", "6");
        // The popup is built directly with the extras it is given: content_text supplies the
        // message and nid names the lead to open.
        HintNetInfoActivity hint = Robolectric.buildActivity(HintNetInfoActivity.class, intent).setup().get();
        assertEquals("你有1条新的网络信息“商标转让”", text(hint, R.id.frame_act_hint_content));
        assertEquals("立即查看", text(hint, R.id.frame_act_hint_enter));
        // The enter button starts the detail with the same nid and also finishes the popup, so the
        // popup does not stay behind the detail.
        hint.findViewById(R.id.frame_act_hint_enter).performClick();
        Intent detail = started(NetInfoDetailActivity.class);
        assertEquals("6", detail.getStringExtra("nid"));
        assertTrue(hint.isFinishing());
        // Opening the detail from the forwarded nid shows that the id the popup passed leads to
        // the lead named 商标转让.
        open(detail.getStringExtra("nid"), "商标转让");
    }
}

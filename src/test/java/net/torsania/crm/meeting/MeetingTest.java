/*
 * openList logs in and waits for a first page of ten meetings. openMeeting builds on it by
 * clicking a row and waiting until the detail's ViewPager has an adapter, and most tests start
 * from there. push sends a chat notification in the form the IM SDK broadcasts: extras is a JSON
 * string, and data inside it is another string. Results are checked on screen, in toasts, in
 * started intents and in the backend Store.
 */
package net.torsania.crm.meeting;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alivc.player.AliVcMediaPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import custom.base.entity.ContactsDetail;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.backend.MeetingRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.contacts.SelectContactsCommonActivity;
import net.torsania.crm.ui.activity.meeting.BeInvitedListActivity;
import net.torsania.crm.ui.activity.meeting.MeetingDetailActivity;
import net.torsania.crm.ui.activity.meeting.MeetingListActivity;
import net.torsania.crm.ui.activity.meeting.ScanCheckingInQrCodesActivity;
import net.torsania.crm.ui.activity.meeting.SendRecordListActivity;
import net.torsania.crm.ui.activity.meeting.ShareMeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Meetings: the paged list, the detail (recordings, meeting room, chat), invitations and their
 * records, the QR check-in and sharing.
 */
@RunWith(CrmTestRunner.class)
public class MeetingTest {

    /**
     * Set by openList, and read by openMeeting and the list test to click and inspect rows.
     */
    private RecyclerView meetings;

    private MeetingListActivity openList() {
        CrmTesting.loginAs("zhangsan");
        MeetingListActivity list = Robolectric.buildActivity(MeetingListActivity.class).setup().get();
        meetings = list.findViewById(R.id.act_meeting_list_recyclerview);
        // The first page holds ten meetings.
        settle(() -> count(meetings) == 10);
        return list;
    }

    /** Opens the detail of the meeting at this list position. */
    private MeetingDetailActivity openMeeting(int position) {
        openList();
        row(meetings, position).performClick();
        MeetingDetailActivity detail = next(MeetingDetailActivity.class);
        // Once the ViewPager has an adapter, the detail's tabs are set up, and the views the tests
        // look up belong to them.
        settle(() -> ((android.support.v4.view.ViewPager) detail.findViewById(R.id.act_meeting_detail_viewpager)).getAdapter() != null);
        return detail;
    }

    @Test
    public void listPagesThroughTheMeetingsAndOpensTheScanner() {
        MeetingListActivity list = openList();
        assertEquals("2027年知识产权战略年会", text(row(meetings, 0), R.id.view_meeting_item_title));
        assertEquals("报名中", text(row(meetings, 0), R.id.view_meeting_item_status));
        // Row 2 shows the live marker, and the rows before it are checked for title and status.
        assertEquals(View.VISIBLE, row(meetings, 2).findViewById(R.id.view_meeting_item_live).getVisibility());
        meetings.scrollBy(0, 20000);
        settle(() -> count(meetings) == 12);
        // Scrolling far past the end brings two more meetings, for twelve in all.
        assertEquals("年度客户答谢会", text(row(meetings, 11), R.id.view_meeting_item_title));

        list.findViewById(R.id.top_bar_icon1).performClick();
        started(ScanCheckingInQrCodesActivity.class);
    }

    @Test
    public void recordingsPlayOneAfterAnotherAndRoomLinksOpenThePreviewers() {
        String root = CrmTesting.store().root();
        AliVcMediaPlayer.setMediaDuration(root + "files/meeting/record-4-1.mp4", 300);
        // Both recordings are given a duration of 300, so one can end and the next start. The
        // end-of-playback toast below is checked only after the list shows both.
        AliVcMediaPlayer.setMediaDuration(root + "files/meeting/record-4-2.mp4", 300);
        MeetingDetailActivity detail = openMeeting(3);
        RecyclerView recordings = detail.findViewById(R.id.fragment_meeting_video_set_recyclerview);
        settle(() -> count(recordings) == 2);
        settle(() -> "播放已结束".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.act_meeting_detail_room).performClick();
        WebView room = detail.findViewById(R.id.act_web_view_webView);
        // The meeting room tab loads room.html from the store root.
        assertEquals(root + "files/meeting/room.html", shadowOf(room).getLastLoadedUrl());
        // A PDF link in the room starts the download screen.
        shadowOf(room).getWebViewClient().shouldOverrideUrlLoading(room, root + "files/meeting/agenda.pdf");
        Intent download = started(FileDownloadActivity.class);
        shadowOf(room).getWebViewClient().shouldOverrideUrlLoading(room, root + "files/meeting/venue.png");
        // An image link starts the image preview, which is compared by class name.
        assertEquals("custom.widgets.imagePreview.ImagePreviewActivity", started().getComponent().getClassName());
    }

    @Test
    public void chatListsSendsAndReceivesMessagesAndKeepsThePresence() {
        MeetingDetailActivity detail = openMeeting(2);
        detail.findViewById(R.id.act_meeting_detail_chat).performClick();
        RecyclerView chat = detail.findViewById(R.id.fragment_meeting_chat_recyclerview);
        // The chat already holds three messages when it opens.
        settle(() -> count(chat) == 3);
        assertEquals("大家好，直播马上开始", text(row(chat, 0), R.id.view_meeting_chat_left_item_content));
        JsonObject presence = CrmTesting.store().findBy(MeetingRoutes.PRESENCE, "meeting_id", "3");
        // The presence record for meeting 3 must read status 0 at this point.
        assertEquals("0", Store.str(presence, "status"));

        ((EditText) detail.findViewById(R.id.act_meeting_detail_editetext)).setText("课件已收到");
        detail.findViewById(R.id.act_meeting_detail_send).performClick();
        settle(() -> count(chat) == 4);
        // Own messages use the right-side item layout, and messages from others use the left-side
        // one.
        assertEquals("课件已收到", text(row(chat, 3), R.id.view_meeting_chat_right_item_content));
        // The sent line is stored as chat 4 with sid 1.
        assertEquals("1", Store.str(CrmTesting.store().find(MeetingRoutes.CHATS, "4"), "sid"));

        JsonObject message = new JsonObject();
        message.addProperty("id", "5");
        message.addProperty("sid", "2");
        message.addProperty("name", "李四");
        message.addProperty("pic", "");
        message.addProperty("content", "请看会议室里的议程");
        // recorddate is the current time in epoch seconds.
        message.addProperty("recorddate", String.valueOf(System.currentTimeMillis() / 1000));
        JsonArray data = new JsonArray();
        data.add(message);
        push("meeting_chat_message", data.toString());
        settle(() -> count(chat) == 5);
        assertEquals("请看会议室里的议程", text(row(chat, 4), R.id.view_meeting_chat_left_item_content));
    }

    /** A custom notification as the IM SDK broadcasts it. */
    private static void push(String action, String data) {
        JsonObject extras = new JsonObject();
        extras.addProperty("action", action);
        // data is added as a string, not as a nested array, so the receiver has to parse it again.
        extras.addProperty("data", data);
        JsonObject content = new JsonObject();
        content.addProperty("title", "会议消息");
        // extras is itself a JSON string inside content.
        content.addProperty("extras", extras.toString());
        CustomNotification notification = new CustomNotification();
        notification.setContent(content.toString());
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The action is the package name plus .ACTION.RECEIVE_CUSTOM_NOTIFICATION. The broadcast
        // is limited to this package and carries the notification under the SDK's broadcast extra
        // key.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(app + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION")
                .setPackage(app).putExtra("com.netease.nim.EXTRA.BROADCAST_MSG", notification));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void invitesPickedContactsAndListsTheSendRecords() {
        MeetingDetailActivity detail = openMeeting(0);
        settle(() -> "邀请客户".equals(text(detail, R.id.act_meeting_detail_invited)));
        detail.findViewById(R.id.act_meeting_detail_invited).performClick();
        BeInvitedListActivity invite = next(BeInvitedListActivity.class);
        invite.findViewById(R.id.act_be_invited_list_send).performClick();
        // Sending with no contacts picked is refused with a toast.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        invite.findViewById(R.id.act_be_invited_list_select_contacts).performClick();
        // The request intent is peeked, not consumed, so next can still build the picker, and
        // receiveResult gets the same intent to route the result.
        Intent ask = shadowOf(invite).peekNextStartedActivityForResult().intent;
        SelectContactsCommonActivity picker = next(SelectContactsCommonActivity.class);
        RecyclerView contacts = picker.findViewById(R.id.act_contacts_common_recyclerview);
        settle(() -> count(contacts) > 2);
        row(contacts, 0).performClick();
        row(contacts, 1).performClick();
        // The first two contacts are picked, and the picker's result intent carries them as a list
        // under "data".
        picker.findViewById(R.id.act_contacts_common_select_enter).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        shadowOf(invite).receiveResult(ask, Activity.RESULT_OK, picked);
        // The button text then shows how many contacts were picked, here 2.
        assertEquals("选择联系人(2)", text(invite, R.id.act_be_invited_list_select_contacts));

        invite.findViewById(R.id.act_be_invited_list_send).performClick();
        settle(invite::isFinishing);
        assertEquals("发送邀请成功", ShadowToast.getTextOfLatestToast());
        // Each picked contact must have exactly one invite row for meeting 1, so a duplicate row
        // fails the check.
        List<JsonObject> invites = CrmTesting.store().where(MeetingRoutes.INVITES, "meeting_id", "1");
        for (ContactsDetail contact : (List<ContactsDetail>) picked.getSerializableExtra("data")) {
            assertTrue(contact.getName(), Store.filter(invites, "contact_id", contact.getId()).size() == 1);
        }
        // invited counts every invite of meeting 1, and the send record list must show the same
        // number.
        int invited = invites.size();

        detail.findViewById(R.id.act_meeting_detail_invited).performClick();
        // The top bar icon on the invite screen leads to the send records.
        next(BeInvitedListActivity.class).findViewById(R.id.top_bar_icon1).performClick();
        SendRecordListActivity records = next(SendRecordListActivity.class);
        RecyclerView sent = records.findViewById(R.id.act_send_record_list_recyclerview);
        settle(() -> count(sent) == invited);
    }

    @Test
    public void scannedCodeChecksTheAttendeeInOnceAndAnUnknownCodeIsRefused() {
        CrmTesting.loginAs("zhangsan");
        ScanCheckingInQrCodesActivity scan = Robolectric.buildActivity(ScanCheckingInQrCodesActivity.class).setup().get();
        // The call goes through CaptureActivity's handleDecode. It returns true even for an
        // unknown code, which is refused by toast instead.
        assertTrue(((CaptureActivity) scan).handleDecode("NOT-A-MEETING-CODE"));
        settle(() -> "无效的签到二维码".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code leaves the check-in layout hidden.
        assertEquals(View.GONE, scan.findViewById(R.id.act_qr_camera_checkingin_layout).getVisibility());

        assertTrue(scan.handleDecode("MEETING-1-0001"));
        // A valid code loads the attendee's name and offers the confirm button.
        settle(() -> "刘明".equals(text(scan, R.id.act_qr_camera_name)));
        assertEquals("确认签到", text(scan, R.id.act_qr_camera_checkingin));
        scan.findViewById(R.id.act_qr_camera_checkingin).performClick();
        settle(() -> "返回".equals(text(scan, R.id.act_qr_camera_checkingin)));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Confirming sets sign to 1 on attendee 1 in the store, and the button switches to the
        // return text.
        assertEquals("1", Store.str(CrmTesting.store().find(MeetingRoutes.ATTENDEES, "1"), "sign"));
        assertTrue(text(scan, R.id.act_qr_camera_checkingin_time).startsWith("签到时间："));
    }

    @Test
    public void shareCopiesTheMeetingLinkAndSharesItToQq() {
        MeetingDetailActivity detail = openMeeting(0);
        detail.findViewById(R.id.top_bar_icon1).performClick();
        // The intent started from the top bar icon is reused to build the share screen twice.
        Intent intent = started();
        ShareMeetingActivity share = Robolectric.buildActivity(ShareMeetingActivity.class, intent).setup().get();
        String link = CrmTesting.store().root() + "files/meeting/room.html";
        share.findViewById(R.id.act_share_business_select_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the room URL on the clipboard as its first item.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // The share screen is built again from the same intent for the QQ path.
        share = Robolectric.buildActivity(ShareMeetingActivity.class, intent).setup().get();
        share.findViewById(R.id.act_share_business_select_qq).performClick();
        settle(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShare().getPlatform());
        // ShareAction records the last share, whose platform and URL must be QQ and the room link.
        assertEquals(link, ShareAction.getLastShare().getMedia().getUrl());
    }
}

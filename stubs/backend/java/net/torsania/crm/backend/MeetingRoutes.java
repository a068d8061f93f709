package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): meetings (meeting/*) and their chat
 * (meetingchat/*). Meetings (seed/meetings.json) carry their state (1 registration open,
 * 2 registration closed, 3 in progress, 4 over), live streams and recordings; attendees
 * (meetingAttendees) their check-in QR code and sign state; invitations sent to contacts
 * (meetingInvites), chat messages (meetingChats) and who is in a meeting (meetingPresence) are
 * kept as the app sends them. The app sends these calls without a token.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoutes implements Routes {

    public static final String MEETINGS = "meetings";
    public static final String ATTENDEES = "meetingAttendees";
    public static final String INVITES = "meetingInvites";
    public static final String CHATS = "meetingChats";
    public static final String PRESENCE = "meetingPresence";

    private static final String[] STATES = {"", "报名中", "报名已结束", "会议进行中", "会议结束"};

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.open("meeting/meetingList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject meeting : Store.sort(store.copy(MEETINGS), "start_time", true)) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"id", "title", "cover", "start_time"}) {
                        item.add(field, meeting.get(field));
                    }
                    item.addProperty("status", STATES[meeting.get("state").getAsInt()]);
                    item.addProperty("live", meeting.get("pull_url").getAsJsonArray().size() > 0 ? 1 : 0);
                    list.add(item);
                }
                return Reply.ok(Store.array(Store.page(list, req)));
            }
        });
        r.open("meeting/meetingDetails/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject meeting = store.find(MEETINGS, req.param("id"));
                if (meeting == null) {
                    return Reply.fail("会议不存在");
                }
                JsonObject detail = new JsonObject();
                for (String field : new String[]{"cover", "url", "shareurl", "play_url", "pull_url"}) {
                    detail.add(field, meeting.get(field));
                }
                detail.add("status", meeting.get("state"));
                return Reply.ok(detail);
            }
        });
        r.open("meeting/invitationCustomers/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return invite(req);
            }
        });
        r.open("meeting/sendLog/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject invite : Store.sort(store.where(INVITES, "meeting_id", req.param("id")), "id", true)) {
                    JsonObject record = Store.without(invite, "meeting_id", "contact_id", "recorddate");
                    record.addProperty("id", Store.str(invite, "contact_id"));
                    list.add(record);
                }
                return Reply.ok(Store.array(Store.page(list, req)));
            }
        });
        r.open("meeting/qrcodeDetails/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject attendee = store.findBy(ATTENDEES, "code", req.param("str"));
                if (attendee == null) {
                    return Reply.fail("无效的签到二维码");
                }
                JsonObject meeting = store.find(MEETINGS, Store.str(attendee, "meeting_id"));
                JsonObject info = Store.without(attendee, "meeting_id", "code");
                info.addProperty("title", Store.str(meeting, "title"));
                info.addProperty("address", Store.str(meeting, "address"));
                info.addProperty("start_time", time(meeting, "start_time"));
                info.addProperty("end_time", time(meeting, "end_time"));
                return Reply.ok(info);
            }
        });
        r.open("meeting/meetingSign/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject attendee = store.findBy(ATTENDEES, "code", req.param("str"));
                if (attendee == null || !Store.str(attendee, "id").equals(req.param("pid"))) {
                    return Reply.fail("签到信息不存在");
                }
                JsonObject result = new JsonObject();
                // Signed once: a second sign-in of the same code is refused (re 0).
                result.addProperty("re", "1".equals(Store.str(attendee, "sign")) ? "0" : "1");
                if ("1".equals(Store.str(result, "re"))) {
                    attendee.addProperty("sign", "1");
                    attendee.addProperty("sign_time", RelativeDays.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                }
                result.addProperty("time", Store.str(attendee, "sign_time"));
                return Reply.ok(result);
            }
        });

        r.open("meetingchat/lists/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                long before = req.param("minId").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.param("minId"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject chat : Store.sort(store.where(CHATS, "meeting_id", req.param("meetingId")), "id", true)) {
                    if (Long.parseLong(Store.str(chat, "id")) < before && list.size() < Store.PAGE_SIZE) {
                        list.add(Store.without(chat, "meeting_id"));
                    }
                }
                return Reply.ok(Store.array(list));
            }
        });
        r.open("meetingchat/send/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject account = store.find(CoreRoutes.ACCOUNTS, req.param("user_id"));
                if (account == null || store.find(MEETINGS, req.param("meetingId")) == null) {
                    return Reply.fail("会议或用户不存在");
                }
                if (req.param("content").trim().isEmpty()) {
                    return Reply.fail("消息内容不能为空");
                }
                JsonObject chat = new JsonObject();
                chat.addProperty("meeting_id", req.param("meetingId"));
                chat.addProperty("sid", Store.str(account, "id"));
                chat.addProperty("name", Store.str(account, "name"));
                chat.addProperty("pic", Store.str(account, "sidpic"));
                chat.addProperty("content", req.param("content"));
                chat.add("recorddate", Store.now());
                return Reply.ok(Store.without(store.add(CHATS, chat), "meeting_id"), "发送成功");
            }
        });
        r.open("meetingchat/userStatus/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject presence = null;
                for (JsonObject p : store.where(PRESENCE, "meeting_id", req.param("meetingId"))) {
                    presence = req.param("user_id").equals(Store.str(p, "user_id")) ? p : presence;
                }
                if (presence == null) {
                    presence = new JsonObject();
                    presence.addProperty("meeting_id", req.param("meetingId"));
                    presence.addProperty("user_id", req.param("user_id"));
                    store.add(PRESENCE, presence);
                }
                // 0 in the meeting, 1 left it
                presence.addProperty("status", req.param("status"));
                presence.add("time", Store.now());
                return Reply.ok(null, "同步成功");
            }
        });
    }

    private static String time(JsonObject meeting, String field) {
        return RelativeDays.format(Long.parseLong(Store.str(meeting, field)) * 1000, "yyyy-MM-dd HH:mm");
    }

    /** Invites the contacts (ids joined by commas) while the meeting's registration is open. */
    private Reply invite(Request req) {
        JsonObject meeting = store.find(MEETINGS, req.param("id"));
        if (meeting == null) {
            return Reply.fail("会议不存在");
        }
        if (meeting.get("state").getAsInt() != 1) {
            return Reply.fail("报名通道已关闭");
        }
        List<JsonObject> contacts = new ArrayList<>();
        for (String cid : req.param("cid").split(",")) {
            JsonObject contact = store.find("contacts", cid.trim());
            if (contact == null) {
                return Reply.fail("请选择联系人");
            }
            contacts.add(contact);
        }
        JsonArray invited = new JsonArray();
        for (JsonObject contact : contacts) {
            boolean known = false;
            for (JsonObject invite : store.where(INVITES, "meeting_id", req.param("id"))) {
                known |= Store.str(contact, "id").equals(Store.str(invite, "contact_id"));
            }
            if (!known) {
                JsonObject invite = new JsonObject();
                invite.addProperty("meeting_id", req.param("id"));
                invite.addProperty("contact_id", Store.str(contact, "id"));
                invite.addProperty("name", Store.str(contact, "name"));
                invite.addProperty("mobile", Store.str(contact, "mobile"));
                invite.addProperty("cName", Store.str(contact, "cName"));
                invite.add("recorddate", Store.now());
                invited.add(store.add(INVITES, invite).get("id"));
            }
        }
        return Reply.ok(invited, "发送邀请成功");
    }
}

/*
 * Covers the message tab. Home logs in to IM as crm_staff_1, and received chats and a net-info
 * card raise the tab badge and appear as conversation rows beside the fixed income and XYD rows.
 * Opening a row clears its unread count and leads to the chat, the lead, the income list or the
 * XYD list. Pushes of a new salary slip or XYD update refresh those rows while the tab is open. An
 * account with nothing new shows no badge, and an account without an accid stays logged out of IM
 * while Home still loads.
 */
package net.torsania.crm.im;

import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.LocalNim;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.backend.IncomeRoutes;
import net.torsania.crm.backend.NetInfoRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.backend.XydRoutes;
import net.torsania.crm.nim.NimUtils;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.testing.Screens;
import net.torsania.crm.ui.activity.income.IncomeListActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity;
import net.torsania.crm.ui.activity.xyd.XydMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(CrmTestRunner.class)
public class MessageTabTest {

    private static int badge(MainTabActivity main) {
        return Screens.badge(main, "messageQBadgeView");
    }

    /** The conversation row showing this name. */
    private static View row(RecyclerView list, String name) {
        // Searches only laid-out rows and fails the test with an AssertionError when none shows
        // the name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.view_message_item_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void homeLogsInToImAndTheMessageTabListsAndOpensTheConversations() {
        MainTabActivity main = openHome("zhangsan");
        settle(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals("crm_staff_1", NimUtils.getLoginInfo(main).getAccount());

        // Registers 李四's profile for crm_staff_2 so the conversation row shows the name instead of
        // the account.
        LocalNim.putUserInfo("crm_staff_2", "李四", "", "13800000002", "", null);
        LocalNim.receiveMessage("crm_staff_2", MessageBuilder.createTextMessage("crm_staff_2", SessionTypeEnum.P2P, "下午开会"));
        LocalNim.receiveMessage("crm_staff_2", MessageBuilder.createTextMessage("crm_staff_2", SessionTypeEnum.P2P, "记得带合同"));
        JsonObject lead = CrmTesting.store().find(NetInfoRoutes.NETINFOS, "1");
        // The custom message embeds the whole lead record as extras with messageType 4, which the
        // chat shows as a net-info card.
        LocalNim.receiveCustomMessage("crm_netinfo", SessionTypeEnum.P2P,
                "{\"msg\":{\"messageType\":4,\"operateType\":1,\"extras\":" + lead + "}}");
        // The two texts and the card are three new unread items; the stored salary slip (1) and
        // the XYD updates (2) add the other three.
        settle(() -> badge(main) == 3 + 3);    // with the unread slip and XYD updates

        main.findViewById(R.id.act_main_message).performClick();
        RecyclerView list = main.findViewById(R.id.fragment_message_recyclerview);
        // Two IM conversations plus the fixed income and XYD rows.
        settle(() -> list.getChildCount() == 2 + 2);
        View lisi = row(list, "李四");
        assertEquals("李四", text(lisi, R.id.view_message_item_name));
        assertEquals("记得带合同", text(lisi, R.id.view_message_item_content));
        // Both texts from crm_staff_2 are unread, and the row shows the latest one.
        assertEquals("2", text(lisi, R.id.view_message_item_unredcount));

        lisi.performClick();
        Intent chat = started();
        assertEquals("crm_staff_2", chat.getStringExtra("account"));
        P2PMessageActivity session = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        // Opening the chat clears its two unread items, leaving the card's one plus the three from
        // the slip and XYD rows.
        settle(() -> badge(main) == 1 + 3 && row(list, "李四").findViewById(R.id.view_message_item_unredcount)
                .getVisibility() == View.GONE);
        // the input panel's actions are the app's: the tip action sends its tip into the session
        LinearLayout actions = session.findViewById(R.id.nim_message_actions);
        // The app's panel holds three actions, and index 1 is the tip action.
        assertEquals(3, actions.getChildCount());
        ((Button) actions.getChildAt(1)).performClick();
        settle(() -> {
            List<IMMessage> sent = LocalNim.get().queryMessages("crm_staff_2", SessionTypeEnum.P2P);
            return "一条Tip测试消息".equals(sent.get(sent.size() - 1).getContent());
        });

        // the net-info card of the other conversation opens the lead
        row(list, "crm_netinfo").performClick();
        P2PMessageActivity cards = next(P2PMessageActivity.class);
        RecyclerView messages = cards.findViewById(R.id.nim_message_list);
        settle(() -> messages.getChildCount() == 1);
        View card = messages.getChildAt(0);
        assertEquals(Store.str(lead, "subject"), text(card, R.id.view_netinfo_im_item_name));
        // Tapping the card opens the detail of the lead embedded in it, whose nid is "1".
        card.findViewById(R.id.view_chat_holder_netinfo_item).performClick();
        Intent detail = started(NetInfoDetailActivity.class);
        assertEquals("1", detail.getStringExtra("nid"));
    }

    @Test
    public void theIncomeAndXydRowsShowTheirLatestAndUnreadAndOpenTheirLists() {
        MainTabActivity main = openHome("zhangsan");
        main.findViewById(R.id.act_main_message).performClick();
        RecyclerView list = main.findViewById(R.id.fragment_message_recyclerview);
        settle(() -> list.getChildCount() == 2);
        View income = row(list, "收款提醒");
        // Content and unread count are joined with a space so both are checked at once; unread
        // counts of 1 and 2 make the badge 3.
        assertEquals("2025-12工资条 1", text(income, R.id.view_message_item_content) + " "
                + text(income, R.id.view_message_item_unredcount));
        View xyd = row(list, "信用鸽动态");
        assertEquals("王五：客户多了以后找起来很慢，希望列表能按省市筛选。 2", text(xyd, R.id.view_message_item_content) + " "
                + text(xyd, R.id.view_message_item_unredcount));
        assertEquals(3, badge(main));

        income.performClick();
        started(IncomeListActivity.class);
        xyd.performClick();
        started(XydMessageActivity.class);
    }

    @Test
    public void salaryAndXydPushesRefreshTheirRowsWhileTheTabShows() {
        Store store = CrmTesting.store();
        MainTabActivity main = openHome("zhangsan");
        settle(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        main.findViewById(R.id.act_main_message).performClick();
        RecyclerView list = main.findViewById(R.id.fragment_message_recyclerview);
        settle(() -> list.getChildCount() == 2 && badge(main) == 3);

        // A copy of slip 1 with a later date and dateline is stored as a new record, and the push
        // carries that record's new id.
        JsonObject slip = Store.without(store.find(IncomeRoutes.SALARIES, "1"), "id");
        slip.addProperty("date", "2026-01");
        slip.addProperty("dateline", "1769335200");
        PushTest.nim("wages_show_notification", "{\"id\":\"" + Store.str(store.add(IncomeRoutes.SALARIES, slip), "id")
                + "\",\"content\":\"1月工资\"}");
        // The row now shows the new slip with 2 unread, and the badge rises from 3 to 4.
        settle(() -> "2026-01工资条 2".equals(text(row(list, "收款提醒"), R.id.view_message_item_content) + " "
                + text(row(list, "收款提醒"), R.id.view_message_item_unredcount)));
        assertEquals(4, badge(main));

        // The push carries the new XYD update's id. The row then shows its content after the 王五：
        // prefix, unread goes from 2 to 3, and the badge goes to 5.
        JsonObject update = Store.without(store.find(XydRoutes.MESSAGES, "2"), "id");
        update.addProperty("content", "省市筛选已上线。");
        update.addProperty("created", "1551501200");
        PushTest.nim("water_show_notification", "{\"id\":\"" + Store.str(store.add(XydRoutes.MESSAGES, update), "id") + "\"}");
        settle(() -> "王五：省市筛选已上线。 3".equals(text(row(list, "信用鸽动态"), R.id.view_message_item_content) + " "
                + text(row(list, "信用鸽动态"), R.id.view_message_item_unredcount)));
        assertEquals(5, badge(main));
    }

    @Test
    public void nothingNewShowsTheRowsWithoutABadge() {
        MainTabActivity main = openHome("lisi");
        main.findViewById(R.id.act_main_message).performClick();
        RecyclerView list = main.findViewById(R.id.fragment_message_recyclerview);
        settle(() -> list.getChildCount() == 2);
        assertEquals("2025-12工资条", text(row(list, "收款提醒"), R.id.view_message_item_content));
        // With nothing unread, the count view is hidden rather than showing 0.
        assertEquals(View.GONE, row(list, "收款提醒").findViewById(R.id.view_message_item_unredcount).getVisibility());
        assertEquals(View.GONE, row(list, "信用鸽动态").findViewById(R.id.view_message_item_unredcount).getVisibility());
        assertEquals(0, badge(main));
    }

    @Test
    public void anAccountWithoutImStaysLoggedOutAndHomeStillLoads() {
        // Without accid the account has no IM login info, so Home is expected to skip the IM
        // login.
        CrmTesting.store().find(CoreRoutes.ACCOUNTS, "1").remove("accid");
        MainTabActivity main = openHome("zhangsan");
        // Once the lead count loads, another 1.5 seconds pass so that a late IM login would have
        // time to happen before the status is checked.
        settle(() -> !"0".equals(text(main, R.id.act_main_netinfo_count)));
        long later = System.currentTimeMillis() + 1500;
        settle(() -> System.currentTimeMillis() > later);
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertNull(NimUtils.getLoginInfo(main));
    }
}

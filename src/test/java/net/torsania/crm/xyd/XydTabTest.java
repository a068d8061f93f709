/*
 * Drives the XYD tab of the main screen under Robolectric against the backend store the tests
 * seed. openTab logs a user in, clicks the tab button and hands back the view of the XYDFragment
 * that the fragment manager then holds. Each test polls with waitFor until the list's item count,
 * a toast or the store's records reach the expected state, and only then checks the text shown in
 * rows.
 */
package net.torsania.crm.xyd;

import static net.torsania.crm.testing.CrmTesting.store;
import static net.torsania.crm.testing.CrmTesting.waitFor;
import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.torsania.crm.R;
import net.torsania.crm.backend.XydRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.ui.activity.main.fragment.XYDFragment;
import net.torsania.crm.ui.activity.xyd.AddComplainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The XYD tab of MainTabActivity (XYDFragment). */
@RunWith(CrmTestRunner.class)
public class XydTabTest {

    /** Opens the app's main screen as the user logged in and switches to the XYD tab. */
    static View openTab(String user) {
        MainTabActivity main = openHome(user);
        main.findViewById(R.id.act_main_contacts_list).performClick();
        CrmTesting.quiet();
        // The tab is found by type among the attached fragments, so the test does not depend on
        // any fragment tag or position.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof XYDFragment) {
                return f.getView();
            }
        }
        // Reached when the click on the tab button attached no XYDFragment, so the test fails here
        // rather than on a null view later.
        throw new AssertionError("no XYD tab");
    }

    @Test
    public void listsPagesAndFilters() {
        View tab = openTab("zhangsan");
        RecyclerView list = tab.findViewById(R.id.fragment_xyd_list_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("新人培训资料更新", text(row(list, 0), R.id.view_xyd_item_title));

        // Scrolling far past the last row is expected to load the next page, which takes the list
        // from 10 rows to 12.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // 首页 / 最新回复: the posts with the newest comments first
        row(tab.findViewById(R.id.fragment_xyd_list_filter_recyclerview2), 1).performClick();
        // The filter replaces the list rather than appending to it, so the count drops from 12 to
        // 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("食堂午餐排队太久", text(row(list, 0), R.id.view_xyd_item_title));

        // a class of the server (产品建议) selects its first sub-class (功能需求)
        row(tab.findViewById(R.id.fragment_xyd_list_filter_recyclerview1), 1).performClick();
        // The count alone would already match the previous filter's 2 rows, so the wait also needs
        // the new first title.
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && "希望增加客户生日提醒".equals(text(row(list, 0), R.id.view_xyd_item_title)));
    }

    @Test
    public void praisesSubscribesAndOffersTheOfficialReply() {
        View tab = openTab("lisi");
        RecyclerView list = tab.findViewById(R.id.fragment_xyd_list_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);

        first.findViewById(R.id.view_xyd_item_praise_icon).performClick();
        // Post "12" is the first row's post in the seeded data; one vote record for it proves the
        // praise reached the store.
        waitFor(() -> store().where(XydRoutes.VOTES, "tid", "12").size() == 1);
        assertEquals("1", text(first, R.id.view_xyd_item_praise_sum));

        // the post is gone on the server: the blame is refused and taken back on screen
        store().delete(XydRoutes.POSTS, "12");
        first.findViewById(R.id.view_xyd_item_blame_icon).performClick();
        waitFor(() -> "该内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The refused blame must leave the counter at "0" on screen as well as showing the toast.
        assertEquals("0", text(first, R.id.view_xyd_item_blame_sum));

        // lisi may answer officially
        View reply = first.findViewById(R.id.view_xyd_item_official_reply);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.performClick();
        Intent next = started(AddComplainActivity.class);
        // Type 4 is the extra the reply button hands to AddComplainActivity.
        assertEquals(4, next.getIntExtra("type", 0));

        // the drawer: subscribe to 产品建议 / 功能需求
        tab.findViewById(R.id.fragment_xyd_list_filter).performClick();
        RecyclerView classes = row(tab.findViewById(R.id.act_xyd_list_right_filter_recyclerview), 0)
                .findViewById(R.id.view_xyd_filter_list_item_recyclerview);
        View subscribe = row(classes, 0).findViewById(R.id.view_xyd_filter_list_sub_item_subscribe);
        subscribe.performClick();
        // Sub-class "21" is the first one under the drawer's first class; one subscription record
        // for it proves the request was stored.
        waitFor(() -> store().where(XydRoutes.SUBSCRIPTIONS, "cid", "21").size() == 1);
        assertEquals("取消订阅", ((android.widget.TextView) subscribe).getText().toString());
    }
}

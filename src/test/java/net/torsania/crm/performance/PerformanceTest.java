/*
 * Runs the performance screens under Robolectric against the test store. Each test logs in, builds
 * a screen, clicks its views and checks the texts, row counts and stored records that come back.
 * Results that load in the background are read only after the matching condition has been handed
 * to settle. The centre's pages are reached through page() by fragment index, after the tab that
 * creates them has been clicked. The campaign tests read store records to see what a screen wrote,
 * and change them to alter state under an open screen.
 */
package net.torsania.crm.performance;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.JsonObject;

import custom.base.utils.TimeUtils;
import custom.widgets.wheel.WheelView;

import lecho.lib.hellocharts.view.LineChartView;

import net.torsania.crm.R;
import net.torsania.crm.backend.PerformanceRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.performance.MyPerformanceActivity;
import net.torsania.crm.ui.activity.performance.PerformanceActivity;
import net.torsania.crm.ui.activity.performance.PerformanceSearchActivity;
import net.torsania.crm.ui.activity.performance.activity.ActivityListActivity;
import net.torsania.crm.ui.activity.performance.activity.ActivityRuleActivity;
import net.torsania.crm.ui.activity.performance.activity.AprilPerformanceRankActivity;
import net.torsania.crm.ui.activity.performance.activity.MyRedPacketActivity;
import net.torsania.crm.ui.dialog.PerformanceDepartmentDialog;
import net.torsania.crm.ui.dialog.RedPacketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Performance: the centre (own analysis, day and month ranks), the staff search, one staff
 * member's figures, the campaign with its rewards, rankings and red packets.
 */
@RunWith(CrmTestRunner.class)
public class PerformanceTest {

    /**
     * Looks a page up by its place in the fragment manager's list: 0 is the own-figures page, 1
     * the day rank and 2 the month rank, in the order the tabs are first clicked. A page that has
     * not been added yet makes get(index) throw IndexOutOfBoundsException, so callers click its
     * tab first.
     */
    private static View page(PerformanceActivity centre, int index) {
        Fragment fragment = centre.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    @Test
    public void centreShowsOwnFiguresAndRanksTheDayAndTheMonthByDepartment() {
        CrmTesting.loginAs("zhangsan");
        PerformanceActivity centre = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        View person = page(centre, 0);
        // The own day figure marks the load as done; the rank, date and chart on the same page are
        // read only after it shows.
        settle(() -> "6800.00".equals(text(person, R.id.fragment_performance_person_day_performance)));
        assertEquals("3", text(person, R.id.fragment_performance_person_day_rank));
        // The expected date is worked out when the assertion runs, as today's date in yyyy-MM-dd
        // form.
        assertEquals(TimeUtils.getTimeStringByTimetamp(System.currentTimeMillis(), "yyyy-MM-dd"),
                text(person, R.id.fragment_performance_person_day_date_txt));
        LineChartView chart = person.findViewById(R.id.fragment_performance_person_day_chart);
        // The first line of the chart carries seven points.
        assertEquals(7, chart.getLineChartData().getLines().get(0).getValues().size());

        // Clicking the day-rank tab is what adds fragment index 1, so page(centre, 1) can only be
        // called after it.
        centre.findViewById(R.id.act_performance_day_rank).performClick();
        RecyclerView day = page(centre, 1).findViewById(R.id.fragment_performance_day_rank_recyclerview);
        // The first page of the day rank holds ten rows; its top row is checked for name and
        // figure.
        settle(() -> count(day) == 10);
        assertEquals("李四", text(row(day, 0), R.id.view_performance_rank_name));
        assertEquals("9200.00", text(row(day, 0), R.id.view_performance_rank_performance));
        // A 20000-pixel scroll reaches the bottom of the list, which loads the next page; the
        // count then goes from 10 to 12, two more rows.
        day.scrollBy(0, 20000);
        settle(() -> count(day) == 12);

        centre.findViewById(R.id.act_performance_month_rank).performClick();
        View month = page(centre, 2);
        RecyclerView months = month.findViewById(R.id.fragment_common_task_recyclerview);
        // The month rank starts unfiltered with ten rows, the baseline the department filter
        // narrows.
        settle(() -> count(months) == 10);
        month.findViewById(R.id.fragment_performance_month_rank_department).performClick();
        Dialog departments = ShadowDialog.getLatestDialog();
        assertTrue(departments instanceof PerformanceDepartmentDialog);
        WheelView wheel = departments.findViewById(R.id.dialog_pformance_picker_department);
        // The wheel is filled before it is used; setCurrentItem is called only once it shows.
        settle(() -> wheel.getVisibility() == View.VISIBLE);
        // Index 1 is the first entry after the top one; the ensure button applies it to the label
        // and to the list.
        wheel.setCurrentItem(1);
        departments.findViewById(R.id.dialog_pformance_picker_ensure).performClick();
        assertEquals("销售一部", text(month, R.id.fragment_performance_month_rank_department_text));
        // After the filter the list drops from 10 rows to 6, and the loop checks that every one of
        // the six shows the chosen department.
        settle(() -> count(months) == 6);
        for (int i = 0; i < 6; i++) {
            assertEquals("销售一部", text(row(months, i), R.id.view_performance_rank_department));
        }
    }

    @Test
    public void searchFindsStaffKeepsTheHistoryAndOpensTheirFigures() {
        CrmTesting.loginAs("zhangsan");
        PerformanceActivity centre = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        // The top-bar icon opens staff search, picked up as the next started activity.
        centre.findViewById(R.id.top_bar_icon1).performClick();
        PerformanceSearchActivity search = next(PerformanceSearchActivity.class);
        EditText field = search.findViewById(R.id.act_customer_search_editetext);
        field.setText("无此人");
        // Searching is triggered through the keyboard's search action, not a button, so the editor
        // action is sent by hand.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword that matches no one gives only a toast.
        settle(() -> "未搜索到该关键字".equals(ShadowToast.getTextOfLatestToast()));

        field.setText("张");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.act_customer_search_recyclerview);
        // A one-character keyword matches exactly one staff member.
        settle(() -> count(results) == 1);
        assertEquals("张三", text(row(results, 0), R.id.view_performance_item_name));
        row(results, 0).performClick();
        MyPerformanceActivity mine = next(MyPerformanceActivity.class);
        // The detail title is built from the chosen person's name and a fixed suffix.
        assertEquals("张三的业绩", text(mine, R.id.top_bar_title));

        field.setText("");
        // Clearing the field shows the history. It holds two entries, one for each search above,
        // so the keyword that found no one is kept as well.
        assertEquals(2, ((FlowLayout) search.findViewById(R.id.act_customer_search_flowlayout)).getChildCount());
    }

    @Test
    public void ownFiguresListDaysPageByPageAndMonths() {
        CrmTesting.loginAs("zhangsan");
        PerformanceActivity centre = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        // The own-figures page's everyday-figures link opens the personal screen on its day list.
        page(centre, 0).findViewById(R.id.fragment_performance_person_everyday_performance).performClick();
        MyPerformanceActivity mine = next(MyPerformanceActivity.class);
        View dayPage = mine.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView dayList = dayPage.findViewById(R.id.fragment_performance_day_rank_recyclerview);
        // Ten rows come first, and the newest row carries today's date and the same 6800.00 the
        // centre showed.
        settle(() -> count(dayList) == 10);
        assertEquals("6800.00", text(row(dayList, 0), R.id.view_performance_rank_performance));
        assertEquals(TimeUtils.getTimeStringByTimetamp(System.currentTimeMillis(), "yyyy-MM-dd"),
                text(row(dayList, 0), R.id.view_performance_rank_time));
        dayList.scrollBy(0, 20000);
        // Scrolling to the end loads the second page, which adds five rows, 10 to 15.
        settle(() -> count(dayList) == 15);

        mine.findViewById(R.id.act_performance_my_month_rank).performClick();
        RecyclerView monthList = mine.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.fragment_performance_day_rank_recyclerview);
        // The month count is checked only as a lower bound of four.
        settle(() -> count(monthList) >= 4);
    }

    @Test
    public void campaignRewardOpensARedPacketOnceAndTheRulesAndRankingsOpen() {
        CrmTesting.loginAs("zhangsan");
        // The controller is kept so the screen can be paused and resumed later, which reloads the
        // rows.
        ActivityController<ActivityListActivity> controller = Robolectric.buildActivity(ActivityListActivity.class).setup();
        ActivityListActivity campaign = controller.get();
        LinearLayout rows = campaign.findViewById(R.id.act_activity_list_layout);
        // The campaign shows seven reward rows; rows 0, 1, 2 and 6 each carry a different button
        // label, one per state.
        settle(() -> rows.getChildCount() == 7);
        assertEquals("抢红包", text(rows.getChildAt(0), R.id.view_activity_list_item_red_packet));
        assertEquals("我的红包", text(rows.getChildAt(1), R.id.view_activity_list_item_red_packet));
        assertEquals("再接再厉", text(rows.getChildAt(2), R.id.view_activity_list_item_red_packet));
        assertEquals("等待结果", text(rows.getChildAt(6), R.id.view_activity_list_item_red_packet));

        // The top-bar button opens the rules screen.
        campaign.findViewById(R.id.top_bar_btn).performClick();
        started(ActivityRuleActivity.class);

        rows.getChildAt(0).findViewById(R.id.view_activity_list_item_red_packet).performClick();
        // Tapping an unopened reward shows the red-packet dialog, whose rank line names the
        // half-month and the place.
        settle(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("在四月上半月，您的业绩排名市场中心第1名", text(reward.getWindow().getDecorView(), R.id.dialog_red_packet_rank));
        // Opening the packet moves to the packet screen. It shows the sum 2500.00 with the bind
        // view hidden, and marks reward record 1 as taken in the store.
        reward.findViewById(R.id.dialog_red_packet_open).performClick();
        MyRedPacketActivity packet = next(MyRedPacketActivity.class);
        settle(() -> "2500.00".equals(text(packet, R.id.act_my_red_packet_sum)));
        assertEquals(View.GONE, packet.findViewById(R.id.act_my_red_packet_bind).getVisibility());
        JsonObject stored = CrmTesting.store().find(PerformanceRoutes.CAMPAIGN_REWARDS, "1");
        assertEquals("1", Store.str(stored, "extract"));

        // Pausing and resuming reloads the rows, after which row 0 carries the same label as the
        // already opened row 1.
        controller.pause().resume();
        settle(() -> "我的红包".equals(text(rows.getChildAt(0), R.id.view_activity_list_item_red_packet)));
        // A reward that is already taken goes straight to the packet screen, with no dialog in
        // between, and the stored bonus stays 2500.00.
        rows.getChildAt(0).findViewById(R.id.view_activity_list_item_red_packet).performClick();
        MyRedPacketActivity again = next(MyRedPacketActivity.class);
        settle(() -> "2500.00".equals(text(again, R.id.act_my_red_packet_sum)));
        assertEquals("2500.00", Store.str(stored, "bonus"));

        // The view-rank button of row 1 opens the ranking for that campaign, with place 1 and a
        // total of 23700.00.
        rows.getChildAt(1).findViewById(R.id.view_activity_list_item_view_rank).performClick();
        AprilPerformanceRankActivity rank = next(AprilPerformanceRankActivity.class);
        settle(() -> "1".equals(text(rank, R.id.act_april_performance_rank_num)));
        assertEquals("23700.00", text(rank, R.id.act_april_performance_rank_sum));
        assertEquals("四月份商标业务业绩排名", text(rank, R.id.top_bar_title));
    }

    @Test
    public void rewardTakenMeanwhileIsRefused() {
        // A second test user, whose rows differ from those in the test above.
        CrmTesting.loginAs("lisi");
        ActivityListActivity campaign = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        LinearLayout rows = campaign.findViewById(R.id.act_activity_list_layout);
        settle(() -> rows.getChildCount() == 7);
        // 带薪假 is won, but its result is not out yet
        rows.getChildAt(6).findViewById(R.id.view_activity_list_item_red_packet).performClick();
        // After the background work has run, no dialog has been shown for the pending reward.
        CrmTesting.quiet();
        assertNull(ShadowDialog.getLatestDialog());
        // Marks reward record 4 as taken behind the open screen; for this user it is the reward
        // behind row 0.
        CrmTesting.store().find(PerformanceRoutes.CAMPAIGN_REWARDS, "4").addProperty("extract", "1");
        rows.getChildAt(0).findViewById(R.id.view_activity_list_item_red_packet).performClick();
        // The screen still offers the reward, but the tap is refused with a toast.
        settle(() -> "该奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
    }
}

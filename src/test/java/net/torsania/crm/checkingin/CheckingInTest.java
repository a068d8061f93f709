/*
 * Tests the attendance screens for several users: the daily list, a failed load and its reload,
 * and the forced first choice of a work time. It also covers the reminder and custom-time
 * settings, the personal and team statistics with the department picker, the monthly report and
 * its share, and the reminder popup raised by a pushed notification. openList logs in and builds
 * CheckinginListActivity, setting returns a user's settings record, and clockIns rewrites a user's
 * clock-ins, so tests can change data before or between screen steps. Activities that clicks start
 * are taken with next or checked with started, and results are handed back with receiveResult.
 */
package net.torsania.crm.checkingin;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.ldf.calendar.Utils;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import custom.widgets.wheel.WheelView;

import java.util.Calendar;

import net.torsania.crm.R;
import net.torsania.crm.backend.CheckingInRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.checkingin.CheckingInSetActivity;
import net.torsania.crm.ui.activity.checkingin.CheckingInStatisticsActivity;
import net.torsania.crm.ui.activity.checkingin.CheckingReportActivity;
import net.torsania.crm.ui.activity.checkingin.CheckinginListActivity;
import net.torsania.crm.ui.activity.checkingin.SelectCheckingInDepartmentActivity;
import net.torsania.crm.ui.activity.checkingin.ShareCheckingInReportActivity;
import net.torsania.crm.ui.dialog.CheckingInRemindActivity;
import net.torsania.crm.ui.dialog.SelectCheckingInOnDutyDialog;
import net.torsania.crm.ui.dialog.SelectCheckingInTimeDialog;
import net.torsania.crm.ui.dialog.SelectCheckingInTimeRangeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Attendance: the day's clock-ins, the work-time settings, the monthly statistics and team rank,
 * the department picker, the monthly report and the reminder popup.
 */
@RunWith(CrmTestRunner.class)
public class CheckingInTest {

    private CheckinginListActivity openList(String user) {
        CrmTesting.loginAs(user);
        return Robolectric.buildActivity(CheckinginListActivity.class).setup().get();
    }

    /**
     * Tests change settings with addProperty on this record and rely on the routes reading that
     * same record.
     */
    private static JsonObject setting(String userId) {
        return CrmTesting.store().findBy(CheckingInRoutes.SETTINGS, "user_id", userId);
    }

    /** Replaces the user's clock-ins by these, each "daysAgo HH:mm". */
    private static void clockIns(String userId, String... entries) {
        // All of the user's clock-ins are removed first, so only the given entries remain. Each
        // entry is split on its one space: for example, "0 09:30" gives daysAgo "0" and time
        // "09:30".
        CrmTesting.store().list(CheckingInRoutes.CHECKWORKS).removeAll(
                CrmTesting.store().where(CheckingInRoutes.CHECKWORKS, "user_id", userId));
        for (String entry : entries) {
            JsonObject record = new JsonObject();
            record.addProperty("user_id", userId);
            record.addProperty("daysAgo", entry.split(" ")[0]);
            record.addProperty("time", entry.split(" ")[1]);
            CrmTesting.store().add(CheckingInRoutes.CHECKWORKS, record);
        }
    }

    @Test
    public void listShowsTheDutyTimesAndTodaysClockIns() {
        CheckinginListActivity list = openList("zhangsan");
        // The duty times load first. The single row in the start list carries the
        // earliest-clock-in label.
        settle(() -> "09:00".equals(text(list, R.id.act_checking_in_list_on_duty_time)));
        assertEquals("18:00", text(list, R.id.act_checking_in_list_off_duty_time));
        RecyclerView start = list.findViewById(R.id.act_checking_in_list_recyclerview_start);
        settle(() -> count(start) == 1);
        assertEquals("08:52 （最早打卡）", text(row(start, 0), R.id.view_checking_in_item_time));
    }

    @Test
    public void aFailedLoadShowsTheErrorUntilAReloadWorks() {
        // a work time the server cannot read fails the first load
        setting("1").addProperty("in_hm", "");
        CheckinginListActivity list = openList("zhangsan");
        // The error layout becomes visible when the load fails. After in_hm is repaired, a reload
        // must set it to GONE and show the on-duty time.
        View error = list.findViewById(R.id.widget_load_layout_error);
        settle(() -> error.getVisibility() == View.VISIBLE);

        setting("1").addProperty("in_hm", "09:00");
        list.findViewById(R.id.widget_load_layout_reload).performClick();
        settle(() -> error.getVisibility() == View.GONE);
        assertEquals("09:00", text(list, R.id.act_checking_in_list_on_duty_time));
    }

    @Test
    public void userWithoutWorkTimeMustChooseOneFirst() {
        // wangwu has no work time, so the list opens the range dialog. Choosing item2 and entering
        // sets 08:30 on duty, and user 3's stored off-duty time becomes 18:00.
        CheckinginListActivity list = openList("wangwu");
        settle(() -> ShadowDialog.getLatestDialog() instanceof SelectCheckingInTimeRangeDialog);
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.dialog_select_checking_in_time_range_item2).performClick();
        range.findViewById(R.id.dialog_enter).performClick();
        settle(() -> "08:30".equals(text(list, R.id.act_checking_in_list_on_duty_time)));
        assertEquals("18:00", Store.str(setting("3"), "out_hm"));
        assertEquals("设置考勤时间成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsChangeTheReminderAndACustomWorkTime() {
        openList("zhangsan").findViewById(R.id.act_checking_in_list_set).performClick();
        CheckingInSetActivity set = next(CheckingInSetActivity.class);
        // The settings screen first reads a 10-minute reminder and a 09:00-18:00 work time.
        settle(() -> "提前10分钟".equals(text(set, R.id.act_checking_in_set_on_duty_remind_text)));
        assertEquals("09:00-18:00", text(set, R.id.act_checking_in_set_time_text));

        set.findViewById(R.id.act_checking_in_set_on_duty_remind).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind instanceof SelectCheckingInOnDutyDialog);
        // The third option sets 15 minutes, which is saved as in_tip "15".
        remind.findViewById(R.id.dialog_select_chacking_in_on_duty_3).performClick();
        remind.findViewById(R.id.dialog_enter).performClick();
        settle(() -> "提前15分钟".equals(text(set, R.id.act_checking_in_set_on_duty_remind_text)));
        assertEquals("15", Store.str(setting("1"), "in_tip"));

        // No custom time yet: the custom area opens the time picker, which refuses an on-duty
        // time after the off-duty time. 09:00-18:00 is no preset, so the range dialog starts on
        // its first one, 07:30-18:30.
        set.findViewById(R.id.act_checking_in_set_time).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.dialog_select_checking_in_time_range_custom).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof SelectCheckingInTimeDialog);
        // The wheel positions equal hour and minute values here, as the 08:15 result shows. Hour
        // 19 comes after the preset's 18:30 off-duty time, so confirming is refused with a toast.
        WheelView hours = picker.findViewById(R.id.dialog_select_checking_in_time_province);
        WheelView minutes = picker.findViewById(R.id.dialog_select_checking_in_time_city);
        hours.setCurrentItem(19);
        picker.findViewById(R.id.dialog_select_checking_in_time_confirm).performClick();
        assertEquals("上班时间不能晚于下班时间", ShadowToast.getTextOfLatestToast());
        // With 8 and 15 the picker accepts, and the custom time shows 08:15 against the preset's
        // 18:30 off-duty time.
        hours.setCurrentItem(8);
        minutes.setCurrentItem(15);
        picker.findViewById(R.id.dialog_select_checking_in_time_confirm).performClick();
        assertEquals("08:15-18:30", text(range.getWindow().getDecorView(), R.id.dialog_select_checking_in_time_range_custom_time));
        // Nothing is saved until the range dialog's enter button is clicked; after it, both
        // custom_in_time and in_hm hold 08:15.
        range.findViewById(R.id.dialog_enter).performClick();
        settle(() -> "08:15-18:30".equals(text(set, R.id.act_checking_in_set_time_text)));
        assertEquals("08:15", Store.str(setting("1"), "custom_in_time"));
        assertEquals("08:15", Store.str(setting("1"), "in_hm"));
    }

    @Test
    public void statisticsMarkTheLateDayAndTheReportOfLastMonthCanBeShared() {
        // Entries are placed by days ago so that they split across months. On the 10th, for
        // example, "0" is today, 11 days ago is the last day of the previous month and 12 days ago
        // the day before that. So only today's pair falls in this month.
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        clockIns("1", "0 09:30", "0 18:00", (dayOfMonth + 1) + " 08:50", (dayOfMonth + 1) + " 18:10",
                (dayOfMonth + 2) + " 08:55", (dayOfMonth + 2) + " 18:00");
        openList("zhangsan").findViewById(R.id.act_checking_in_list_statistics).performClick();
        CheckingInStatisticsActivity stats = next(CheckingInStatisticsActivity.class);
        // This month holds only today's 09:30 and 18:00 clock-ins: one abnormal, one normal and
        // 8.5 hours in total. Today also carries a calendar mark.
        settle(() -> "1".equals(text(stats, R.id.fragment_private_statistics_abnormal)));
        assertEquals("1", text(stats, R.id.fragment_private_statistics_normal));
        assertEquals("8.5", text(stats, R.id.fragment_private_statistics_total_time));
        Calendar today = Calendar.getInstance();
        assertNotNull(Utils.getMarkData(new CalendarDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, dayOfMonth)));

        stats.findViewById(R.id.fragment_private_statistics_view_statistics).performClick();
        // For the current month the report button only raises a toast saying the report comes on
        // the first of next month.
        assertEquals("下月1号推送考勤报告", ShadowToast.getTextOfLatestToast());

        MonthPager months = stats.findViewById(R.id.act_private_statistics_monthpager);
        // Stepping the pager one page back shows the previous month, with 2 normal and 0 abnormal,
        // and the report button then opens the report.
        months.setCurrentItem(MonthPager.CURRENT_DAY_INDEX - 1);
        settle(() -> "2".equals(text(stats, R.id.fragment_private_statistics_normal)));
        assertEquals("0", text(stats, R.id.fragment_private_statistics_abnormal));
        stats.findViewById(R.id.fragment_private_statistics_view_statistics).performClick();
        CheckingReportActivity report = next(CheckingReportActivity.class);
        String url = shadowOf((WebView) report.findViewById(R.id.act_web_view_webView)).getLastLoadedUrl();
        // The report is loaded from the store's root under Api/checkwork/report for user 1 and a
        // month. The same url is later the one shared.
        assertTrue(url, url.startsWith(CrmTesting.store().root() + "Api/checkwork/report/?user_id=1&month="));
        assertTrue(text(report, R.id.top_bar_title).endsWith("月考勤报告"));

        report.findViewById(R.id.top_bar_icon1).performClick();
        ShareCheckingInReportActivity share = next(ShareCheckingInReportActivity.class);
        share.findViewById(R.id.act_share_checking_in_report_wechat).performClick();
        settle(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertEquals(url, ShareAction.getLastShare().getMedia().getUrl());
    }

    @Test
    public void managerOpensAStaffMembersRecordFromTheTeamRankAndPicksAnotherDepartment() {
        // lisi sees the team tab for 销售一部 with two ranked staff. The row order is not fixed, so
        // zhangsan's row is found by name.
        openList("lisi").findViewById(R.id.act_checking_in_list_statistics).performClick();
        CheckingInStatisticsActivity stats = next(CheckingInStatisticsActivity.class);
        stats.findViewById(R.id.act_checking_in_statistics_filter_top_Team).performClick();
        settle(() -> "销售一部".equals(text(stats, R.id.fragment_team_statistics_department_text)));
        RecyclerView rank = stats.findViewById(R.id.fragment_team_statistics_recyclerview);
        settle(() -> count(rank) == 2);
        int zhangsan = "张三".equals(text(row(rank, 0), R.id.view_checking_in_rank_item_name)) ? 0 : 1;
        row(rank, zhangsan).performClick();
        // Tapping a staff row opens another statistics screen with userID 1 and type 2.
        Intent staff = started(CheckingInStatisticsActivity.class);
        assertEquals("1", staff.getStringExtra("userID"));
        assertEquals(2, staff.getIntExtra("type", 0));

        stats.findViewById(R.id.fragment_team_statistics_department).performClick();
        // The request intent is peeked, not removed, before next takes the started activity,
        // because receiveResult needs that same intent.
        Intent ask = shadowOf(stats).peekNextStartedActivityForResult().intent;
        SelectCheckingInDepartmentActivity departments = next(SelectCheckingInDepartmentActivity.class);
        RecyclerView rows = departments.findViewById(R.id.act_select_checking_in_department_recyclerview);
        settle(() -> count(rows) == 3);
        // Picking the second of three departments finishes the picker straight away. Its result
        // switches the team to 销售二部, whose rank lists only 王五.
        row(rows, 1).performClick();
        assertTrue(departments.isFinishing());
        shadowOf(stats).receiveResult(ask, Activity.RESULT_OK, shadowOf(departments).getResultIntent());
        assertEquals("销售二部", text(stats, R.id.fragment_team_statistics_department_text));
        settle(() -> count(rank) == 1 && "王五".equals(text(row(rank, 0), R.id.view_checking_in_rank_item_name)));
    }

    @Test
    public void reminderPushShowsThePopupUntilAcknowledged() {
        CrmTesting.loginAs("zhangsan");
        // extras travels as a JSON string inside content, and data sits inside extras.
        // failure_time is now plus 600 seconds, so the reminder has not yet expired.
        CustomNotification notification = new CustomNotification();
        JsonObject data = new JsonObject();
        data.addProperty("message", "还有10分钟就要上班了，记得打卡");
        data.addProperty("failure_time", System.currentTimeMillis() / 1000 + 600);
        JsonObject extras = new JsonObject();
        extras.addProperty("action", "check_in_tip_message");
        extras.add("data", data);
        JsonObject content = new JsonObject();
        content.addProperty("title", "考勤提醒");
        content.addProperty("extras", extras.toString());
        notification.setContent(content.toString());
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The notification goes out as a broadcast to the app's own package. Its action is the
        // package name followed by .ACTION.RECEIVE_CUSTOM_NOTIFICATION, and the notification sits
        // under the NIM extra key.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(app + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION")
                .setPackage(app).putExtra("com.netease.nim.EXTRA.BROADCAST_MSG", notification));
        // settle(() -> true) only lets queued work run so that the receiver can start the popup.
        settle(() -> true);
        CheckingInRemindActivity popup = next(CheckingInRemindActivity.class);
        assertEquals("还有10分钟就要上班了，记得打卡", text(popup, R.id.frame_act_hint_content));
        popup.findViewById(R.id.frame_act_hint_enter).performClick();
        settle(popup::isFinishing);
        // Acknowledging closes the popup without starting any other screen.
        assertNull(started());
    }
}

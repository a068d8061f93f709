/*
 * Shows one user's monthly attendance statistics beside a month calendar and lets the user move
 * between months. initData builds the calendar adapter and pager and then requests statistics for
 * currentDate. A month change, whether from swiping the pager or from the year-month dialog,
 * updates currentDate, the header text, the swipe limit and the report button, and requests again.
 * A response fills the counters and keeps its data in checkingInPrivate for the report button. It
 * also marks abnormal days on the calendar. userID, userName and setDate must be set before
 * initData for the first request and header to use them.
 */
package net.torsania.crm.ui.activity.checkingin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.DayProperty;
import com.ldf.calendar.view.MonthPager;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.checkingIn.CheckingInPrivate;
import custom.base.utils.DensityUtil;
import custom.base.utils.NumChineseUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.ViewPrepared;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.timeSelector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.checkingin.CheckingReportActivity;
import net.torsania.crm.ui.activity.checkingin.CheckinginListActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.view.calendar.CustomDayView;

import retrofit2.Call;

/**
 * 功能描述: 考勤统计 个人考勤统计 日历显示界面
 **/
public class PrivateStatisticsFragment extends BaseFragment {
    @Bind(R.id.fragment_private_statistics_date)
    LinearLayout llDate;
    @Bind(R.id.fragment_private_statistics_view_statistics)
    TextView tvViewStatistics;
    @Bind(R.id.fragment_private_statistics_ave_time)
    TextView tvAveTime;
    @Bind(R.id.fragment_private_statistics_total_time)
    TextView tvTotalTime;
    @Bind(R.id.fragment_private_statistics_abnormal)
    TextView tvAbnormal;
    @Bind(R.id.fragment_private_statistics_normal)
    TextView tvNormal;
    @Bind(R.id.fragment_private_statistics_rank)
    TextView tvRank;
    @Bind(R.id.act_private_statistics_select_time)
    TextView tvSelectTime;
    @Bind(R.id.act_private_statistics_monthpager)
    MonthPager monthPager;
    /**
     * Created in initCalendarView only when an activity is attached; every later call on it
     * assumes it exists.
     */
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * The month shown and requested. Its month number is treated as 1-based throughout, so every
     * conversion to java.util.Calendar subtracts one.
     */
    private CalendarDate currentDate = new CalendarDate();
    /**
     * Reference month compared with currentDate to choose the swipe limit and the report button
     * behaviour. It keeps whatever the no-argument CalendarDate constructor gives.
     */
    private CalendarDate todyDate = new CalendarDate();
    /**
     * Guards the one-time calendar refresh that runs after the pager's first pre-draw.
     */
    private boolean initiated = false;
    private String userID = "";
    private String userName = "";
    /**
     * Starting position for the year-month dialog, kept in step with currentDate as the month
     * changes.
     */
    private Calendar selectCalendar = Calendar.getInstance();
    private WaitDialog waitDialog;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Writes into the existing currentDate instance rather than replacing it; month is read as
     * 1-based like everywhere else here.
     */
    public void setDate(int year, int month, int day) {
        currentDate.setYear(year);
        currentDate.setMonth(month);
        currentDate.setDay(day);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_private_statistics;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        waitDialog = new WaitDialog(getActivity());
        // The calendar pager height is fixed at 270 dp, converted to pixels for the screen
        // density.
        monthPager.setViewHeight(DensityUtil.dip2px(getActivity(), 270));
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // Order matters here. The adapter must exist before notifyMonthDataChanged, and
        // Utils.cleanMarkData clears earlier day marks so only this fragment's abnormal dates get
        // drawn.
        initCurrentDate();
        initCalendarView();
        requestStatisticsData();
        Utils.cleanMarkData();
        tvSelectTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
        changeMonthPagerScrollAble();
        calendarAdapter.notifyMonthDataChanged(currentDate);
        setViewStatisticsStatus();

        // Converts the 1-based month to Calendar's 0-based field: currentDate month 3 becomes
        // Calendar.MONTH 2, so the dialog opens on the shown month.
        selectCalendar.set(Calendar.YEAR, currentDate.getYear());
        selectCalendar.set(Calendar.MONTH, currentDate.getMonth() - 1);
        selectCalendar.set(Calendar.DAY_OF_MONTH, currentDate.getDay());
    }

    @Override
    public void initListener() {
        tvViewStatistics.setOnClickListener(this);
        llDate.setOnClickListener(this);
    }

    CheckingInPrivate checkingInPrivate = null;

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvViewStatistics.getId()) {
            // Nothing happens until a response has stored checkingInPrivate. For the reference
            // month only a notice appears; for other months the report opens when a URL exists.
            // The report title joins userName with the month written in Chinese numerals.
            if (checkingInPrivate != null) {
                if (currentDate.getYear() == todyDate.getYear() && currentDate.getMonth() == todyDate.getMonth()) {
                    ToastUtil.releaseShow(getActivity(), "下月1号推送考勤报告");
                } else {
                    if (TxtUtil.isEmpty(checkingInPrivate.getReport_url())) {
                        ToastUtil.releaseShow(getActivity(), "本月暂无考勤报告");
                    } else {
                        Intent intent = new Intent(getActivity(), CheckingReportActivity.class);
                        intent.putExtra("tvTitle", userName + NumChineseUtils.numberToChinese(currentDate.getMonth()) + "月考勤报告");
                        intent.putExtra("url", checkingInPrivate.getReport_url());
                        startActivity(intent);
                    }
                }
            }
        } else if (clickID == llDate.getId()) {
            // The dialog's range ends now and starts twenty years earlier. add mutates the same
            // Calendar, so endDate must be read first.
            final Calendar calendar = Calendar.getInstance();
            long endDate = calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR, -20);
            long startDate = calendar.getTimeInMillis();
            final TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(getActivity(),
                    new TimeSelectorDialog.ResultHandler() {
                        @Override
                        public void handle(int year, int month, int day, int hour, int minute, Calendar selectTime, String time) {
                            // The chosen Calendar replaces selectCalendar, so reopening the dialog
                            // starts from this choice.
                            selectCalendar = selectTime;

                            // Same refresh sequence as initData and onPageSelected: date, header,
                            // request, swipe limit, adapter month, then button style.
                            currentDate.setYear(year);
                            currentDate.setMonth(month);
                            currentDate.setDay(day);
                            tvSelectTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                            requestStatisticsData();
                            changeMonthPagerScrollAble();
                            calendarAdapter.notifyMonthDataChanged(currentDate);
                            setViewStatisticsStatus();
                        }

                    }, startDate, endDate);
            timeSelectorDialog.setIsLoop(false);
            // 只显示年月
            timeSelectorDialog.setMode(TimeSelectorDialog.MODE.YM);
            timeSelectorDialog.setInitSelectTime(selectCalendar.getTimeInMillis());
            timeSelectorDialog.show();
        }
    }

    public void onWindowFocusChanged() {
        // Waits until the pager has been laid out, then refreshes the calendar. The initiated flag
        // makes the refresh happen only on the first call.
        new ViewPrepared().asyncPrepare(monthPager, new ViewPrepared.OnPreDrawFinishListener() {
            @Override
            public void onPreDrawFinish(int w, int h) {
                if (!initiated) {
                    refreshMonthPager();
                    initiated = true;
                }
            }
        });
    }

    /**
     * 初始化当前日期
     */
    private void initCurrentDate() {
        tvSelectTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    /**
     * 初始化日历显示
     */
    private void initCalendarView() {

        // Without an attached activity nothing here is created and calendarAdapter stays null.
        if (getActivity() != null) {
            // The listener must exist first, because the adapter receives it when constructed.
            initMonthListener();
            CustomDayView customDayView = new CustomDayView(getActivity(),
                    R.layout.view_custom_calendar_day);
            calendarAdapter = new CalendarViewAdapter(
                    getActivity(),
                    onSelectDateListener,
                    CalendarAttr.WeekArrayType.Monday,
                    customDayView);
            // Passing null adds no marks; real abnormal dates arrive only from the statistics
            // response.
            initMarkAllData(null);

            initMonthPager();

            this.onWindowFocusChanged();
        }
    }

    /**
     * 用来显示异常考勤天数
     */
    private void initMarkAllData(List<String> list) {
        // A null list adds nothing. Each date string gets the abnormal background drawable, and
        // the whole batch goes to Utils.addMarkData in one call.
        if (list != null) {
            List<DayProperty> markerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                markerList.add(new DayProperty(list.get(i), R.drawable.corner_calendar_abnormal_bg));
            }
            Utils.addMarkData(markerList);
        }
    }

    /**
     * 日历点击事件监听
     */
    private void initMonthListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Tapping a day replaces currentDate and opens that day's attendance list with
                // type 2. The month extra is 0-based, so a day in month 3 is sent as month 2.
                currentDate = date;
                tvSelectTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                Intent intent = new Intent(getActivity(), CheckinginListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("year", currentDate.getYear());
                intent.putExtra("month", currentDate.getMonth() - 1);
                intent.putExtra("day", currentDate.getDay());
                intent.putExtra("userID", userID);
                intent.putExtra("userName", userName);
                startActivity(intent);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Taps on days belonging to a neighbouring month page the pager by the given
                // offset.
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * 初始化日历翻页
     */
    private void initMonthPager() {
        // Starts disabled; changeMonthPagerScrollAble sets it true only while the shown month is
        // earlier than the reference month.
        monthPager.setScrollLeft(false);
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages as they move off centre: position 0 gives alpha 1, position 0.75
                // gives sqrt(0.25) = 0.5, position 1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                calendarAdapter.getPagers();
                List<com.ldf.calendar.view.Calendar> currentCalendars = calendarAdapter.getPagers();
                // The adapter keeps a small set of reused pages, so the pager position is reduced
                // modulo their count: with 3 pages, position 1001 maps to index 2.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    changeMonthPagerScrollAble();
                    tvSelectTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                    requestStatisticsData();

                    // Only year and month are synced, matching the dialog's year-month mode; the
                    // day field keeps its earlier value.
                    selectCalendar.set(Calendar.YEAR, currentDate.getYear());
                    selectCalendar.set(Calendar.MONTH, currentDate.getMonth() - 1);

                    setViewStatisticsStatus();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void setViewStatisticsStatus() {
        // Grey for the reference month and main colour otherwise. onResponseSuccess may grey it
        // again when no report URL comes back.
        if (currentDate.getYear() == todyDate.getYear() && currentDate.getMonth() == todyDate.getMonth()) {
            tvViewStatistics.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
        } else {
            tvViewStatistics.setBackgroundResource(R.drawable.corner_main_color_bg);
        }
    }

    /**
     * 当前月份早于本月时才允许向后翻页
     */
    private void changeMonthPagerScrollAble() {
        // In the same year, shown month 5 against reference month 7 enables the swipe, and month 7
        // or later disables it. Across years, the swipe is enabled only when the shown year is
        // earlier.
        if (currentDate.getYear() == todyDate.getYear()) {
            if (currentDate.getMonth() < todyDate.getMonth()) {
                monthPager.setScrollLeft(true);
            } else {
                monthPager.setScrollLeft(false);
            }
        } else {
            if (currentDate.getYear() < todyDate.getYear()) {
                monthPager.setScrollLeft(true);
            } else {
                monthPager.setScrollLeft(false);
            }
        }
    }


    private void refreshMonthPager() {
        // Redraws the current calendar page so newly added marks appear, and rewrites the header
        // in case currentDate changed meanwhile.
        calendarAdapter.invalidateCurrentCalendar();
        // 同时刷新头部时间
        tvSelectTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    public void requestStatisticsData() {
        // Only year, month and day are set, so the hour and minute come from the moment of the
        // call. The time is sent to the server as whole seconds since the epoch, in string form.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, currentDate.getYear());
        calendar.set(Calendar.MONTH, currentDate.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, currentDate.getDay());
        // Captured so that a late response can be compared with the month shown when it arrives.
        final int requestYear = currentDate.getYear();
        final int requestMonth = currentDate.getMonth();
        addRequestCall(appApi.getPrivateStatistics(userID, (calendar.getTimeInMillis() / 1000) + ""), new NetProxyListener<CheckingInPrivate>(getActivity()) {

            @Override
            protected boolean dealNullResponseData() {
                return super.dealNullResponseData();
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<CheckingInPrivate> response) {
                // A response for a month that is no longer shown is ignored.
                if (requestYear != currentDate.getYear() || requestMonth != currentDate.getMonth()) {
                    return;
                }
                // Kept for the report button; the counters show the server's strings exactly as
                // returned.
                checkingInPrivate = response.getData();
                tvNormal.setText(checkingInPrivate.getWork_days());
                tvAbnormal.setText(checkingInPrivate.getAbnormal_days());
                tvRank.setText(checkingInPrivate.getRanking());
                tvTotalTime.setText(checkingInPrivate.getWork_time());
                tvAveTime.setText(checkingInPrivate.getAverage_time());
                // A missing report URL greys the button even for past months. A present URL leaves
                // the style that setViewStatisticsStatus chose.
                if (TxtUtil.isEmpty(checkingInPrivate.getReport_url())) {
                    tvViewStatistics.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
                }

                // Marks are added and the page redrawn only when abnormal dates exist; a null or
                // empty list leaves the calendar as it is.
                if (checkingInPrivate.getAbnormalData() != null && checkingInPrivate.getAbnormalData().size() > 0) {
                    List<String> dateList = new ArrayList<>();
                    for (int i = 0; i < checkingInPrivate.getAbnormalData().size(); i++) {
                        dateList.add(checkingInPrivate.getAbnormalData().get(i));
                    }
                    initMarkAllData(dateList);
                    refreshMonthPager();
                }
            }
        });

    }
}

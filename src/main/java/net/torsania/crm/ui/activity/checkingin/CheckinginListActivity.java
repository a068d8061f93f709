/*
 * Shows one person's attendance punches for one day, split into three lists: punches up to on-duty
 * time, punches between the duty times, and punches from off-duty time on. Each refresh (on
 * resume, on swipe or on reload) first fetches the person's duty-time settings into onDutyCalendar
 * and offDutyCalendar. It then fetches that day's punches and sorts them into the three lists, one
 * per RecyclerView, by comparing their hour and minute against those calendars. When no settings
 * exist, viewing one's own record (type 1) opens a dialog that saves new settings and refreshes,
 * while viewing someone else (type 2) widens the range so each punch goes to the middle list. The
 * selected date is kept in selectCalendar and can be changed with a date picker, which reloads
 * only the punches.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.checkingIn.CheckingIn;
import custom.base.entity.checkingIn.CheckingInISetInfo;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.checkingin.adapter.CheckingInAdapter;
import net.torsania.crm.ui.dialog.SelectCheckingInTimeRangeDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 考勤打卡记录列表
 */
public class CheckinginListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_checking_in_list_scrolllayout)
    LinearLayout llScroll;

    @Bind(R.id.act_checking_in_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.act_checking_in_list_recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.act_checking_in_list_recyclerview_start)
    RecyclerView rvStart;

    @Bind(R.id.act_checking_in_list_recyclerview_end)
    RecyclerView rvEnd;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.act_checking_in_list_set)
    LinearLayout llSet;

    @Bind(R.id.act_checking_in_list_on_duty)
    LinearLayout llOnDuty;

    @Bind(R.id.act_checking_in_list_on_duty_time)
    TextView tvOnDuty;

    @Bind(R.id.act_checking_in_list_off_duty)
    LinearLayout llOffDuty;

    @Bind(R.id.act_checking_in_list_off_duty_time)
    TextView tvOffDuty;

    @Bind(R.id.act_checking_in_list_select_time)
    LinearLayout llSelectTime;

    @Bind(R.id.act_checking_in_list_select_time_text)
    TextView tvSelectTime;

    @Bind(R.id.act_checking_in_list_statistics)
    LinearLayout llStatistics;

    @Bind(R.id.act_checking_in_list_bottom)
    RelativeLayout rlBottom;

    @Bind(R.id.act_checking_in_list_select_time_text_today)
    TextView tvToday;

    /**
     * The three adapters back recyclerView, rvStart and rvEnd respectively, each over one of the
     * lists below; initData gives them setType values 2, 1 and 3 for the middle, start and end
     * lists.
     */
    private CheckingInAdapter checkingInAdapter;
    private CheckingInAdapter endAdapter;
    private CheckingInAdapter startAdapter;

    private UserBase userBase;

    /**
     * Cleared and refilled in place on each punch load, after which every adapter is notified; the
     * middle list also gets a single text-only entry when the response is empty.
     */
    List<CheckingIn> checkingInList = new ArrayList<>();
    List<CheckingIn> startCheckingInList = new ArrayList<>();
    List<CheckingIn> endCheckingInList = new ArrayList<>();

    // 上下班时间
    private String onDutyHour;
    /**
     * Like onDutyHour, these hold two-digit strings such as "09" taken from the settings response;
     * they feed the tvOnDuty and tvOffDuty labels and are parsed back to ints for the duty
     * calendars.
     */
    private String onDutyMinute;
    private String offDutyHour;
    private String offDutyMinute;
    /**
     * These hold only an hour and minute on the epoch day, set from the duty settings, or span
     * the days around the epoch day when there are no settings.
     */
    private Calendar onDutyCalendar;
    private Calendar offDutyCalendar;
    // 考勤选择时间
    private Calendar selectCalendar = null;
    /**
     * Set once in initObject and compared by year, month and day with selectCalendar to decide
     * whether tvToday shows; selectCalendar itself keeps the clock time it was created with,
     * because only its year, month and day are ever set.
     */
    private Calendar todayCalenday = null;

    // 星期
    String[] weekArr = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    // 类型 1是查看自己的 2是查看传入人员和日期的
    private int type = 1;

    /**
     * Shown only while setCheckingInInfo saves new duty times.
     */
    private WaitDialog waitDialog;

    /**
     * The caller's date, read only when type is 2; the month is zero-based, because it is stored
     * straight into Calendar.MONTH.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    /**
     * The intent extras replace these defaults and are null when absent; for type 1 both are then
     * replaced by the signed-in user's id and name.
     */
    private String userID = "";
    private String userName = "";


    @Override
    public int getLayoutID() {
        return R.layout.act_checking_in_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume also reloads the settings after returning from
        // CheckingInSetActivity.
        onRefresh();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);

        // 为RecyclerView添加布局
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 为RecyclerView添加默认动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 禁用嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);


        // 为RecyclerView添加布局
        rvStart.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 为RecyclerView添加默认动画效果
        rvStart.setItemAnimator(new DefaultItemAnimator());
        // 禁用嵌套滑动
        rvStart.setNestedScrollingEnabled(false);

        // 为RecyclerView添加布局
        rvEnd.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 为RecyclerView添加默认动画效果
        rvEnd.setItemAnimator(new DefaultItemAnimator());
        // 禁用嵌套滑动
        rvEnd.setNestedScrollingEnabled(false);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Each calendar starts at the current moment; initData reads selectCalendar and the punch
        // sort reads the duty calendars, so all four must exist before either runs.
        selectCalendar = Calendar.getInstance();
        todayCalenday = Calendar.getInstance();
        onDutyCalendar = Calendar.getInstance();
        offDutyCalendar = Calendar.getInstance();

        userBase = AuthManager.getInstance(getActivity()).getUserBase();

        // Missing extras fall back to the current field values, so year, month and day stay 0 and
        // type stays 1.
        year = getIntent().getIntExtra("year", year);
        monthOfYear = getIntent().getIntExtra("month", monthOfYear);
        dayOfMonth = getIntent().getIntExtra("day", dayOfMonth);
        type = getIntent().getIntExtra("type", type);
        userID = getIntent().getStringExtra("userID");
        userName = getIntent().getStringExtra("userName");

        // Viewing one's own record ignores any passed userID and userName and uses the signed-in
        // user.
        if (type == 1) {
            userID = userBase.getId();
            userName = userBase.getName();
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "220001", "1");
        checkingInAdapter = new CheckingInAdapter(checkingInList);
        checkingInAdapter.setType(2);
        recyclerView.setAdapter(checkingInAdapter);

        startAdapter = new CheckingInAdapter(startCheckingInList);
        startAdapter.setType(1);
        rvStart.setAdapter(startAdapter);

        endAdapter = new CheckingInAdapter(endCheckingInList);
        endAdapter.setType(3);
        rvEnd.setAdapter(endAdapter);

        // For type 2 the bottom bar is hidden and the viewed date comes from the extras; for type
        // 1 selectCalendar stays on today.
        if (type == 2) {
            rlBottom.setVisibility(LinearLayout.GONE);
            selectCalendar.set(Calendar.YEAR, year);
            selectCalendar.set(Calendar.MONTH, monthOfYear);
            selectCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }

        // The int addition runs before the string concatenation, so MONTH 2 shows as "3月";
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a Wednesday gives 4 - 1 = 3, which is "周三".
        tvSelectTime.setText(selectCalendar.get(Calendar.MONTH) + 1 + "月"
                + selectCalendar.get(Calendar.DAY_OF_MONTH) + "日 "
                + weekArr[selectCalendar.get(Calendar.DAY_OF_WEEK) - 1]);

        // Only year, month and day are compared, so the time of day in either calendar does not
        // matter.
        if (selectCalendar.get(Calendar.YEAR) == todayCalenday.get(Calendar.YEAR)
                && selectCalendar.get(Calendar.MONTH) == todayCalenday.get(Calendar.MONTH)
                && selectCalendar.get(Calendar.DATE) == todayCalenday.get(Calendar.DATE)) {
            tvToday.setVisibility(LinearLayout.VISIBLE);
        } else {
            tvToday.setVisibility(LinearLayout.GONE);
        }
    }

    @Override
    public void initListener() {
        // The activity itself handles clicks on these three layouts, and onClick below branches on
        // the view id.
        refreshLayout.setOnRefreshListener(this);
        llSet.setOnClickListener(this);
        llSelectTime.setOnClickListener(this);
        llStatistics.setOnClickListener(this);
        checkingInAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CheckingIn>() {
            @Override
            public void onItemClick(View v, int position, CheckingIn item) {

            }
        });

        // After an error the load layout is set to status 2; its reload callback restarts the
        // whole settings-then-punches chain.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // On return, onResume refreshes, so any changed duty times are picked up.
        if (clickID == llSet.getId()) {
            startActivity(CheckingInSetActivity.class);
        } else if (clickID == llSelectTime.getId()) {

            // The picker opens on the selected date; choosing a date updates selectCalendar, the
            // label and the today marker, then reloads punches directly against the existing duty
            // calendars without fetching the settings again.
            DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    selectCalendar.set(Calendar.YEAR, year);
                    selectCalendar.set(Calendar.MONTH, monthOfYear);
                    selectCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    tvSelectTime.setText(selectCalendar.get(Calendar.MONTH) + 1 + "月"
                            + selectCalendar.get(Calendar.DAY_OF_MONTH) + "日 "
                            + weekArr[selectCalendar.get(Calendar.DAY_OF_WEEK) - 1]);

                    if (selectCalendar.get(Calendar.YEAR) == todayCalenday.get(Calendar.YEAR)
                            && selectCalendar.get(Calendar.MONTH) == todayCalenday.get(Calendar.MONTH)
                            && selectCalendar.get(Calendar.DATE) == todayCalenday.get(Calendar.DATE)) {
                        tvToday.setVisibility(LinearLayout.VISIBLE);
                    } else {
                        tvToday.setVisibility(LinearLayout.GONE);

                    }

                    // Seconds since the epoch for the chosen date at selectCalendar's kept time of
                    // day.
                    requestMyCheckingInInfo(selectCalendar.getTimeInMillis() / 1000);

                }
            }, selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH), selectCalendar.get(Calendar.DAY_OF_MONTH));
            dpd.vibrate(false);
            dpd.setAccentColor(ContextCompat.getColor(this, R.color.app_main_color));
            dpd.setVersion(DatePickerDialog.Version.VERSION_2);
            dpd.show(getFragmentManager(), "TaskStartTimeDate");

        } else if (clickID == llStatistics.getId()) {

            // Statistics open for the person on screen (userID and userName), with type fixed at
            // 1.
            Intent intent = new Intent(getActivity(), CheckingInStatisticsActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("userID", userID);
            intent.putExtra("userName", userName);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh starts with the settings, because sorting punches needs the duty calendars
        // filled first.
        requestCheckingInSetInfo();
    }

    /**
     * 请求考勤设置信息
     */
    private void requestCheckingInSetInfo() {
        // The spinner is switched off in every callback below; on success the punch request turns
        // it on again.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<CheckingInISetInfo>> call = appApi.getCheckingInSetInfo(userID);
        addRequestCall(call, new NetProxyListener<CheckingInISetInfo>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<CheckingInISetInfo> response) {
                refreshLayout.setRefreshing(false);
                CheckingInISetInfo checkingInISetInfo = response.getData();

                // A null data object means no duty settings exist for this user.
                if (checkingInISetInfo != null) {
                    onDutyHour = getDutyHour(checkingInISetInfo.getIn_time());
                    onDutyMinute = getDutyMinute(checkingInISetInfo.getIn_time());
                    offDutyHour = getDutyHour(checkingInISetInfo.getOut_time());
                    offDutyMinute = getDutyMinute(checkingInISetInfo.getOut_time());

                    // Resetting to the epoch before setting hour and minute puts both calendars on
                    // the same day as the punch times built in requestMyCheckingInInfo, so only
                    // the time of day is compared.
                    onDutyCalendar.setTimeInMillis(0);
                    offDutyCalendar.setTimeInMillis(0);

                    onDutyCalendar.set(Calendar.HOUR_OF_DAY, TxtUtil.getInteger(onDutyHour));
                    onDutyCalendar.set(Calendar.MINUTE, TxtUtil.getInteger(onDutyMinute));

                    offDutyCalendar.set(Calendar.HOUR_OF_DAY, TxtUtil.getInteger(offDutyHour));
                    offDutyCalendar.set(Calendar.MINUTE, TxtUtil.getInteger(offDutyMinute));

                    tvOnDuty.setText(onDutyHour + ":" + onDutyMinute);
                    tvOffDuty.setText(offDutyHour + ":" + offDutyMinute);

                    // Punches are requested only after the duty calendars are set, because their
                    // sort reads them.
                    requestMyCheckingInInfo(selectCalendar.getTimeInMillis() / 1000);

                } else {
                    // For one's own record the duty times must be set: the dialog cannot be
                    // cancelled, and both its cancel action and back close the whole screen.
                    if (type == 1) {
                        final SelectCheckingInTimeRangeDialog selectCheckingInTimeDialog = new SelectCheckingInTimeRangeDialog(getActivity());
                        selectCheckingInTimeDialog.setCancelable(false);
                        selectCheckingInTimeDialog.setOnSelectListener(new SelectCheckingInTimeRangeDialog.setOnSelectListener() {
                            @Override
                            public void onSelect(String onDutyHour, String onDutyMinute,
                                                 String offDutyHour, String offDutyMinute, boolean custom) {
                                // A custom choice also sends the times as "HH:MM" strings, for
                                // example "09:00" and "18:00"; otherwise the custom fields are
                                // sent empty.
                                if(custom){
                                    setCheckingInInfo(selectCheckingInTimeDialog, onDutyHour, onDutyMinute, offDutyHour, offDutyMinute, onDutyHour + ":" + onDutyMinute, offDutyHour + ":" + offDutyMinute);
                                }else {
                                    setCheckingInInfo(selectCheckingInTimeDialog, onDutyHour, onDutyMinute, offDutyHour, offDutyMinute, "", "");
                                }

                            }
                        });
                        selectCheckingInTimeDialog.setOnCancelClickListener(new OnCancelClickListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                        selectCheckingInTimeDialog.setOnBackpressedListener(new SelectCheckingInTimeRangeDialog.OnBackpressedListener() {
                            @Override
                            public void onBackPressed() {
                                finish();
                            }
                        });
                        selectCheckingInTimeDialog.show();
                    } else {
                        // With no settings for another person, on-duty is moved one day before the
                        // epoch and off-duty one day after, so any punch's time of day falls
                        // strictly between them and lands in the middle list; the duty rows are
                        // then hidden.
                        onDutyCalendar.setTimeInMillis(0);
                        onDutyCalendar.add(Calendar.DATE, -1);
                        offDutyCalendar.setTimeInMillis(0);
                        offDutyCalendar.add(Calendar.DATE, 1);
                        requestMyCheckingInInfo(selectCalendar.getTimeInMillis() / 1000);
                        llOnDuty.setVisibility(LinearLayout.GONE);
                        llOffDuty.setVisibility(LinearLayout.GONE);
                    }
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                // Status 2 is set on either kind of failure; the reload listener in initListener
                // retries from onRefresh.
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<CheckingInISetInfo> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(2);
            }
        });

    }

    /**
     * 设置考勤时间
     *
     * @param dialog 选择时间的对话框，设置成功后关闭
     */
    private void setCheckingInInfo(final Dialog dialog, String onDutyHour, String onDutyMinute,
                                   String offDutyHour, String offDutyMinute, String custom_in_time,
                                   String custom_out_time) {
        // waitDialog is dismissed in all three callbacks.
        waitDialog.show();
        // These locals shadow the fields, so saving leaves the fields unchanged; the fields are
        // filled by the refresh that follows success.
        Calendar onDutyCalendar = Calendar.getInstance();
        onDutyCalendar.setTimeInMillis(0);
        onDutyCalendar.set(Calendar.HOUR_OF_DAY, TxtUtil.getInteger(onDutyHour));
        onDutyCalendar.set(Calendar.MINUTE, TxtUtil.getInteger(onDutyMinute));
        // Sends seconds from the epoch for the chosen time on the epoch day in the device's time
        // zone; in a UTC zone, 09:00 gives 9 × 3600 = 32400 and 18:00 gives 64800.
        String onDutyTime = "" + onDutyCalendar.getTimeInMillis() / 1000;

        Calendar offDutyCalendar = Calendar.getInstance();
        offDutyCalendar.setTimeInMillis(0);
        offDutyCalendar.set(Calendar.HOUR_OF_DAY, TxtUtil.getInteger(offDutyHour));
        offDutyCalendar.set(Calendar.MINUTE, TxtUtil.getInteger(offDutyMinute));
        String offDutyTime = "" + offDutyCalendar.getTimeInMillis() / 1000;

        Call<BaseResponse<Object>> call = appApi.setCheckingInInfo(onDutyTime, offDutyTime, "5", "0", custom_in_time, custom_out_time);
        addRequestCall(call, new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                // The selection dialog closes only on success; after either kind of error it stays
                // open so the user can choose again.
                dialog.dismiss();
                ToastUtil.releaseShow(getActivity(), "设置考勤时间成功");
                // The refresh now finds the saved settings and goes on to load the punches.
                onRefresh();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                waitDialog.dismiss();
                super.onResponseError(call, t);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                super.onResponseCodeError(call, response);
            }
        });

    }

    /**
     * 请求我的打卡记录
     */
    private void requestMyCheckingInInfo(long time) {
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<CheckingIn>>> call = appApi.getMyCheckingInInfo(userID, time + "");
        addRequestCall(call, new NetProxyListener<List<CheckingIn>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<CheckingIn>> response) {
                refreshLayout.setRefreshing(false);
                // Status 1 is set once punches arrive, replacing any earlier error status.
                loadLayout.setStatus(1);
                List<CheckingIn> list = response.getData();
                checkingInList.clear();
                startCheckingInList.clear();
                endCheckingInList.clear();

                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CheckingIn checkingIn = list.get(i);
                        // checktime is in seconds; only its local hour and minute are kept and
                        // moved onto the epoch day, which matches how the duty calendars are
                        // built.
                        int hour = getDutyHourInt(checkingIn.getChecktime());
                        int minute = getDutyMinuteInt(checkingIn.getChecktime());
                        Calendar tmpCalendar = Calendar.getInstance();
                        tmpCalendar.setTimeInMillis(0);
                        tmpCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        tmpCalendar.set(Calendar.MINUTE, minute);
                        // Both bounds are inclusive: with duty times 09:00 and 18:00, punches at
                        // 08:50 and 09:00 go to the start list, 12:30 goes to the middle list, and
                        // 18:00 or 19:10 go to the end list.
                        if (tmpCalendar.getTimeInMillis() <= onDutyCalendar.getTimeInMillis()) {
                            startCheckingInList.add(checkingIn);
                        } else if (tmpCalendar.getTimeInMillis() >= offDutyCalendar.getTimeInMillis()) {
                            endCheckingInList.add(checkingIn);
                        } else {
                            checkingInList.add(checkingIn);
                        }
                    }

                    if (list.size() >= 1) {
                        // The first and last entries of the response are handed to all three
                        // adapters as earliest and latest; with a single entry only the earliest
                        // is set.
                        CheckingIn earliest = list.get(0);
                        checkingInAdapter.setEarlistCheckingIn(earliest);
                        startAdapter.setEarlistCheckingIn(earliest);
                        endAdapter.setEarlistCheckingIn(earliest);
                    }

                    if (list.size() >= 2) {
                        CheckingIn latest = list.get(list.size() - 1);
                        checkingInAdapter.setLatestCheckingIn(latest);
                        startAdapter.setLatestCheckingIn(latest);
                        endAdapter.setLatestCheckingIn(latest);
                    }

                    if (checkingInList.size() == 0 && startCheckingInList.size() == 0 && endCheckingInList.size() == 0) {
                        CheckingIn checkingIn = new CheckingIn();
                        checkingIn.setShowTime("暂无其他打卡");
                        checkingInList.add(checkingIn);
                    }

                } else {
                    // A null or empty response shows one text-only entry in the middle list, and
                    // both side lists stay empty.
                    CheckingIn checkingIn = new CheckingIn();
                    checkingIn.setShowTime("没有打卡记录");
                    checkingInList.add(checkingIn);
                }

                // Each adapter is notified because all three lists were cleared above, even if
                // some stay empty.
                checkingInAdapter.notifyDataSetChanged();
                startAdapter.notifyDataSetChanged();
                endAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<CheckingIn>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(2);
            }
        });
    }

    /**
     * Parses the padded string back to a number, so "09" becomes 9.
     */
    private int getDutyHourInt(String time) {
        return TxtUtil.getInteger(getDutyHour(time));
    }

    /**
     * Appends "000" to turn the seconds string into milliseconds before parsing, reads the hour in
     * the device's time zone, and pads it to two digits; for example hour 7 gives "07" and hour 14
     * gives "14".
     */
    private String getDutyHour(String time) {
        Calendar onDutyCalendar = Calendar.getInstance();
        onDutyCalendar.setTimeInMillis(TxtUtil.getLong(time + "000"));
        int hour = onDutyCalendar.get(Calendar.HOUR_OF_DAY);

        String tmp = "" + hour;
        if (hour < 10) {
            tmp = "0" + hour;
        }
        return tmp;
    }

    private int getDutyMinuteInt(String time) {
        return TxtUtil.getInteger(getDutyMinute(time));
    }

    /**
     * Uses the same conversion as getDutyHour but reads the minute, so minute 5 gives "05".
     */
    private String getDutyMinute(String time) {
        Calendar onDutyCalendar = Calendar.getInstance();
        onDutyCalendar.setTimeInMillis(TxtUtil.getLong(time + "000"));
        int minute = onDutyCalendar.get(Calendar.MINUTE);

        String tmp = "" + minute;
        if (minute < 10) {
            tmp = "0" + minute;
        }
        return tmp;
    }

    @Override
    protected void onDestroy() {
        // The id here comes from AuthManager, not from userID, so it is the signed-in user even
        // when another person's record is shown.
        DotUtils.getInstance().dot(appApi, this, "220001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

/*
 * Shows and edits a user's check-in settings: the on-duty and off-duty times plus a remind option
 * for each. Each time the screen resumes, it fetches the settings for the logged-in user, splits
 * the returned second-count times into two-digit hour and minute strings kept in fields, and fills
 * the three labels. Tapping a row opens a picker dialog seeded from those fields. Its choice goes
 * to setCheckingInInfo, which sends all eight values, so the untouched ones are resent as last
 * fetched. A successful save starts a new fetch, which repaints the screen and closes the wait
 * dialog.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.checkingIn.CheckingInISetInfo;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;

import java.util.Calendar;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.SelectCheckingInOffDutyDialog;
import net.torsania.crm.ui.dialog.SelectCheckingInOnDutyDialog;
import net.torsania.crm.ui.dialog.SelectCheckingInTimeRangeDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

import retrofit2.Call;

/**
 * Description:打卡——设置打卡
 */
public class CheckingInSetActivity extends BaseSlideActivity {
    @Bind(R.id.act_checking_in_set_time)
    LinearLayout llTime;//打卡时间
    @Bind(R.id.act_checking_in_set_time_text)
    TextView tvTime;//打卡时间
    @Bind(R.id.act_checking_in_set_on_duty_remind)
    LinearLayout llOnDutyRemind;//上班提醒
    @Bind(R.id.act_checking_in_set_on_duty_remind_text)
    TextView tvOnDutyRemind;//上班提醒
    @Bind(R.id.act_checking_in_set_off_duty_remind)
    LinearLayout llOffDutyRemind;//下班提醒
    @Bind(R.id.act_checking_in_set_off_duty_remind_text)
    TextView tvOffDutyRemind;//下班提醒

    /**
     * Shared by the load and save requests; shown at the start of each and dismissed in their
     * callbacks.
     */
    private WaitDialog waitDialog;
    private UserBase userBase;
    /**
     * Last fetched settings; null until a load succeeds or when the server returns no data, and
     * every click branch does nothing while it is null.
     */
    private CheckingInISetInfo checkingInISetInfo = null;
    /**
     * Two-digit strings such as "09", derived from the fetched in and out times by getDutyHour and
     * getDutyMinute; they seed the time dialog and are resent unchanged by the remind saves.
     */
    private String onDutyHour;
    private String onDutyMinute;
    private String offDutyHour;
    private String offDutyMinute;


    @Override
    public int getLayoutID() {
        return R.layout.act_checking_in_set;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on each resume so the fetch below uses the currently stored user's id.
        userBase = AuthManager.getInstance(this).getUserBase();
        // Runs on every return to the screen, so the labels are reloaded each time it comes back.
        requestCheckingInSetInfo();

    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created here because requestCheckingInSetInfo and setCheckingInInfo show it without a
        // null check.
        waitDialog = new WaitDialog(getActivity());
    }


    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(this).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,this,"220004","1");

    }

    @Override
    public void initListener() {
        // The activity itself is the listener; onClick(View, int) tells the rows apart by their
        // ids.
        llTime.setOnClickListener(this);
        llOnDutyRemind.setOnClickListener(this);
        llOffDutyRemind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == llTime.getId()) {
            if (checkingInISetInfo != null) {
                final SelectCheckingInTimeRangeDialog selectCheckingInTimeDialog = new SelectCheckingInTimeRangeDialog(getActivity());
                selectCheckingInTimeDialog.setOnDutyHour(onDutyHour);
                selectCheckingInTimeDialog.setOnDutyMinute(onDutyMinute);
                selectCheckingInTimeDialog.setOffDutyMinute(offDutyMinute);
                selectCheckingInTimeDialog.setOffDutyHour(offDutyHour);
                // Custom times are passed only when both are non-empty; each is split on ":" as
                // "HH:mm", e.g. "08:45" gives hour "08" and minute "45".
                if (!TxtUtil.isEmpty(checkingInISetInfo.getCustom_in_time()) && !TxtUtil.isEmpty(checkingInISetInfo.getCustom_out_time())) {
                    String[] tmp = checkingInISetInfo.getCustom_in_time().split(":");
                    final String customOnDutyHour = tmp[0];
                    final String customOnDutyMinute = tmp[1];
                    tmp = checkingInISetInfo.getCustom_out_time().split(":");
                    final String customOffDutyHour = tmp[0];
                    final String customOffDutyMinute = tmp[1];
                    selectCheckingInTimeDialog.setCustomOnDutyHour(customOnDutyHour);
                    selectCheckingInTimeDialog.setCustomOnDutyMinute(customOnDutyMinute);
                    selectCheckingInTimeDialog.setCustomOffDutyHour(customOffDutyHour);
                    selectCheckingInTimeDialog.setCustomOffDutyMinute(customOffDutyMinute);
                }
                selectCheckingInTimeDialog.setCancelable(false);
                selectCheckingInTimeDialog.setOnSelectListener(new SelectCheckingInTimeRangeDialog.setOnSelectListener() {
                    @Override
                    public void onSelect(String onDutyHour, String onDutyMinute, String offDutyHour, String offDutyMinute, boolean isCustom) {
                        // A custom pick becomes the new custom in and out times, e.g. 08:45 and
                        // 17:30 are sent as "08:45" and "17:30"; otherwise the stored custom times
                        // are kept. Both remind tips are resent as fetched.
                        if (isCustom) {
                            setCheckingInInfo(onDutyHour, onDutyMinute, offDutyHour, offDutyMinute, checkingInISetInfo.getIn_tip(), checkingInISetInfo.getOut_tip(), onDutyHour + ":" + onDutyMinute, offDutyHour + ":" + offDutyMinute);
                        } else {

                            setCheckingInInfo(onDutyHour, onDutyMinute, offDutyHour, offDutyMinute, checkingInISetInfo.getIn_tip(), checkingInISetInfo.getOut_tip(), checkingInISetInfo.getCustom_in_time(), checkingInISetInfo.getCustom_out_time());
                        }
                        selectCheckingInTimeDialog.dismiss();
                    }
                });
                selectCheckingInTimeDialog.show();
            }


        } else if (clickID == llOnDutyRemind.getId()) {
            if (checkingInISetInfo != null) {
                final SelectCheckingInOnDutyDialog selectCheckingInOnDutyDialog = new SelectCheckingInOnDutyDialog(getActivity());
                // Passes the current label text to the dialog; on select, DataSource turns the
                // picked label into the on-duty tip value, and every other setting is resent as
                // last fetched.
                selectCheckingInOnDutyDialog.setSelectTimeTxt(tvOnDutyRemind.getText().toString());
                selectCheckingInOnDutyDialog.setOnSelectListener(new SelectCheckingInOnDutyDialog.setOnSelectListener() {

                    @Override
                    public void onSelect(String selectTimeTxt) {
                        setCheckingInInfo(onDutyHour, onDutyMinute, offDutyHour, offDutyMinute, DataSource.getInstance().getOnDutyRemindNum(selectTimeTxt), checkingInISetInfo.getOut_tip(), checkingInISetInfo.getCustom_in_time(), checkingInISetInfo.getCustom_out_time());
                        selectCheckingInOnDutyDialog.dismiss();

                    }
                });
                selectCheckingInOnDutyDialog.show();
            }


        } else if (clickID == llOffDutyRemind.getId()) {
            if (checkingInISetInfo != null) {
                final SelectCheckingInOffDutyDialog selectCheckingInOffDutyDialog = new SelectCheckingInOffDutyDialog(getActivity());
                // Same flow as the on-duty remind, but only the off-duty tip is replaced.
                selectCheckingInOffDutyDialog.setSelectTimeTxt(tvOffDutyRemind.getText().toString());
                selectCheckingInOffDutyDialog.setOnSelectListener(new SelectCheckingInOffDutyDialog.setOnSelectListener() {
                    @Override
                    public void onSelect(String selectTimeTxt) {
                        setCheckingInInfo(onDutyHour, onDutyMinute, offDutyHour, offDutyMinute, checkingInISetInfo.getIn_tip(), DataSource.getInstance().getOffDutyRemindNum(selectTimeTxt), checkingInISetInfo.getCustom_in_time(), checkingInISetInfo.getCustom_out_time());
                        selectCheckingInOffDutyDialog.dismiss();
                    }
                });
                selectCheckingInOffDutyDialog.show();
            }


        }

    }

    /**
     * 请求打卡设置信息
     */
    private void requestCheckingInSetInfo() {
        waitDialog.show();
        // Needs userBase set, which onResume does just before calling this.
        Call<BaseResponse<CheckingInISetInfo>> call = appApi.getCheckingInSetInfo(userBase.getId());
        addRequestCall(call, new NetProxyListener<CheckingInISetInfo>(getALiveNetCallback()) {
            @Override
            protected boolean dealNullResponseData() {
                // Overridden to return true; onResponseSuccess below handles null data itself by
                // clearing checkingInISetInfo and leaving the labels unchanged.
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<CheckingInISetInfo> response) {
                waitDialog.dismiss();
                checkingInISetInfo = response.getData();
                if (checkingInISetInfo != null) {
                    // The server times are second counts read as local clock time, e.g. in a UTC
                    // zone in_time "34200" and out_time "63000" yield "09", "30", "17", "30" and
                    // the label "09:30-17:30".
                    onDutyHour = getDutyHour(checkingInISetInfo.getIn_time());
                    onDutyMinute = getDutyMinute(checkingInISetInfo.getIn_time());
                    offDutyHour = getDutyHour(checkingInISetInfo.getOut_time());
                    offDutyMinute = getDutyMinute(checkingInISetInfo.getOut_time());
                    tvTime.setText(onDutyHour + ":" + onDutyMinute + "-" + offDutyHour + ":" + offDutyMinute);
                    // The tip value is a key into DataSource's label maps, the reverse of the
                    // lookup used when saving.
                    tvOnDutyRemind.setText(DataSource.getInstance().remindOnDutyTime.get(checkingInISetInfo.getIn_tip()));
                    tvOffDutyRemind.setText(DataSource.getInstance().remindOffDutyTime.get(checkingInISetInfo.getOut_tip()));

                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                waitDialog.dismiss();
                super.onResponseError(call, t);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<CheckingInISetInfo> response) {
                waitDialog.dismiss();
                super.onResponseCodeError(call, response);
            }
        });

    }

    /**
     * 设置打卡信息
     */
    private void setCheckingInInfo(String onDutyHour, String onDutyMinute, String offDutyHour, String offDutyMinute, String inTip, String outTip, String custom_in_time, String custom_out_time) {
        // Stays open until the follow-up fetch or an error callback dismisses it.
        waitDialog.show();
        Calendar onDutyCalendar = Calendar.getInstance();
        // Starting from time zero and setting only hour and minute leaves seconds and milliseconds
        // at zero, so the value encodes a time of day on the epoch day in the local zone; in UTC,
        // 09:30 gives 34200000 ms and so "34200".
        onDutyCalendar.setTimeInMillis(0);
        onDutyCalendar.set(Calendar.HOUR_OF_DAY, TxtUtil.getInteger(onDutyHour));
        onDutyCalendar.set(Calendar.MINUTE, TxtUtil.getInteger(onDutyMinute));
        String onDutyTime = "" + onDutyCalendar.getTimeInMillis() / 1000;
        Calendar offDutyCalendar = Calendar.getInstance();
        offDutyCalendar.setTimeInMillis(0);
        offDutyCalendar.set(Calendar.HOUR_OF_DAY, TxtUtil.getInteger(offDutyHour));
        offDutyCalendar.set(Calendar.MINUTE, TxtUtil.getInteger(offDutyMinute));
        String offDutyTime = "" + offDutyCalendar.getTimeInMillis() / 1000;
        Call<BaseResponse<Object>> call = appApi.setCheckingInInfo(onDutyTime, offDutyTime, inTip, outTip, custom_in_time, custom_out_time);
        addRequestCall(call, new NetProxyListener<Object>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // No dismiss here: the reload shows the wait dialog again, its own callbacks close
                // it, and its result repaints the labels with the saved values.
                requestCheckingInSetInfo();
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
     * 获取小时
     */
    private String getDutyHour(String time) {
        Calendar onDutyCalendar = Calendar.getInstance();
        // Appending "000" turns seconds into milliseconds, the inverse of the division by 1000 in
        // setCheckingInInfo; both sides use the local zone, so a saved 09:30 reads back as hour 9.
        onDutyCalendar.setTimeInMillis(TxtUtil.getLong(time + "000"));
        int hour = onDutyCalendar.get(Calendar.HOUR_OF_DAY);
        String tmp = hour + "";
        // Pads single digits, so 9 becomes "09" while 17 stays "17".
        if (hour < 10) {
            tmp = "0" + hour;
        }
        return tmp;
    }

    /**
     * 获取分钟
     */
    private String getDutyMinute(String time) {
        Calendar onDutyCalendar = Calendar.getInstance();
        onDutyCalendar.setTimeInMillis(TxtUtil.getLong(time + "000"));
        int minute = onDutyCalendar.get(Calendar.MINUTE);
        String tmp = minute + "";
        // Same padding as for the hour, e.g. 5 becomes "05".
        if (minute < 10) {
            tmp = "0" + minute;
        }
        return tmp;
    }


    @Override
    protected void onDestroy() {
        // Reads the user afresh from AuthManager rather than from the userBase field.
        DotUtils.getInstance().dot(appApi,this,"220004",true,"1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}

/*
 * Shows a dialog for choosing a check-in time range: four fixed presets plus one custom range
 * picked in a nested SelectCheckingInTimeDialog. On first show, onCreate binds the views and
 * passes the stored on/off-duty and custom fields to setCustomTimeTxt and selectTimeButton, so
 * setters only shape the first display if called before that. switchButton and the picker callback
 * keep the current selection in the four duty fields, with `selected` and `custom_2` recording
 * whether and how it was chosen. Enter sends those four fields and `custom_2` to the listeners;
 * Cancel and Back close the dialog.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import custom.base.entity.income.Income;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleTextView;

import java.util.Calendar;

import net.torsania.crm.R;

/**
 * 选择考勤时间段对话框
 */
public class SelectCheckingInTimeRangeDialog extends Dialog implements View.OnClickListener {
    private Income income = null;
    /**
     * 是否弹出了本对话框
     */
    private boolean isShow = false;
    /**
     * 已选择考勤时间
     */
    private boolean selected = false;
    /**
     * 是自定义的考勤时间
     */
    private boolean custom_2 = false;
    /**
     * 上班时间是小时
     */
    private String onDutyHour = "09";
    /**
     * 上班时间是分钟
     */
    private String onDutyMinute = "00";
    /**
     * 下班时间是小时
     */
    private String offDutyHour = "18";
    /**
     * 下班时间是分钟
     */
    private String offDutyMinute = "00";
    /**
     * 自定义的考勤时间-上班-小时
     */
    private String customOnDutyHour = "";
    /**
     * 自定义的考勤时间-上班-分钟
     */
    private String customOnDutyMinute = "";
    /**
     * 自定义的考勤时间-下班-小时
     */
    private String customOffDutyHour = "";
    /**
     * 自定义的考勤时间-下班-分钟
     */
    private String customOffDutyMinute = "";


    //////////////////////////////////////////////////////
    //控件
    //////////////////////////////////////////////////////

    // TextView
    private TextView tvTittle, tvCustomTime;
    // RippleTextView
    private RippleTextView btnEnter, btnCancel, tvItem1, tvItem2, tvItem3, tvItem4;

    private WaitDialog waitDialog;
    /**
     * 自定义
     */
    private TextView tvCustomTimeUpdate;
    /**
     * 自定义图片
     */
    private ImageView ivCustom;
    /**
     * 自定义的  RippleLinearLayout
     */
    private RippleLinearLayout llCustom;
    /**
     * 线段
     */
    private View lineView;

    //////////////////////////////////////////////////////
    //接口回调
    //////////////////////////////////////////////////////

    private OnBackpressedListener onBackpressedListener = null;

    private OnEnterClickListener onEnterClickListener = null;

    private OnCancelClickListener onCancelClickListener = null;
    /**
     * 选择完时间点击确认的回调
     */
    setOnSelectListener onSelectFinishListener = null;


    /**
     * Receives the confirmed range as zero-padded strings, in the form the presets use, such as
     * "08", "30", "18", "00", with custom_2 true only when the custom range was the last thing
     * chosen.
     */
    public interface setOnSelectListener {
        void onSelect(String onDutyHour, String onDutyMinute, String offDutyHour, String offDutyMinute,boolean custom_2);
    }

    public interface OnBackpressedListener {
        void onBackPressed();
    }

    /**
     * The normal_dialog style is applied here, but the views are only looked up in onCreate, which
     * Android runs on the first show().
     */
    public SelectCheckingInTimeRangeDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The layout has to be set before initWidget, because every findViewById there searches
        // this content view.
        setContentView(R.layout.dialog_select_checking_in_time_range);

        initWidget();
        init();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        tvTittle = (TextView) findViewById(R.id.dialog_select_checking_in_time_range_tittle);
        btnEnter = (RippleTextView) findViewById(R.id.dialog_enter);
        btnCancel = (RippleTextView) findViewById(R.id.dialog_cancel);

        tvItem1 = (RippleTextView) findViewById(R.id.dialog_select_checking_in_time_range_item1);
        tvItem2 = (RippleTextView) findViewById(R.id.dialog_select_checking_in_time_range_item2);
        tvItem3 = (RippleTextView) findViewById(R.id.dialog_select_checking_in_time_range_item3);
        tvItem4 = (RippleTextView) findViewById(R.id.dialog_select_checking_in_time_range_item4);
        tvCustomTime = (TextView) findViewById(R.id.dialog_select_checking_in_time_range_custom_time);
        llCustom = (RippleLinearLayout) findViewById(R.id.dialog_select_checking_in_time_range_custom);
        tvCustomTimeUpdate = (TextView) findViewById(R.id.dialog_select_checking_in_time_range_update);
        ivCustom = (ImageView) findViewById(R.id.dialog_select_checking_in_time_range_custom_icon);
        lineView = findViewById(R.id.dialog_line);

        // The wait dialog is created here and not shown by any code in this class.
        waitDialog = new WaitDialog(getContext());

        btnEnter.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        llCustom.setOnClickListener(this);
        tvCustomTimeUpdate.setOnClickListener(this);

        tvItem1.setOnClickListener(this);
        tvItem2.setOnClickListener(this);
        tvItem3.setOnClickListener(this);
        tvItem4.setOnClickListener(this);
        // Runs after all views are bound because it writes to the custom label, icon and edit
        // link; it returns early and leaves the add icon visible while any custom field is still
        // empty.
        setCustomTimeTxt(customOnDutyHour, customOnDutyMinute,
                customOffDutyHour, customOffDutyMinute);
        // Preselects the preset or custom button matching the current duty fields, so
        // setOnDutyHour and the other setters must be called before the first show() to affect
        // what starts highlighted.
        selectTimeButton(onDutyHour, onDutyMinute, offDutyHour, offDutyMinute);
    }


    //////////////////////////////////////////////////////
    //初始化方法
    //////////////////////////////////////////////////////


    private void init() {
    }

    //////////////////////////////////////////////////////
    //点击事件
    //////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //确定
            case R.id.dialog_enter:
                // Enter only forwards the selection; nothing in this branch dismisses the dialog,
                // so closing it is left to the listeners.
                if (!selected) {
                    ToastUtil.releaseShow(getContext(), "请选择考勤时间");
                } else {
                    //点击确认回调
                    if (onEnterClickListener != null) {
                        onEnterClickListener.onEnter();
                    }
                    //选择完时间点击确认的回调
                    if (onSelectFinishListener != null) {
                        // Sends the current duty fields, which switchButton or the picker callback
                        // last overwrote, not the values passed to the setters.
                        onSelectFinishListener.onSelect(onDutyHour, onDutyMinute, offDutyHour, offDutyMinute, custom_2);
                    }
                }
                break;
            //取消
            case R.id.dialog_cancel:
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
                // The cancel listener runs before dismiss(), so it can still read the dialog's
                // state.
                dismiss();
                break;
            case R.id.dialog_select_checking_in_time_range_item1://时间段1
                switchButton(1);
                break;
            case R.id.dialog_select_checking_in_time_range_item2://时间段2
                switchButton(2);
                break;
            case R.id.dialog_select_checking_in_time_range_item3://时间段3
                switchButton(3);
                break;
            case R.id.dialog_select_checking_in_time_range_item4://时间段4
                switchButton(4);
                break;
            case R.id.dialog_select_checking_in_time_range_update://自定义时间更新
                // The edit link always opens the picker, even when a custom range already exists,
                // so the user can change it.
                showSelectTimeDialog();
                break;
            case R.id.dialog_select_checking_in_time_range_custom://自定义时间
                // With no complete custom range saved there is nothing to select yet, so the
                // picker opens first; once all four custom fields are set, a tap just selects
                // them.
                if (TxtUtil.isEmpty(customOnDutyHour)
                        || TxtUtil.isEmpty(customOnDutyMinute)
                        || TxtUtil.isEmpty(customOffDutyHour)
                        || TxtUtil.isEmpty(customOffDutyMinute)) {
                    showSelectTimeDialog();
                } else {
                    switchButton(5);
                }
                break;
        }
    }


    //////////////////////////////////////////////////////
    //工具方法
    //////////////////////////////////////////////////////


    /**
     * 设置上班时间小时
     *
     * @param onDutyHour 上班时间
     */
    public void setOnDutyHour(String onDutyHour) {
        // Changes only the field; after the dialog is created this does not move the highlighted
        // button, so call it before the first show().
        this.onDutyHour = onDutyHour;
    }

    /**
     * 设置上班时间分钟
     *
     * @param onDutyMinute 上班时间分钟
     */
    public void setOnDutyMinute(String onDutyMinute) {
        this.onDutyMinute = onDutyMinute;
    }


    /**
     * 设置下班时间分钟
     *
     * @param offDutyMinute 下班时间分钟
     */
    public void setOffDutyMinute(String offDutyMinute) {
        this.offDutyMinute = offDutyMinute;
    }

    /**
     * 设置下班时间小时
     *
     * @param offDutyHour 下班时间小时
     */
    public void setOffDutyHour(String offDutyHour) {
        this.offDutyHour = offDutyHour;
    }

    /**
     * 设置自定义下班时间小时
     *
     * @param customOffDutyHour 下班时间
     */
    public void setCustomOffDutyHour(String customOffDutyHour) {
        // The four custom setters feed setCustomTimeTxt and the custom comparison in
        // selectTimeButton, which run once in onCreate, so they only take effect if called before
        // the first show().
        this.customOffDutyHour = customOffDutyHour;
    }

    /**
     * 设置自定义上班时间分钟
     *
     * @param customOnDutyMinute 上班时间分钟
     */
    public void setCustomOnDutyMinute(String customOnDutyMinute) {
        this.customOnDutyMinute = customOnDutyMinute;
    }


    /**
     * 设置自定义下班时间分钟
     *
     * @param customOffDutyMinute 下班时间
     */
    public void setCustomOffDutyMinute(String customOffDutyMinute) {
        this.customOffDutyMinute = customOffDutyMinute;
    }

    /**
     * 设置自定义的上班时间
     *
     * @param customOnDutyHour 上班时间
     */
    public void setCustomOnDutyHour(String customOnDutyHour) {
        this.customOnDutyHour = customOnDutyHour;
    }

    /**
     * 默认选中的按钮
     */
    public void selectTimeButton(String onDutyHour, String onDutyMinute, String offDutyHour, String offDutyMinute) {
//        这几个属性不能为空
        if (TxtUtil.isEmpty(onDutyHour)
                || TxtUtil.isEmpty(onDutyMinute)
                || TxtUtil.isEmpty(offDutyHour)
                || TxtUtil.isEmpty(offDutyMinute)) {
            // If any of the four values is empty, the call changes neither the fields nor the
            // highlight.
            return;
        }
        // Stored before matching so the custom comparison further down, and any later Enter, see
        // these values.
        this.onDutyHour = onDutyHour;
        this.onDutyMinute = onDutyMinute;
        this.offDutyHour = offDutyHour;
        this.offDutyMinute = offDutyMinute;
//        如果是07:30-18:30
        if (TxtUtil.getInteger(onDutyHour) == 7
                && TxtUtil.getInteger(onDutyMinute) == 30
                && TxtUtil.getInteger(offDutyHour) == 18
                && TxtUtil.getInteger(offDutyMinute) == 30) {
            // Each preset test compares the parsed numbers, not the strings; for example
            // 08:30-18:00 matches only the second branch, because the third requires an off-duty
            // minute of 30.
            switchButton(1);
        } else if (TxtUtil.getInteger(onDutyHour) == 8
                && TxtUtil.getInteger(onDutyMinute) == 30
                && TxtUtil.getInteger(offDutyHour) == 18
                && TxtUtil.getInteger(offDutyMinute) == 0) {
            switchButton(2);
        } else if (
                TxtUtil.getInteger(onDutyHour) == 8
                        && TxtUtil.getInteger(onDutyMinute) == 30
                        && TxtUtil.getInteger(offDutyHour) == 18
                        && TxtUtil.getInteger(offDutyMinute) == 30) {
            switchButton(3);
        } else if (TxtUtil.getInteger(onDutyHour) == 9
                && TxtUtil.getInteger(onDutyMinute) == 0
                && TxtUtil.getInteger(offDutyHour) == 18
                && TxtUtil.getInteger(offDutyMinute) == 30) {
            switchButton(4);
        } else if (TxtUtil.isEmpty(onDutyHour)
                || TxtUtil.isEmpty(onDutyMinute)
                || TxtUtil.isEmpty(offDutyHour)
                || TxtUtil.isEmpty(offDutyMinute)) {
            switchButton(1);
        } else {
            // A range matching no preset is compared with the custom fields; the default
            // 09:00-18:00, for example, lands here and is highlighted as custom only if the custom
            // fields hold the same time.
            if (TxtUtil.getInteger(onDutyHour) == TxtUtil.getInteger(customOnDutyHour)
                    && TxtUtil.getInteger(onDutyMinute) == TxtUtil.getInteger(customOnDutyMinute)
                    && TxtUtil.getInteger(offDutyHour) == TxtUtil.getInteger(customOffDutyHour)
                    && TxtUtil.getInteger(offDutyMinute) == TxtUtil.getInteger(customOffDutyMinute)) {
                // The custom strings replace the given ones so the stored selection keeps the
                // custom fields' own formatting.
                this.onDutyHour = customOnDutyHour;
                this.onDutyMinute = customOnDutyMinute;
                this.offDutyHour = customOffDutyHour;
                this.offDutyMinute = customOffDutyMinute;
                switchButton(5);
            } else {
                // A range that is neither a preset nor the current custom range falls back to the
                // first preset, and switchButton(1) then overwrites the duty fields with
                // 07:30-18:30.
                switchButton(1);
            }
        }

    }

    /**
     * 选择了那个按钮
     *
     * @param index 那个按钮
     */
    private void switchButton(int index) {
        switch (index) {
            case 1:
                // Each preset case marks a selection, clears custom_2 and writes fixed zero-padded
                // values, so Enter then reports that preset no matter what the fields held before.
                selected = true;
                custom_2 = false;
                // All highlights are reset before the chosen button is styled, so exactly one
                // choice looks selected.
                cancelAllSelectStatus();
                tvItem1.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem1.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                onDutyHour = "07";
                onDutyMinute = "30";
                offDutyHour = "18";
                offDutyMinute = "30";
                break;
            case 2:
                selected = true;
                custom_2 = false;
                cancelAllSelectStatus();
                tvItem2.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem2.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                onDutyHour = "08";
                onDutyMinute = "30";
                offDutyHour = "18";
                offDutyMinute = "00";
                break;
            case 3:
                selected = true;
                custom_2 = false;
                cancelAllSelectStatus();
                tvItem3.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem3.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                onDutyHour = "08";
                onDutyMinute = "30";
                offDutyHour = "18";
                offDutyMinute = "30";
                break;
            case 4:
                selected = true;
                custom_2 = false;
                cancelAllSelectStatus();
                tvItem4.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem4.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                onDutyHour = "09";
                onDutyMinute = "00";
                offDutyHour = "18";
                offDutyMinute = "30";
                break;
            case 5:
                custom_2 = true;
                selected = true;
                // The custom values are copied only when all four are present; otherwise the duty
                // fields keep their previous values while the custom area is still highlighted.
                if (!TxtUtil.isEmpty(customOnDutyHour) &&
                        !TxtUtil.isEmpty(customOnDutyMinute) &&
                        !TxtUtil.isEmpty(customOffDutyHour) &&
                        !TxtUtil.isEmpty(customOffDutyMinute)) {
                    onDutyHour = customOnDutyHour;
                    onDutyMinute = customOnDutyMinute;
                    offDutyHour = customOffDutyHour;
                    offDutyMinute = customOffDutyMinute;
                }
                // The reset sets the custom label back to the title color, so the highlight color
                // has to be applied after it.
                cancelAllSelectStatus();
                llCustom.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvCustomTime.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                break;
        }
    }

    /**
     * 设置自定义的时间按钮文案
     *
     * @param onDutyHour     点击+号显示的签到时间小时
     * @param onDutyMinute   点击+号显示的签到时间分钟
     * @param offDutyHour    点击+号显示的签退时间小时
     * @param offDutyMinute  点击+号显示的签退时间分钟
     */
    public void setCustomTimeTxt(String onDutyHour,
                                 String onDutyMinute,
                                 String offDutyHour,
                                 String offDutyMinute) {
//        这几个参数不能为空
        if (TxtUtil.isEmpty(onDutyHour)
                || TxtUtil.isEmpty(onDutyMinute)
                || TxtUtil.isEmpty(offDutyHour)
                || TxtUtil.isEmpty(offDutyMinute)) {
            return;
        }
        // With a complete range, the add icon is hidden and the range is shown as text, for
        // example "08:30-18:00", and the edit link becomes visible.
        ivCustom.setVisibility(View.GONE);
        tvCustomTime.setText(onDutyHour + ":" + onDutyMinute + "-" + offDutyHour + ":" + offDutyMinute);
        tvCustomTime.setTextColor(ContextCompat.getColor(getContext(), R.color.app_title_main));
        tvCustomTimeUpdate.setVisibility(View.VISIBLE);
    }


    /**
     * 弹出时间确认重置
     */
    private void showSelectTimeDialog() {

        // The picker opens at the current selection, not the stored custom range, so a user
        // editing from a preset starts at that preset's times.
        final SelectCheckingInTimeDialog selectCheckingInTimeDialog = new SelectCheckingInTimeDialog(
                getContext());
        // These four setters seed the picker from the range's current duty fields.
        selectCheckingInTimeDialog.setOnDutyHour(onDutyHour);
        selectCheckingInTimeDialog.setOnDutyMinute(onDutyMinute);
        selectCheckingInTimeDialog.setOffDutyHour(offDutyHour);
        selectCheckingInTimeDialog.setOffDutyMinute(offDutyMinute);
        selectCheckingInTimeDialog
                .setOnSelectListener(new SelectCheckingInTimeDialog.setOnSelectListener() {
                    @Override
                    public void onSelect(String onDutyHour,
                                         String onDutyMinute,
                                         String offDutyHour,
                                         String offDutyMinute) {
                        // The picked values go into the current selection, the label and the
                        // custom* fields, so tapping the custom area later selects this time.
                        selected = true;

                        // Saving to the custom fields too makes the custom area's later taps call
                        // switchButton(5) instead of reopening the picker.
                        customOnDutyHour = onDutyHour;
                        customOnDutyMinute = onDutyMinute;
                        customOffDutyHour = offDutyHour;
                        customOffDutyMinute = offDutyMinute;

                        SelectCheckingInTimeRangeDialog.this.onDutyHour = onDutyHour;
                        SelectCheckingInTimeRangeDialog.this.onDutyMinute = onDutyMinute;
                        SelectCheckingInTimeRangeDialog.this.offDutyHour = offDutyHour;
                        SelectCheckingInTimeRangeDialog.this.offDutyMinute = offDutyMinute;
                        SelectCheckingInTimeRangeDialog.this.custom_2 = true;

                        // Applies the same restyling as switchButton(5) and the same label text as
                        // setCustomTimeTxt, in one step, since both the selection and the label
                        // change at once.
                        cancelAllSelectStatus();
                        ivCustom.setVisibility(View.GONE);
                        llCustom.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                        tvCustomTime.setTextColor(ContextCompat.getColor(
                                getContext(), R.color.app_main_color));
                        tvCustomTime.setText(onDutyHour + ":"
                                + onDutyMinute + "-"
                                + offDutyHour + ":"
                                + offDutyMinute);
                        tvCustomTimeUpdate.setVisibility(View.VISIBLE);
                    }

                });
        selectCheckingInTimeDialog.show();
    }

    /**
     * 清除所有的选择状态
     */
    private void cancelAllSelectStatus() {
        // Returns the four presets to the gray background with black text.
        tvItem1.setBackgroundResource(R.drawable.corner_gray_search_bg);
        tvItem2.setBackgroundResource(R.drawable.corner_gray_search_bg);
        tvItem3.setBackgroundResource(R.drawable.corner_gray_search_bg);
        tvItem4.setBackgroundResource(R.drawable.corner_gray_search_bg);

        tvItem1.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tvItem2.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tvItem3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tvItem4.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        // Returns the custom area to its unselected look, but the label text and the visibility of
        // the icon and edit link stay as they are.
        tvCustomTime.setTextColor(ContextCompat.getColor(getContext(), R.color.app_title_main));
        llCustom.setBackgroundResource(R.drawable.corner_gray_stroke_white_bg);
    }


    public void setIncome(Income income) {
        this.income = income;
    }


    //////////////////////////////////////////////////////
    //回调事件
    //////////////////////////////////////////////////////


    @Override
    public void show() {
        // Only the first call shows the dialog; nothing in this class clears isShow, so later
        // calls, even after dismiss, do nothing.
        if (!isShow) {
            try {
                // Any exception from showing the window is caught and dropped, and isShow is still
                // set afterwards.
                super.show();
            } catch (Exception e) {
            }
            isShow = true;
        }
    }


    @Override
    public void onBackPressed() {
        // The default Dialog back handling runs first; the listener is called only when one has
        // been set.
        super.onBackPressed();
        if (onBackpressedListener != null) {
            // Closes the dialog before notifying the listener, so the listener sees it already
            // dismissed.
            dismiss();
            onBackpressedListener.onBackPressed();
        }
    }


    //////////////////////////////////////////////////////
    //对外提供接口
    //////////////////////////////////////////////////////


    public void setOnBackpressedListener(
            OnBackpressedListener onBackpressedListener) {
        this.onBackpressedListener = onBackpressedListener;
    }

    public void setOnEnterClickListener(
            OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }


    public void setOnCancelClickListener(
            OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnSelectListener(
            setOnSelectListener onSelectFinishListener) {
        this.onSelectFinishListener = onSelectFinishListener;
    }


    /**
     * 获取解析小时
     */
    private int getDutyHourInt(String time) {
        // Zero-padding from getDutyHour is removed again by the integer conversion, so "07"
        // becomes 7.
        return TxtUtil.getInteger(getDutyHour(time));
    }

    /**
     * 获取解析小时
     */
    private String getDutyHour(String time) {
        Calendar onDutyCalendar = Calendar.getInstance();
        // The time is taken as seconds and "000" is appended to turn it into milliseconds, then
        // read in the device's default time zone.
        onDutyCalendar.setTimeInMillis(TxtUtil.getLong(time + "000"));
        int hour = onDutyCalendar.get(Calendar.HOUR_OF_DAY);
        String tmp = "" + hour;
        // Pads single digits to two, for example hour 7 becomes "07", matching the preset strings.
        if (hour < 10) {
            tmp = "0" + hour;
        }
        return tmp;
    }


    /**
     * 获取解析分钟
     */
    private int getDutyMinuteInt(String time) {
        return TxtUtil.getInteger(getDutyMinute(time));
    }


    /**
     * 获取解析分钟
     */
    private String getDutyMinute(String time) {
        Calendar onDutyCalendar = Calendar.getInstance();
        // Same seconds-to-milliseconds conversion as getDutyHour, here reading the minute field;
        // minute 5 becomes "05".
        onDutyCalendar.setTimeInMillis(TxtUtil.getLong(time + "000"));
        int minute = onDutyCalendar.get(Calendar.MINUTE);
        String tmp = "" + minute;
        if (minute < 10) {
            tmp = "0" + minute;
        }
        return tmp;
    }

}

/*
 * Builds a bottom-anchored dialog that edits one Calendar, selectTime, through five WheelViews and
 * keeps it inside the range given to the constructor. Each user wheel change goes through
 * onWheelSelected, which writes the field with setField. updateWheels then recomputes every
 * wheel's range from top to bottom and pulls selectTime back into range. The updating flag stops
 * those program-driven wheel moves from feeding back as user input. Setters called before onCreate
 * only store values, and confirm formats the result and hands a copy to ResultHandler.
 */
package custom.widgets.timeSelector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import custom.widgets.R;
import custom.widgets.wheel.OnWheelChangedListener;
import custom.widgets.wheel.WheelView;
import custom.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 从底部弹出的时间选择框：年、月、日、时、分五个滚轮（按 MODE 只显示前几个），
 * 可选范围是构造时给的起止时间，点“确定”把选中的时间交给 ResultHandler。
 */
public class TimeSelectorDialog extends Dialog {

    /**
     * Selects how many leading wheels are visible. Selection and range checks still cover all five
     * fields.
     */
    public enum MODE {
        /**
         * 年月日时分
         */
        YMDHM,
        /**
         * 年月日
         */
        YMD,
        /**
         * 年月
         */
        YM
    }

    /**
     * Receives the result. The numeric fields come straight from selectTime in every mode; only
     * the formatted string follows the mode.
     */
    public interface ResultHandler {
        /**
         * @param month      1 到 12
         * @param selectTime 选中的时间（秒和毫秒为 0）
         * @param time       按模式格式化的时间，例如 "2018-05"、"2018-05-20"、"2018-05-20 09:30"
         */
        void handle(int year, int month, int day, int hour, int minute, Calendar selectTime, String time);
    }

    /**
     * May be null; confirm then just closes the dialog.
     */
    private final ResultHandler resultHandler;
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    /**
     * The single value all wheels edit. It is kept between startTime and endTime with seconds and
     * milliseconds at 0.
     */
    private final Calendar selectTime = Calendar.getInstance();
    private MODE mode = MODE.YMDHM;
    /**
     * Applied to the wheels in onCreate, or immediately by setIsLoop once they exist.
     */
    private boolean isLoop = true;

    /**
     * 五个滚轮依次对应的 Calendar 字段
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    /**
     * Suffix for each wheel's labels, in the same order as FIELDS.
     */
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    /**
     * Null until onCreate. wheels[0] != null is used as the test that the views exist.
     */
    private final WheelView[] wheels = new WheelView[5];
    /**
     * Each adapter's min is the label number of item 0. Index maps are min + item, and for months
     * the label is the 1-based month.
     */
    private final NumberAdapter[] adapters = new NumberAdapter[5];
    /**
     * 程序在调整滚轮时，不把滚轮的变化当成用户的选择
     */
    private boolean updating = false;

    /**
     * The two bounds may be given in either order. Both are truncated to whole minutes, and the
     * initial selection is endDate clamped into the range.
     */
    public TimeSelectorDialog(Context context, ResultHandler resultHandler, long startDate, long endDate) {
        super(context);
        this.resultHandler = resultHandler;
        startTime.setTimeInMillis(Math.min(startDate, endDate));
        endTime.setTimeInMillis(Math.max(startDate, endDate));
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);
        setInitSelectTime(endDate);
    }

    /**
     * Before onCreate the array is empty and only the flag is kept; onCreate applies it.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setCyclic(isLoop);
            }
        }
    }

    /**
     * Visibility only changes once the views exist; otherwise onCreate applies the stored mode.
     */
    public void setMode(MODE mode) {
        this.mode = mode;
        if (wheels[0] != null) {
            showWheelsForMode();
        }
    }

    /**
     * 打开时选中的时间，超出范围时取最近的一端
     */
    public void setInitSelectTime(long time) {
        // Clamps into [start, end]. A time before the start becomes the start, and one after the
        // end becomes the end.
        long clamped = Math.max(startTime.getTimeInMillis(), Math.min(time, endTime.getTimeInMillis()));
        selectTime.setTimeInMillis(clamped);
        selectTime.set(Calendar.SECOND, 0);
        selectTime.set(Calendar.MILLISECOND, 0);
        // Before onCreate the wheels are filled later by onCreate's own updateWheels call.
        if (wheels[0] != null) {
            updateWheels();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_time_selector);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, full width and bottom gravity make the layout's own
            // background appear as a sheet at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        wheels[0] = (WheelView) findViewById(R.id.widget_time_selector_year);
        wheels[1] = (WheelView) findViewById(R.id.widget_time_selector_month);
        wheels[2] = (WheelView) findViewById(R.id.widget_time_selector_day);
        wheels[3] = (WheelView) findViewById(R.id.widget_time_selector_hour);
        wheels[4] = (WheelView) findViewById(R.id.widget_time_selector_minute);
        // Each wheel gets its own adapter and a listener that knows its index, so one handler can
        // serve all five wheels.
        for (int i = 0; i < wheels.length; i++) {
            final int wheelIndex = i;
            adapters[i] = new NumberAdapter(getContext(), UNITS[i]);
            wheels[i].setCyclic(isLoop);
            wheels[i].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Set by updateWheels while it moves wheels itself. Without this check every
                    // setCurrentItem there would re-enter onWheelSelected.
                    if (updating) {
                        return;
                    }
                    onWheelSelected(wheelIndex, newValue);
                }
            });
        }
        // Visibility first, then ranges and positions computed from the current selectTime.
        showWheelsForMode();
        updateWheels();

        findViewById(R.id.widget_time_selector_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.widget_time_selector_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void showWheelsForMode() {
        // YM shows year and month, YMD adds day, and any other mode shows all five.
        int shown = mode == MODE.YM ? 2 : mode == MODE.YMD ? 3 : 5;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i < shown ? View.VISIBLE : View.GONE);
        }
    }

    private void onWheelSelected(int wheelIndex, int itemIndex) {
        // Converts the item position back to a label value. On a month wheel ranging 3..12, item 0
        // gives 3, and the next line turns that into Calendar's 0-based 2.
        int value = adapters[wheelIndex].min + itemIndex;
        if (FIELDS[wheelIndex] == Calendar.MONTH) {
            value -= 1;
        }
        setField(FIELDS[wheelIndex], value);
        // The new field may push lower fields out of their allowed range, so every wheel is
        // recomputed.
        updateWheels();
    }

    /**
     * Example: selectTime is Jan 31 and the month changes to February. The day is saved as 31, set
     * to 1, then the month is set, then the day becomes min(31, 28) = 28. Without that, a lenient
     * Calendar would roll the date into March.
     */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // 换年换月时先把日放到 1 号，避免 31 号滚进没有 31 号的月份后被顺延到下个月
            int day = selectTime.get(Calendar.DAY_OF_MONTH);
            selectTime.set(Calendar.DAY_OF_MONTH, 1);
            selectTime.set(field, value);
            selectTime.set(Calendar.DAY_OF_MONTH, Math.min(day, selectTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selectTime.set(field, value);
        }
    }

    /**
     * 按选中的时间和起止时间算出每个滚轮的可选范围，把选中时间收进范围，再刷新滚轮
     */
    private void updateWheels() {
        // Raised for the whole pass so wheel change callbacks fired below are ignored.
        updating = true;
        // 依次确定年、月、日、时、分：上一级都落在起点（终点）上时，这一级的下限（上限）才受起点（终点）限制
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // Example with start 2018-03-15 and selection 2018-03-20. The year is pinned to 2018
            // and the month lower bound is March, but the day lower bound is 15 only while year
            // and month equal the start; hours then range from 0.
            int min = atStart ? startTime.get(field) : selectTime.getActualMinimum(field);
            int max = atEnd ? endTime.get(field) : selectTime.getActualMaximum(field);
            // Pulls the stored field into [min, max], so selectTime never leaves the range after a
            // coarser field changed.
            int value = Math.max(min, Math.min(selectTime.get(field), max));
            setField(field, value);
            // Stays true only while every field so far equals the bound, which makes the next
            // field's limit depend on it.
            atStart = atStart && value == startTime.get(field);
            atEnd = atEnd && value == endTime.get(field);
            // Calendar months are 0-based but labels are 1-based; the offset shifts both the range
            // and the item index.
            int offset = field == Calendar.MONTH ? 1 : 0;
            adapters[i].setRange(min + offset, max + offset);
            if (wheels[i] != null) {
                // Reassigning the adapter makes the wheel re-read the new count and redraw.
                wheels[i].setViewAdapter(adapters[i]);
                // Item index = label value − adapter min. For a month wheel 3..12 with March
                // selected: 2 + 1 − 3 = 0.
                wheels[i].setCurrentItem(value + offset - adapters[i].min);
            }
        }
        updating = false;
    }

    private void confirm() {
        int year = selectTime.get(Calendar.YEAR);
        int month = selectTime.get(Calendar.MONTH) + 1;
        int day = selectTime.get(Calendar.DAY_OF_MONTH);
        int hour = selectTime.get(Calendar.HOUR_OF_DAY);
        int minute = selectTime.get(Calendar.MINUTE);
        // The string's precision follows the mode, for example "2018-05" in YM.
        String pattern = mode == MODE.YM ? "yyyy-MM" : mode == MODE.YMD ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(selectTime.getTime());
        // The handler receives a copy, so changes it makes do not alter the dialog's state.
        Calendar result = (Calendar) selectTime.clone();
        // The dialog closes before the handler runs.
        dismiss();
        if (resultHandler != null) {
            resultHandler.handle(year, month, day, hour, minute, result, time);
        }
    }

    /**
     * 从 min 到 max 的整数，两位补零加单位，例如 "05月"
     */
    private static class NumberAdapter extends AbstractWheelTextAdapter {

        /**
         * Appended to every label, for example "月".
         */
        private final String unit;
        int min = 0;
        int max = 0;

        NumberAdapter(Context context, String unit) {
            // Uses the adapter's built-in text item layout.
            super(context, TEXT_VIEW_ITEM_RESOURCE, 0);
            this.unit = unit;
        }

        void setRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // Inclusive range: 3..12 gives 10 items.
            return max - min + 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            int value = min + index;
            // Pads only single digits with a leading zero: 5 becomes "05月", 2018 stays "2018年".
            return (value < 10 ? "0" + value : String.valueOf(value)) + unit;
        }
    }
}

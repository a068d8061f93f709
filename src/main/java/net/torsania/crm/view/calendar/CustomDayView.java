/*
 * Draws one day cell of the calendar, and each refreshContent call sets the number and then picks
 * exactly one look, checking in order: a mark, then a day outside the month, then today, then the
 * plain case.
 */
package net.torsania.crm.view.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.DayProperty;
import com.ldf.calendar.view.DayView;

import net.torsania.crm.R;

/**
 * 考勤日历的日期格：布局里的 view_custom_calendar_day_text 显示日期数字。
 * 本月以外的日期灰色，今天用主题色加粗，有标记（考勤异常）的日期用标记的背景、白字。
 */
public class CustomDayView extends DayView {

    private final TextView tvDay;
    /**
     * This value is built once with the view, so every later refresh compares against the same
     * value and never against a new one.
     */
    private final CalendarDate today = new CalendarDate();

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        View text = findViewById(R.id.view_custom_calendar_day_text);
        // A missing id makes findViewById return null, and instanceof is false for null, so that
        // case also takes the fallback branch.
        if (text instanceof TextView) {
            tvDay = (TextView) text;
        } else {
            // 布局里没有该 id 时，用一个居中的 TextView 代替
            tvDay = new TextView(context);
            tvDay.setGravity(android.view.Gravity.CENTER);
            addView(tvDay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void refreshContent(CalendarDate date, boolean inMonth) {
        tvDay.setText(String.valueOf(date.getDay()));
        // Marks are looked up only for days inside the month, so a marked day shown outside the
        // month still gets the grey look.
        DayProperty mark = inMonth ? Utils.getMarkData(date) : null;
        if (mark != null) {
            // The marker colour is passed as a resource id for the background, not as a colour
            // value.
            tvDay.setBackgroundResource(mark.getMarkerColor());
            tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            // Every branch sets the text colour and the typeface, and both outer branches set the
            // background, so nothing from an earlier refresh of this cell carries over.
            tvDay.setTypeface(Typeface.DEFAULT);
        } else {
            // A resource id of 0 removes the background, which clears a mark left by an earlier
            // refresh.
            tvDay.setBackgroundResource(0);
            if (!inMonth) {
                tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.app_gray_auxiliary));
                tvDay.setTypeface(Typeface.DEFAULT);
            } else if (date.equals(today)) {
                tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                tvDay.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.app_title_main));
                tvDay.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}

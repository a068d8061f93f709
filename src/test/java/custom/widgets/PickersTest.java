/*
 * Exercises three picker widgets in a Robolectric activity by sending them made-up touch events
 * and clicks, then checks the value each one reports. show() lays a view out at a given size and
 * runs the main looper, so sizes are known before any touch. touch() moves one shared clock
 * forward by the given delay, so the events arrive with increasing times and the gaps the test
 * asks for. The time selector test changes wheels in order, so each assertion depends on the wheel
 * positions left by the steps before it.
 */
package custom.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;


import custom.widgets.indexbar.IndexBar;
import custom.widgets.timeSelector.TimeSelectorDialog;
import custom.widgets.wheel.OnWheelChangedListener;
import custom.widgets.wheel.WheelView;
import custom.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pickers: the A-Z bar picks the letter under the finger, the wheel and the time selector
 * hand back what was chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickersTest {

    private Activity activity;
    /**
     * This is the clock shared by all touch() calls, starting from the current uptime and advanced
     * by each event's delay.
     */
    private long eventTime;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        eventTime = SystemClock.uptimeMillis();
    }

    private void show(View view, int width, int height) {
        activity.setContentView(view, new FrameLayout.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(View view, int action, float x, float y, long delay) {
        eventTime += delay;
        // The event is built with metaState 0, and it is recycled after dispatch because obtain()
        // hands out pooled instances.
        MotionEvent event = MotionEvent.obtain(eventTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void indexBarPicksTheLetterUnderTheFinger() {
        IndexBar indexBar = new IndexBar(activity);
        List<String> letters = new ArrayList<>();
        // Putting "#" first gives 27 entries, so index 0 is "#", A is 1 and Z is 26.
        letters.add("#");
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        indexBar.setIndexsList(letters);
        final List<String> picked = new ArrayList<>();
        indexBar.setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void indexChanged(String s) {
                picked.add(s);
            }
        });
        // 27 entries over 270 px: 10 px each
        show(indexBar, 40, 270);

        // Each entry is 10 px tall. At y 25 the finger is on entry 2, B. At y 28 it is still on B,
        // so nothing new is recorded. y 5 gives entry 0, "#", and y 255 gives entry 25, Y. y 500
        // is below the bar and gives the last entry, Z. The up event adds nothing, which makes
        // four picks in all.
        touch(indexBar, MotionEvent.ACTION_DOWN, 20, 25, 0);
        touch(indexBar, MotionEvent.ACTION_MOVE, 20, 28, 10);
        touch(indexBar, MotionEvent.ACTION_MOVE, 20, 5, 10);
        touch(indexBar, MotionEvent.ACTION_MOVE, 20, 255, 10);
        touch(indexBar, MotionEvent.ACTION_MOVE, 20, 500, 10);
        touch(indexBar, MotionEvent.ACTION_UP, 20, 500, 10);

        assertEquals(Arrays.asList("B", "#", "Y", "Z"), picked);
    }

    @Test
    public void wheelSettlesOnTheItemDraggedToTheMiddle() {
        WheelView wheel = new WheelView(activity);
        // The adapter has 10 items, indexes 0 to 9, each shown as "item " plus its index.
        wheel.setViewAdapter(new AbstractWheelTextAdapter(activity, AbstractWheelTextAdapter.TEXT_VIEW_ITEM_RESOURCE, 0) {
            @Override
            public int getItemsCount() {
                return 10;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return "item " + index;
            }
        });
        final int[] chosen = {-1};
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                chosen[0] = newValue;
            }
        });
        show(wheel, 200, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The test takes one fifth of the laid-out height as the height of one item, so a 250 px
        // wheel gives 50 px items.
        int itemHeight = wheel.getHeight() / 5;

        // drag up by 2.3 items, hold still, let go: the wheel settles on item 2
        float y = wheel.getHeight() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, 100, y, 0);
        // There are 23 moves, 20 ms apart, each a tenth of an item higher than the last, ending
        // 2.3 items above the start.
        for (int i = 1; i <= 23; i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, 100, y - itemHeight * i / 10f, 20);
        }
        // The last two events repeat the final y, so the release adds no distance beyond 2.3
        // items.
        touch(wheel, MotionEvent.ACTION_MOVE, 100, y - itemHeight * 2.3f, 300);
        touch(wheel, MotionEvent.ACTION_UP, 100, y - itemHeight * 2.3f, 300);
        // Moving the looper clock forward by 2 s lets the settling scroll finish before current
        // item and listener are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(2, wheel.getCurrentItem());
        assertEquals(2, chosen[0]);

        // past the last item a wheel that is not cyclic stops at the end
        wheel.setCurrentItem(12);
        assertEquals(2, wheel.getCurrentItem());
        wheel.setCyclic(true);
        wheel.setCurrentItem(12);
        assertEquals(2, wheel.getCurrentItem());
        wheel.setCurrentItem(-1);
        assertEquals(9, wheel.getCurrentItem());
    }

    /**
     * The month is given from 1 to 12 and turned into the 0-based Calendar month. clear() zeroes
     * the seconds and milliseconds, and the time uses the default time zone.
     */
    private static long time(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void timeSelectorReturnsTheChosenDayWithinItsRange() {
        // The handler stores year, month, day and the formatted text here, in that order.
        final Object[] result = new Object[4];
        TimeSelectorDialog dialog = new TimeSelectorDialog(activity, new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(int year, int month, int day, int hour, int minute, Calendar selectTime, String time) {
                result[0] = year;
                result[1] = month;
                result[2] = day;
                result[3] = time;
            }
        }, time(2017, 3, 15, 10, 0), time(2019, 8, 20, 18, 30));
        dialog.setIsLoop(false);
        dialog.setMode(TimeSelectorDialog.MODE.YMD);
        dialog.setInitSelectTime(time(2018, 1, 31, 12, 0));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        WheelView years = (WheelView) dialog.findViewById(R.id.widget_time_selector_year);
        WheelView months = (WheelView) dialog.findViewById(R.id.widget_time_selector_month);
        WheelView days = (WheelView) dialog.findViewById(R.id.widget_time_selector_day);
        // The year index counts from the start of the range, so 2017 is 0 and 2018 is 1. The day
        // index is the day minus one, so 30 is the 31st.
        assertEquals("2017 to 2019", 1, years.getCurrentItem());
        assertEquals("January", 0, months.getCurrentItem());
        assertEquals("the 31st", 30, days.getCurrentItem());

        // February of 2018 has 28 days: the 31st becomes the 28th
        months.setCurrentItem(1);
        assertEquals(27, days.getCurrentItem());
        // in the last year only January to August can be chosen
        years.setCurrentItem(2);
        // Index 9, October, is outside the 8 months allowed for 2019, so the wheel keeps index 1,
        // February. February 2019 also has 28 days, so the day stays at index 27.
        months.setCurrentItem(9);
        assertEquals(1, months.getCurrentItem());
        dialog.findViewById(R.id.widget_time_selector_confirm).performClick();

        // The handler gets the month as 1 to 12, and in YMD mode the text is the date alone as
        // year-month-day.
        assertEquals(2019, result[0]);
        assertEquals(2, result[1]);
        assertEquals(28, result[2]);
        assertEquals("2019-02-28", result[3]);
    }
}

package net.torsania.crm.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import custom.base.utils.RecorderUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTesting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Small helpers for the task, net-info and income screen tests.
 */
public final class Screens {

    private Screens() {
    }

    /** Waits for the condition while the main looper's clock moves on (ripple clicks, delays). */
    public static void settle(BooleanSupplier condition) {
        CrmTesting.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list's row at the adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list from its top to its end, as a user does to load the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, 20000);
    }

    /** Picks an entry of the ChoiceListDialog showing last. */
    public static void choose(int index) {
        ListView entries = ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_choice_list_listview);
        entries.performItemClick(null, index, index);
    }

    /**
     * Presses a record button (RecordText, RecordBtn) for the given time and lets go. The host's
     * recorder has no microphone, so a short take is put where the button records to.
     */
    public static void holdToRecord(View button, long millis) throws Exception {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Field recorder = button.getClass().getDeclaredField("recorderUtil");
        recorder.setAccessible(true);
        File take = new File(((RecorderUtil) recorder.get(button)).getSaveFilePath());
        Files.write(take.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0x7c});
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) millis, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and gives back its intent. */
    public static Intent waitForStart() {
        Intent[] next = {null};
        settle(() -> (next[0] = started()) != null);
        return next[0];
    }
}

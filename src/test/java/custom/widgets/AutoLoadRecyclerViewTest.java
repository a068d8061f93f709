/*
 * Builds a 30-row list inside a fixed 480×800 window and counts the loadMore callbacks while the
 * test scrolls by exact amounts. The single test walks the paging states in a set order, so every
 * assertion relies on the calls made before it. scrollToEndAgain leaves the end, comes back, and
 * lets queued main-looper work run before the count is checked.
 */
package custom.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The paging rule of the ~80 lists: the next page is asked for once when the list is scrolled to
 * its end, not again while that page loads, again after loadFinish(), never after loadFinish(false).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoLoadRecyclerViewTest {

    private AutoLoadRecyclerView list;
    /**
     * JUnit creates a fresh instance for each test, so this count starts at 0 every time.
     */
    private int loads = 0;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new AutoLoadRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // 30 rows of 100 px make 3000 px of content in an 800 px window, so the furthest
                // possible scroll is 2200 px.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        list.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void loadMore() {
                loads++;
            }
        });
        // A fixed size keeps the scroll numbers above exact, and idle() runs the pending layout
        // before any scrolling starts.
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At the end a further scroll down does not move the list, so the list first moves back 300 px
     * to 1900 and then goes down again, where it stops at 2200.
     */
    private void scrollToEndAgain() {
        list.scrollBy(0, -300);
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksForTheNextPageOnceAtTheEndOfTheList() {
        // At offset 500 the window reaches 1300 px, which is row 12 of 30, far from the last row.
        list.scrollBy(0, 500);
        assertEquals("not near the end yet", 0, loads);

        // The large amount stops at 2200 px, which brings row 29, the last one, into view.
        list.scrollBy(0, 10000);
        assertEquals(1, loads);
        scrollToEndAgain();
        assertEquals("no second request while the page loads", 1, loads);

        list.loadFinish();
        scrollToEndAgain();
        assertEquals(2, loads);

        list.loadFinish(false);
        scrollToEndAgain();
        assertEquals("no more pages after loadFinish(false)", 2, loads);

        list.loadFinish();
        scrollToEndAgain();
        assertEquals("a refresh of page 1 opens paging again", 3, loads);
    }
}

/*
 * Builds a bare Activity, attaches a LoadLayout to it and moves it through loading (4), error (2),
 * empty (3) and hidden (1, 0), checking the overlay and its child views after each setStatus call.
 * A reload listener counts taps on the error view's reload button, so the tap comes only after
 * status 2 has shown that view. The child views are looked up once and checked again after every
 * call, so the asserts rely on setStatus changing their visibility rather than replacing them.
 */
package net.torsania.crm.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import net.torsania.crm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The state overlay of ~130 screens: 0 and 1 hide it, 2 shows the network error with a reload
 * button, 3 the empty view, 4 the loading view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadLayoutTest {

    @Test
    public void switchesStatesAndReloadsFromTheErrorView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadLayout loadLayout = new LoadLayout(activity, null);
        View loading = loadLayout.findViewById(R.id.widget_load_layout_loading);
        View error = loadLayout.findViewById(R.id.widget_load_layout_error);
        View empty = loadLayout.findViewById(R.id.widget_load_layout_empty);
        // A one-slot array, because the anonymous listener can only change a variable captured
        // from this method through a final reference.
        final int[] reloads = {0};
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                reloads[0]++;
            }
        });
        assertEquals("hidden until a status is set", View.GONE, loadLayout.getVisibility());

        loadLayout.setStatus(4);
        assertEquals(View.VISIBLE, loadLayout.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        loadLayout.setStatus(2);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        // The tap must reach the listener exactly once for the count to read 1.
        loadLayout.findViewById(R.id.widget_load_layout_reload).performClick();
        assertEquals(1, reloads[0]);

        loadLayout.setStatus(3);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        loadLayout.setStatus(1);
        assertEquals(View.GONE, loadLayout.getVisibility());
        // Showing the empty view first makes the next check prove that 0 hides a visible overlay,
        // not one that was already hidden by 1.
        loadLayout.setStatus(3);
        loadLayout.setStatus(0);
        assertEquals(View.GONE, loadLayout.getVisibility());
    }
}

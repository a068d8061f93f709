package net.torsania.crm.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;

import custom.base.entity.FileLocal;
import custom.base.utils.RecorderUtil;
import custom.base.utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.torsania.crm.R;
import net.torsania.crm.db.DownloadDBManager;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.utils.syncdata.AreaDataManager;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.InfoLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The screen tests' shared helpers: waiting while the clock moves, reading views and lists, tapping
 * popups and dialogs, following the activities the app starts, and files on the device.
 */
public final class Screens {

    private Screens() {
    }

    /** Waits for the condition while the main looper's clock moves on (ripple clicks, animations, delays). */
    public static void settle(BooleanSupplier condition) {
        CrmTesting.waitFor(() -> {
            later(100);
            return condition.getAsBoolean();
        });
    }

    /** Lets the main looper run what is due within the next milliseconds. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs in and opens the main tabs, Home showing, as the login screen does. */
    public static MainTabActivity openHome(String username) {
        CrmTesting.loginAs(username);
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /** A tap on a link in a page, as newer WebViews hand it to shouldOverrideUrlLoading. */
    public static WebResourceRequest linkTap(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The value an InfoLayout shows. */
    public static String info(Activity activity, int id) {
        return ((InfoLayout) activity.findViewById(id)).getText();
    }

    /** Types into a BaseEditLayout. */
    public static void type(Activity activity, int id, String text) {
        ((BaseEditLayout) activity.findViewById(id)).setText(text);
    }

    /** Whether the view or one under it shows this text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The number a screen's QBadgeView (held in the field of that name) shows: -1 a dot, 0 none. */
    public static int badge(Object screen, String field) {
        try {
            Field view = screen.getClass().getDeclaredField(field);
            view.setAccessible(true);
            Object badge = view.get(screen);
            Field number = badge.getClass().getDeclaredField("badgeNumber");
            number.setAccessible(true);
            return number.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list's row at the adapter position, scrolled into view (a list not on screen is laid out). */
    public static View row(RecyclerView list, int position) {
        settle(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
            }
            if (list.getWidth() == 0) {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 480, list.getMeasuredHeight());
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the first row of the list that shows this text. */
    public static void tapRow(RecyclerView list, String text) {
        settle(() -> count(list) > 0);
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (shows(row, text)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls the list from its top to its end, as a user does to load the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        later(100);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text (its clickable parent, or its row in a list) and lets a ripple finish. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                later(1000);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        later(1000);
    }

    /** Taps an entry of the popup menu (PopwindowUtil) that shows last. */
    public static void tapPopup(String text) {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** Picks an entry of the ChoiceListDialog that shows last. */
    public static void choose(int index) {
        ListView entries = ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_choice_list_listview);
        entries.performItemClick(null, index, index);
    }

    /** Picks this entry of the ChoiceListDialog that shows last. */
    public static void choose(String label) {
        ListView entries = ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_choice_list_listview);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (label.equals(entries.getAdapter().getItem(i))) {
                choose(i);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /**
     * Taps the enter button of the HintDialog that showed last, once it shows (other dialogs, such as
     * the home screen's notice, may show after it).
     */
    public static void confirm() {
        Dialog[] hint = {null};
        settle(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.frame_dialog_hint_enter) != null) {
                    hint[0] = dialog;
                }
            }
            return hint[0] != null;
        });
        hint[0].findViewById(R.id.frame_dialog_hint_enter).performClick();
        later(1000);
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

    /**
     * Waits for the app to start its next screen, which is to be of this class; gives back the app's intent.
     * Intents without a component (the system's permission requests) are passed over.
     */
    public static Intent started(Class<?> screen) {
        Intent[] next = {null};
        settle(() -> (next[0] = started()) != null && next[0].getComponent() != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for the app to start this activity and builds it with the app's intent. */
    public static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** What the Home screen does at start for the area pickers: syncs the area lists. */
    public static void areasSynced() {
        AreaDataManager areas = AreaDataManager.getInstance(RuntimeEnvironment.getApplication());
        areas.updateAreaList();
        settle(() -> areas.getProvinceList() != null && areas.getCountryList() != null);
    }

    /** Picks province, city and town (or a country) in the latest AreaSelectDialog. */
    public static void pickArea(String... names) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_area_select_recyclerview);
        settle(() -> count(list) > 0);
        for (int i = 0; i < names.length; i++) {
            RecyclerView.Adapter<?> before = list.getAdapter();
            tapRow(list, names[i]);
            if (i < names.length - 1) {
                settle(() -> list.getAdapter() != before && count(list) > 0);
            }
        }
        dialog.findViewById(R.id.dialog_area_select_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A sample file of the seeds (seed/files/...) copied onto the device, as a photo there. */
    public static String deviceFile(String seedFile) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), new File(seedFile).getName());
        try (InputStream in = Screens.class.getClassLoader().getResourceAsStream("seed/files/" + seedFile)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /** The image picker's answer: these device files picked. */
    public static Intent pickedImages(String... paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            item.name = new File(path).getName();
            item.size = new File(path).length();
            items.add(item);
        }
        return new Intent().putExtra("extra_result_items", items);
    }

    /**
     * A file downloaded earlier: the bytes under the app's file folder and its t_download record
     * (type "1" normal, "2" share, "3" patent), as FileDownLoadUtil leaves them. Returns the file.
     */
    public static File downloaded(String url, String name, String text, String type) throws IOException {
        File file = new File(StorageUtil.getDirByType(32), System.nanoTime() + "_" + name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        new DownloadDBManager(RuntimeEnvironment.getApplication()).addData(new FileLocal().setNetID("").setFileNetName(name)
                .setFileUrl(url).setLocalName(file.getName()).setType(type)
                .setDownloadTime(String.valueOf(System.currentTimeMillis())).setLocalPath(file.getAbsolutePath()));
        return file;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

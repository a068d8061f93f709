package net.torsania.crm.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.utils.syncdata.AreaDataManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Small helpers for the contacts, SMS, proposer and inventor screen tests.
 */
public final class Screen {

    private Screen() {
    }

    /** What the Home screen does at start for the area pickers: syncs the area lists. */
    public static void areasSynced() {
        AreaDataManager areas = AreaDataManager.getInstance(RuntimeEnvironment.getApplication());
        areas.updateAreaList();
        settle(() -> areas.getProvinceList() != null && areas.getCountryList() != null);
    }

    /** Waits for the condition while the main looper's clock moves on (ripples, delays). */
    public static void settle(BooleanSupplier condition) {
        CrmTesting.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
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

    /** Scrolls the list to its end as a user's swipe does (an auto-loading list asks for a page). */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the latest popup menu (PopwindowUtil) at this index. */
    public static void popup(int index) {
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether the view or one of its children shows this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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

    /** Picks this entry of the latest ChoiceListDialog. */
    public static void choose(String label) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_choice_list_listview);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /** Whether a HintDialog asks for confirmation now. */
    public static boolean confirmShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.frame_dialog_hint_enter) != null;
    }

    /** Confirms the latest HintDialog. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_hint_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A sample image of the seeds (seed/files/...) copied onto the device, as a photo there. */
    public static String deviceFile(String seedFile) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), new File(seedFile).getName());
        try (InputStream in = Screen.class.getClassLoader().getResourceAsStream("seed/files/" + seedFile)) {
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

    /** The next activity the app started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

package net.torsania.crm.customer;

import static net.torsania.crm.task.Screens.count;
import static net.torsania.crm.task.Screens.row;
import static net.torsania.crm.task.Screens.settle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import custom.frame.ui.dialog.HintDialog;

import net.torsania.crm.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers the customer and mail screen tests add to net.torsania.crm.task.Screens.
 */
public final class Ui {

    private Ui() {
    }

    /** Confirms the app's "on mobile data, go on?" question (Robolectric's network is mobile). */
    public static void confirmMobileData() {
        settle(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_dialog_hint_enter).performClick();
    }

    /** Clicks the first row of the list that shows the text. */
    public static void clickRow(RecyclerView list, String text) {
        settle(() -> count(list) > 0);
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (shows(row, text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

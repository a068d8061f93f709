package net.torsania.crm.xyd;

import static net.torsania.crm.testing.CrmTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import custom.base.entity.FileLocal;
import custom.base.utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import net.torsania.crm.db.DownloadDBManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small screen helpers for the XYD, patent and file tests. */
public final class Ui {

    private Ui() {
    }

    /** The row view at the adapter position, scrolled to and laid out (lays out a list not on screen). */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> {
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a text view under root shows this text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the view showing this text (a popup or dialog entry) and lets its ripple finish. */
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

    /** Taps an entry of the popup menu that shows last. */
    public static void tapPopup(String text) {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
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

    /** Taps 确定 on the dialog that shows last. */
    public static void confirm() {
        tapDialog("确定");
    }

    /** Taps an entry or button of the dialog that shows last. */
    public static void tapDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Lets the main looper run what is due within the next milliseconds (animations, delays). */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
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

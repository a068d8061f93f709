/*
 * Controls the soft keyboard: it hides the keyboard for an activity, focuses an EditText and shows
 * the keyboard, and keeps a view visible above it. controlKeyboardLayout installs a global-layout
 * listener on root. On every layout pass that listener compares the visible window frame with the
 * root height, scrolls root, and reports show or hide changes to an optional listener.
 */
package custom.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyBoardUtils {

    public interface OnKeyboardShowListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    /**
     * 隐藏当前界面的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still provides a valid window token for
            // hideSoftInputFromWindow.
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showKeyboard(EditText editText) {
        // Focusability is set first because requestFocus fails on a view that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void controlKeyboardLayout(Activity activity, View root, View scrollToView) {
        controlKeyboardLayout(activity, root, scrollToView, null);
    }

    /**
     * 软键盘弹出时把 root 上移，使 scrollToView 的底部刚好露在键盘上方；收起时复位。
     * 可见区域比根布局矮出屏幕高度的四分之一以上时，认为键盘已弹出。
     */
    public static void controlKeyboardLayout(Activity activity, final View root, final View scrollToView,
                                             final OnKeyboardShowListener listener) {
        // Each call adds another listener; the showing flag is private to that listener instance.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing = false;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Example: a root height of 1920 puts the threshold at 480, so a visible frame
                // ending at 1100 (820 hidden) counts as the keyboard being shown.
                int rootHeight = root.getRootView().getHeight();
                int invisibleHeight = rootHeight - rect.bottom;
                // rootHeight > 0 skips passes before the first real layout, when every height is
                // still 0.
                if (rootHeight > 0 && invisibleHeight > rootHeight / 4) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // Measured against the un-scrolled position, so repeated layouts do not add up.
                    int scrollHeight = location[1] + root.getScrollY() + scrollToView.getHeight() - rect.bottom;
                    if (scrollHeight > 0) {
                        root.scrollTo(0, scrollHeight);
                    }
                    // The callback fires only on a hidden-to-shown change, not on every layout
                    // while the keyboard is up.
                    if (!showing) {
                        showing = true;
                        if (listener != null) {
                            listener.onKeyboardShow();
                        }
                    }
                } else {
                    // Resets the scroll on every layout pass without a keyboard, not only on the
                    // change.
                    root.scrollTo(0, 0);
                    if (showing) {
                        showing = false;
                        if (listener != null) {
                            listener.onKeyboardHide();
                        }
                    }
                }
            }
        });
    }
}

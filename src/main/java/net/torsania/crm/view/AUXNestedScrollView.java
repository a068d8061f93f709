/*
 * Adds its own scroll callback to NestedScrollView. onScrollChanged first lets the base view
 * update, then passes the new and old offsets to the listener. A single listener is held; setting
 * a new one replaces the old, and null stops the callbacks.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 可以监听滚动的 NestedScrollView（监听里拿到的是本类，而不是 NestedScrollView）。
 */
public class AUXNestedScrollView extends NestedScrollView {

    private OnScrollChangeListener onScrollChangeListener = null;

    public AUXNestedScrollView(Context context) {
        super(context);
    }

    public AUXNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUXNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            // Passes this view typed as AUXNestedScrollView, with l and t as the new x and y
            // offsets.
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}

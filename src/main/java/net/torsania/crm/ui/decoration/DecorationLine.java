/*
 * Draws 1-pixel dividers between RecyclerView items. getItemOffsets reserves one pixel after every
 * item but the last, and onDraw paints into exactly that gap, beneath the items. Both use isLast,
 * so the gap and the line always agree. The divider color is read from resources on every draw.
 */
package net.torsania.crm.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.torsania.crm.R;

/**
 * 列表分割线：每项之后一条 1px 的细线（最后一项之后没有）。
 * orientation 为 LinearLayoutManager.VERTICAL 时是横线，startMargin/endMargin 是线两端空出的长度。
 */
public class DecorationLine extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int startMargin;
    private final int endMargin;
    private final Paint paint = new Paint();

    public DecorationLine(int orientation) {
        this(orientation, 0, 0);
    }

    public DecorationLine(int orientation, int startMargin, int endMargin) {
        this.orientation = orientation;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // A view also counts as last when there is no adapter or it has no adapter position, for
        // example while it is being removed. Such views get no gap and no line.
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists get one pixel below the item; horizontal lists get one pixel to its
            // right.
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.app_divideline_minor));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the line attached to an animating item. A child
                // with bottom 120 and translationY 10.4 gets its line from y 130 to 131.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // The line spans the padded width, shortened by startMargin on the left and
                // endMargin on the right.
                c.drawRect(parent.getPaddingLeft() + startMargin, top,
                        parent.getWidth() - parent.getPaddingRight() - endMargin, top + 1, paint);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + startMargin,
                        left + 1, parent.getHeight() - parent.getPaddingBottom() - endMargin, paint);
            }
        }
    }
}

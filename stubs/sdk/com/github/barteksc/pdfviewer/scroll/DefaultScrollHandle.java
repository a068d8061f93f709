/*
 * Stand-in for the PDF viewer library (com.github.barteksc.pdfviewer), written from the app's
 * calls: a tab at the right edge of a PDFView that shows the current page and the page count,
 * moves with the scrolling, and scrolls the document when dragged.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultScrollHandle extends TextView {

    private PDFView pdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(0xCC333333);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /** Puts the handle on pdfView's right edge. */
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        pdfView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    /**
     * Shows page (from 1) of count, at fraction (0 to 1) of the way down the document.
     */
    public void setPageNum(int page, int count, float fraction) {
        setVisibility(count > 0 ? VISIBLE : GONE);
        setText(page + "/" + count);
        if (pdfView != null) {
            setTranslationY(fraction * Math.max(0, pdfView.getHeight() - getHeight()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfView == null || pdfView.getHeight() <= getHeight()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int[] location = new int[2];
            pdfView.getLocationOnScreen(location);
            float y = event.getRawY() - location[1] - getHeight() / 2f;
            pdfView.scrollToFraction(y / (pdfView.getHeight() - getHeight()));
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}

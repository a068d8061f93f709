/*
 * Clips the image to a rounded rectangle covering the whole view, with the corner radius taken
 * from roundImageRadius or 6dp. The radius is read once at construction. onSizeChanged builds the
 * clip path from the new size and that radius. onDraw clips to the path around the normal image
 * drawing.
 */
package custom.widgets.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import custom.widgets.R;

/**
 * 圆角图片，圆角半径由 roundImageRadius 给出（默认 6dp）。
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // getDimension returns pixels, so the 6dp fallback is converted with the display density
        // as well; at density 2 it becomes 12px.
        radius = a.getDimension(R.styleable.RoundImageView_roundImageRadius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        a.recycle();
        // Replaces the FIT_CENTER default with CENTER_CROP so the image fills the rounded shape.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle spans the full view bounds, and padding is not subtracted.
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save count lets restoreToCount undo the clip after the image is drawn, so later
        // drawing on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

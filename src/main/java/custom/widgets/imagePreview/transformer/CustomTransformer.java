/*
 * A ViewPager page transformer that only scales pages, shrinking each one equally in width and
 * height as it moves off centre, down to 85% of its size.
 */
package custom.widgets.imagePreview.transformer;

import android.graphics.Camera;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 卡片式 Transformer
 */
public class CustomTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;//0.85f

    private static final float MAX_ROTATE = 30f;

    private static final float MIN_ALPHA = 0.5f;//0.5f

    private Camera camera = new Camera();

    @Override
    public void transformPage(View page, float position) {
        // This is a linear shrink clamped at MIN_SCALE. Position 0 gives 1.0, 0.1 gives 0.9, and
        // any offset of 0.15 or more gives 0.85.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));//缩放
        float rotate = 20 * Math.abs(position);//旋转角度  0-20


        // Pages more than one width to the left are not touched and keep the scale from their last
        // transform.
        if (position < -1) { // [-Infinity,-1)

        } else if (position < 0) { //[-1,0)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 0 && position < 1) { // [0,1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 1) { // [1,+Infinity)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}

/*
 * Scales each item by its distance from the centre: position 0 gives maxScale, a distance of 1 or
 * more gives minScale, and values in between scale linearly. Builder sets only minScale.
 */
package custom.widgets.discretescrollview.transform;

import android.view.View;

/**
 * 按离中心的距离缩放：中心项原大小，相邻项缩到 minScale。
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxScale = 1f;

    @Override
    public void transformItem(View item, float position) {
        // For position -0.5, closeness is 0.5 and scale is 0.8 + 0.2 × 0.5 = 0.9.
        float closeness = 1 - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}

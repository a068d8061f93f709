/*
 * Defines the callback that Ripple widgets fire after a click's ripple animation has finished.
 */
package custom.widgets.ripples.listener;

import android.view.View;

/**
 * 水波纹控件被点击、波纹动画播完之后回调
 */
public interface OnClickConfirmListener {
    void onConfirmClick(View v);
}

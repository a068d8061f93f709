/*
 * A RoundImageView that loads its picture from a URL through the shared ImageLoadUtil instance,
 * either with the portrait-specific loader or with a placeholder drawable the caller picks.
 */
package custom.widgets.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import custom.base.utils.ImageLoadUtil;

public class PortraitCornersImageView extends RoundImageView {

    public PortraitCornersImageView(Context context) {
        super(context);
    }

    public PortraitCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitCornersImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void displayImage(String url) {
        ImageLoadUtil.getInstance().displayPortraitImage(url, this);
    }

    /**
     * Goes through the general displayImage call rather than displayPortraitImage, handing
     * defaultResourceId to the loader along with the URL and this view.
     */
    public void displayImage(String url, @DrawableRes int defaultResourceId) {
        ImageLoadUtil.getInstance().displayImage(url, this, defaultResourceId);
    }
}

/*
 * A CircleImageView with one convenience method that passes a URL and this view to the shared
 * ImageLoadUtil's displayPortraitImage; all drawing is inherited.
 */
package custom.widgets.image;

import android.content.Context;
import android.util.AttributeSet;

import custom.base.utils.ImageLoadUtil;

public class PortraitRoundImageView extends CircleImageView {
    public PortraitRoundImageView(Context context) {
        super(context);
    }

    public PortraitRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void displayImage(String url){
        ImageLoadUtil.getInstance().displayPortraitImage(url,this);
    }
}

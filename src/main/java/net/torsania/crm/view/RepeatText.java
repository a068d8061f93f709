/*
 * Small badge with orange text and an orange outline, styled in the constructor. The text defaults
 * to 重复 when the layout gives none, and the size defaults to 11sp unless android:textSize is on
 * the tag. The padding and the rounded outline frame are always replaced, and the outline uses the
 * same colour as the text.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import net.torsania.crm.R;

/**
 * 网络信息的“重复”标记：橙色细框小字。
 */
public class RepeatText extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public RepeatText(Context context) {
        this(context, null);
    }

    public RepeatText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int color = ContextCompat.getColor(context, R.color.app_btn_orange);
        if (getText() == null || getText().length() == 0) {
            setText("重复");
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        setTextColor(color);
        setGravity(Gravity.CENTER);
        // Always replaces the padding from the layout, with 4dp on the sides and 1dp on the top
        // and bottom.
        setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(2 * density);
        // The stroke is at least one pixel wide: density 0.75 would truncate to 0, so 1 is used,
        // while density 2 gives 2px.
        frame.setStroke(Math.max(1, (int) density), color);
        setBackground(frame);
    }
}

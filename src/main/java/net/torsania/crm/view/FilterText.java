/*
 * Filter chip styled entirely in code. init centres the text, limits it to one line, and sets a
 * default text size and padding unless android:textSize or android:padding appears on the tag. It
 * then installs a background and text colour that both follow the selected state, so screens
 * switch a chip by calling setSelected. getText returns a String instead of a CharSequence.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import net.torsania.crm.R;

/**
 * 筛选条件标签：选中（setSelected(true)）时主题色底白字，未选中时浅灰底深色字。
 */
public class FilterText extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public FilterText(Context context) {
        this(context, null);
    }

    public FilterText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FilterText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The label as a String: the filter screens store it straight into String fields.
     */
    @Override
    public String getText() {
        return String.valueOf(super.getText());
    }

    private void init(Context context, AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        // Reads the raw tag attribute, so a size that comes only from a style or theme is not seen
        // and the 13sp default applies.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "padding") == null) {
            // For example, density 2 gives 20px on the sides and 12px on the top and bottom.
            setPadding((int) (10 * density), (int) (6 * density), (int) (10 * density), (int) (6 * density));
        }

        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(4 * density);
        selected.setColor(ContextCompat.getColor(context, R.color.app_main_color));
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(4 * density);
        normal.setColor(0xFFF2F2F2);
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches. The empty state set matches every
        // state, so the selected entry must come first or it would never show.
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        background.addState(new int[]{}, normal);
        setBackground(background);

        // Uses the same order rule: the first row gives white when selected, and the catch-all
        // second row gives the main body colour.
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{ContextCompat.getColor(context, R.color.white),
                        ContextCompat.getColor(context, R.color.app_txt_main_body)}));
    }

    public void setTextStr(String text) {
        // Goes through the ordinary setText path.
        setText(text);
    }
}

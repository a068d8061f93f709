/*
 * Labelled selection row whose init sets a background, padding and minimum height only where the
 * layout left none, then reads the label, hint and required flag. The whole row is clickable, so a
 * screen attaches a click listener to open its chooser and writes the choice back through setText.
 * setEnabled also shows or hides the arrow.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torsania.crm.R;

/**
 * 表单选择行：标签、已选的值和右侧箭头，点击整行由界面弹出选择。
 * baseSelectImportant 为 true 的行标签前带红色星号，isImportant 返回 true。
 */
public class BaseSelectLayout extends LinearLayout {

    private TextView tvImportant;
    private TextView tvLabel;
    private TextView tvText;
    private ImageView ivArrow;
    private boolean important = false;

    public BaseSelectLayout(Context context) {
        this(context, null);
    }

    public BaseSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_base_select_layout, this, true);
        tvImportant = (TextView) findViewById(R.id.widget_base_select_important);
        tvLabel = (TextView) findViewById(R.id.widget_base_select_label);
        tvText = (TextView) findViewById(R.id.widget_base_select_text);
        ivArrow = (ImageView) findViewById(R.id.widget_base_select_arrow);

        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            // Uses the same rule as the edit row: the 16dp and 4dp defaults apply only when both
            // side paddings are zero.
            int padding = dp(16);
            setPadding(padding, dp(4), padding, dp(4));
        }
        setMinimumHeight(dp(50));
        // Makes the row itself take taps and show a pressed state, even though its children are
        // plain text and image views.
        setClickable(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseSelectLayout);
        tvLabel.setText(a.getString(R.styleable.BaseSelectLayout_baseSelectLabel));
        String hint = a.getString(R.styleable.BaseSelectLayout_baseSelectHint);
        // Falls back to 请选择 when baseSelectHint is absent.
        tvText.setHint(hint != null ? hint : "请选择");
        important = a.getBoolean(R.styleable.BaseSelectLayout_baseSelectImportant, false);
        tvImportant.setVisibility(important ? VISIBLE : INVISIBLE);
        a.recycle();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public String getText() {
        // Returns only the chosen text, never the hint, so a row with nothing selected gives an
        // empty string.
        return tvText.getText().toString();
    }

    public boolean isImportant() {
        return important;
    }

    /**
     * 不可选时不显示箭头
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // INVISIBLE keeps the arrow's width, so the value text does not shift when the row is
        // enabled or disabled.
        ivArrow.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }
}

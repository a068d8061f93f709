/*
 * Builds a labelled form input row from XML attributes. init inflates the children and fills in
 * defaults (white background, padding, minimum height) only where the layout gave none. It then
 * applies the label, hint, required mark, right icon, input type and maximum length. During
 * validation a screen calls showProgressBar and then setError, which toggles the error icon and
 * the label colour together; getText and getEditText expose the input.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom.widgets.progress.CircularProgress;

import java.util.Arrays;

import net.torsania.crm.R;

/**
 * 表单输入行：标签、输入框、校验时的转圈、错误标记和右侧图标。
 * baseEditImportant 为 true 的行标签前带红色星号，isImportant 返回 true。
 */
public class BaseEditLayout extends LinearLayout {

    private TextView tvImportant;
    private TextView tvLabel;
    private EditText editText;
    private CircularProgress progressBar;
    private ImageView ivError;
    private ImageView ivRightIcon;
    private ColorStateList labelColor;
    /**
     * Read once from baseEditImportant in init; there is no setter, so it stays fixed after
     * inflation.
     */
    private boolean important = false;

    public BaseEditLayout(Context context) {
        this(context, null);
    }

    public BaseEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_base_edit_layout, this, true);
        tvImportant = (TextView) findViewById(R.id.widget_base_edit_important);
        tvLabel = (TextView) findViewById(R.id.widget_base_edit_label);
        editText = (EditText) findViewById(R.id.widget_base_edit_text);
        progressBar = (CircularProgress) findViewById(R.id.widget_base_edit_progress);
        ivError = (ImageView) findViewById(R.id.widget_base_edit_error);
        ivRightIcon = (ImageView) findViewById(R.id.widget_base_edit_right_icon);
        // Saved before any setError call, so the label's own colour list can be restored after an
        // error has turned it red.
        labelColor = tvLabel.getTextColors();

        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // The 16dp sides and 4dp top and bottom apply only when both side paddings are zero; in
        // that case any top or bottom padding from the layout is replaced as well.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = dp(16);
            setPadding(padding, dp(4), padding, dp(4));
        }
        setMinimumHeight(dp(50));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseEditLayout);
        tvLabel.setText(a.getString(R.styleable.BaseEditLayout_baseEditLabel));
        editText.setHint(a.getString(R.styleable.BaseEditLayout_baseEditHint));
        important = a.getBoolean(R.styleable.BaseEditLayout_baseEditImportant, false);
        // INVISIBLE rather than GONE keeps the star's space, so the labels of required and
        // optional rows line up.
        tvImportant.setVisibility(important ? VISIBLE : INVISIBLE);
        // 0 means the attribute is absent, and the right icon then keeps whatever visibility the
        // inflated layout gives it.
        int rightIcon = a.getResourceId(R.styleable.BaseEditLayout_baseEditRightIcon, 0);
        if (rightIcon != 0) {
            ivRightIcon.setImageResource(rightIcon);
            ivRightIcon.setVisibility(VISIBLE);
        }
        // Overrides the input type only when the attribute is present; otherwise the layout's
        // input type stays.
        if (a.hasValue(R.styleable.BaseEditLayout_android_inputType)) {
            editText.setInputType(a.getInt(R.styleable.BaseEditLayout_android_inputType, editText.getInputType()));
        }
        if (a.hasValue(R.styleable.BaseEditLayout_android_maxLength)) {
            // 保留输入框已有的过滤器（去表情），再加上长度限制
            InputFilter[] old = editText.getFilters();
            // The copy is one slot longer. For example, one existing filter gives a two-element
            // array with the LengthFilter at index 1.
            InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
            filters[old.length] = new InputFilter.LengthFilter(a.getInt(R.styleable.BaseEditLayout_android_maxLength, 0));
            editText.setFilters(filters);
        }
        a.recycle();
    }

    private int dp(float value) {
        // The cast truncates toward zero: 16dp at density 1.5 gives 24px, and 4dp at density 0.75
        // gives 3px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        // Returns an empty string when nothing has been typed.
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getRightIcon() {
        return ivRightIcon;
    }

    public void setRightIconClickListener(View.OnClickListener listener) {
        ivRightIcon.setOnClickListener(listener);
    }

    public boolean isImportant() {
        return important;
    }

    /**
     * 校验中的转圈
     */
    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    public void showErrorIcon(boolean show) {
        ivError.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 校验结果：出错时显示错误标记并把标签标红，通过时恢复
     */
    public void setError(boolean error) {
        // The error icon and the red label always go together, and passing false resets both.
        showErrorIcon(error);
        if (error) {
            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.app_btn_red));
        } else {
            tvLabel.setTextColor(labelColor);
        }
    }
}

/*
 * TextView that puts a grey label, read from businessDoubleLabel, in front of its text and colours
 * the rest dark. Every setText call passes through the override, so callers pass only the value
 * and the label is added on each call.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import net.torsania.crm.R;

/**
 * 一个 TextView 里的两段文字：灰色的标签（businessDoubleLabel）加上深色的值（setText）。
 */
public class BusinessDoubleText extends AppCompatTextView {

    private String label;

    public BusinessDoubleText(Context context) {
        this(context, null);
    }

    public BusinessDoubleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BusinessDoubleText);
        // The superclass constructor has already called setText while label was still null, so
        // that text was set without styling.
        label = a.getString(R.styleable.BusinessDoubleText_businessDoubleLabel);
        a.recycle();
        // 构造 TextView 时标签还没读到，这里按标签重排一次已有的文字
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // With no label the view behaves as a plain TextView.
        if (label == null || label.length() == 0) {
            super.setText(text, type);
            return;
        }
        String value = text == null ? "" : text.toString();
        // Strips a leading copy of the label, so passing getText() back in, as the constructor
        // does, does not double it. With the label "Total: " and the text "Total: 100", the value
        // becomes "100".
        if (value.startsWith(label)) {
            value = value.substring(label.length());
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        // The label span covers 0 to label.length() and the value span runs from there to the end.
        // For example, a 3-character label and the value "100" give grey for 0–3 and dark for 3–6.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_txt_auxiliary)),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(value);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_title_main)),
                label.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(builder, BufferType.SPANNABLE);
    }
}

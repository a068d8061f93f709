/*
 * Read-only information row. init inflates the children, applies default padding, and reads the
 * label, the text and the arrow flag from attributes. Afterwards the value changes through
 * setText, and the optional right icon through displayRightIcon, which hands the address to the
 * SyncImageView. Unlike the form rows, it sets no default background or minimum height.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom.widgets.image.SyncImageView;

import net.torsania.crm.R;

/**
 * 只读信息行：标签、值，右侧可带一张网络小图（displayRightIcon）和箭头（infoLayoutArrow）。
 */
public class InfoLayout extends LinearLayout {

    private TextView tvLabel;
    private TextView tvText;
    private SyncImageView ivIcon;

    public InfoLayout(Context context) {
        this(context, null);
    }

    public InfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_info_layout, this, true);
        tvLabel = (TextView) findViewById(R.id.widget_info_layout_label);
        tvText = (TextView) findViewById(R.id.widget_info_layout_text);
        ivIcon = (SyncImageView) findViewById(R.id.widget_info_layout_icon);

        // Applies 16dp on the sides and 10dp on the top and bottom, only when both side paddings
        // are zero.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = dp(16);
            setPadding(padding, dp(10), padding, dp(10));
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoLayout);
        tvLabel.setText(a.getString(R.styleable.InfoLayout_infoLayoutLabel));
        tvText.setText(a.getString(R.styleable.InfoLayout_infoLayoutText));
        boolean arrow = a.getBoolean(R.styleable.InfoLayout_infoLayoutArrow, false);
        // The arrow is hidden unless infoLayoutArrow is true, and no method changes it later.
        findViewById(R.id.widget_info_layout_arrow).setVisibility(arrow ? VISIBLE : GONE);
        a.recycle();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public String getText() {
        // Returns the shown value, which is an empty string when none was set.
        return tvText.getText().toString();
    }

    /**
     * 右侧显示网络图片，地址为空时不显示
     */
    public void displayRightIcon(String url) {
        // An address made only of whitespace counts as empty, so "  " hides the icon instead of
        // loading anything.
        if (url == null || url.trim().length() == 0) {
            ivIcon.setVisibility(GONE);
        } else {
            ivIcon.setVisibility(VISIBLE);
            // Passes the address and the loading drawable id to the SyncImageView.
            ivIcon.displayImage(url, R.drawable.widget_image_loading);
        }
    }
}

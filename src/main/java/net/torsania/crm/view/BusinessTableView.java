/*
 * Two-cell table row whose label comes only from businessTableLabel at inflation and whose value
 * cell is filled by setText. Nothing changes the label afterwards.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torsania.crm.R;

/**
 * 表格的一行：左边标签格，右边数值格。
 */
public class BusinessTableView extends LinearLayout {

    private TextView tvText;

    public BusinessTableView(Context context) {
        this(context, null);
    }

    public BusinessTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_business_table_view, this, true);
        // The label view is held only in a local variable, since nothing after construction
        // touches it.
        TextView tvLabel = (TextView) findViewById(R.id.widget_business_table_label);
        tvText = (TextView) findViewById(R.id.widget_business_table_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BusinessTableView);
        tvLabel.setText(a.getString(R.styleable.BusinessTableView_businessTableLabel));
        a.recycle();
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}

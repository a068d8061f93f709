/*
 * Builds wheel item views whose only content is text that the subclass supplies through
 * getItemText. getItem and getEmptyItem follow the same path: reuse convertView or build a view in
 * createView, find its TextView with getTextView, then set the item's text or clear it. register
 * and unregister keep observers in a list.
 */
package custom.widgets.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字为条目的 wheel 适配器：子类给出条目数和每项文字。
 * 条目布局由 itemResource 给出，文字控件由 itemTextResource 指定（为 0 时布局本身就是 TextView）；
 * itemResource 为 TEXT_VIEW_ITEM_RESOURCE 时直接用一个居中的 TextView。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * 不用布局，直接生成 TextView
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Layout inflated for each new item view; both TEXT_VIEW_ITEM_RESOURCE and 0 select the
     * built-in TextView instead.
     */
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * Only changed by register and unregister; a duplicate registration is stored twice.
     */
    private List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Takes effect on the next getItem or getEmptyItem call, because the text view is looked up
     * again on every call, even in a recycled view.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * @return 第 index 项的文字
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null and leaves convertView untouched; with 5 items, both -1
        // and 5 return null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = createView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is shown as empty, so a recycled view never keeps the previous item's
            // text.
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            // A recycled view is cleared here, so the empty slot shows no leftover text.
            textView.setText("");
        }
        return convertView;
    }

    private View createView(ViewGroup parent) {
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE || itemResourceId == 0) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(0xFF333333);
            // Converts 10 dp to pixels with the screen density; at density 2.0 this gives 20 px
            // above and below the text.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            textView.setMaxLines(1);
            return textView;
        }
        // attachToRoot is false: parent only supplies the layout params, and the view is not added
        // to it here.
        return inflater.inflate(itemResourceId, parent, false);
    }

    private TextView getTextView(View view) {
        // The child is looked up first; if it is missing or not a TextView, the item view itself
        // is used when it is a TextView, otherwise null and the caller sets no text.
        if (itemTextResourceId != 0) {
            View text = view.findViewById(itemTextResourceId);
            if (text instanceof TextView) {
                return (TextView) text;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}

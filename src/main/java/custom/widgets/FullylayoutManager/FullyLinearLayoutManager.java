/*
 * Turns on RecyclerView auto-measure for a linear list, so with wrap_content height the list lays
 * out and measures every item and grows to its full length inside a scrolling parent.
 */
package custom.widgets.FullylayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的列表用的 LinearLayoutManager：高度为 wrap_content 时量出全部条目，列表整个展开。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}

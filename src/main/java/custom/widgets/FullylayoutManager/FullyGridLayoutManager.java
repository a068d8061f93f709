/*
 * Turns on RecyclerView auto-measure for a grid, so with wrap_content height it lays out and
 * measures every row and grows fully inside a scrolling parent.
 */
package custom.widgets.FullylayoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格用的 GridLayoutManager：高度为 wrap_content 时量出全部条目，网格整个展开。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}

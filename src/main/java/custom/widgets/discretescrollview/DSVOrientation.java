/*
 * Maps each scroll direction to the RecyclerView orientation constant that DiscreteScrollView
 * passes to its LinearLayoutManager.
 */
package custom.widgets.discretescrollview;

import android.support.v7.widget.RecyclerView;

/**
 * DiscreteScrollView 的滚动方向
 */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    final int value;

    DSVOrientation(int value) {
        this.value = value;
    }
}

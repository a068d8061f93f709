/*
 * Wraps another adapter so a RecyclerView sees 100000 positions that repeat the wrapped items.
 * Binding and view types map a position with position % n, and view holders come straight from the
 * wrapped adapter. scrollToMiddle jumps to a middle position that maps to item 0. The observer
 * registered on this wrapper scrolls back to the middle whenever a full change is notified while
 * it is attached.
 */
package custom.widgets.discretescrollview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 把一个 Adapter 包成首尾相接的无限列表：位置 p 显示原列表的第 p % n 项，
 * 列表一开始停在中间，向两边都能一直滑。数据变化时通知本包装（而不是被包的 Adapter）。
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * 无限列表的总长度，足够两边各滑很久
     */
    private static final int VIRTUAL_COUNT = 100000;

    /**
     * getItemCount asks it for its size on every call.
     */
    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView = null;

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (recyclerView != null) {
                    // Only a full notifyDataSetChanged on this wrapper recenters; range
                    // notifications do not.
                    scrollToMiddle(recyclerView);
                }
            }
        });
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    /**
     * 滚到中间、对应原列表第 0 项的位置
     */
    void scrollToMiddle(RecyclerView recyclerView) {
        int real = wrapped.getItemCount();
        if (real > 0) {
            int middle = VIRTUAL_COUNT / 2;
            // Rounds the middle down to a multiple of the item count: with 3 items, 50000 % 3 is
            // 2, so the list goes to 49998, which maps to item 0.
            recyclerView.scrollToPosition(middle - middle % real);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Remembered so the data observer knows which RecyclerView to recenter; cleared on detach.
        this.recyclerView = recyclerView;
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, position % wrapped.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position % wrapped.getItemCount());
    }

    @Override
    public int getItemCount() {
        // An empty wrapped adapter yields 0 instead of 100000, so nothing is shown.
        return wrapped.getItemCount() == 0 ? 0 : VIRTUAL_COUNT;
    }
}

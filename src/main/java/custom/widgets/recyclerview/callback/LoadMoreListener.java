/*
 * Defines a single callback that asks the owner to load the next page of data.
 */
package custom.widgets.recyclerview.callback;

/**
 * AutoLoadRecyclerView 滑到底部时请求下一页
 */
public interface LoadMoreListener {
    void loadMore();
}

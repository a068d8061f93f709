/*
 * Maps adapter positions onto a run of header views, the data list and a run of footer views, and
 * converts between adapter and data positions for binding, clicks and animated edits. Each header
 * or footer view is stored in fixedViews under a view type of its own. getItemViewType returns
 * that type, and onCreateViewHolder finds the view by it and wraps it in a FixedViewHolder, which
 * binding skips. Content rows go through onCreateContentViewHolder and the three-argument
 * onBindViewHolder, which wires the click listeners and calls showView.
 */
package custom.frame.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类，支持头部和尾部 View。
 * 适配器位置 = 头部数 + 数据位置；getItem、showView、点击回调和增删方法用的都是数据位置。
 * 数据列表就是构造时传入的列表，外部对它的修改在 notify 之后显示。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View v, int position, T item);
    }

    /**
     * Each header or footer view gets a view type of its own, counted up from here (far above any
     * content type), so a holder recycled for a removed footer is never handed a new one.
     */
    private static final int TYPE_FIXED_START = 100000;

    protected List<T> list;
    protected OnItemClickListener<T> onItemClickListener = null;
    protected OnItemLongClickListener<T> onItemLongClickListener = null;
    /**
     * Header and footer view types in display order; their sizes are the header and footer counts.
     */
    private List<Integer> headerTypes = new ArrayList<>();
    private List<Integer> footerTypes = new ArrayList<>();
    /**
     * Maps a view type to its header or footer view; onCreateViewHolder treats any type found here
     * as fixed, so content types must stay clear of these keys.
     */
    private SparseArray<View> fixedViews = new SparseArray<>();
    private int nextFixedType = TYPE_FIXED_START;

    public BaseRecyclerAdapter(List<T> list) {
        // A null list is replaced by an empty one; otherwise the caller's list object itself is
        // kept and changed by the add and delete methods.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    /**
     * 创建数据项的 ViewHolder
     */
    public abstract BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    /**
     * 数据项的类型，position 为数据位置
     */
    protected int getItemViewContentType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeadersCount();
        // With 2 headers, 3 items and 1 footer, positions 0–1 are headers, 2–4 map to data
        // positions 0–2, and position 5 gives contentPosition 3, which is footer index 0.
        if (position < headers) {
            return headerTypes.get(position);
        }
        int contentPosition = position - headers;
        if (contentPosition < list.size()) {
            return getItemViewContentType(contentPosition);
        }
        return footerTypes.get(contentPosition - list.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixedView = fixedViews.get(viewType);
        if (fixedView != null) {
            return new FixedViewHolder(fixedView);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int contentPosition = position - getHeadersCount();
        // Headers and footers have nothing to bind, and the range check also covers any position
        // outside the data.
        if (holder instanceof FixedViewHolder || contentPosition < 0 || contentPosition >= list.size()) {
            return;
        }
        onBindViewHolder(holder, contentPosition, list.get(contentPosition));
    }

    /**
     * 绑定数据项：设置点击、长按监听并调用 holder.showView
     *
     * @param position 数据位置
     */
    public void onBindViewHolder(final BaseViewHolder holder, int position, T item) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so rows moved by inserts or deletes
                    // report where they are now.
                    int p = holder.getAdapterPosition() - getHeadersCount();
                    // The null check is repeated because the listener can be cleared after
                    // binding; p is negative while the holder has no adapter position.
                    if (onItemClickListener != null && p >= 0 && p < list.size()) {
                        onItemClickListener.onItemClick(v, p, list.get(p));
                    }
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int p = holder.getAdapterPosition() - getHeadersCount();
                    if (onItemLongClickListener != null && p >= 0 && p < list.size()) {
                        onItemLongClickListener.onItemLongClick(v, p, list.get(p));
                        return true;
                    }
                    // Returning false lets the long press fall through when the position no longer
                    // maps to data.
                    return false;
                }
            });
        }
        holder.showView(position, item);
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + list.size() + footerTypes.size();
    }

    /**
     * 数据位置上的数据
     */
    public T getItem(int position) {
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 换成新数据（复制进适配器持有的列表），null 为清空
     */
    public void setList(List<T> newList) {
        // Skipped when the caller passes the adapter's own list, since clearing it first would
        // also empty the source before addAll.
        if (newList != list) {
            list.clear();
            if (newList != null) {
                list.addAll(newList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据，null 忽略
     */
    public void addList(List<T> newList) {
        if (newList != null) {
            list.addAll(newList);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 在数据位置 position 插入
     */
    public void addItem(T item, int position) {
        // Takes a data position and redraws the whole list, unlike addItemByAnim.
        list.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * 以插入动画在数据位置 position 插入
     */
    public void addItemByAnim(T item, int position) {
        list.add(position, item);
        notifyItemInserted(position + getHeadersCount());
        // Rows after the insert are rebound, so the positions they captured stay right.
        notifyItemRangeChanged(position + getHeadersCount(), list.size() - position);
    }

    /**
     * 以删除动画删掉数据位置 position 的项，位置越界时不做任何事
     */
    public void deleteItemByAnim(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position + getHeadersCount());
        // Removing data position 1 from 5 items leaves 4, so 3 rows starting at adapter position 1
        // + headers are rebound and each keeps a correct captured position.
        notifyItemRangeChanged(position + getHeadersCount(), list.size() - position);
    }

    public void addHeaderView(View view) {
        // The view gets a fresh type and is placed after any earlier headers.
        headerTypes.add(addFixedView(view));
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headerTypes.size();
    }

    public void addFooterView(View view) {
        footerTypes.add(addFixedView(view));
        notifyDataSetChanged();
    }

    public void clearFooterView() {
        for (Integer type : footerTypes) {
            // The views are dropped from fixedViews as well, so old footer types no longer resolve
            // to a view.
            fixedViews.remove(type);
        }
        footerTypes.clear();
        notifyDataSetChanged();
    }

    private int addFixedView(View view) {
        int type = nextFixedType++;
        fixedViews.put(type, view);
        return type;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 头部、尾部 View 的 holder，不显示数据
     */
    private static class FixedViewHolder extends BaseViewHolder<Object> {
        FixedViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Object item) {
        }
    }
}

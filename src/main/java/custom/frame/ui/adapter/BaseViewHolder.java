package custom.frame.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表项的 ViewHolder 基类：构造时用 ButterKnife 绑定子类的 @Bind 字段。
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 显示数据
     *
     * @param position 数据在列表中的位置（不含头部）
     */
    public abstract void showView(int position, T item);
}

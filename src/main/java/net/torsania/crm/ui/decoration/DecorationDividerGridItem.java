/*
 * Sets spacing for cells in a GridLayoutManager list whose adapter may start with header rows.
 * Headers get no side space. Data cells get leftSpace in the first column, rightSpace in the last
 * column and gap on their right otherwise. Every item gets gap below and no top offset.
 */
package net.torsania.crm.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import custom.frame.ui.adapter.BaseRecyclerAdapter;

public class DecorationDividerGridItem extends RecyclerView.ItemDecoration {
    private int gap;
    private int leftSpace = 0;
    private int rightSpace = 0;
    private BaseRecyclerAdapter recyclerAdapter;

    public DecorationDividerGridItem(int gap, BaseRecyclerAdapter recyclerAdapter,int leftSpace,int rightSpace) {
        this.gap = gap;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.recyclerAdapter = recyclerAdapter;
    }

    public DecorationDividerGridItem(int gap, BaseRecyclerAdapter recyclerAdapter) {
        this(gap,recyclerAdapter,0,0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = gap;
        int position = parent.getChildLayoutPosition(view);
        // The cast requires the RecyclerView to use a GridLayoutManager, or it throws
        // ClassCastException.
        int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (position < recyclerAdapter.getHeadersCount()) {//头
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // For example, with 2 headers and span 3, position 5 gives realP 3, which is column 0,
            // so the cell gets leftSpace on the left and gap on the right.
            int realP = position - recyclerAdapter.getHeadersCount();
            if (realP % span == 0) {
                outRect.left = leftSpace; // 第一列左边设置为leftSpace
            }
            if (realP % span == span - 1) {//最后一列
                outRect.right = rightSpace;
            } else {
                outRect.right = gap;
            }
        }
        outRect.top = 0;
    }
}

/*
 * Shows the main top filter options as name labels. A selected item is drawn in the app's main
 * colour with its underline shown, and any other item in the title colour with the underline
 * hidden. Selection comes only from each item's isSelect flag, so whoever changes the flags must
 * refresh the adapter for the look to follow.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.xyd.XYDClass;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

/**
 * 动态顶部主筛选列表适配器
 */
public class XYDTopFilterAdapter1 extends BaseRecyclerAdapter<XYDClass> {


    /**
     * Captured from the parent when a holder is created and used for the colour lookups in
     * showView.
     */
    private Context context;

    public XYDTopFilterAdapter1(List<XYDClass> parentTypeList) {
        super(parentTypeList);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_xyd_top_filter_item1, parent, false);
        context = parent.getContext();
        return new MyHolder(mView);
    }

    public class MyHolder extends BaseViewHolder<XYDClass> {

        @Bind(R.id.view_xyd_top_filter_item_name)
        TextView tvName;
        @Bind(R.id.view_xyd_top_filter_item_line)
        View line;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final XYDClass item) {
            tvName.setText(item.getName());
            // Both branches set the colour and the visibility, so a recycled holder never keeps
            // the previous item's highlight.
            if (item.isSelect()) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                line.setVisibility(View.VISIBLE);
            }else {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
                line.setVisibility(View.GONE);
            }
        }

    }
}

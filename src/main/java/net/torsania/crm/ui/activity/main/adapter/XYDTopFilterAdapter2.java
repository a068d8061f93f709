/*
 * Shows the secondary top filter options as rounded name labels: selected ones in white on an
 * orange background, the rest in the title colour on a light gray one. The look follows only each
 * item's isSelect flag, read in showView, so changing the flags needs an adapter refresh.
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
 * 动态顶部子筛选列表适配器
 */
public class XYDTopFilterAdapter2 extends BaseRecyclerAdapter<XYDClass> {


    /**
     * Captured from the parent when a holder is created and used for the colour lookups in
     * showView.
     */
    private Context context;

    public XYDTopFilterAdapter2(List<XYDClass> parentTypeList) {
        super(parentTypeList);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_xyd_top_filter_item2, parent, false);
        context = parent.getContext();
        return new MyHolder(mView);
    }

    public class MyHolder extends BaseViewHolder<XYDClass> {

        @Bind(R.id.view_xyd_top_filter_item_name)
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final XYDClass item) {
            tvName.setText(item.getName());
            // Both branches set the text colour and the background, so a recycled label never
            // keeps the previous item's selected style.
            if (item.isSelect()) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvName.setBackgroundResource(R.drawable.corner_orange_bg_radius_20);
            }else {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
                tvName.setBackgroundResource(R.drawable.corner_gray_light_radius_20);
            }
        }

    }
}

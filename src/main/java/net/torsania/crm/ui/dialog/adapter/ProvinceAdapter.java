/*
 * Shows a list of Area entries in a RecyclerView, one text row per area. onCreateContentViewHolder
 * inflates a view_area_item row for each holder. The holder's showView receives a position and an
 * Area and writes the area's name into its TextView.
 */
package net.torsania.crm.ui.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Area;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

/**
 * 省/市/区 选择器
 *
 */
public class ProvinceAdapter extends BaseRecyclerAdapter<Area> {
    private Context context;

    public ProvinceAdapter(List<Area> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // The row comes from view_area_item, but its text view carries the id view_city_item_name,
        // which both the holder and its binder use.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_area_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Area> {

        @Bind(R.id.view_city_item_name)
        TextView tvName;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Area item) {
            // A reused holder gets new text on each showView call, so no name from an earlier Area
            // stays on the row.
            tvName.setText(item.getName());


        }
    }
}

/*
 * Turns a list of Inventor records into recycler rows that show a name and a location. The data
 * list goes to the base adapter's constructor. onCreateContentViewHolder inflates the row layout
 * and wraps it in an OrderHolder. Its showView fills the two bound text views for one inventor.
 */
package net.torsania.crm.ui.activity.inventor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Inventor;
import custom.base.utils.FormatUtils;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

/**
 * Description:发明人适配器
 */
public class InventorAdapter extends BaseRecyclerAdapter<Inventor> {


    private Context context;

    public InventorAdapter(List<Inventor> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_inventor_item, parent, false);
        // context is overwritten on every holder creation and is null until the first row is
        // created.
        context = parent.getContext();
        return new OrderHolder(view);
    }


    public class OrderHolder extends BaseViewHolder<Inventor> {
        @Bind(R.id.view_inventor_item_name)
        TextView tvName;
        @Bind(R.id.view_inventor_item_location)
        TextView tvLocation;


        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Inventor inventor) {

            String name = inventor.getName();
            String nameEn = inventor.getNameEn();
            // The English name is appended in parentheses only when it is non-empty, so name A
            // with nameEn B shows "A (B)".
            if (!TxtUtil.isEmpty(nameEn)) {
                tvName.setText(name + " (" + nameEn + ")");
            } else {
                tvName.setText(name);
            }

            // Country, province, city and area are joined with hyphens before
            // FormatUtils.formatLocation formats the result.
            tvLocation.setText(FormatUtils.formatLocation(inventor.getCountryName() + "-" + inventor.getProvinceName() + "-" + inventor.getCityName() + "-" + inventor.getAreaName()));

        }


    }


}

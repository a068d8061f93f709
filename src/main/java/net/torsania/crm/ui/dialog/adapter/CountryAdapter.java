/*
 * Shows a list of Country entries in a RecyclerView, one text row per country.
 * onCreateContentViewHolder inflates a view_country_item row for each holder. The holder's
 * showView receives a position and a Country and writes the country's name into its single
 * TextView.
 */
package net.torsania.crm.ui.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Country;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class CountryAdapter extends BaseRecyclerAdapter<Country> {
    private Context context;

    public CountryAdapter(List<Country> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching it gives the row its layout parameters from
        // the parent, while leaving it to the RecyclerView to add the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_country_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Country> {

        @Bind(R.id.view_country_item_name)
        TextView tvName;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Country item) {
            tvName.setText(item.getName());
        }
    }
}

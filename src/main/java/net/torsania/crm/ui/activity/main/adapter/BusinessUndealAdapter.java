/*
 * Recycler adapter that shows BusinessUndealCount entries, one row per entry with a count and a
 * name. The list goes to the base adapter. onCreateContentViewHolder inflates the row layout and
 * wraps it in a MyHolder, whose annotated fields are filled by the generated view binder.
 * MyHolder.showView then copies the entry's num and name into those two text views.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.BusinessUndealCount;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class BusinessUndealAdapter extends BaseRecyclerAdapter<BusinessUndealCount> {

    /**
     * Parent context from the most recently created holder.
     */
    private Context context;

    public BusinessUndealAdapter(List<BusinessUndealCount> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout's own params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_undeal_item, parent, false);
        // Each new holder overwrites this with its own parent's context.
        this.context = parent.getContext();
        BusinessUndealAdapter.MyHolder vh = new BusinessUndealAdapter.MyHolder(v);
        return vh;
    }

    public class MyHolder extends BaseViewHolder<BusinessUndealCount> {

        /**
         * Package-private so the generated binder in the same package can assign it.
         */
        @Bind(R.id.view_business_undeal_item_count)
        TextView tvUndealCount;
        @Bind(R.id.view_business_undeal_item_name)
        TextView tvUndealName;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, BusinessUndealCount item) {
            // Reads the item's current values on every bind, so a recycled holder shows the new
            // item's count and name.
            tvUndealCount.setText(item.getNum());
            tvUndealName.setText(item.getName());
        }
    }

}

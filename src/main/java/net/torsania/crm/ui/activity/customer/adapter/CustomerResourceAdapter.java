/*
 * Lists CustomerResource entries as rows of view_customer_resource_item, showing the company name,
 * an issue-time line and three selectable indicators for phone, email and website. Each holder's
 * showView marks an indicator selected only when its flag equals "1". It also installs a click
 * listener on the extract image that forwards the row position and item to the adapter-wide
 * OnExtractListener. That listener is read at click time, so setting it after rows are shown still
 * takes effect.
 */
package net.torsania.crm.ui.activity.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.CustomerResource;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class CustomerResourceAdapter extends BaseRecyclerAdapter<CustomerResource> {

    private Context context;

    public CustomerResourceAdapter(List<CustomerResource> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_customer_resource_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<CustomerResource> {
        @Bind(R.id.view_customer_resource_item_name)
        TextView tvName;
        @Bind(R.id.view_customer_resource_item_setup_time)
        TextView tvSetupTime;
        @Bind(R.id.view_customer_resource_item_phone)
        TextView tvPhone;
        @Bind(R.id.view_customer_resource_item_email)
        TextView tvEmail;
        @Bind(R.id.view_customer_resource_item_website)
        TextView tvWebsite;
        @Bind(R.id.view_customer_resource_item_extract)
        ImageView ivExtract;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final CustomerResource item) {
            tvName.setText(item.getCompany());
            // The fixed label and the issue time are joined with no separator between them.
            tvSetupTime.setText("成立于" + item.getIssueTime());
            // "1".equals tolerates a null flag, which counts as not selected. Both branches set
            // the state, so a recycled row never keeps the previous item's selection.
            if ("1".equals(item.getIsphone())) {
                tvPhone.setSelected(true);
            } else {
                tvPhone.setSelected(false);
            }

            if ("1".equals(item.getIsemail())) {
                tvEmail.setSelected(true);
            } else {
                tvEmail.setSelected(false);
            }

            if ("1".equals(item.getIswebSite())) {
                tvWebsite.setSelected(true);
            } else {
                tvWebsite.setSelected(false);
            }

            // A fresh listener replaces the old one on every bind, so a click reports the position
            // and item from the most recent showView call.
            ivExtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onExtractListener != null) {
                        onExtractListener.onExtract(position, item);
                    }
                }
            });
        }
    }

    /**
     * Null by default, and a null listener makes extract clicks do nothing.
     */
    OnExtractListener onExtractListener = null;

    public void setOnExtractListener(OnExtractListener onExtractListener) {
        this.onExtractListener = onExtractListener;
    }

    /**
     * Callback for the extract image. It receives the row position and the resource captured when
     * the row was last bound.
     */
    public interface OnExtractListener {
        void onExtract(int position, CustomerResource resource);
    }
}

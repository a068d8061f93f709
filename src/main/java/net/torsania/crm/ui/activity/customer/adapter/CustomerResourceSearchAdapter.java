/*
 * Shows CustomerResource search results in the same row layout, and with the same binding rules,
 * as the plain resource list. It also keeps a list of search strings that the two setSearchTxt
 * overloads refill. That list is only cleared and refilled, never replaced, so its reference stays
 * the same for the adapter's life. Extract clicks go to a listener typed as
 * CustomerResourceAdapter.OnExtractListener, so one listener instance can serve both adapters.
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

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

public class CustomerResourceSearchAdapter extends BaseRecyclerAdapter<CustomerResource> {

    private Context context;
    /**
     * Starts empty and is only changed in place by the setters below.
     */
    private List<String> searchTxtList=new ArrayList<>();

    /**
     * Copies the given strings into the list after clearing it. A null argument leaves the list
     * empty rather than failing.
     */
    public void setSearchTxt(List<String> searchTxtList){
        this.searchTxtList.clear();
        if(searchTxtList!=null){
            this.searchTxtList.addAll(searchTxtList);
        }
    }

    /**
     * Leaves exactly one entry. A null argument is stored as a null element, since ArrayList
     * permits nulls.
     */
    public void setSearchTxt(String searchTxt){
        this.searchTxtList.clear();
        this.searchTxtList.add(searchTxt);
    }

    public CustomerResourceSearchAdapter(List<CustomerResource> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder( ViewGroup parent, int viewType) {
        // Reuses the plain resource row layout, so the ids bound below match that adapter's.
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
            tvSetupTime.setText("成立于" + item.getIssueTime());
            // This flag test is null-safe: a null or any value but "1" leaves the indicator
            // unselected. The else branch resets a recycled row's state.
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

            // The listener is replaced on every bind, so a click reports the position and item
            // from the latest showView.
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
     * Typed with the other adapter's interface, not the nested one below. Only
     * CustomerResourceAdapter.OnExtractListener instances can be stored here, and null makes
     * extract clicks do nothing.
     */
    CustomerResourceAdapter.OnExtractListener onExtractListener = null;

    public void setOnExtractListener(CustomerResourceAdapter.OnExtractListener onExtractListener) {
        this.onExtractListener = onExtractListener;
    }

    /**
     * Has the same method signature as CustomerResourceAdapter.OnExtractListener, but the two
     * types are distinct. setOnExtractListener accepts only the latter.
     */
    public interface OnExtractListener {
        void onExtract(int position, CustomerResource resource);
    }
}

/*
 * Renders a list of Customer entities as rows of the view_customer_item layout. The base adapter
 * holds the list and calls onCreateContentViewHolder for new rows. Each OrderHolder fills its five
 * annotated text views in showView and maps the intention code to a coloured badge. The Context
 * used for those colours is captured from the parent when a holder is created, so showView relies
 * on onCreateContentViewHolder having run first.
 */
package net.torsania.crm.ui.activity.customer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Customer;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class CustomerAdapter extends BaseRecyclerAdapter<Customer> {

    /**
     * Overwritten with the parent's context on every holder creation and null before the first.
     * showView reads it to resolve badge colours through ContextCompat.
     */
    private Context context;

    public CustomerAdapter(List<Customer> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing the parent
        // still gives the inflated root the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_customer_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Customer> {
        @Bind(R.id.view_customer_item_name)
        TextView tvName;
        @Bind(R.id.view_customer_item_intention)
        TextView tvIntention;
        @Bind(R.id.view_customer_item_contacts_name)
        TextView tvContactsName;
        @Bind(R.id.view_customer_item_contacts_phone)
        TextView tvContactsPhone;
        @Bind(R.id.view_customer_item_tasknum)
        TextView tvTaskNum;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Customer item) {
            tvName.setText(item.getName());
            tvContactsName.setText(item.getContactName());
            tvContactsPhone.setText(item.getTel());
            // The task count is appended after a fixed label with one space. For example, a task
            // count of 3 gives "待办任务 3".
            tvTaskNum.setText("待办任务 " + item.getTaskNum());

            // Intention must not be null, because a switch on a null String throws
            // NullPointerException. Codes other than "1", "2" and "9" hide the badge, so a recycled
            // row does not keep the label it last showed.
            tvIntention.setVisibility(View.VISIBLE);
            switch (item.getIntention()) {
                case "1":
                    tvIntention.setBackgroundResource(R.drawable.corner_white_auxiliary_bg);
                    // Each visible case sets background, text colour and text together, so a
                    // recycled badge never mixes styles from two codes.
                    tvIntention.setTextColor(ContextCompat.getColor(context, R.color.app_txt_main_body));
                    tvIntention.setText("无意向");
                    break;
                case "2":
                    tvIntention.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
                    tvIntention.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvIntention.setText("有意向");
                    break;

                case "9":
                    tvIntention.setBackgroundResource(R.drawable.corner_black_auxiliary_bg);
                    tvIntention.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvIntention.setText("已成交");
                    break;
                default:
                    // INVISIBLE rather than GONE keeps the badge's space, so the row's layout does
                    // not shift between customers with and without a label.
                    tvIntention.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}

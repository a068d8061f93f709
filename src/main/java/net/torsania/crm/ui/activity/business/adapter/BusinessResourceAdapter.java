/*
 * Lists Business records as two text lines per row. The text depends on a shared resourceID
 * string. onCreateContentViewHolder inflates the row and returns an OrderHolder, and showView then
 * chooses which item getters and which label fill the lines by switching on resourceID.
 */
package net.torsania.crm.ui.activity.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Business;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class BusinessResourceAdapter extends BaseRecyclerAdapter<Business> {
    private Context context;
    /**
     * Starts empty, which matches no case and so takes the default layout. It must not be set to
     * null, because a switch on a null String throws NullPointerException.
     */
    private String resourceID = "";

    public BusinessResourceAdapter(List<Business> data) {
        super(data);
    }

    /**
     * Only rows bound after this call see the new value; rows already on screen keep their text
     * until they are rebound.
     */
    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_resource_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Business> {
        @Bind(R.id.view_business_resource_item_name)
        TextView tvName;
        @Bind(R.id.view_business_resource_item_property)
        TextView tvProperty;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final Business item) {
            // Which fields fill the two lines depends on the resource type
            switch (resourceID) {
                // Id 3 puts the proposer on the first line and the item name, after a
                // rejected-trademark label, on the second.
                case "3":
                    tvName.setText(item.getProposerName());
                    tvProperty.setText("驳回商标：" + item.getName());
                    break;
                case "9":
                case "11":
                    tvName.setText(item.getName());
                    tvProperty.setText("商标名称：" + item.getProposerName());
                    break;
                // For ids 10, 12 and 13 the second line is the delivery-date label plus
                // getRecorddate; for example, "12" gives the proposer name on top and that date
                // below.
                case "10":
                case "12":
                case "13":
                    tvName.setText(item.getProposerName());
                    tvProperty.setText("送达日期：" + item.getRecorddate());
                    break;
                // Any other id, the initial empty string included, shows the name and the proposer
                // name with no label.
                default:
                    tvName.setText(item.getName());
                    tvProperty.setText(item.getProposerName());
                    break;
            }
        }

    }
}

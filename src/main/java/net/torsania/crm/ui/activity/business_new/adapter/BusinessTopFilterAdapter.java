/*
 * Shows a horizontal row of top-level filters. Each cell shows a name, an underline and a count
 * badge on the name. A cell's colour and underline follow the item's select flag, and the badge
 * follows the item's num value.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.businessNew.BusinessFilter;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

import q.rorbin.badgeview.QBadgeView;

public class BusinessTopFilterAdapter extends BaseRecyclerAdapter<BusinessFilter> {

    /**
     * Set in onCreateContentViewHolder before MyHolder is constructed, because the holder's
     * constructor needs it to create the badge.
     */
    private Context context;

    public BusinessTopFilterAdapter(List<BusinessFilter> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_top_filter_item, parent, false);
        // This must run before new MyHolder, since the constructor reads context. Swapping the two
        // lines would pass a stale or null context.
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<BusinessFilter> {

        @Bind(R.id.view_business_top_filter_name)
        TextView tvName;
        @Bind(R.id.view_business_top_filter_line)
        View line;

        /**
         * One badge per holder, attached to tvName in the constructor and reused across binds.
         */
        QBadgeView messageQBadgeView = null;

        public MyHolder(View itemView) {
            super(itemView);

            messageQBadgeView = new QBadgeView(context);
            messageQBadgeView.bindTarget(tvName);
            messageQBadgeView.setShowShadow(false);
            messageQBadgeView.setExactMode(false);
            messageQBadgeView.setBadgeTextSize(10, true);

            // Places the badge at the top-end corner of the name text.
            messageQBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        }

        @Override
        public void showView(int position, BusinessFilter item) {

            tvName.setText(item.getName());

            // A selected item gets the main colour and a visible underline. Otherwise it gets the
            // title colour and the underline is GONE, so a recycled cell is reset either way.
            if (item.isSelect()){
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                line.setVisibility(View.VISIBLE);
            }else{
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
                line.setVisibility(View.GONE);
            }

            if (messageQBadgeView != null) {
                // The badge number comes from the item's num converted through TxtUtil.getInteger
                // and is refreshed on every bind.
                messageQBadgeView.setBadgeNumber(TxtUtil.getInteger(item.getNum()));
            }
        }
    }


}

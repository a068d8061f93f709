/*
 * Shows a list of BusinessFilter entries as recycler rows, each with a label, an icon and a count
 * badge. Whether the entry is selected decides the row's background, whether the icon shows and
 * the text color. onCreateContentViewHolder inflates the row and saves the parent's Context.
 * showView then reads that Context for colors and for creating the badge, so a holder must be
 * created before it can show an item.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.businessNew.BusinessFilter;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class BusinessChildFilterAdapter extends BaseRecyclerAdapter<BusinessFilter>{

    /**
     * This field is shared by all holders. It stays null until the first holder is created and is
     * overwritten on each later creation.
     */
    private Context context;

    public BusinessChildFilterAdapter(List<BusinessFilter> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_filter_child_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<BusinessFilter> {

        @Bind(R.id.vie_business_filter_child_item_text)
        TextView filterText;
        @Bind(R.id.view_business_filter_child_item_ic)
        ImageView imageView;
        @Bind(R.id.view_business_filter_child_item_layout)
        RelativeLayout relativeLayout;
        /**
         * The badge is created lazily, at most once per holder, and reused whenever the holder is
         * bound to another item.
         */
        Badge badge;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, BusinessFilter item) {
            filterText.setText(item.getName());
            // Both branches set the background, the icon visibility and the text color. A recycled
            // row therefore never keeps the look of the item it showed before.
            if (item.isSelect()) {
                relativeLayout.setBackgroundResource(R.drawable.corner_white_filter_bg);
                imageView.setVisibility(View.VISIBLE);
                filterText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
            } else {
                relativeLayout.setBackgroundResource(R.drawable.corner_gray_search_bg);
                imageView.setVisibility(View.GONE);
                filterText.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
            }
            // bindTarget attaches the badge to the label view. The null check stops a rebind from
            // making a new badge for the same holder.
            if (badge == null) {
                badge = new QBadgeView(context).bindTarget(filterText);
            }
            // The count comes from the item's num through TxtUtil.getInteger. The text size of 10
            // and the offsets of -2 are in dp because of the true flags, and the badge sits at the
            // label's top-end corner.
            badge.setBadgeNumber(TxtUtil.getInteger(item.getNum()))
                    .setShowShadow(false)
                    .setExactMode(false)
                    .setBadgeTextSize(10, true)
                    .setGravityOffset(-2,-2,true)
                    .setBadgeGravity(Gravity.END|Gravity.TOP);
        }
    }
}

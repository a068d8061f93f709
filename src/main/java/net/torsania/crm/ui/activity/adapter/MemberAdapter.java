/*
 * Shows Member records as list rows: onCreateContentViewHolder inflates view_member_item per
 * holder, and OrderHolder.showView fills its two bound text views with the member's name and
 * position.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.business.Member;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class MemberAdapter extends BaseRecyclerAdapter<Member> {

    private Context context;

    public MemberAdapter(List<Member> getResults) {
        super(getResults);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but left for the list to attach.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_member_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    /**
     * tvName and tvPosition are assigned directly by the ViewBinder, so they must not be private.
     */
    public class OrderHolder extends BaseViewHolder<Member> {

        @Bind(R.id.view_member_item_name)
        TextView tvName;
        @Bind(R.id.view_memberr_item_position)
        TextView tvPosition;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Member item) {
            // Unlike the company adapters, both values are set as they are, with no prefix.
            tvName.setText(item.getMemberName());
            tvPosition.setText(item.getPosition());
        }

    }
}

/*
 * Draws a row of SMSModelType filters. Selected items get the main app colour and a visible
 * underline; the others get the title colour and no underline. Selection comes entirely from each
 * item's isSelect flag, and this adapter never changes that flag, so callers update the flags and
 * rebind to move the highlight.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.sms.SMSModelType;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class SMSTopFilterAdapter extends BaseRecyclerAdapter<SMSModelType> {
    /**
     * Taken from the parent when a row is inflated and used to resolve colours in showView.
     */
    private Context context;

    public SMSTopFilterAdapter(List<SMSModelType> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sms_top_filter_item, parent, false);
        this.context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<SMSModelType> {
        @Bind(R.id.view_sms_top_filter_name)
        TextView tvName;
        @Bind(R.id.view_sms_top_filter_line)
        View line;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, SMSModelType item) {
            tvName.setText(item.getName());
            // Text colour and underline are set together in both branches, so a recycled holder
            // never keeps the look of the other state.
            if (item.isSelect()) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                line.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
                line.setVisibility(View.GONE);
            }
        }
    }
}

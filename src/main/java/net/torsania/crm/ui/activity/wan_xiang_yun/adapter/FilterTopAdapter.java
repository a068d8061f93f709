/*
 * Shows a list of filter entries as single text rows and colours each row by whether its entry is
 * selected. onCreateContentViewHolder inflates the row layout and stores the parent's context in
 * the adapter. MyHolder.showView later uses that stored context to resolve colours, so a holder
 * must be created before any row is shown.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.wan_xiang_yun.entity.PatentFilterTop;

public class FilterTopAdapter extends BaseRecyclerAdapter<PatentFilterTop> {

    /**
     * Overwritten on every holder creation and null until the first one, so it is only usable from
     * showView.
     */
    private Context context;

    public FilterTopAdapter(List<PatentFilterTop> list){
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup vGroup, int vType) {
        View view = LayoutInflater.from(vGroup.getContext()).inflate(R.layout.view_patent_top_filter_item,vGroup,false);
        context = vGroup.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<PatentFilterTop>{

        @Bind(R.id.view_patent_filter_top)
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, PatentFilterTop item) {
            textView.setText(item.getName());
            // Both branches set a colour so that a reused holder never keeps the colour of the
            // entry it showed before.
            if(item.isSelect()){//选中
                textView.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
            } else {//未选中
                textView.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
            }
        }
    }
}

/*
 * Renders a list of filter groups, each row showing the group name over a three-column grid of
 * that group's options. Each bind builds a fresh child adapter over the group's own option list,
 * so selection changes are written straight into the shared model objects. Within a group exactly
 * one option ends up selected, and a tap reports the group and option to the registered listener.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.businessNew.BusinessFilter;
import custom.base.entity.businessNew.BusinessFilterParent;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class BusinessRightFilterAdapter extends BaseRecyclerAdapter<BusinessFilterParent> {

    /**
     * Captured from the parent in onCreateContentViewHolder and later used by showView to build
     * the grid layout manager.
     */
    private Context context;
    private OnBusinessFilterClick onBusinessFilterClick = null;

    public BusinessRightFilterAdapter(List<BusinessFilterParent> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_filter_list_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    public void setOnBusinessFilterClick(OnBusinessFilterClick onBusinessFilterClick) {
        this.onBusinessFilterClick = onBusinessFilterClick;
    }

    /**
     * Receives the group a tap happened in together with the tapped option.
     */
    public interface OnBusinessFilterClick {
        public void onBusinessFilterClick(BusinessFilterParent businessFilterParent,BusinessFilter businessFilter);
    }


    /**
     * Binds one filter group. It fills the label and, only for a non-empty option list, rebuilds
     * the option grid.
     */
    public class MyHolder extends BaseViewHolder<BusinessFilterParent> {

        @Bind(R.id.view_business_filter_list_item_type)
        TextView tvType;
        @Bind(R.id.view_business_filter_list_item_recyclerview)
        RecyclerView recyclerView;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final BusinessFilterParent item) {

            tvType.setText(item.getName());

            // The same list object backs both the parent item and the child adapter, so setSelect
            // calls below change the data this parent row reads on its next bind.
            final List<BusinessFilter> list  = item.getType();
            if (list != null && list.size() > 0){

                // Scans every option rather than stopping at the first hit. Only whether at least
                // one is selected matters here.
                boolean isSelectAnyone = false;

                for (int i = 0; i < list.size(); i++) {
                    BusinessFilter businessFilter = list.get(i);
                    if (businessFilter.isSelect()){
                        isSelectAnyone = true;
                    }
                }

                // 没有选中项时默认选中第一项
                if (!isSelectAnyone){
                    list.get(0).setSelect(true);
                }

                // A new adapter and layout manager are created on every bind, so a recycled row
                // never keeps the previous group's options.
                final BusinessChildFilterAdapter businessFilterAdapter = new BusinessChildFilterAdapter(list);
                //三列网格LayoutManager
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                // 设置ItemAnimator
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(businessFilterAdapter);

                businessFilterAdapter.setOnItemClickListener(new OnItemClickListener<BusinessFilter>() {
                    @Override
                    public void onItemClick(View v, int position, BusinessFilter businessFilter) {

                        // Single choice: all options are cleared first, then only the tapped
                        // position is set, so tapping option 2 in [true, false, false] gives
                        // [false, false, true].
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        // Redraws the whole grid because both the old and the new selection
                        // changed.
                        businessFilterAdapter.notifyDataSetChanged();

                        // The listener is optional. With none set, the selection still changes
                        // locally.
                        if (onBusinessFilterClick != null){
                            onBusinessFilterClick.onBusinessFilterClick(item,businessFilter);
                        }
                    }
                });
            }
        }
    }


}

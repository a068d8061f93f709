/*
 * Shows each top-level filter group as a row with its name and a nested vertical list of the
 * group's children, which a XYDRightFilterSubAdapter draws. The mode set by setType is passed down
 * to each nested adapter when a row is bound. A tap in a nested list makes that child the only
 * selected one in its group, redraws the list and then reports the group and the child to the
 * listener set through setOnXYDFilterClick.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.xyd.XYDClass;
import custom.base.utils.DensityUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.decoration.DecorationLine;

/**
 * 动态筛选列表适配器
 */
public class XYDRightFilterAdapter extends BaseRecyclerAdapter<XYDClass> {


    /**
     * Taken from the parent when a holder is created and shared by every holder; the nested layout
     * manager and divider spacing read it.
     */
    private Context context;

    //1 订阅 2 选择
    private int type = 1;

    /**
     * The mode is read only when a row is bound, so rows already on screen keep the old mode until
     * they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public XYDRightFilterAdapter(List<XYDClass> parentTypeList) {
        super(parentTypeList);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_xyd_filter_list_item, parent, false);
        context = parent.getContext();
        return new MyHolder(mView);
    }

    public class MyHolder extends BaseViewHolder<XYDClass> {

        @Bind(R.id.view_xyd_filter_list_item_recyclerview)
        RecyclerView recyclerView;
        @Bind(R.id.view_xyd_filter_list_item_type)
        TextView tvType;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final XYDClass item) {
            tvType.setText(item.getName());
            final List<XYDClass> list = item.getChildren();
            // Null or empty children go to the else branch, which clears the adapter so a recycled
            // row does not keep the previous group's children.
            if (list != null && list.size() > 0) {
                // A new nested adapter is built on every bind around the group's own children
                // list, so the selection flags set by taps land on the shared data items.
                final XYDRightFilterSubAdapter businessFilterAdapter = new XYDRightFilterSubAdapter(list);
                businessFilterAdapter.setType(type);
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    recyclerView.removeItemDecorationAt(i);
                }
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));//添加布局管理器
                recyclerView.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(context, 24), 0));//添加分割线
                recyclerView.setItemAnimator(new DefaultItemAnimator());//添加动画
                recyclerView.setAdapter(businessFilterAdapter);
                businessFilterAdapter.setOnItemClickListener(new OnItemClickListener<XYDClass>() {
                    @Override
                    public void onItemClick(View v, int position, XYDClass businessFilter) {
                        // Clearing every flag first keeps one selected child per group; with
                        // children A, B and C and B selected, tapping C leaves only C marked
                        // before the nested list redraws.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        businessFilterAdapter.notifyDataSetChanged();

                        // The listener is optional; without it a tap only changes the selection.
                        if (onXYDFilterClick != null) {
                            onXYDFilterClick.onXydFilterClick(position, item, businessFilter);
                        }
                    }
                });
            } else {
                recyclerView.setAdapter(null);
            }
        }
    }

    private OnXYDFilterClick onXYDFilterClick = null;

    public void setOnXYDFilterClick(OnXYDFilterClick onXYDFilterClick) {
        this.onXYDFilterClick = onXYDFilterClick;
    }

    /**
     * Receives the tapped child's position within its group, the group item and the child itself.
     */
    public interface OnXYDFilterClick {
        void onXydFilterClick(int position, XYDClass type, XYDClass businessFilter);
    }
}

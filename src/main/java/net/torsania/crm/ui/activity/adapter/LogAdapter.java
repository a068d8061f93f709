/*
 * Shows OperateLog entries as a timeline of rows. Each row gets the entry's content, operate date
 * and IP, plus the name of the user AuthManager held when the adapter was built. The first row
 * shows one marker and hides the line above it; every other row shows the second marker and the
 * line.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.OperateLog;
import custom.base.entity.base.UserBase;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.auth.AuthManager;

public class LogAdapter extends BaseRecyclerAdapter<OperateLog> {

    private Context  context;

    /**
     * Read once in the constructor; every row shows this user's name, not a name taken from the
     * log entry.
     */
    private UserBase userBase;

    /**
     * The Context argument is used only to fetch the current user; the context field is set later
     * from the parent in onCreateContentViewHolder.
     */
    public LogAdapter(List<OperateLog> getResults, Context context) {
        super(getResults);
        userBase = AuthManager.getInstance(context).getUserBase();
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_log_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<OperateLog> {

        @Bind(R.id.view_log_item_name)
        TextView  tvName;
        @Bind(R.id.view_log_item_time)
        TextView  tvTime;
        @Bind(R.id.view_log_item_ip)
        TextView  tvIP;
        @Bind(R.id.view_log_item_content)
        TextView  tvContent;
        @Bind(R.id.view_log_item_point)
        ImageView ivPoint;
        @Bind(R.id.view_log_item_point2)
        ImageView ivPoint2;

        @Bind(R.id.view_log_item_linetop)
        View      vLineTop;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, OperateLog item) {
            // Both branches set all three views because holders are reused: a holder bound at
            // position 0 and later reused at position 3 would otherwise keep ivPoint visible and
            // the top line hidden.
            if(position == 0){
                ivPoint.setVisibility(View.VISIBLE);
                ivPoint2.setVisibility(View.GONE);
                vLineTop.setVisibility(View.INVISIBLE);
            }else{
                ivPoint.setVisibility(View.GONE);
                ivPoint2.setVisibility(View.VISIBLE);
                vLineTop.setVisibility(View.VISIBLE);
            }
            tvContent.setText(item.getContents());
            tvTime.setText(item.getOperateDate());
            // The IP gets the prefix IP followed by a full-width colon.
            tvIP.setText("IP：" + item.getIp());
            tvName.setText(userBase.getName());
        }
    }
}

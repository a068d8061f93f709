/*
 * Adapts a list of Tiger items to rows inflated from view_tiger_item, one MyHolder per row.
 * showView fills each row with the item's image, title, formatted creation time and view count,
 * and picks the title colour from the item's status.
 */
package net.torsania.crm.ui.activity.tiger.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.tiger.Tiger;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.List;

import net.torsania.crm.R;

public class TigerAdapter extends BaseRecyclerAdapter<Tiger> {

    private Context context;

    public TigerAdapter(List<Tiger> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tiger_item, parent, false);
        // showView reads this for its colour lookups, so a row can only be shown after a holder
        // has been created here.
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<Tiger> {
        @Bind(R.id.view_tiger_item_img)
        SyncImageView syncImageView;

        @Bind(R.id.view_tiger_item_title)
        TextView tvTitle;

        @Bind(R.id.view_tiger_item_time)
        TextView tvTime;

        @Bind(R.id.view_tiger_item_views)
        TextView tvViews;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Tiger item) {
            syncImageView.displayImage(item.getUrl(),R.drawable.rect_loading_bg,R.drawable.rect_loading_bg);
            tvTitle.setText(item.getTitle());
            // Appending three zeros multiplies the created value by 1000 as text, so 1500000000
            // becomes 1500000000000, before it is formatted as yyyy-MM-dd HH:mm.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getCreated()+"000","yyyy-MM-dd HH:mm"));
            tvViews.setText("浏览了"+item.getView()+"次");

            // Comparing from the literal side sends a null status to the else branch instead of
            // throwing.
            if ("1".equals(item.getStatus())) {
                tvTitle.setTextColor(ContextCompat.getColor(context,R.color.app_txt_explain));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(context,R.color.app_title_main));
            }

        }

    }
}

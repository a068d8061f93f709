/*
 * Shows a list of messages, each either a like or a reply, with one row per item. The adapter
 * inflates the row layout and wraps it in an OrderHolder. The holder's showView fills in the name,
 * hint, title, content and time, and tints the name by the item's checkbox value. The adapter's
 * context field is set when a row is created and is read by every holder in showView, so a row
 * must be created before any row is shown.
 */
package net.torsania.crm.ui.activity.xyd.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.shuyu.textutillib.RichTextView;

import custom.base.entity.xyd.XYDMessage;
import custom.base.utils.DensityUtil;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

/**
 * 消息
 */
public class XYDMessageAdapter extends BaseRecyclerAdapter<XYDMessage> {
    /**
     * Taken from the parent in onCreateContentViewHolder and shared by all holders for color
     * lookups and sp-to-pixel conversion.
     */
    private Context context;

    public XYDMessageAdapter(List<XYDMessage> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_xyd_message_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<XYDMessage> {
        @Bind(R.id.view_xyd_message_item_name)
        TextView tvName;
        @Bind(R.id.view_xyd_message_item_reply_hint)
        TextView tvReplyHine;
        @Bind(R.id.view_xyd_message_item_title)
        RichTextView tvTitle;
        @Bind(R.id.view_xyd_message_item_content)
        TextView tvContent;
        @Bind(R.id.view_xyd_message_item_time)
        TextView tvTime;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final XYDMessage item) {
            tvTitle.setAtColor(0xffff0000);
            tvTitle.setTopicColor(0xffff0000);
            tvTitle.setLinkColor(0xff0000ff);
            tvTitle.setNeedNumberShow(false);
            tvTitle.setNeedUrlShow(true);
            // The emoji size is 16sp converted to pixels through the shared context, so it depends
            // on context having been set by row creation.
            tvTitle.setEmojiSize(DensityUtil.sp2px(context, 16));

            tvName.setText(item.getName());
            // Type "1" marks a like, which hides the title. Any other value, null included, counts
            // as a reply and shows the title. Both branches set the visibility, so a reused row
            // never keeps the previous item's state.
            if("1".equals(item.getType())){//赞
                tvReplyHine.setText("赞了你");
                tvTitle.setVisibility(View.GONE);
            }else{//回复
                tvReplyHine.setText("回复了你");
                tvTitle.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getContent());
            // Appending "000" to the created value as text multiplies it by 1000: for example,
            // 1500000000 becomes "1500000000000" before it is formatted.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getCreated() + "000"));
            String checkbox = item.getCheckbox();
            // A null checkbox is mapped to "" so that switching on the string does not throw, and
            // "" then falls to the default. "0" gives orange, "3" gives green, and "1" or any
            // other value gives the explain color.
            switch (checkbox == null ? "" : checkbox){
                case "0":
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                    break;
                case "1":
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                    break;
                case "3":
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.app_green1_auxiliary));
                    break;
                default:
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                    break;
            }
        }
    }
}

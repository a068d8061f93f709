/*
 * Renders a network-info custom message as a card in the chat list. bindContentView decodes a
 * NetInfo from the attachment's extras with Gson and fills the name, type, source and address
 * views. It shows the repeat label only when isrepeat is "1", and makes the card open
 * NetInfoDetailActivity with the item id under the "nid" key. bindContentView uses the views
 * looked up in inflateContentView, so that lookup has to have run first.
 */
package net.torsania.crm.nim.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import custom.base.entity.NetInfo;
import custom.base.utils.TxtUtil;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.nim.extension.NetinfoAttachment;
import net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity;

/**
 * 网络信息ViewHolder
 */

public class MsgViewHolderNetinfo extends MsgViewHolderBase {

    TextView tvName;
    TextView tvType;
    TextView tvRepeatText;
    TextView tvSource;
    TextView tvAddress;
    LinearLayout itemView;

    public MsgViewHolderNetinfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_chat_holder_netinfo;
    }

    @Override
    protected void inflateContentView() {
        tvName = (TextView) view.findViewById(R.id.view_netinfo_im_item_name);
        tvType = (TextView) view.findViewById(R.id.view_netinfo_im_item_type);
        tvRepeatText = (TextView) view.findViewById(R.id.view_netinfo_im_item_repeat);
        tvSource = (TextView) view.findViewById(R.id.view_netinfo_im_item_source);
        tvAddress = (TextView) view.findViewById(R.id.view_netinfo_im_item_address);
        itemView = (LinearLayout) view.findViewById(R.id.view_chat_holder_netinfo_item);
    }

    @Override
    protected void bindContentView() {
        // The cast needs a NetinfoAttachment, which CustomAttachParser builds for messageType 4
        // with operateType 1 or 3. Any other attachment type throws ClassCastException here.
        NetinfoAttachment attachment = (NetinfoAttachment) message.getAttachment();
        // The extras hold a NetInfo serialised as JSON. When they are empty, the placeholder
        // name is set and the other fields and the click are cleared.
        if (!TxtUtil.isEmpty(attachment.getExtras())){
            // Gson throws JsonSyntaxException if the extras are not valid JSON for NetInfo.
            final NetInfo item = new Gson().fromJson(attachment.getExtras(), NetInfo.class);

            tvName.setText(item.getSubject());
            // The displayed type label is looked up in DataSource's netinfoTypeData by the item's
            // type value.
            tvType.setText(DataSource.getInstance().netinfoTypeData.get(item.getType()));
            tvSource.setText("信息来源：" + item.getSourceName());
            tvAddress.setText(item.getAddress());


            // Comparing from the literal sends a null isrepeat to the hidden branch instead of
            // throwing.
            if ("1".equals(item.getIsrepeat())) {
                tvRepeatText.setVisibility(View.VISIBLE);
            } else {
                tvRepeatText.setVisibility(View.GONE);
            }

            // The listener is set on every bind and cleared in the empty branch, because a reused
            // holder would otherwise keep the previous item's click target.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, NetInfoDetailActivity.class);
                    intent.putExtra("nid", item.getId());
                    itemView.getContext().startActivity(intent);
                }
            });

        } else {
            tvName.setText("本条网络信息不存在");
            tvType.setText("");
            tvSource.setText("");
            tvAddress.setText("");
            tvRepeatText.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }

    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}

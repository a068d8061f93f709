/*
 * Stand-in for the NetEase IM UI kit's message row (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase).
 * The row (nim_message_item) holds a head image on the side of the sender, the content that the
 * subclass inflates from getContentResId() and binds, and the send state of sent messages; the
 * hooks decide whether the row is centred, shows the head and shows the send state.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import net.torsania.crm.R;

public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The whole row; the content views are found in it. */
    protected View view;
    protected IMMessage message;

    private LinearLayout row;
    private View headLeft;
    private View headRight;
    private TextView receipt;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Makes the row once for this holder.
     */
    public final View inflate(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        row = (LinearLayout) view.findViewById(R.id.nim_message_item_row);
        headLeft = view.findViewById(R.id.nim_message_item_head_left);
        headRight = view.findViewById(R.id.nim_message_item_head_right);
        receipt = (TextView) view.findViewById(R.id.nim_message_item_receipt);
        FrameLayout content = (FrameLayout) view.findViewById(R.id.nim_message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        inflateContentView();
        return view;
    }

    public final void bind(IMMessage message) {
        this.message = message;
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        boolean head = !middle && isShowHeadImage();
        row.setGravity(middle ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END));
        headLeft.setVisibility(head && received ? View.VISIBLE : View.GONE);
        headRight.setVisibility(head && !received ? View.VISIBLE : View.GONE);
        if (!middle && !received && shouldDisplayReceipt()) {
            receipt.setText(receiptText(message.getStatus()));
            receipt.setVisibility(View.VISIBLE);
        } else {
            receipt.setVisibility(View.GONE);
        }
        bindContentView();
    }

    private static String receiptText(MsgStatusEnum status) {
        switch (status) {
            case sending:
                return "发送中";
            case fail:
                return "发送失败";
            case read:
                return "已读";
            default:
                return "已送达";
        }
    }
}

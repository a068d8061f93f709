/*
 * Shows the fixed content text of an OrderTerminatedTipsAttachment as a chat notice: a middle item
 * with no head image or read receipt. Unlike MsgViewHolderOrderStatus, it has no title view.
 */
package net.torsania.crm.nim.viewholder;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import net.torsania.crm.R;
import net.torsania.crm.nim.extension.OrderTerminatedTipsAttachment;

/**
 * 结束提示自定义消息
 */

public class MsgViewHolderOrderTerminatedTips extends MsgViewHolderBase {

    protected TextView tvContent;

    public MsgViewHolderOrderTerminatedTips(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_chat_holder_order_terminated_tips;
    }

    @Override
    protected void inflateContentView() {
        tvContent = (TextView) view.findViewById(R.id.view_chat_holder_orer_terminated_tips_content);
    }

    @Override
    protected void bindContentView() {
        // The cast requires an OrderTerminatedTipsAttachment, which the parser builds for
        // messageType 1 with operateType 1 or 3.
        OrderTerminatedTipsAttachment attachment = (OrderTerminatedTipsAttachment) this.message.getAttachment();
        handleTextNotification(tvContent, attachment.getContent());
    }

    private void handleTextNotification(TextView textView, String text) {
        // MoonUtil turns emoji and @ tags into spans, and LinkMovementMethod makes any link spans
        // among them clickable.
        MoonUtil.identifyFaceExpressionAndATags(context, textView, text, 0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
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

/*
 * Shows the title and content of any StatusHintAttachment, such as OrderDueSoonAttachment or
 * OrderOverTimeTerminatedAttachment, as a middle item without a head image or read receipt. Both
 * texts pass through the same helper, which turns emoji and tags into spans and makes links
 * clickable.
 */
package net.torsania.crm.nim.viewholder;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import net.torsania.crm.R;
import net.torsania.crm.nim.extension.StatusHintAttachment;

/**
 * 系统通知自定义消息
 */

public class MsgViewHolderOrderStatus extends MsgViewHolderBase {

    protected TextView tvTitle;
    protected TextView tvContent;

    public MsgViewHolderOrderStatus(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_chat_holder_order_terminated;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = (TextView) view.findViewById(R.id.view_chat_holder_order_terminated_title);
        tvContent = (TextView) view.findViewById(R.id.view_chat_holder_order_terminated_content);
    }

    @Override
    protected void bindContentView() {
        // A message whose attachment is not a StatusHintAttachment makes this cast throw
        // ClassCastException.
        StatusHintAttachment attachment = (StatusHintAttachment) message.getAttachment();
        handleTextNotification(tvTitle, attachment.getTitle());
        handleTextNotification(tvContent, attachment.getContent());
    }


    private void handleTextNotification(TextView textView, String text) {
        // MoonUtil sets the text with emoji and @ tags recognised; LinkMovementMethod is then
        // needed so link spans respond to taps.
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

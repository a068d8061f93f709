/*
 * Wires the app's custom IM message types into the NetEase UIKit. A parser turns raw custom
 * attachments into typed attachment objects, and each attachment class is mapped to the view
 * holder that draws it. The single-chat input panel also gets its list of action buttons.
 */
package net.torsania.crm.nim.session;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

import net.torsania.crm.nim.action.EmptyAction;
import net.torsania.crm.nim.action.TakePictureAction;
import net.torsania.crm.nim.action.TipAction;
import net.torsania.crm.nim.extension.CustomAttachParser;
import net.torsania.crm.nim.extension.NetinfoAttachment;
import net.torsania.crm.nim.extension.OrderDueSoonAttachment;
import net.torsania.crm.nim.extension.OrderOverTimeTerminatedAttachment;
import net.torsania.crm.nim.extension.OrderTerminatedTipsAttachment;
import net.torsania.crm.nim.viewholder.MsgViewHolderNetinfo;
import net.torsania.crm.nim.viewholder.MsgViewHolderOrderStatus;
import net.torsania.crm.nim.viewholder.MsgViewHolderOrderTerminatedTips;

/**
 * 会话窗口的定制：自定义消息的解析、显示和输入面板的按钮
 */
public class SessionHelper {

    /**
     * Runs once in the main process after NimUIKit.init.
     */
    public static void init() {
        // 自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 自定义消息的显示
        NimUIKit.registerMsgItemViewHolder(NetinfoAttachment.class, MsgViewHolderNetinfo.class);
        // Order-due-soon and overtime-terminated attachments share one view holder, so
        // MsgViewHolderOrderStatus must handle either class.
        NimUIKit.registerMsgItemViewHolder(OrderDueSoonAttachment.class, MsgViewHolderOrderStatus.class);
        NimUIKit.registerMsgItemViewHolder(OrderOverTimeTerminatedAttachment.class, MsgViewHolderOrderStatus.class);
        NimUIKit.registerMsgItemViewHolder(OrderTerminatedTipsAttachment.class, MsgViewHolderOrderTerminatedTips.class);

        // 单聊输入面板的按钮
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new TakePictureAction());
        actions.add(new TipAction());
        actions.add(new EmptyAction());
        // The customization is set as the common one for peer-to-peer sessions in general, not for
        // one contact, so these actions apply to every single chat.
        customization.actions = actions;
        NimUIKit.setCommonP2PSessionCustomization(customization);
    }
}

/*
 * Input-panel action that, when clicked, sends a tip message with fixed test text to the current
 * account and session type. Pushing is turned off through a CustomMessageConfig. It is shown with
 * the ic_chat_ablum icon and the input_panel_photo label.
 */
package net.torsania.crm.nim.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

import net.torsania.crm.R;

/**
 * 提示
 */

public class TipAction extends BaseAction implements Serializable {

    public TipAction() {
        super(R.mipmap.ic_chat_ablum, R.string.input_panel_photo);
    }

    @Override
    public void onClick() {
        IMMessage msg = MessageBuilder.createTipMessage(
                getAccount(),
                getSessionType()
        );
        msg.setContent("一条Tip测试消息");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送
        msg.setConfig(config);
        sendMessage(msg);
    }
}

/*
 * A StatusHintAttachment of type ORDER_TERMINATED whose content is a fixed thank-you text saying
 * the consultation has ended.
 */
package net.torsania.crm.nim.extension;

import java.io.Serializable;

/**
 * 自定义结束消息提示
 */

public class OrderTerminatedTipsAttachment extends StatusHintAttachment implements Serializable {
    public OrderTerminatedTipsAttachment() {
        super(CustomAttachmentType.ORDER_TERMINATED);
    }

    @Override
    public String getContent() {
        return "本次咨询已结束，感谢您的耐心回复";
    }
}

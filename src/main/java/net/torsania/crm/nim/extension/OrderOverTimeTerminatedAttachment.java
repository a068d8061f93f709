/*
 * A StatusHintAttachment of type ORDER_ORDER_OVERTIME. Its title and content are fixed texts
 * saying the consultation ended automatically after 24 hours without a reply and will be refunded.
 */
package net.torsania.crm.nim.extension;

import java.io.Serializable;

/**
 * 自动结束消息提示
 */

public class OrderOverTimeTerminatedAttachment extends StatusHintAttachment implements Serializable {
    public OrderOverTimeTerminatedAttachment() {
        super(CustomAttachmentType.ORDER_ORDER_OVERTIME);
    }

    @Override
    public String getTitle() {
        return "提示";
    }

    @Override
    public String getContent() {
        return "由于您在用户下单并付款后的24小时内没有任何回复，本次咨询自动结束，" +
                "系统将向用户发起退款。谢谢";
    }
}

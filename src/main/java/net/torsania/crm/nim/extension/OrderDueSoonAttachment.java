/*
 * A StatusHintAttachment tagged ORDER_TERMINATED, which the parser builds for messageType 2.
 */
package net.torsania.crm.nim.extension;

import java.io.Serializable;

/**
 * 订单过期提醒
 */

public class OrderDueSoonAttachment extends StatusHintAttachment implements Serializable {
    public OrderDueSoonAttachment() {
        super(CustomAttachmentType.ORDER_TERMINATED);
    }
}

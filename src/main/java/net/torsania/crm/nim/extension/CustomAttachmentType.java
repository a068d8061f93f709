/*
 * Integer codes that identify custom attachment kinds; 0 marks an unknown or empty message.
 */
package net.torsania.crm.nim.extension;

public interface CustomAttachmentType {
    /**
     * 结束提示
     */
    int ORDER_TERMINATED_TIPS = 1;
    /**
     * 即将过期
     */
    int ORDER_TERMINATED = 2;
    /**
     * 自动结束
     */
    int ORDER_ORDER_OVERTIME = 3;
    /**
     * 网络信息
     */
    int ORDER_NETINFO = 4;
    /**
     * 未知，空消息
     */
    int EMPTY = 0;
}

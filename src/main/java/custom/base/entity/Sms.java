/*
 * Describes one scheduled or sent text message: recipient, content, sender, timing and delivery
 * state, all stored as strings and exposed through getters only.
 */
package custom.base.entity;

import java.io.Serializable;

public class Sms implements Serializable {

    private static final long serialVersionUID = 8527750245214214072L;

    private String id;
    private String contactsName;
    private String content;
    /**
     * Stored as a string and never parsed in this class, so callers must convert it before doing
     * any arithmetic.
     */
    private String countCostTime;
    private String customerName;
    private String mobile;
    /** 计划发送时间（秒级时间戳） */
    private String propareSendTime;
    /** 发送时间（秒级时间戳），0表示未发送 */
    private String sendTime;
    private String sender;
    /** 1发送成功 */
    private String state;

    public String getId() {
        return id;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContent() {
        return content;
    }

    public String getCountCostTime() {
        return countCostTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPropareSendTime() {
        return propareSendTime;
    }

    /**
     * Returns the raw string, so a check for the unsent case compares against the text "0", not
     * against a number.
     */
    public String getSendTime() {
        return sendTime;
    }

    public String getSender() {
        return sender;
    }

    public String getState() {
        return state;
    }
}

/*
 * A read-only serializable mail entry: title, content, recipient, address, send time as a second
 * timestamp, and an attachment flag.
 */
package custom.base.entity;

import java.io.Serializable;

public class Mail implements Serializable {

    private static final long serialVersionUID = 3693978824276745853L;

    private String id;
    private String content;
    private String email;
    /** 1表示有附件 */
    private String isAttach;
    private String receiver;
    /** 发送时间（秒级时间戳） */
    private String sendTime;
    private String title;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Compare with "1" as a String. Null or any other value means no attachment.
     */
    public String getIsAttach() {
        return isAttach;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }
}

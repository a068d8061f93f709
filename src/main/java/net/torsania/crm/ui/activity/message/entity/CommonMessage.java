/*
 * Plain mutable row model whose setters return this for chaining. MessageFragment fills title,
 * content, time and notReadCount for the server rows, but only nimMessage and time for the IM
 * rows, so readers must check type before using either group.
 */
package net.torsania.crm.ui.activity.message.entity;

/**
 * 消息列表的一行。type 1：云信会话，内容在 nimMessage；2：收款提醒；3：信用鸽消息
 */
public class CommonMessage {

    /** 1 云信会话，2 收款提醒，3 信用鸽 */
    private int type;
    /** type 为 1 时的云信会话 */
    private NimMessage nimMessage;
    /** 标题 */
    private String title;
    /** 内容 */
    private String content;
    /** 时间（毫秒） */
    private long time;
    /** 未读数 */
    private int notReadCount;

    public int getType() {
        return type;
    }

    public CommonMessage setType(int type) {
        this.type = type;
        return this;
    }

    public NimMessage getNimMessage() {
        return nimMessage;
    }

    public CommonMessage setNimMessage(NimMessage nimMessage) {
        this.nimMessage = nimMessage;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommonMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CommonMessage setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Milliseconds for every type; the server rows are scaled from seconds before being set.
     */
    public long getTime() {
        return time;
    }

    public CommonMessage setTime(long time) {
        this.time = time;
        return this;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public CommonMessage setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
        return this;
    }
}

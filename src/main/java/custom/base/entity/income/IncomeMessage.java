/*
 * Holds four read-only strings for one message summary; num is text, so an unread badge must parse
 * it, and a missing value gives null rather than 0.
 */
package custom.base.entity.income;

import java.io.Serializable;

/**
 * 收入动态信息（salary/getSalaryMsg/）：消息页的收款提醒一行
 */
public class IncomeMessage implements Serializable {

    private static final long serialVersionUID = 3080999022883294030L;

    /** 标题 */
    private String title;
    /** 最新一条的内容 */
    private String content;
    /** 最新一条的时间（秒级时间戳） */
    private String dateline;
    /** 未读数 */
    private String num;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getNum() {
        return num;
    }
}

/*
 * Serializable four-string summary: a title, the latest content, its creation time and a count.
 * All four are read-only and null when never set.
 */
package custom.base.entity.xyd;

import java.io.Serializable;

/**
 * 信用鸽动态统计（water/getTipTotal/）：消息页的信用鸽一行
 */
public class XYDDynamicNum implements Serializable {

    private static final long serialVersionUID = -8369743679902916717L;

    /** 标题 */
    private String title;
    /** 最新一条的内容 */
    private String content;
    /** 最新一条的时间（秒级时间戳） */
    private String created;
    /** 未读数 */
    private String num;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    /**
     * num is a string, so parse it before comparing with zero, and treat null as unset rather than
     * as zero.
     */
    public String getNum() {
        return num;
    }
}

/*
 * Serializable message entry with title, content, sender name, mid, a checkbox string, creation
 * time and type. All are read-only strings and null when unset.
 */
package custom.base.entity.xyd;

import java.io.Serializable;

public class XYDMessage implements Serializable {

    private static final long serialVersionUID = 6384996542230063073L;

    private String checkbox;
    private String content;
    /** 时间（秒级时间戳） */
    private String created;
    private String mid;
    private String name;
    private String title;
    /** 1为赞 */
    private String type;

    public String getCheckbox() {
        return checkbox;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * type is a string, so compare it with "1".equals(getType()), which works even when type is
     * null.
     */
    public String getType() {
        return type;
    }
}

/*
 * Identifies one pay record by id, its month label and its issue time; date and dateline are
 * different values, and neither is derived from the other.
 */
package custom.base.entity.income;

import java.io.Serializable;

public class Income implements Serializable {

    private static final long serialVersionUID = 2198007881829380853L;

    private String id;
    /** 工资条所属月份 */
    private String date;
    /** 发放时间（秒级时间戳） */
    private String dateline;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getDateline() {
        return dateline;
    }
}

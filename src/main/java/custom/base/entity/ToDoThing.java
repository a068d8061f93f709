/*
 * Three string fields for a to-do entry, with getters only; updateDate is plain text and no format
 * is enforced on it here.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 待办事项
 */
public class ToDoThing implements Serializable {

    private static final long serialVersionUID = -6946902357031226166L;

    private String title;
    private String type;
    private String updateDate;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}

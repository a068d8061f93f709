/*
 * Holds a reduced task record for search results, a subset of Task's fields under the same names;
 * it neither extends Task nor converts to it.
 */
package custom.base.entity;

import java.io.Serializable;

public class TaskSearch implements Serializable {

    private static final long serialVersionUID = -3977129041339510093L;

    private String id;
    private String important;
    /** 开始时间（秒级时间戳） */
    private String startdate;
    private String tasks_name;
    private String cName;

    public String getId() {
        return id;
    }

    public String getImportant() {
        return important;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getTasks_name() {
        return tasks_name;
    }

    public String getcName() {
        return cName;
    }
}

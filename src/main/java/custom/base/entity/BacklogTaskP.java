/*
 * A serializable wrapper around one page of Task items. getTasks returns the stored list itself,
 * or null if it was never set.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表的返回，tasks 为当前页
 */
public class BacklogTaskP implements Serializable {

    private static final long serialVersionUID = 8798687609530726573L;

    private List<Task> tasks;

    public List<Task> getTasks() {
        return tasks;
    }
}

/*
 * Wraps a task search result as a list of Task items, and getTasksData returns that stored list
 * directly.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 任务搜索的返回
 */
public class SearchTaskP implements Serializable {

    private static final long serialVersionUID = 1541100138609542462L;

    private List<Task> tasksData;

    public List<Task> getTasksData() {
        return tasksData;
    }
}

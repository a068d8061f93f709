/*
 * Adds a start time string to Task; its toString prints only that field and none inherited from
 * Task.
 */
package custom.base.entity;

import java.io.Serializable;

public class TaskDetail extends Task implements Serializable{
    /**
     * Fixed version id for this subclass alone.
     */
    private static final long serialVersionUID = -7209848992634464476L;
    String startdate_time;

    public String getStartdate_time() {
        return startdate_time;
    }

    public void setStartdate_time(String startdate_time) {
        this.startdate_time = startdate_time;
    }

    @Override
    public String toString() {
        return "TaskDetail{" +
                "startdate_time='" + startdate_time + '\'' +
                '}';
    }
}

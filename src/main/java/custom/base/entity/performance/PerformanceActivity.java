/*
 * Serializable entry in a performance activity list with date, title, extract, msg and success
 * strings. Each is returned unchanged, or null when not set. PerformanceActivityData holds a list
 * of these.
 */
package custom.base.entity.performance;

import java.io.Serializable;

public class PerformanceActivity implements Serializable {

    private static final long serialVersionUID = -4893839883537237948L;

    private String date;
    private String extract;
    private String msg;
    private String success;
    private String title;

    public String getDate() {
        return date;
    }

    public String getExtract() {
        return extract;
    }

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }
}

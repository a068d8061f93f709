/*
 * Serializable search result naming one staff member by staffid, staff name and department name.
 * Each getter returns null when its field was never set.
 */
package custom.base.entity.performance;

import java.io.Serializable;

public class PerformanceSearch implements Serializable {

    private static final long serialVersionUID = 9177908795572290274L;

    private String depName;
    private String staffName;
    private String staffid;

    public String getDepName() {
        return depName;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffid() {
        return staffid;
    }
}

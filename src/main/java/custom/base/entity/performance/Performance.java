/*
 * Serializable single performance entry with staff, department, fee, per and key values, all kept
 * as strings. ComplexPerformance holds a list of these.
 */
package custom.base.entity.performance;

import java.io.Serializable;

public class Performance implements Serializable {

    private static final long serialVersionUID = -7315984531641768775L;

    private String depName;
    /** 业绩日期（秒级时间戳） */
    private String docDate;
    private String fee;
    private String per;
    private String pk;
    private String pkdep;
    private String staffName;
    /**
     * Uses the same field name, staffid, as PerformanceSearch.
     */
    private String staffid;

    public String getDepName() {
        return depName;
    }

    /**
     * Returns the raw string. Parse it and multiply by 1000 before handing it to java.util.Date or
     * Calendar, which count milliseconds.
     */
    public String getDocDate() {
        return docDate;
    }

    public String getFee() {
        return fee;
    }

    public String getPer() {
        return per;
    }

    public String getPk() {
        return pk;
    }

    public String getPkdep() {
        return pkdep;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffid() {
        return staffid;
    }
}

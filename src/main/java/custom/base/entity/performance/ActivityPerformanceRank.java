/*
 * Serializable row of a performance ranking: department and staff names, fee, done and target
 * fees, target rate, work length and pk. Every value is held as a string, so sorting or arithmetic
 * on them needs parsing first, and each getter returns null for a field that was never set.
 */
package custom.base.entity.performance;

import java.io.Serializable;

public class ActivityPerformanceRank implements Serializable {

    private static final long serialVersionUID = -6242224161645503991L;

    private String depName;
    private String doneFee;
    private String fee;
    private String pk;
    private String staffName;
    private String targetFee;
    private String targetrate;
    private String workLength;

    public String getDepName() {
        return depName;
    }

    public String getDoneFee() {
        return doneFee;
    }

    public String getFee() {
        return fee;
    }

    public String getPk() {
        return pk;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getTargetFee() {
        return targetFee;
    }

    public String getTargetrate() {
        return targetrate;
    }

    public String getWorkLength() {
        return workLength;
    }
}

/*
 * Bundles pending-item counts, kept as strings, with a CheckingInReport and a TaskCount so they
 * travel as one serializable result. Accessors pass values through, except the TaskCount getter,
 * which creates an empty instance on first read instead of returning null.
 */
package custom.base.entity;

import custom.base.entity.checkingIn.CheckingInReport;

import java.io.Serializable;

/**
 * 客户未处理数量
 */
public class UnDealUnTotal implements Serializable {
    /**
     * Fixed stream version; changing it breaks reading instances serialized before the change.
     */
    private static final long serialVersionUID = -2625677623019353924L;

    private String  networkCount;   //防伪－待处理客户数量
    private String tmCount;//知产-待处理客户数量
    private String informCount;//最新的工商信息的数量
    private CheckingInReport checkReport;
    private TaskCount taksCount;

    public CheckingInReport getCheckReport() {
        return checkReport;
    }

    public void setCheckReport(CheckingInReport checkReport) {
        this.checkReport = checkReport;
    }

    /**
     * Static accessor that exposes the fixed stream version constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getNetworkCount() {
        return networkCount;
    }

    public void setNetworkCount(String networkCount) {
        this.networkCount = networkCount;
    }

    public TaskCount getTaksCount() {
        // Lazy default: the first read of a null field stores a new TaskCount, so later reads
        // return that same instance and changes made through it persist; calling
        // setTaksCount(null) brings back this path on the next read.
        if (taksCount==null){
            taksCount=new TaskCount();
        }
        return taksCount;
    }

    public void setTaksCount(TaskCount taksCount) {
        this.taksCount = taksCount;
    }

    public String getTmCount() {
        return tmCount;
    }

    public void setTmCount(String tmCount) {
        this.tmCount = tmCount;
    }

    public String getInformCount() {
        return informCount;
    }

    public void setInformCount(String informCount) {
        this.informCount = informCount;
    }
}

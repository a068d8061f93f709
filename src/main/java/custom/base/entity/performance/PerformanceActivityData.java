/*
 * Serializable wrapper that pairs a start and end date string with a list of PerformanceActivity
 * entries.
 */
package custom.base.entity.performance;

import java.io.Serializable;
import java.util.List;

/**
 * 业绩活动列表
 */
public class PerformanceActivityData implements Serializable {

    private static final long serialVersionUID = 5524236452808687148L;

    private String endDate;
    /**
     * The list is null when unset, since there is no empty-list default here.
     */
    private List<PerformanceActivity> list;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public List<PerformanceActivity> getList() {
        return list;
    }

    public String getStartDate() {
        return startDate;
    }
}

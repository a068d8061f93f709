/*
 * Holds one activity leaderboard result as plain serializable data: a total, a newtime string, a
 * pk string and the list of ActivityPerformanceRank entries, each with an unchecked getter and
 * setter. toString prints the three string fields but leaves the list out.
 */
package custom.base.entity.performance;

import java.io.Serializable;
import java.util.List;

/**
 * 活动榜单
 */
public class ActivityPerformanceRankData implements Serializable {

    private static final long serialVersionUID = -1548295449486404451L;
    private String total;
    private String newtime;
    private String pk;
    /**
     * Stored by reference with no default, so after setList(null) or an absent value getList
     * returns null and callers must check before iterating.
     */
    private List<ActivityPerformanceRank> list;

    /**
     * Static accessor for the serialization id; changing the constant makes previously serialized
     * instances fail to deserialize.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNewtime() {
        return newtime;
    }

    public void setNewtime(String newtime) {
        this.newtime = newtime;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public List<ActivityPerformanceRank> getList() {
        return list;
    }

    public void setList(List<ActivityPerformanceRank> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ActivityPerformanceRankData{" +
                "total='" + total + '\'' +
                ", newtime='" + newtime + '\'' +
                ", pk='" + pk + '\'' +
                '}';
    }
}

/*
 * Wraps one page of change cases: a count kept as a string and the list of BusinessNew rows.
 * toString prints the rows through each BusinessNew's own toString.
 */
package custom.base.entity.businessNew;

import java.io.Serializable;
import java.util.List;

/**
 * 变更caseList
 */
public class BusinessNewP  implements Serializable{
    /**
     * Fixed stream version for this class; changing it makes instances serialized earlier fail to
     * load.
     */
    private static final long serialVersionUID = -2440927197836015069L;
    /**
     * Text, and not checked against rows.size(); nothing here keeps the count and the list in
     * step.
     */
    private String count;
    /**
     * Null until set, and returned by reference, so edits to the returned list change this page.
     */
    private List<BusinessNew> rows;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<BusinessNew> getRows() {
        return rows;
    }

    public void setRows(List<BusinessNew> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "BusinessNewP{" +
                "count='" + count + '\'' +
                ", rows=" + rows +
                '}';
    }
}

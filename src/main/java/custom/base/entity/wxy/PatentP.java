/*
 * Holds one page of patent search results: total_count as a string and the list of Patent
 * summaries. Both getters replace null with "" or an empty list and keep it, so a response without
 * patents yields size 0 rather than null.
 */
package custom.base.entity.wxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatentP implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = -2543197139584416528L;

    /**
     * Kept as text: converting the "" default with Integer.parseInt throws NumberFormatException,
     * so callers must handle a missing count before doing arithmetic.
     */
    private String total_count;// total number of patents
    private List<Patent> patents;

    public String getTotal_count() {
        if(total_count==null)  total_count="";
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    /**
     * Returns the stored list; each element follows Patent's own defaulting rules.
     */
    public List<Patent> getPatents() {
        if(patents==null) patents=new ArrayList<>();
        return patents;
    }

    public void setPatents(List<Patent> patents) {
        this.patents = patents;
    }

    @Override
    public String toString() {
        return "PatentP{" +
                "total_count='" + total_count + '\'' +
                ", patents=" + patents +
                '}';
    }
}

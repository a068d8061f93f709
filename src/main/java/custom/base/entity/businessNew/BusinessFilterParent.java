/*
 * Pairs a name with a list of BusinessFilter entries to form one named group of filter options,
 * with accessors only.
 */
package custom.base.entity.businessNew;

import java.io.Serializable;
import java.util.List;

/**
 * RecordSelect/ShowProvince 没有参数
 */
public class BusinessFilterParent  implements Serializable{
    private static final long serialVersionUID = 6556983994245811861L;
    private String name;
    /**
     * Null until set; getType hands back the stored list itself, not a copy.
     */
    private List<BusinessFilter> type;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BusinessFilter> getType() {
        return type;
    }

    public void setType(List<BusinessFilter> type) {
        this.type = type;
    }
}

/*
 * Serializable summary of one person's performance: fee, per, pk and pkdep strings, plus a list of
 * Performance entries.
 */
package custom.base.entity.performance;

import java.io.Serializable;
import java.util.List;

/**
 * 个人业绩汇总，list 为逐日或逐月业绩
 */
public class ComplexPerformance implements Serializable {

    private static final long serialVersionUID = 8281459975489743310L;

    private String fee;
    /**
     * The list can be null, because nothing here replaces null with an empty list. Check it before
     * iterating.
     */
    private List<Performance> list;
    private String per;
    private String pk;
    private String pkdep;

    public String getFee() {
        return fee;
    }

    public List<Performance> getList() {
        return list;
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
}

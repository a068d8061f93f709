/*
 * Holds one CPC classification entry: the main symbol, its version and the symbol chain with its
 * parents. Each getter turns a null field into "" or a new ArrayList and stores it, so getters
 * never return null and the first read changes the object. toString reads the fields directly, so
 * it can still print null for a field never read.
 */
package custom.base.entity.wxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CPC implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 7025097310786115187L;

    private String cpc;// main CPC classification symbol
    private String version;// Classification Index Version
    private List<String> cpc_with_parents;

    public String getCpc() {
        if (cpc == null) cpc = "";
        return cpc;
    }

    public void setCpc(String cpc) {
        this.cpc = cpc;
    }

    public String getVersion() {
        if (version == null) version = "";
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entry.
     */
    public List<String> getCpc_with_parents() {
        if (cpc_with_parents == null) cpc_with_parents = new ArrayList<>();
        return cpc_with_parents;
    }

    public void setCpc_with_parents(List<String> cpc_with_parents) {
        this.cpc_with_parents = cpc_with_parents;
    }

    @Override
    public String toString() {
        return "CPC{" +
                "cpc='" + cpc + '\'' +
                ", version='" + version + '\'' +
                ", cpc_with_parents=" + cpc_with_parents +
                '}';
    }
}

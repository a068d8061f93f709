/*
 * A serializable wrapper for one page of NetInfo rows. getRows returns the stored list, or null if
 * it was never set.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 网销列表的返回，rows 为当前页
 */
public class NetInfoP implements Serializable {

    private static final long serialVersionUID = -440733613412387855L;

    private List<NetInfo> rows;

    public List<NetInfo> getRows() {
        return rows;
    }
}

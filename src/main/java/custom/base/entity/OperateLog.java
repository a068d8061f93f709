/*
 * A read-only serializable log entry: what was done, from which IP address, and when, each kept as
 * an unparsed String.
 */
package custom.base.entity;

import java.io.Serializable;

public class OperateLog implements Serializable {

    private static final long serialVersionUID = -6942931328890047350L;

    private String contents;
    private String ip;
    private String operateDate;

    public String getContents() {
        return contents;
    }

    public String getIp() {
        return ip;
    }

    public String getOperateDate() {
        return operateDate;
    }
}

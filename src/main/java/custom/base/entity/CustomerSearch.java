/*
 * A serializable customer search hit, also returned as the chosen customer from a picker. It holds
 * name, contact, phone, intention code, task count and several ids. gid is the only mutable field;
 * the rest are read-only.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 客户搜索结果项，也作为“选择客户”的返回值
 */
public class CustomerSearch implements Serializable {

    private static final long serialVersionUID = -3300262233000884485L;

    private String id;
    private String contacts_name;
    private String gid;
    /** 意向码：1无意向，2有意向… */
    private String intention;
    private String name;
    /** 1表示当前用户可查看详情 */
    private String operation;
    private String phone;
    private String sid;
    private String taskNum;
    private String sName;

    public String getId() {
        return id;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public String getGid() {
        return gid;
    }

    /**
     * This is the only setter here, so a caller can update the account id on an item it already
     * holds without fetching it again.
     */
    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getIntention() {
        return intention;
    }

    public String getName() {
        return name;
    }

    /**
     * Compare with "1" as a String to decide whether the current user may open the detail. Any
     * other value, including null, means no.
     */
    public String getOperation() {
        return operation;
    }

    public String getPhone() {
        return phone;
    }

    public String getSid() {
        return sid;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public String getsName() {
        return sName;
    }
}

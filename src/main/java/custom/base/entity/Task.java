/*
 * Holds one task list entry with ids, timing, importance, contact data and customer data, all as
 * strings that can only be read through getters.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 任务列表项
 */
public class Task implements Serializable {

    private static final long serialVersionUID = -3179673912166693484L;

    private String id;
    private String cid;
    /** 重要程度：0普通 */
    private String important;
    /** 开始时间（秒级时间戳） */
    private String startdate;
    /**
     * Field names mix snake case and camel case, and each getter copies its field name as it
     * stands, for example getContact_name and getTasks_name.
     */
    private String contact_name;
    private String subject;
    /**
     * customer_name and cName are both kept; this class holds them independently and never copies
     * one into the other.
     */
    private String customer_name;
    private String contact;
    /**
     * Stored as raw text with no unit stated here, unlike startdate.
     */
    private String remindtime;
    private String status;
    private String tasks_name;
    /** 客户名称 */
    private String cName;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getImportant() {
        return important;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getSubject() {
        return subject;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getContact() {
        return contact;
    }

    public String getRemindtime() {
        return remindtime;
    }

    public String getStatus() {
        return status;
    }

    public String getTasks_name() {
        return tasks_name;
    }

    public String getcName() {
        return cName;
    }
}

/*
 * A read-only serializable customer list entry: name, contact name, phone, intention code and task
 * count, all as Strings.
 */
package custom.base.entity;

import java.io.Serializable;

public class Customer implements Serializable {

    private static final long serialVersionUID = 9121679878161349869L;

    private String id;
    private String contactName;
    /** 意向码：1无意向，2有意向… */
    private String intention;
    private String name;
    private String taskNum;
    private String tel;

    public String getId() {
        return id;
    }

    public String getContactName() {
        return contactName;
    }

    /**
     * Intention is a String code such as "2", so compare it with equals rather than parsing it or
     * using ==.
     */
    public String getIntention() {
        return intention;
    }

    public String getName() {
        return name;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public String getTel() {
        return tel;
    }
}

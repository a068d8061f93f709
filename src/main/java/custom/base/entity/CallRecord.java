/*
 * A read-only serializable summary of one call: the staff member, the contact, the number, and the
 * call's date, time and direction.
 */
package custom.base.entity;

import java.io.Serializable;

public class CallRecord implements Serializable {

    private static final long serialVersionUID = -6173626612731960641L;

    /**
     * All fields are unparsed Strings, so any date or time conversion happens in callers.
     */
    private String id;
    private String callDate;
    /** 通话时间（秒级时间戳） */
    private String callTime;
    /** 呼出/呼入 */
    private String callType;
    private String contactsName;
    private String staffName;
    private String tel;

    public String getId() {
        return id;
    }

    public String getCallDate() {
        return callDate;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getCallType() {
        return callType;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getTel() {
        return tel;
    }
}

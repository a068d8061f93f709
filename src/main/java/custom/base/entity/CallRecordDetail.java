/*
 * A read-only serializable detail of one call. It adds duration, start and end timestamps, the
 * linked customer and contact ids with names, department, location, seat, staff and a file path.
 * Every value is a String as received, so numeric fields must be parsed before use.
 */
package custom.base.entity;

import java.io.Serializable;

public class CallRecordDetail implements Serializable {

    private static final long serialVersionUID = 3715322371443159602L;

    /**
     * callDuration holds whole seconds. For example, "125" parses to 125 seconds, shown as 2:05. A
     * null or empty value makes Integer.parseInt throw, so guard it first.
     */
    private String id;
    /** 通话时长（秒） */
    private String callDuration;
    /** 结束时间（秒级时间戳） */
    private String callEndTime;
    /** 开始时间（秒级时间戳） */
    private String callStartTime;
    private String callType;
    private String contactsId;
    private String contactsName;
    private String customerId;
    private String customerName;
    private String department;
    private String filepath;
    private String location;
    private String seatName;
    private String staffName;
    private String tel;

    public String getId() {
        return id;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public String getCallEndTime() {
        return callEndTime;
    }

    public String getCallStartTime() {
        return callStartTime;
    }

    public String getCallType() {
        return callType;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDepartment() {
        return department;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getLocation() {
        return location;
    }

    public String getSeatName() {
        return seatName;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getTel() {
        return tel;
    }
}

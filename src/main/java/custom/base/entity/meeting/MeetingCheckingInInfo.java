/*
 * Serializable holder for one meeting check-in record: the person's name, company, title and
 * contact fields, the meeting's place and times, and the sign fields. Nothing in the class assigns
 * these fields, so a getter returns null until the field is filled from outside by reflection or
 * deserialization.
 */
package custom.base.entity.meeting;

import java.io.Serializable;

public class MeetingCheckingInInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay
     * compatible. Change it only to break that compatibility on purpose.
     */
    private static final long serialVersionUID = 5011119622609168786L;

    private String id;
    private String address;
    private String business;
    private String company;
    private String email;
    /**
     * start_time, end_time and sign_time are plain strings with no format checked here, so parse
     * them where they are used.
     */
    private String end_time;
    private String name;
    private String num_id;
    private String sign;
    private String sign_time;
    private String sname;
    private String start_time;
    private String tel;
    private String title;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiness() {
        return business;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getName() {
        return name;
    }

    public String getNum_id() {
        return num_id;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_time() {
        return sign_time;
    }

    public String getSname() {
        return sname;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }
}

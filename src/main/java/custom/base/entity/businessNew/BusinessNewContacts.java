/*
 * Holds a full contact record: name, role, department, address parts, phone numbers and other
 * details, as nineteen read-only string fields.
 */
package custom.base.entity.businessNew;

import java.io.Serializable;

public class BusinessNewContacts implements Serializable {

    private static final long serialVersionUID = 6973993186304704349L;

    private String address;
    /**
     * attntype and attntypeSub are separate strings; nothing here checks that the sub value
     * belongs to the main one.
     */
    private String attntype;
    private String attntypeSub;
    /**
     * birthday is raw text with no format enforced, so parsing it is left to callers.
     */
    private String birthday;
    /**
     * The address is split across province, city, countyId and address, and this class never joins
     * them into one line.
     */
    private String city;
    private String contactName;
    private String countyId;
    private String department;
    private String duties;
    private String email;
    private String fax;
    private String makers;
    /**
     * mobile, tel and fax are distinct fields; none is checked for format or derived from the
     * others.
     */
    private String mobile;
    private String province;
    private String qq;
    private String sex;
    private String stateId;
    private String tel;
    private String zip;

    public String getAddress() {
        return address;
    }

    public String getAttntype() {
        return attntype;
    }

    public String getAttntypeSub() {
        return attntypeSub;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getDepartment() {
        return department;
    }

    public String getDuties() {
        return duties;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getMakers() {
        return makers;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getQq() {
        return qq;
    }

    public String getSex() {
        return sex;
    }

    public String getStateId() {
        return stateId;
    }

    public String getTel() {
        return tel;
    }

    public String getZip() {
        return zip;
    }
}

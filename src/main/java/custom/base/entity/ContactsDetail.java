/*
 * A serializable contact record used both as a list row and as a detail view. It holds the address
 * with province, city and county as id plus name pairs, a birthday split into day, month and year,
 * and the contact channels. Most values are unparsed Strings; ismain, makers and sex are ints
 * coded with 1. Only the selection flag has a setter; every other field is filled from outside.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 联系人，列表项与详情共用
 */
public class ContactsDetail implements Serializable {

    private static final long serialVersionUID = 2479434693485552494L;

    private String id;
    private String address;
    private String attntype;
    private String attntype_sub;
    private String birthday;
    private String birthmonth;
    private String birthyear;
    private String cid;
    private String city;
    private String cityName;
    private String countyId;
    private String countyName;
    private String department;
    private String description;
    private String duties;
    private String email;
    private String fax;
    /** 是否主联系人，1是 */
    private int ismain;
    /** 是否决策者，1是 */
    private int makers;
    private String mobile;
    private String name;
    private String proposerId;
    private String province;
    private String provinceName;
    private String qq;
    /** 性别，1男 */
    private int sex;
    private String stateId;
    private String tel;
    /** 列表总数（随第一条返回） */
    private String total;
    private String cName;
    private String sName;
    /** 列表中是否选中 */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getAttntype() {
        return attntype;
    }

    public String getAttntype_sub() {
        return attntype_sub;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthmonth() {
        return birthmonth;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public String getCid() {
        return cid;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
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

    /**
     * A primitive int that is never set stays 0, which looks the same as an explicit non-main
     * value. Only 1 marks the main contact.
     */
    public int getIsmain() {
        return ismain;
    }

    /**
     * As with ismain, only 1 means decision maker, and an unset value reads as 0.
     */
    public int getMakers() {
        return makers;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProposerId() {
        return proposerId;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getQq() {
        return qq;
    }

    /**
     * Only 1 is documented, as male. The default 0 and any other code are not told apart here.
     */
    public int getSex() {
        return sex;
    }

    public String getStateId() {
        return stateId;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Per the field note, the total comes with the first item of a page. Read it from element 0
     * and parse the String before use.
     */
    public String getTotal() {
        return total;
    }

    public String getcName() {
        return cName;
    }

    public String getsName() {
        return sName;
    }

    /**
     * select is list selection state with no getter in this class. It is not transient, so it is
     * serialized along with the server data.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}

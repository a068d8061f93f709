/*
 * A serializable customer profile for a detail screen. It holds company data, location as id plus
 * name pairs, classification codes with display names, dates, and a nested ContactsDetail. Every
 * scalar is an unparsed String. gid is the only field that can change after loading, through
 * setGid; all others are read-only.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerDetail implements Serializable {

    private static final long serialVersionUID = 5193273593638054347L;

    private String id;
    private String address;
    private String capital;
    private String city;
    private String cityName;
    private String companyId;
    /**
     * A full ContactsDetail object. It stays null when never set, so check it before reading
     * contact fields.
     */
    private ContactsDetail contactsInfo;
    private String description;
    private String firstdate;
    /** 开通的CRM账号id，空或0表示未开通 */
    private String gid;
    private String group;
    private List<String> groups;
    /** 意向码：1无意向，2有意向… */
    private String intention;
    private String largesingle;
    private String lastdate;
    private String level;
    private String name;
    private String province;
    private String provinceName;
    private String recorddate;
    private String scale;
    private String siteweb;
    private String source_sub;
    private String source_top;
    private String staffname;
    private String state;
    private String stateName;
    private String trade;
    private String tradeName;
    private String type;
    private String typeName;
    /** 最近拜访时间（秒级时间戳） */
    private String vi_dateline;
    private String zip;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getCapital() {
        return capital;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public ContactsDetail getContactsInfo() {
        return contactsInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstdate() {
        return firstdate;
    }

    /**
     * Per the field note, both an empty value and "0" mean no account. For example,
     * TextUtils.isEmpty(gid) || "0".equals(gid) means none is open.
     */
    public String getGid() {
        return gid;
    }

    /**
     * This is the only setter, so gid is the only field a caller can change after loading. Setting
     * "" or "0" marks the account as not opened.
     */
    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGroup() {
        return group;
    }

    /**
     * groups is a list kept alongside the single group String. It is null if never set, so check
     * it before iterating.
     */
    public List<String> getGroups() {
        return groups;
    }

    /**
     * Compare as Strings: "1" means no intention and "2" means intention.
     */
    public String getIntention() {
        return intention;
    }

    public String getLargesingle() {
        return largesingle;
    }

    public String getLastdate() {
        return lastdate;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public String getScale() {
        return scale;
    }

    public String getSiteweb() {
        return siteweb;
    }

    public String getSource_sub() {
        return source_sub;
    }

    public String getSource_top() {
        return source_top;
    }

    public String getStaffname() {
        return staffname;
    }

    public String getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTrade() {
        return trade;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * The value is in seconds, so multiply by 1000 before building a Date. For example, "60"
     * becomes 60000 ms.
     */
    public String getVi_dateline() {
        return vi_dateline;
    }

    public String getZip() {
        return zip;
    }
}

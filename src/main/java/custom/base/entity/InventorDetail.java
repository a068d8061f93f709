/*
 * A read-only serializable inventor detail. It holds the name and address in two forms
 * (name/nameEn, address/addressEn), an identity card type and number, location as id plus name
 * pairs from country down to area, contact channels, a remark and a list of attached files. Every
 * scalar is a String, and no field has a setter.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

public class InventorDetail implements Serializable {

    private static final long serialVersionUID = -5031134236117214138L;

    private String id;
    private String address;
    private String addressEn;
    private String areaId;
    private String areaName;
    private String cardType;
    private String cardno;
    private String cityId;
    private String cityName;
    private String countryId;
    private String countryName;
    private String email;
    /**
     * A list of FileNet entries. It is null if never set, so check it before iterating.
     */
    private List<FileNet> files;
    /**
     * isFirstName and isMainName are Strings, not booleans, so compare them with the expected code
     * text.
     */
    private String isFirstName;
    private String isMainName;
    private String mobile;
    private String name;
    private String nameEn;
    private String provinceId;
    private String provinceName;
    private String qq;
    private String remark;
    private String tel;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressEn() {
        return addressEn;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by one caller are seen by every
     * holder of this object.
     */
    public List<FileNet> getFiles() {
        return files;
    }

    public String getIsFirstName() {
        return isFirstName;
    }

    public String getIsMainName() {
        return isMainName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getQq() {
        return qq;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }
}

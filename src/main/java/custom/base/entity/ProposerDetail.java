/*
 * A read-only serializable full proposer record. It holds the name and address in two forms
 * (name/enname, address/enaddress), a license type and card number, location as id plus name pairs
 * from country down to town, a postcode, the linked customer and counselor, a nested
 * ContactsDetail and a ProposerFiles group. Every scalar is a String and no field has a setter, so
 * values are read only through getters.
 */
package custom.base.entity;

import java.io.Serializable;

public class ProposerDetail implements Serializable {

    private static final long serialVersionUID = -2870803336866760393L;

    private String id;
    private String address;
    private String cardno;
    private String cityName;
    private String cityid;
    /**
     * ContactsDetail does not extend ContactsBase, so this value cannot go where a Proposer's
     * contactsInfo type is expected.
     */
    private ContactsDetail contactsInfo;
    private String counselorname;
    private String countryName;
    private String countryid;
    /**
     * customerid and customersName come as a pair: the id for lookups and the name for display.
     */
    private String customerid;
    private String customersName;
    private String enaddress;
    private String enname;
    /**
     * files is a single ProposerFiles object, not a list, and stays null if never set. Check it
     * before reading.
     */
    private ProposerFiles files;
    private String licensetype;
    private String name;
    private String postcode;
    private String provinceName;
    private String provinceid;
    private String townName;
    private String townid;
    private String type;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityid() {
        return cityid;
    }

    public ContactsDetail getContactsInfo() {
        return contactsInfo;
    }

    public String getCounselorname() {
        return counselorname;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getCustomerid() {
        return customerid;
    }

    public String getCustomersName() {
        return customersName;
    }

    public String getEnaddress() {
        return enaddress;
    }

    public String getEnname() {
        return enname;
    }

    public ProposerFiles getFiles() {
        return files;
    }

    public String getLicensetype() {
        return licensetype;
    }

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getTownName() {
        return townName;
    }

    public String getTownid() {
        return townid;
    }

    public String getType() {
        return type;
    }
}

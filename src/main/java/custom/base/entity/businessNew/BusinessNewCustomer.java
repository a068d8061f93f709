/*
 * Holds a customer record that nests one BusinessNewContacts, alongside the name, address, source
 * and monitoring fields.
 */
package custom.base.entity.businessNew;

import java.io.Serializable;

public class BusinessNewCustomer implements Serializable {

    private static final long serialVersionUID = 8656455702130013560L;

    private String address;
    private String city;
    /**
     * A single nested contact, not a list; it has no initializer and stays null unless filled, so
     * check it before reading its fields.
     */
    private BusinessNewContacts contact;
    private String customerResources;
    private String customersName;
    /**
     * isMonitor and monitorId are independent strings; nothing here ties a monitor id to the flag.
     */
    private String isMonitor;
    private String monitorId;
    private String province;
    /**
     * source_top and source_sub are kept apart, and this class does not check that they match.
     */
    private String source_sub;
    private String source_top;
    private String state;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public BusinessNewContacts getContact() {
        return contact;
    }

    public String getCustomerResources() {
        return customerResources;
    }

    public String getCustomersName() {
        return customersName;
    }

    public String getIsMonitor() {
        return isMonitor;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public String getProvince() {
        return province;
    }

    public String getSource_sub() {
        return source_sub;
    }

    public String getSource_top() {
        return source_top;
    }

    public String getState() {
        return state;
    }
}

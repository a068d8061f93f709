/*
 * Serializable carrier pairing one ExtractCustomer with one ExtractContacts plus four string
 * fields, all read and written through plain getters and setters; toString lists every field and
 * relies on the nested objects' own toString for their parts.
 */
package custom.base.entity;

import java.io.Serializable;

public class ExtractCustomerInfo implements Serializable{
    /**
     * Fixed version id, so a serialized form keeps loading after compatible edits; changing it
     * makes earlier serialized forms fail to read back.
     */
    private static final long serialVersionUID = -2998250018181177232L;
    private ExtractCustomer customer;
    private ExtractContacts contact;

    /**
     * （1：有跟进任务）为自动提取的跟进人加1条跟进任务
     */
    private String addCustomer;
    private String widelyId;
    /** 帮助部门提取  逗号分割 */
    private String monitorId;
    /**
     * Held as text rather than a boolean, so callers compare strings; it stays null until set.
     */
    private String isMonitor;


    public ExtractCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(ExtractCustomer customer) {
        this.customer = customer;
    }

    public ExtractContacts getContact() {
        return contact;
    }

    public void setContact(ExtractContacts contact) {
        this.contact = contact;
    }

    public String getAddCustomer() {
        return addCustomer;
    }

    public void setAddCustomer(String addCustomer) {
        this.addCustomer = addCustomer;
    }

    public String getWidelyId() {
        return widelyId;
    }

    public void setWidelyId(String widelyId) {
        this.widelyId = widelyId;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public String getIsMonitor() {
        return isMonitor;
    }

    public void setIsMonitor(String isMonitor) {
        this.isMonitor = isMonitor;
    }

    /**
     * Null fields print as the word null.
     */
    @Override
    public String toString() {
        return "ExtractCustomerInfo{" +
                "customer=" + customer +
                ", contact=" + contact +
                ", addCustomer='" + addCustomer + '\'' +
                ", widelyId='" + widelyId + '\'' +
                ", monitorId='" + monitorId + '\'' +
                ", isMonitor='" + isMonitor + '\'' +
                '}';
    }
}

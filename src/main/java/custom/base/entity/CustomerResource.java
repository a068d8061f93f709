/*
 * A read-only serializable entry for a company that can be extracted as a customer. It carries the
 * company name and id, an issue time, and three flags (isemail, isphone, iswebSite) kept as
 * Strings. No field has a setter.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 客户资源：可提取为客户的企业
 */
public class CustomerResource implements Serializable {

    private static final long serialVersionUID = -700195487235497233L;

    private String id;
    private String company;
    private String companyId;
    private String isemail;
    private String isphone;
    private String issueTime;
    private String iswebSite;

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getIsemail() {
        return isemail;
    }

    public String getIsphone() {
        return isphone;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getIswebSite() {
        return iswebSite;
    }
}

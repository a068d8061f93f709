/*
 * Holds the code and name of an invested company; it has the same shape as BranchOrganization but
 * is unrelated by type, so neither can stand in for the other.
 */
package custom.base.entity.business;

import java.io.Serializable;

public class InvestCompany implements Serializable {

    private static final long serialVersionUID = -3735282302970715840L;

    private String companyCode;
    private String companyName;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }
}

/*
 * Holds the code and name of a branch company as two read-only strings; InvestCompany has the same
 * shape but is a separate type.
 */
package custom.base.entity.business;

import java.io.Serializable;

public class BranchOrganization implements Serializable {

    private static final long serialVersionUID = -5800502212126406641L;

    private String companyCode;
    private String companyName;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }
}

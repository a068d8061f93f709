/*
 * Holds address, name and reg_num as read-only strings; reg_num stays text, so letters or leading
 * zeros in it are not lost.
 */
package custom.base.entity.discern;

import java.io.Serializable;

public class DiscernLicenseData implements Serializable {

    private static final long serialVersionUID = -9147687512442962332L;

    private String address;
    private String name;
    private String reg_num;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getReg_num() {
        return reg_num;
    }
}

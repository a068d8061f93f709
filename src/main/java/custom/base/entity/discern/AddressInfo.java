/*
 * Holds province, city, county and postal code as four read-only strings; postCode is kept as
 * text, so a leading zero, as in 010010, survives.
 */
package custom.base.entity.discern;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    private static final long serialVersionUID = 870551699656418012L;

    private String city;
    private String county;
    private String postCode;
    private String province;

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProvince() {
        return province;
    }
}

/*
 * A read-only serializable inventor list entry: id, name and nameEn, and location names from
 * country down to area, all as Strings.
 */
package custom.base.entity;

import java.io.Serializable;

public class Inventor implements Serializable {

    private static final long serialVersionUID = 3032370700447154355L;

    private String id;
    private String areaName;
    private String cityName;
    private String countryName;
    private String name;
    private String nameEn;
    private String provinceName;

    public String getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getProvinceName() {
        return provinceName;
    }
}

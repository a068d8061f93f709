/*
 * Describes one brand entry with name, code, class, area, image link and a set of dates, all
 * strings with getters only.
 */
package custom.base.entity.businessResource;

import java.io.Serializable;

public class BusinessResourceBrand implements Serializable {

    private static final long serialVersionUID = 4709234748588275992L;

    private String area;
    private String className;
    private String code;
    private String endDate;
    private String extendDate;
    /**
     * imgUrl is kept exactly as given, with no check that it is a valid link.
     */
    private String imgUrl;
    private String name;
    /**
     * proposerDate, regDate, rejectDate, endDate, extendDate and wideDate are stored as plain
     * text; this class neither parses nor orders them.
     */
    private String proposerDate;
    private String regDate;
    private String rejectDate;
    /**
     * timelimit is also a string, so any arithmetic on it needs parsing first.
     */
    private String timelimit;
    private String wideDate;

    public String getArea() {
        return area;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExtendDate() {
        return extendDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getProposerDate() {
        return proposerDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRejectDate() {
        return rejectDate;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public String getWideDate() {
        return wideDate;
    }
}

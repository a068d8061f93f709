/*
 * Holds one detail-list row with names, codes, class, area, an image link and several dates; every
 * field except type is a string.
 */
package custom.base.entity.businessNew;

import java.io.Serializable;

public class BusinessNewDetailList implements Serializable {

    private static final long serialVersionUID = -3597173419979223137L;

    /**
     * Five date fields, appDate, regDate, endDate, extendDate and wideDate, are plain text with no
     * format checked here.
     */
    private String appDate;
    private String area;
    private String classType;
    private String code;
    private String endDate;
    private String extendDate;
    private String img;
    /**
     * monitorTerm is free text, with no range or unit enforced.
     */
    private String monitorTerm;
    private String name;
    private String proposerName;
    private String regDate;
    private String remarks;
    /**
     * topName and name are separate strings that this class does not relate.
     */
    private String topName;
    /** 列表项布局类型 */
    private int type;
    private String wideDate;

    public String getAppDate() {
        return appDate;
    }

    public String getArea() {
        return area;
    }

    public String getClassType() {
        return classType;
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

    public String getImg() {
        return img;
    }

    public String getMonitorTerm() {
        return monitorTerm;
    }

    public String getName() {
        return name;
    }

    public String getProposerName() {
        return proposerName;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTopName() {
        return topName;
    }

    public int getType() {
        return type;
    }

    public String getWideDate() {
        return wideDate;
    }
}

/*
 * Holds one shareholder row: gdName, money, property and proportion. money and proportion are
 * strings, so any sum or percentage calculation must parse them first.
 */
package custom.base.entity.business;

import java.io.Serializable;

public class ShareHolder implements Serializable {

    private static final long serialVersionUID = 6741331002488311423L;

    private String gdName;
    private String money;
    private String property;
    private String proportion;

    public String getGdName() {
        return gdName;
    }

    public String getMoney() {
        return money;
    }

    public String getProperty() {
        return property;
    }

    public String getProportion() {
        return proportion;
    }
}

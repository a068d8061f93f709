/*
 * Holds one selectable filter option: name, num and type as read-only strings, plus a local select
 * flag.
 */
package custom.base.entity.businessNew;

import java.io.Serializable;

public class BusinessFilter implements Serializable {

    private static final long serialVersionUID = 8215319357501463979L;

    private String name;
    private String num;
    private String type;
    /**
     * A primitive boolean, so it starts as false; setSelect is the only mutator in this class,
     * which makes selection the one state callers can toggle.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

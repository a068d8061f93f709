/*
 * Serializable name and type pair with a select flag. name and type are read-only, while select
 * starts false and changes only through setSelect.
 */
package custom.base.entity.sms;

import java.io.Serializable;

public class SMSModelType implements Serializable {

    private static final long serialVersionUID = 7031043935623923577L;

    private String name;
    private String type;
    private boolean select;

    public String getName() {
        return name;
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

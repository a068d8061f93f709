/*
 * Holds the name and mobile number of one contact as read-only strings; the number's format is not
 * checked.
 */
package custom.base.entity.base;

import java.io.Serializable;

/**
 * 申请人列表中的联系人
 */
public class ContactsBase implements Serializable {

    private static final long serialVersionUID = -26615184931993879L;

    private String mobile;
    private String name;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}

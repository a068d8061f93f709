/*
 * Holds the id and name of a department as two read-only strings with no setters.
 */
package custom.base.entity.checkingIn;

import java.io.Serializable;

public class CheckingInDepartment implements Serializable {

    private static final long serialVersionUID = 3740317253366211259L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds the name and position of one company member, both strings exposed through getters only,
 * with no setters in this class.
 */
package custom.base.entity.business;

import java.io.Serializable;

public class Member implements Serializable {

    private static final long serialVersionUID = 7765479513376332325L;

    private String memberName;
    private String position;

    public String getMemberName() {
        return memberName;
    }

    public String getPosition() {
        return position;
    }
}

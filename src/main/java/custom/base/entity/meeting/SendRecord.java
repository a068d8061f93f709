/*
 * Serializable read-only record holding an id, a mobile number and two name strings. Each getter
 * returns its field as stored, or null if it was never set.
 */
package custom.base.entity.meeting;

import java.io.Serializable;

public class SendRecord implements Serializable {

    private static final long serialVersionUID = 8540052134713328057L;

    private String id;
    private String mobile;
    private String name;
    private String cName;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getcName() {
        return cName;
    }
}

/*
 * Serializable pair of an id and a content string. Both are read-only here and stay null until set
 * from outside.
 */
package custom.base.entity.sms;

import java.io.Serializable;

public class SMSModel implements Serializable {

    private static final long serialVersionUID = -4523854850167391200L;

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Holds the title and body text of an outgoing mail as two read-only strings; nothing here formats
 * or escapes the content.
 */
package custom.base.entity.businessNew;

import java.io.Serializable;

public class SendMailDetail implements Serializable {

    private static final long serialVersionUID = 6164645935223841565L;

    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}

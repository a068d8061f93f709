/*
 * Pairs an id with a url for a shared business item; both are read-only strings with no setters
 * here.
 */
package custom.base.entity.businessNew;

import java.io.Serializable;

public class BusinessShareInfo implements Serializable {

    private static final long serialVersionUID = 3448792794725553759L;

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Pairs an id with a name for a share entry; both are plain strings with getters only and cannot
 * be set here.
 */
package custom.base.entity;

import java.io.Serializable;

public class ShareItem implements Serializable {

    private static final long serialVersionUID = -3999324356816515934L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

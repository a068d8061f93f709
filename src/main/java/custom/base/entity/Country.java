/*
 * A serializable id and name pair, read-only, with both values kept as Strings.
 */
package custom.base.entity;

import java.io.Serializable;

public class Country implements Serializable {

    private static final long serialVersionUID = 6695371654864792945L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

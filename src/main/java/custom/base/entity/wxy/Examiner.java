/*
 * Serializable holder for one name. getName stores an empty string in place of null and returns
 * it, so callers need no null check.
 */
package custom.base.entity.wxy;

import java.io.Serializable;

public class Examiner implements Serializable {

    private static final long serialVersionUID = -7838574552324868707L;

    private String name;

    public String getName() {
        if (name == null) name = "";
        return name;
    }
}

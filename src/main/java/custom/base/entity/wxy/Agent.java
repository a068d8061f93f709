/*
 * Serializable holder for one name. getName stores an empty string in place of null, so it never
 * returns null.
 */
package custom.base.entity.wxy;

import java.io.Serializable;

public class Agent implements Serializable {

    private static final long serialVersionUID = -3841833081644459417L;

    private String name;

    public String getName() {
        if (name == null) name = "";
        return name;
    }
}

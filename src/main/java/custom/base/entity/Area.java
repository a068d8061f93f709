/*
 * A serializable region node with id, name and reid, whose child areas in sub make a tree.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

public class Area implements Serializable {

    private static final long serialVersionUID = -9076261761796268284L;

    private String id;
    private String name;
    private String reid;
    /**
     * Nothing here sets the child list, so callers must handle null as well as an empty list.
     */
    private List<Area> sub;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReid() {
        return reid;
    }

    public List<Area> getSub() {
        return sub;
    }
}

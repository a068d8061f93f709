/*
 * Holds address, name and num as three read-only strings; keeping num as text preserves leading
 * zeros and any non-digit characters.
 */
package custom.base.entity.discern;

import java.io.Serializable;

public class DiscernIDCardReverseData implements Serializable {

    private static final long serialVersionUID = -1379767318762926015L;

    private String address;
    private String name;
    private String num;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}

/*
 * Read-only serializable customer data for an extraction: name, address, zip, description, type
 * and intention, plus a two-level source split into source_top and source_sub. All values are
 * unparsed Strings with no setters or constructor, so they are filled reflectively, for example by
 * a JSON parser.
 */
package custom.base.entity;

import java.io.Serializable;

public class ExtractCustomer implements Serializable {

    private static final long serialVersionUID = 771324065708635170L;

    private String address;
    private String description;
    private String intention;
    private String name;
    private String source_sub;
    private String source_top;
    private String type;
    private String zip;

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getIntention() {
        return intention;
    }

    public String getName() {
        return name;
    }

    public String getSource_sub() {
        return source_sub;
    }

    public String getSource_top() {
        return source_top;
    }

    public String getType() {
        return type;
    }

    public String getZip() {
        return zip;
    }
}

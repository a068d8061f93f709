/*
 * A read-only serializable list entry for a business resource. Every field is a String, including
 * recorddate and type, so callers must do any date formatting or type mapping.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 商机资源列表项
 */
public class Business implements Serializable {

    private static final long serialVersionUID = 1685952218417651746L;

    private String id;
    private String name;
    private String proposerName;
    private String recorddate;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProposerName() {
        return proposerName;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public String getType() {
        return type;
    }
}

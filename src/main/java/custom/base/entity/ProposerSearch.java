package custom.base.entity;

import java.io.Serializable;

public class ProposerSearch implements Serializable {

    /**
     * Java serialization checks this id, so changing it stops previously serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = 2224340058705381123L;

    private String id;
    private String name;
    private String operation;
    private String sid;
    private String type;
    private String cName;
    private String sName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOperation() {
        return operation;
    }

    public String getSid() {
        return sid;
    }

    public String getType() {
        return type;
    }

    public String getcName() {
        return cName;
    }

    public String getsName() {
        return sName;
    }
}

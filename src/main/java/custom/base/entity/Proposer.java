/*
 * A read-only serializable proposer summary with id, name, type and a nested ContactsBase.
 * ProposerDetail holds the fuller record with a ContactsDetail instead.
 */
package custom.base.entity;

import custom.base.entity.base.ContactsBase;
import java.io.Serializable;

public class Proposer implements Serializable {

    private static final long serialVersionUID = -120145442140978150L;

    private String id;
    private ContactsBase contactsInfo;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public ContactsBase getContactsInfo() {
        return contactsInfo;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

/*
 * A serializable holder for a single id String, read through getId and never changed after it is
 * filled.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 为客户开通的CRM账号
 */
public class OpenTorsaniaCRM implements Serializable {

    private static final long serialVersionUID = 8993243136137885585L;

    private String id;

    public String getId() {
        return id;
    }
}

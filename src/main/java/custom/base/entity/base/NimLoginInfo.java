/*
 * Holds the account id and token pair for the messaging login, both read-only strings with no
 * setters.
 */
package custom.base.entity.base;

import java.io.Serializable;

/**
 * 云信登录账号
 */
public class NimLoginInfo implements Serializable {

    private static final long serialVersionUID = -8779625291433866321L;

    private String accid;
    private String token;

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }
}

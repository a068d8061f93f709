/*
 * Serializable access token and its countdown, both strings whose getters store an empty string in
 * place of null. Parse countdown before treating it as seconds, and handle the empty default,
 * which does not parse as a number.
 */
package custom.base.entity.wxy;

import java.io.Serializable;

public class WxyToken implements Serializable {

    private static final long serialVersionUID = 5139436205016137229L;

    private String access_token;
    /** 有效期（秒） */
    private String countdown;

    public String getAccess_token() {
        if (access_token == null) access_token = "";
        return access_token;
    }

    public String getCountdown() {
        if (countdown == null) countdown = "";
        return countdown;
    }
}

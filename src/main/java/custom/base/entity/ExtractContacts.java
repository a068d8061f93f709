/*
 * Read-only serializable contact data for an extraction: name, attntype and the tel, mobile, email
 * and QQ channels. All are unparsed Strings with no setters or constructor, so values arrive only
 * through reflection-based deserialization.
 */
package custom.base.entity;

import java.io.Serializable;

public class ExtractContacts implements Serializable {

    private static final long serialVersionUID = 3900208824692458440L;

    private String attntype;
    private String email;
    private String mobile;
    private String name;
    private String qq;
    private String tel;

    public String getAttntype() {
        return attntype;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getQq() {
        return qq;
    }

    public String getTel() {
        return tel;
    }
}

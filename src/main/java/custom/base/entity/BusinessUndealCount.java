/*
 * One category of unhandled business on the home page: display name, type code and count. The
 * count is a String and must be parsed.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 首页未处理商机按类别的数量
 */
public class BusinessUndealCount implements Serializable {

    private static final long serialVersionUID = -3135085241389113491L;

    private String name;
    private String num;
    private String type;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getType() {
        return type;
    }
}

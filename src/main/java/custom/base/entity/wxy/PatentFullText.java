/*
 * Serializable pair of key and value strings. Each getter stores an empty string in place of null,
 * so neither getter ever returns null.
 */
package custom.base.entity.wxy;

import java.io.Serializable;

/**
 * 专利全文文件：key 为文件标识，value 为文件名
 */
public class PatentFullText implements Serializable {

    private static final long serialVersionUID = -1139555732132190043L;

    private String key;
    private String value;

    public String getKey() {
        if (key == null) key = "";
        return key;
    }

    public String getValue() {
        if (value == null) value = "";
        return value;
    }
}

/*
 * Pairs a category code id with its count. num is a String, so callers must parse it before doing
 * arithmetic.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 各类商机资源的数量，id 为类别码
 */
public class BusinessNum implements Serializable {

    private static final long serialVersionUID = 5358846453692425203L;

    private String id;
    private String num;

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }
}

/*
 * Pairs a business label with its limit text; both are strings, and nothing here validates them or
 * combines them.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 行业限制提示
 */
public class TradeLimit implements Serializable {

    private static final long serialVersionUID = -8975473469759352794L;

    private String business;
    private String limitData;

    public String getBusiness() {
        return business;
    }

    public String getLimitData() {
        return limitData;
    }
}

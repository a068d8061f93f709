/*
 * One countable section on a customer detail screen: a label and a total kept as a String, plus an
 * int type code.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 客户详情页上各关联数据的数量
 */
public class CustomerAllCount implements Serializable {

    private static final long serialVersionUID = 1774915027047210253L;

    private String name;
    private String total;
    /** 类别码，决定点击后进入的列表 */
    private int type;

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }
}

/*
 * An empty serializable type with only a serial version, exposing no data.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 咨询用户的订单信息（tm/getPayInfo/、tm/setReplied/），调用方只用到类型
 */
public class AdvisoryUserOrderInfo implements Serializable {

    private static final long serialVersionUID = -6057366325626795630L;
}

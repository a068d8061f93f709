/*
 * A serializable type with no fields; an instance carries nothing beyond its class.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 网络垃圾各数据项的统计量（netinfo/getNotNetinfoCount/），调用方只用到类型
 */
public class NetInfoBlockCount implements Serializable {

    private static final long serialVersionUID = 267908764672455382L;
}

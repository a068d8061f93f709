/*
 * Declares no fields other than the serialization id, so instances carry no data of their own.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 最近联系人（imuser/getNewRecord/ 的列表项），调用方只用到类型
 */
public class RecentContacts implements Serializable {

    private static final long serialVersionUID = -6748435790021381177L;
}

/*
 * Holds one mutable string shared process-wide through a static field.
 */
package net.torsania.crm.data;

/**
 * type 为需要传递的不同数据结构
 */
public class SchemeData {

    public static String type = "";

}

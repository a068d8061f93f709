/*
 * Enumerates the three update levels a version check can produce, each with a string code and a
 * description exposed through EnumStandard.
 */
package net.torsania.crm.utils.version;

import custom.frame.Enum.EnumStandard;

//版本更新类型
public enum UpdateType implements EnumStandard<String> {
    NONE("100", "不更新"),
    NORMAL("101", "常规提示更新"),
    FORCE("102", "强制更新");

    String value;
    String describe;

    UpdateType(String value, String describe) {
        this.value = value;
        this.describe = describe;
    }

    @Override
    public String getDescribe() {
        return this.describe;
    }

    @Override
    public String getValue() {
        return this.value;
    }

}

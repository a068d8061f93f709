/*
 * Enumerates download categories, each pairing a string code with a Chinese description;
 * FileDownLoadUtil stores the code from getValue as a downloaded file's type.
 */
package net.torsania.crm.utils.download;

import custom.frame.Enum.EnumStandard;

public enum DownType implements EnumStandard<String> {
    NORMAL("1", "常规文件"),
    /**
     * Shares its description with PATENT; only the codes "2" and "3" tell them apart.
     */
    SHARE_FILE("2", "专利文件类型"),
    PATENT("3", "专利文件类型"),
    SPLASH("4", "欢迎页携带的附件");
    private String type;
    private String describe;

    private DownType(String type, String describe) {
        this.type = type;
        this.describe = describe;
    }

    @Override
    public String getValue() {
        return type;
    }

    @Override
    public String getDescribe() {
        return describe;
    }
}

/*
 * Carries release data for an app update check; every field is a string, so any version comparison
 * or size calculation needs parsing by the caller.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 应用版本信息
 */
public class Version implements Serializable {

    private static final long serialVersionUID = 8953489681975935181L;

    private String id;
    private String created;
    private String download_path;
    /** 最低可用版本，低于它须强制更新 */
    private String minimumVersion;
    private String prompt;
    /** 安装包大小（MB） */
    private String size;
    private String version;

    public String getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public String getDownload_path() {
        return download_path;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }
}

/*
 * A read-only serializable document entry: id, file name, path, size, type name and upload time,
 * all as Strings.
 */
package custom.base.entity;

import java.io.Serializable;

public class FileDoc implements Serializable {

    private static final long serialVersionUID = 7728434554646922662L;

    private String id;
    /** 上传时间（秒级时间戳） */
    private String dateline;
    private String filename;
    private String filepath;
    /**
     * The size is a String in an unstated unit, so callers parse it before formatting.
     */
    private String filesize;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getTypeName() {
        return typeName;
    }
}

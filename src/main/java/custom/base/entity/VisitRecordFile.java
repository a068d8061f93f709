/*
 * Describes a visit-record attachment by id, file name, storage path and extension, all strings
 * with getters only.
 */
package custom.base.entity;

import java.io.Serializable;

public class VisitRecordFile implements Serializable {

    private static final long serialVersionUID = 7781785751787423601L;

    private String id;
    private String filename;
    private String filepath;
    /** 后缀名，不带点 */
    private String suffix;

    public String getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }

    /**
     * Joining it to a name needs the dot added, so "pdf" becomes ".pdf".
     */
    public String getSuffix() {
        return suffix;
    }
}

/*
 * Describes a visit search hit: customer id, notes, visit time, customer and staff name strings,
 * and two attachment lists, one of FileNet and one of VisitRecordFile.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

public class VisitsSearch implements Serializable {

    private static final long serialVersionUID = -8205647241196360113L;

    private String cid;
    private String description;
    private List<FileNet> files;
    /** 拜访时间（秒级时间戳） */
    private String recorddate;
    private List<VisitRecordFile> recordfiles;
    private String cName;
    private String sName;

    public String getCid() {
        return cid;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The field has no initializer, so this returns null unless something filled it; the list
     * returned is the stored one, not a copy.
     */
    public List<FileNet> getFiles() {
        return files;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public List<VisitRecordFile> getRecordfiles() {
        return recordfiles;
    }

    public String getcName() {
        return cName;
    }

    public String getsName() {
        return sName;
    }
}

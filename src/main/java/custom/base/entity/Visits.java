/*
 * Carries one visit record row. It holds identifiers, dates and text as strings, plus two
 * attachment lists, one of FileNet and one of VisitRecordFile items. Setters store values as given
 * with no checks, and toString prints the scalar fields and then both lists through the lists' own
 * toString.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 拜访查询RecordVisit   rows中
 */
public class Visits  implements Serializable{
    /**
     * Fixed stream version; changing it makes previously serialized visits unreadable.
     */
    private static final long serialVersionUID = -2361756003290938657L;
    /**
     * Default Java serialization matches fields by name, so renaming any of these, including the
     * underscore names, drops that field's value when reading instances written under the old
     * name.
     */
    String id,recorddate,cid,record,description,customer_name,record_name,recorddate_time;
    /**
     * Plain string with no format check; null until set.
     */
    private String sidpic;//头像
    private String pname;
    /**
     * Both lists are package-private and null until set, and the getters return the stored
     * reference itself, so a caller that adds to or clears a returned list changes this object's
     * contents.
     */
    List<FileNet> files;
    List<VisitRecordFile> recordfiles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public void setRecorddate(String recorddate) {
        this.recorddate = recorddate;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getRecorddate_time() {
        return recorddate_time;
    }

    public void setRecorddate_time(String recorddate_time) {
        this.recorddate_time = recorddate_time;
    }

    public List<FileNet> getFiles() {
        return files;
    }

    public void setFiles(List<FileNet> files) {
        this.files = files;
    }

    public List<VisitRecordFile> getRecordfiles() {
        return recordfiles;
    }

    public void setRecordfiles(List<VisitRecordFile> recordfiles) {
        this.recordfiles = recordfiles;
    }

    public String getSidpic() {
        return sidpic;
    }

    public void setSidpic(String sidpic) {
        this.sidpic = sidpic;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, for example files=[...]; a list that was never
        // set prints as files=null.
        return "Visits{" +
                "id='" + id + '\'' +
                ", recorddate='" + recorddate + '\'' +
                ", cid='" + cid + '\'' +
                ", record='" + record + '\'' +
                ", description='" + description + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", record_name='" + record_name + '\'' +
                ", recorddate_time='" + recorddate_time + '\'' +
                ", sidpic='" + sidpic + '\'' +
                ", pname='" + pname + '\'' +
                ", files=" + files +
                ", recordfiles=" + recordfiles +
                '}';
    }
}

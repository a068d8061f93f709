/*
 * Extends NetInfo with company, region, industry and registration details, an optional follow-up
 * record and a list of attached files. It reuses the parent's package-private fields directly, and
 * its toString wraps the parent's output before adding its own fields.
 */
package custom.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NetInfoDetail extends NetInfo implements Serializable{

    /**
     * Own version id, independent of NetInfo's; both take part in reading back a serialized
     * detail.
     */
    private static final long serialVersionUID = -1245066336325132797L;
	String area;

    /** 客户 邮箱 */
    String email;
    /** 省份*/
    String state;
    /** 线路接入时间*/
    String linedate;
    /** 行业类*/
    @SerializedName("class")
    String useClass;
    /** 企业性质*/
    String pttype;

    /** 企业名称 */
    String entername;
    /** 注册时间*/
    String regdate;

    /** 客户邮编 */
    String postcode;

    /** 客户 行业 名字  感觉不太准 */
    String typeName = "";

    /** ip  网销 评论ip */
    String ip;
    /** 备注 网销 评论 description  */
    String remarks;

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	/**
	 * Starts as an empty string, so it is null only if set to null.
	 */
	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLinedate() {
        return linedate;
    }

    public void setLinedate(String linedate) {
        this.linedate = linedate;
    }

    public String getUseClass() {
        return useClass;
    }

    public void setUseClass(String useClass) {
        this.useClass = useClass;
    }

    public String getPttype() {
        return pttype;
    }

    public void setPttype(String pttype) {
        this.pttype = pttype;
    }

    public String getEntername() {
        return entername;
    }

    public void setEntername(String entername) {
        this.entername = entername;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The accessors for the follow-up record and the attachment list sit above their field
     * declarations; both stay null until set.
     */
    public TrackInfo getTraceInfo() {
        return traceInfo;
    }

    public void setTraceInfo(TrackInfo traceInfo) {
        this.traceInfo = traceInfo;
    }

    /** 跟进记录  */
    TrackInfo traceInfo;

    /**
     * The list is handed out and stored as given, so changes made through either reference show in
     * this object.
     */
    public List<FileNet> getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(List<FileNet> fileInfo) {
        this.fileInfo = fileInfo;
    }

    /** 在附件 页面显示*/
    List<FileNet> fileInfo;

	@Override
	public String toString() {
		// Reads address and sourceName straight from the NetInfo fields, and the text begins with
		// the parent's toString output placed directly after the opening brace.
		return "NetInfoDetail{" +
				super.toString() +
				"address='" + address + '\'' +
				", postcode='" + postcode + '\'' +
				", typeName='" + typeName + '\'' +
				", area='" + area + '\'' +
				", email='" + email + '\'' +
				", state='" + state + '\'' +
				", linedate='" + linedate + '\'' +
				", useClass='" + useClass + '\'' +
				", pttype='" + pttype + '\'' +
				", sourceName='" + sourceName + '\'' +
				", entername='" + entername + '\'' +
				", regdate='" + regdate + '\'' +
				", ip='" + ip + '\'' +
				", remarks='" + remarks + '\'' +
				", traceInfo=" + traceInfo +
				", fileInfo=" + fileInfo +
				'}';
	}
}

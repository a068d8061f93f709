/*
 * Serializable record of one online sales lead: ids, source, status, contact details and several
 * timestamps, all kept as strings and exposed through getters and setters. Fields are
 * package-private, so NetInfoDetail in the same package reads them directly. Only getSubject does
 * work: it falls back through other fields to produce a display title. type starts as an empty
 * string while every other field starts null.
 */
package custom.base.entity;

import java.io.Serializable;

public class NetInfo implements Serializable{
	
	/**
	 * Fixed version id; NetInfoDetail declares its own, and changing either makes earlier
	 * serialized forms unreadable.
	 */
	private static final long serialVersionUID = 480205525675493239L;
	/** 网销id */
	String id;
	/** 类型*/
	String type = "";
	/** 来源 */
	String source;
	/** 来源名字 */
	String sourceName;

	/** 节点状态*/
	String status;
	/** 网址*/
	String referer;
	/** 网销DID*/
	String api_did;
	/** 网销SID*/
	String api_sid;
	/** 网销CID*/
	String api_cid;
	/** 网销提交时间*/
	String api_dateline;
	/** 网销更新时间*/
	String up_dateline;
	/** 顾问 */
	String consultant;
	/** 公司名*/
	String company;
	/** 标题*/
	String subject;
	/** 名字*/
	String name;
	/** 电话*/
	String tel;

	/** 是否重复*/
	String repeat;

	/** 是否无效*/
	String invalid;

	/** 是否放入公海 */
	String isdiscard;

	/** 时间*/
	String dateline;

	/** 是否重复 */
	String isrepeat;
	/** 更新时间  更改成 -不带时分的时间 */
	String up_datelineDate;
	/** 接收时间 */
	String datelineDate;
	/** 客户名称  有 就直接显示这样的条件*/
	String customersName;


	/**
	 * These accessors sit above the field declaration, which Java allows because field order
	 * inside a class does not matter to methods.
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Left out of this class's toString; NetInfoDetail prints it.
	 */
	String address;//客户地址 从详情来

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	

	/**
	 * Not null unless set to null, since the field starts as an empty string.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}
	public String getApi_did() {
		return api_did;
	}

	public void setApi_did(String api_did) {
		this.api_did = api_did;
	}
	public String getApi_sid() {
		return api_sid;
	}

	public void setApi_sid(String api_sid) {
		this.api_sid = api_sid;
	}
	public String getApi_cid() {
		return api_cid;
	}

	public void setApi_cid(String api_cid) {
		this.api_cid = api_cid;
	}
	public String getApi_dateline() {
		return api_dateline;
	}

	public void setApi_dateline(String api_dateline) {
		this.api_dateline = api_dateline;
	}
	public String getUp_dateline() {
		return up_dateline;
	}

	public void setUp_dateline(String up_dateline) {
		this.up_dateline = up_dateline;
	}
	public String getConsultant() {
		return consultant;
	}

	public void setConsultant(String consultant) {
		this.consultant = consultant;
	}
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
	/**
	 * Returns the first of subject, company, name and tel that is non-null and not all whitespace;
	 * if all four are blank it returns tel as stored, which may be null or blank. For example
	 * subject ' ', company null and name 'A' give 'A'.
	 */
	public String getSubject() {
		String tmp = subject;
		// trim().length() == 0 treats a spaces-only value as missing, the same as null.
		if(tmp==null||tmp.trim().length()==0){
			tmp=company;
		}
		if(tmp==null||tmp.trim().length()==0){
			tmp=name;
		}
		if(tmp==null||tmp.trim().length()==0){
			tmp=tel;
		}
		return tmp;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Last fallback in getSubject, so a blank subject, company and name make the title whatever
	 * this holds.
	 */
	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getRepeat() {
		return repeat;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public String getInvalid() {
		return invalid;
	}

	public void setInvalid(String invalid) {
		this.invalid = invalid;
	}

	public String getIsdiscard() {
		return isdiscard;
	}

	public void setIsdiscard(String isdiscard) {
		this.isdiscard = isdiscard;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getIsrepeat() {
		return isrepeat;
	}

	public void setIsrepeat(String isrepeat) {
		this.isrepeat = isrepeat;
	}

	public String getUp_datelineDate() {
		return up_datelineDate;
	}

	public void setUp_datelineDate(String up_datelineDate) {
		this.up_datelineDate = up_datelineDate;
	}

	public String getDatelineDate() {
		return datelineDate;
	}

	public void setDatelineDate(String datelineDate) {
		this.datelineDate = datelineDate;
	}

	public String getCustomersName() {
		return customersName;
	}

	public void setCustomersName(String customersName) {
		this.customersName = customersName;
	}

	/**
	 * Static, so it is called on the class rather than on an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * sourceName is a separate field from source; neither is derived from the other here.
	 */
	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * Prints the raw subject field, not the fallback from getSubject, and omits address.
	 */
	@Override
	public String toString() {
		return "NetInfo{" +
				"id='" + id + '\'' +
				", type='" + type + '\'' +
				", source='" + source + '\'' +
				", status='" + status + '\'' +
				", referer='" + referer + '\'' +
				", api_did='" + api_did + '\'' +
				", api_sid='" + api_sid + '\'' +
				", api_cid='" + api_cid + '\'' +
				", api_dateline='" + api_dateline + '\'' +
				", up_dateline='" + up_dateline + '\'' +
				", consultant='" + consultant + '\'' +
				", company='" + company + '\'' +
				", subject='" + subject + '\'' +
				", name='" + name + '\'' +
				", tel='" + tel + '\'' +
				", repeat='" + repeat + '\'' +
				", invalid='" + invalid + '\'' +
				", isdiscard='" + isdiscard + '\'' +
				", dateline='" + dateline + '\'' +
				", isrepeat='" + isrepeat + '\'' +
				", up_datelineDate='" + up_datelineDate + '\'' +
				", datelineDate='" + datelineDate + '\'' +
				", customersName='" + customersName + '\'' +
				", sourceName='" + sourceName + '\'' +
				'}';
	}
}

/*
 * Holds one applicant's contact and identity details plus a list of BusinessResourceBrand entries,
 * as a Serializable value object. Every getter returns its field exactly as stored and every
 * setter assigns without checks, so any field may be null until it is set. toString joins all
 * eight fields into one line for logging or debugging.
 */
package custom.base.entity.businessResource;

import java.io.Serializable;
import java.util.List;

public class BusinessResourceDetail implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -4191114914708483033L;

    /**
     * 姓名
     */
    private String proposerName;

    /**
     * 身份证
     */
    private String id;

    /**
     * 发送类型
     */
    private String sendType;

    /**
     * 法人
     */
    private String faRen;

    /**
     * 电话
     */
    private String phone;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 证据资料
     */
    private String evidenceType;

    /**
     * 商标列表
     */
    private List<BusinessResourceBrand> tmData;

    public String getProposerName() {
        return proposerName;
    }

    public void setProposerName(String proposerName) {
        this.proposerName = proposerName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<BusinessResourceBrand> getTmData() {
        return tmData;
    }

    /**
     * The list given is stored by reference, not copied, so later changes to it by the caller show
     * through getTmData.
     */
    public void setTmData(List<BusinessResourceBrand> tmData) {
        this.tmData = tmData;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getFaRen() {
        return faRen;
    }

    public void setFaRen(String faRen) {
        this.faRen = faRen;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(String evidenceType) {
        this.evidenceType = evidenceType;
    }

    @Override
    public String toString() {
        // Plain string concatenation prints any null field as the text null. tmData is rendered
        // through the list's own toString, which calls toString on each BusinessResourceBrand.
        return "BusinessResourceDetail{" + "proposerName='" + proposerName + "', " + "id='" + id + "', " + "sendType='" + sendType + "', " + "faRen='" + faRen + "', " + "phone='" + phone + "', " + "email='" + email + "', " + "evidenceType='" + evidenceType + "', " + "tmData=" + tmData + '}';
    }
}

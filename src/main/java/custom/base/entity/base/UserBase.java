/*
 * Holds the full profile of the signed-in user, including ids, department and role flags, contact
 * data and the session token. Unlike most entities in this package, every field has both a getter
 * and a setter, so the object can be filled in field by field.
 */
package custom.base.entity.base;

import java.io.Serializable;

/**
 * 登录用户信息，登录后保存在本地数据库
 */
public class UserBase implements Serializable {

    /**
     * Java serialization checks this id, so changing it breaks reading any instance serialized
     * under the old value.
     */
    private static final long serialVersionUID = 5390144463694220368L;

    /**
     * id, did, eid, pid, rid and staffid are separate string fields; none of them is derived from
     * another in this class.
     */
    private String id;
    /**
     * Flags such as admin, is_expert and ismanager are strings, so tests on them must compare text
     * rather than booleans.
     */
    private String admin;
    private String companytel;
    private String did;
    /**
     * didname and pname sit beside did and pid but are set independently, so updating one does not
     * update its partner.
     */
    private String didname;
    private String eid;
    private String head;
    private String is_expert;
    private String ismanager;
    private String loading;
    private String mobile;
    private String name;
    private String pid;
    private String pname;
    private String qq;
    private String rid;
    private String sidpic;
    private String staffid;
    private String status;
    /**
     * The token is stored alongside the profile, so anything that stores this object also stores
     * the token.
     */
    private String token;
    private String username;

    public String getId() {
        return id;
    }

    /**
     * The setters do no validation or trimming; null and empty values are stored exactly as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getCompanytel() {
        return companytel;
    }

    public void setCompanytel(String companytel) {
        this.companytel = companytel;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDidname() {
        return didname;
    }

    public void setDidname(String didname) {
        this.didname = didname;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(String is_expert) {
        this.is_expert = is_expert;
    }

    public String getIsmanager() {
        return ismanager;
    }

    public void setIsmanager(String ismanager) {
        this.ismanager = ismanager;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getSidpic() {
        return sidpic;
    }

    public void setSidpic(String sidpic) {
        this.sidpic = sidpic;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replacing the token here changes only this object; nothing in this class passes the change
     * on anywhere else.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

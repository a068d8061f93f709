/*
 * Represents one row of a change-case list. It holds ids, a state, a case code, a category, a
 * notice count, several names and dates, rating names and change details. Gson can fill it, with
 * the JSON key "class" mapped onto classType because class is a reserved word in Java. getType
 * turns null into an empty string, the other accessors pass values through unchanged, and toString
 * prints only id through subName.
 */
package custom.base.entity.businessNew;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新的工商变更list 当state为0 customername为igv立案不宜；proposername为igv-Integral；
 * abortdate为超1年（删除线），afterAddress为含有特殊字符
 *
 */
public class BusinessNew  implements Serializable{
    /**
     * Fixed stream version for this class; changing it breaks reading instances serialized before
     * the change.
     */
    private static final long serialVersionUID = -2440927197836015069L;
    private String id;//主键。数字类型，用于后续获取详情
    private String binding ;//绑定表的id
    private String state ;//绑定表的状态
    private String code;//案号
    /**
     * Needed because class cannot be a Java field name; without the annotation Gson would look for
     * a key named classType and leave this field null.
     */
    @SerializedName("class")
    private String classType;//筛选种类，我的实力，案例
    /**
     * Primitive int, so a row with no such key keeps the default 0 instead of null, and the count
     * cannot signal that it is absent.
     */
    private int noticeNum;//通知书数量，展示
    private String customerName;//案例要有值
    private String proposerName;//要有值
    private String tmname;//商标名称，要有值
    private String abortdate;//文件有效期，案件含有删除线
    private String cid;//委托编号
    private String recorddate;//委托日期
    private String topName;//顶级委托评级
    private String subName;//案例用的，顶级评级名称
    //b_trac
    private String type;//--绑定表type
    private String trademarkNum;//商标变更
    private String patentNum;//变更
    private String changeType;//变更内容，专利变更
    private String afterName;//变更后的名称，专利变更
    private String afterAddress;//变更后人地址,专利变更

    /**
     * Static accessor that exposes the fixed stream version constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    public String getAfterName() {
        return afterName;
    }

    public void setAfterName(String afterName) {
        this.afterName = afterName;
    }

    public String getAfterAddress() {
        return afterAddress;
    }

    public void setAfterAddress(String afterAddress) {
        this.afterAddress = afterAddress;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getTrademarkNum() {
        return trademarkNum;
    }

    public void setTrademarkNum(String trademarkNum) {
        this.trademarkNum = trademarkNum;
    }

    public String getPatentNum() {
        return patentNum;
    }

    public void setPatentNum(String patentNum) {
        this.patentNum = patentNum;
    }




    public String getType() {
        // Normalises null to "" and stores it back, so callers can use equals or isEmpty on the
        // result without a null check; for example, a row with no type returns "" and later
        // serialization writes "" rather than null.
        if (type==null)
            type="";
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    /**
     * Returns 0 when the value was never set, as the primitive default.
     */
    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getProposerName() {
        return proposerName;
    }

    public void setProposerName(String proposerName) {
        this.proposerName = proposerName;
    }

    public String getTmname() {
        return tmname;
    }

    public void setTmname(String tmname) {
        this.tmname = tmname;
    }

    public String getAbortdate() {
        return abortdate;
    }

    public void setAbortdate(String abortdate) {
        this.abortdate = abortdate;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public void setRecorddate(String recorddate) {
        this.recorddate = recorddate;
    }

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    @Override
    public String toString() {
        // noticeNum is quoted like the string fields, so a count of 3 prints as noticeNum='3'.
        return "BusinessNew{" +
                "id='" + id + '\'' +
                ", binding='" + binding + '\'' +
                ", state='" + state + '\'' +
                ", code='" + code + '\'' +
                ", classType='" + classType + '\'' +
                ", noticeNum='" + noticeNum + '\'' +
                ", customerName='" + customerName + '\'' +
                ", proposerName='" + proposerName + '\'' +
                ", tmname='" + tmname + '\'' +
                ", abortdate='" + abortdate + '\'' +
                ", cid='" + cid + '\'' +
                ", recorddate='" + recorddate + '\'' +
                ", topName='" + topName + '\'' +
                ", subName='" + subName + '\'' +
                '}';
    }
}

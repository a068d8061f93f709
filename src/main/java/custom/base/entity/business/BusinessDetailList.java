/*
 * Holds one company registration record. Identity codes, status, type, dates, legal
 * representative, capital, scope, area, contact details and address are kept as strings, with
 * former names and nested lists of shareholders, members, branches and outward investments.
 * Setters store values and getters return them with no parsing, so coded, dated and monetary
 * values stay as the raw text they arrive as. toString walks every field, and each nested element
 * prints through its own toString.
 */
package custom.base.entity.business;

import java.io.Serializable;
import java.util.List;

/**
 * 工商info info/businessList  Get返回值 List<ResListBean> resList 此为ResListBean
 *
 */
public class BusinessDetailList implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized earlier
     * fail to load.
     */
    private static final long serialVersionUID = -2527031011524033379L;

    /**
     * Stored as given; nothing here requires it to be unique or non-null.
     */
    private String companyKey;
    private String creditCode;//(String, optional): 统一社会信用代码 ,
    private String regNumber;//(String, optional): 注册码(注册号) ,
    private String companyName;//(String, optional): 注册名称 ,
    private String companyCode;//(String, optional): 组织机构代码 ,
    /**
     * Kept as a String, so checks against the status codes must be string comparisons such as
     * "10".equals(getBusinessStatus()), which also return false instead of throwing when the value
     * is null.
     */
    private String businessStatus;//(String, optional): 经营状态 10--存续(在营、开业、在册) 20--吊销、注销 30--迁出/报停等其他 ,
    private String regType;//(String, optional): 注册登记类型 ,
    private String companyType;//(String, optional): 企业法人类型 一人有限公司 个人独资 合作企业等 ,
    /**
     * The yyyy-MM-dd text is not validated here; a caller that parses it with a date formatter
     * must handle null or malformed text itself, for example an empty string.
     */
    private String issueTime;//(String, optional): 核准日期 yyyy-MM-dd ,,
    private String faRen;//(String, optional): 法定代表人 ,
    /**
     * No unit, currency or numeric parsing is applied, so any arithmetic on the amount needs the
     * caller to convert the text first.
     */
    private String regMoney;//(String, optional): 注册资金 ,
    private String bussiness;//(String, optional): 经营范围 ,
    private String regOrgName;//(String, optional): 注册机构代码 ,
    /**
     * The code and the name beside it are set independently, and nothing keeps them consistent
     * with each other.
     */
    private String areaCode;//(String, optional): 所属地区代码 ,
    private String areaName;//(String, optional): 所属地区名称 ,
    private String cerValidityPeriod;//(String, optional): 营业期限 ,
    private String phone;//(String, optional): 电话 ,
    private String email;//(String, optional): Email ,
    private String webSite;//(String, optional): 网站 ,
    private String address;//(String, optional): 经营地址 ,
    /**
     * Former names as a list that stays null when never set rather than empty, since no
     * initializer or lazy default exists.
     */
    private List<String> oldCompanyName;
    private String bussinessDes;
    /**
     * Nested collections are stored and returned by reference with no defensive copy and stay null
     * until set, so a caller iterating gdList, memberList, branch or investment should check for
     * null first.
     */
    private List<ShareHolder> gdList;
    private List<Member> memberList;
    private List<BranchOrganization> branch;//分支
    private List<InvestCompany> investment;//对外投资

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getFaRen() {
        return faRen;
    }

    public void setFaRen(String faRen) {
        this.faRen = faRen;
    }

    public String getRegMoney() {
        return regMoney;
    }

    public void setRegMoney(String regMoney) {
        this.regMoney = regMoney;
    }

    public String getBussiness() {
        return bussiness;
    }

    public void setBussiness(String bussiness) {
        this.bussiness = bussiness;
    }

    public String getRegOrgName() {
        return regOrgName;
    }

    public void setRegOrgName(String regOrgName) {
        this.regOrgName = regOrgName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCerValidityPeriod() {
        return cerValidityPeriod;
    }

    public void setCerValidityPeriod(String cerValidityPeriod) {
        this.cerValidityPeriod = cerValidityPeriod;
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

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBussinessDes() {
        return bussinessDes;
    }

    public void setBussinessDes(String bussinessDes) {
        this.bussinessDes = bussinessDes;
    }

    /**
     * Returns the stored list itself; modifying it changes this record.
     */
    public List<ShareHolder> getGdList() {
        return gdList;
    }

    public void setGdList(List<ShareHolder> gdList) {
        this.gdList = gdList;
    }

    public List<Member> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<Member> memberList) {
        this.memberList = memberList;
    }

    public List<BranchOrganization> getBranch() {
        return branch;
    }

    public void setBranch(List<BranchOrganization> branch) {
        this.branch = branch;
    }

    public List<InvestCompany> getInvestment() {
        return investment;
    }

    public void setInvestment(List<InvestCompany> investment) {
        this.investment = investment;
    }

    /**
     * Same reference semantics as the other list getters: the returned list is the live field, or
     * null.
     */
    public List<String> getOldCompanyName() {
        return oldCompanyName;
    }

    public void setOldCompanyName(List<String> oldCompanyName) {
        this.oldCompanyName = oldCompanyName;
    }

    @Override
    public String toString() {
        // The prefix is a fixed literal, not derived from getClass(). oldCompanyName is wrapped in
        // quotes although it is a list, so former names A and B print as oldCompanyName='[A, B]'
        // and an unset list prints as 'null'.
        return "BusinessResourceDetail2{" +
                "companyKey='" + companyKey + '\'' +
                ", creditCode='" + creditCode + '\'' +
                ", regNumber='" + regNumber + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", businessStatus='" + businessStatus + '\'' +
                ", regType='" + regType + '\'' +
                ", companyType='" + companyType + '\'' +
                ", issueTime='" + issueTime + '\'' +
                ", faRen='" + faRen + '\'' +
                ", regMoney='" + regMoney + '\'' +
                ", bussiness='" + bussiness + '\'' +
                ", regOrgName='" + regOrgName + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", areaName='" + areaName + '\'' +
                ", cerValidityPeriod='" + cerValidityPeriod + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", webSite='" + webSite + '\'' +
                ", address='" + address + '\'' +
                ", oldCompanyName='" + oldCompanyName + '\'' +
                ", bussinessDes='" + bussinessDes + '\'' +
                ", gdList=" + gdList +
                ", memberList=" + memberList +
                ", branch=" + branch +
                ", investment=" + investment +
                '}';
    }
}

/*
 * Declares the app's remote HTTP endpoints as a Retrofit service interface. A Retrofit instance
 * generates the implementation, and each method call builds one request without sending it. Nearly
 * every method is a POST to a path relative to the base URL: arguments go out as URL query
 * parameters, and the reply is parsed into BaseResponse wrapping the declared payload type. Most
 * methods end with the same token, signature, timestamp and appid parameters, which the caller
 * supplies on every call. A returned Call sends nothing until execute or enqueue is invoked, and
 * one Call object can run only once, so a retry needs a clone.
 */
package custom.frame.http;

import custom.base.entity.ActivityItem;
import custom.base.entity.AdvisoryUserOrderInfo;
import custom.base.entity.Area;
import custom.base.entity.BacklogTaskP;
import custom.base.entity.Business;
import custom.base.entity.BusinessNum;
import custom.base.entity.BusinessUndealCount;
import custom.base.entity.CallRecord;
import custom.base.entity.CallRecordDetail;
import custom.base.entity.ContactsDetail;
import custom.base.entity.Country;
import custom.base.entity.Customer;
import custom.base.entity.CustomerAllCount;
import custom.base.entity.CustomerDetail;
import custom.base.entity.CustomerResource;
import custom.base.entity.CustomerSearch;
import custom.base.entity.ExtractCustomerInfo;
import custom.base.entity.FileDoc;
import custom.base.entity.FileNet;
import custom.base.entity.FileUpload;
import custom.base.entity.HintImportant;
import custom.base.entity.Inventor;
import custom.base.entity.InventorDetail;
import custom.base.entity.Mail;
import custom.base.entity.NetInfoBlockCount;
import custom.base.entity.NetInfoDetail;
import custom.base.entity.NetInfoP;
import custom.base.entity.OpenTorsaniaCRM;
import custom.base.entity.OperateLog;
import custom.base.entity.ProposerDetail;
import custom.base.entity.ProposerP;
import custom.base.entity.RecentContacts;
import custom.base.entity.SearchP;
import custom.base.entity.SearchTaskP;
import custom.base.entity.ShareFileNet;
import custom.base.entity.ShareItem;
import custom.base.entity.Sms;
import custom.base.entity.Splash;
import custom.base.entity.TaskCount;
import custom.base.entity.TaskDetail;
import custom.base.entity.TigerNum;
import custom.base.entity.ToDoThing;
import custom.base.entity.ToDoThingNum;
import custom.base.entity.TradeLimit;
import custom.base.entity.UnDealUnTotal;
import custom.base.entity.Version;
import custom.base.entity.Visits;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.NimLoginInfo;
import custom.base.entity.base.UserBase;
import custom.base.entity.business.BusinessDetailList;
import custom.base.entity.businessNew.BusinessFilterParent;
import custom.base.entity.businessNew.BusinessNewCustomer;
import custom.base.entity.businessNew.BusinessNewDetailList;
import custom.base.entity.businessNew.BusinessNewP;
import custom.base.entity.businessNew.BusinessShareInfo;
import custom.base.entity.businessNew.SendMailDetail;
import custom.base.entity.businessResource.BusinessResourceDetail;
import custom.base.entity.businessResource.BusinessResourceDetail2;
import custom.base.entity.checkingIn.CheckingIn;
import custom.base.entity.checkingIn.CheckingInDepartment;
import custom.base.entity.checkingIn.CheckingInISetInfo;
import custom.base.entity.checkingIn.CheckingInPrivate;
import custom.base.entity.checkingIn.CheckingInTeam;
import custom.base.entity.checkingIn.CheckingInTeamStatistics;
import custom.base.entity.discern.DiscernIDCardReverseData;
import custom.base.entity.discern.DiscernIMG;
import custom.base.entity.discern.DiscernLicenseData;
import custom.base.entity.income.Income;
import custom.base.entity.income.IncomeMessage;
import custom.base.entity.meeting.Meeting;
import custom.base.entity.meeting.MeetingChat;
import custom.base.entity.meeting.MeetingCheckingIn;
import custom.base.entity.meeting.MeetingCheckingInInfo;
import custom.base.entity.meeting.MeetingDetail;
import custom.base.entity.meeting.SendRecord;
import custom.base.entity.performance.ActivityPerformanceRankData;
import custom.base.entity.performance.ComplexPerformance;
import custom.base.entity.performance.Performance;
import custom.base.entity.performance.PerformanceActivityData;
import custom.base.entity.performance.PerformanceData;
import custom.base.entity.performance.PerformanceRedPacket;
import custom.base.entity.performance.PerformanceReward;
import custom.base.entity.performance.PerformanceSearch;
import custom.base.entity.sms.SMSModel;
import custom.base.entity.sms.SMSModelType;
import custom.base.entity.tiger.Tiger;
import custom.base.entity.wxy.PatentDetail;
import custom.base.entity.wxy.PatentP;
import custom.base.entity.wxy.WxyToken;
import custom.base.entity.xyd.XYDClass;
import custom.base.entity.xyd.XYDComment;
import custom.base.entity.xyd.XYDDynamicNum;
import custom.base.entity.xyd.XYDItem;
import custom.base.entity.xyd.XYDMessage;
import custom.base.entity.xyd.XYDPermission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppApi {

    //登录
    @FormUrlEncoded
    @POST("login/loginApp/")
    Call<BaseResponse<UserBase>> login(@Query("username") String username,
                                       @Field("password") String password,
                                       @Query("regID") String regID,
                                       @Query("loginDevice") String loginDevice,
                                       @Query("token") String token,
                                       @Query("signature") String signature,
                                       @Query("timestamp") String timestamp,
                                       @Query("appid") String appid);


    //退出登录
    @POST("userinfo/checkOut/")
    Call<BaseResponse<Object>> exitLogin(@Query("sid") String sid,
                                       @Query("source") String source,
                                       @Query("token") String token,
                                       @Query("signature") String signature,
                                       @Query("timestamp") String timestamp,
                                       @Query("appid") String appid);

    //修改用户状态
    @POST("userinfo/chengeStatus/")
    Call<BaseResponse<Object>> changeUserStatus(@Query("id") String id,
                                                @Query("status") String status,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid);



    //登陆云信
    @POST("imuser/getImUserInfo/")
    Call<BaseResponse<NimLoginInfo>> loginNim(@Query("uid") String uid,
                                                @Query("source") String source,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid);




    //获取客户列表
    @POST("customers/getCustomersList/")
    Call<BaseResponse<List<Customer>>> getCustomerList(@Query("intention") int intention,
                                                       @Query("level") int level,
                                                       @Query("source_top") int sourceTop,
                                                       @Query("customersType") int customersType,
                                                       @Query("group") String group,
                                                       @Query("order") String order,
                                                       @Query("page") int page,
                                                       @Query("token") String token,
                                                       @Query("signature") String signature,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("appid") String appid);

    //获取客户分组类型接口
    @POST("customers/getGroup/")
    Call<BaseResponse<List<String>>> getCustomerFilterList(@Query("token") String token,
                                                       @Query("signature") String signature,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("appid") String appid);

    //获取客户各种统计数据接口
    @POST("customers/getCustomerAllCount/")
    Call<BaseResponse<List<CustomerAllCount>>> getCustomerAllCount(@Query("cid") String cid,
                                                                   @Query("sid") String sid,
                                                                   @Query("token") String token,
                                                                   @Query("signature") String signature,
                                                                   @Query("timestamp") String timestamp,
                                                                   @Query("appid") String appid);

    //获取客户详情接口
    @POST("customers/getCustomersDetailed/")
    Call<BaseResponse<CustomerDetail>> getCustomerDetail(@Query("cid") String cid,
                                                         @Query("sid") String sid,
                                                         @Query("token") String token,
                                                         @Query("signature") String signature,
                                                         @Query("timestamp") String timestamp,
                                                         @Query("appid") String appid);


    //验证客户名称是否存在
    @POST("customers/checkCustomers/")
    Call<BaseResponse<Object>> checkCustomer(@Query("customersName") String customersName,
                                             @Query("sid") String sid,
                                             @Query("token") String token,
                                             @Query("signature") String signature,
                                             @Query("timestamp") String timestamp,
                                             @Query("appid") String appid);

    //验证申请人名称是否存在
    @POST("proposer/checkProposerName/")
    Call<BaseResponse<Object>> checkProposer(@Query("proposerName") String proposerName,
                                             @Query("proposerType") String proposerType,
                                             @Query("cid") String cid,
                                             @Query("sid") String sid,
                                             @Query("token") String token,
                                             @Query("signature") String signature,
                                             @Query("timestamp") String timestamp,
                                             @Query("appid") String appid);

    //新增客户接口
    @POST("customers/saveCustomers/")
    Call<BaseResponse<Object>> addCustomer(@Query("sid") String sid,
                                           @Query("customersName") String customersName,
                                           @Query("intention") String intention,
                                           @Query("source_top") String source_top,
                                           @Query("source_sub") String source_sub,
                                           @Query("customersType") String customersType,
                                           @Query("group") String group,
                                           @Query("state") String state,
                                           @Query("province") String province,
                                           @Query("city") String city,
                                           @Query("customersAddress") String customersAddress,
                                           @Query("level") String level,
                                           @Query("scale") String scale,
                                           @Query("largesingle") String largesingle,
                                           @Query("zip") String zip,
                                           @Query("trade") String trade,
                                           @Query("siteweb") String siteweb,
                                           @Query("description") String description,
                                           @Query("contactName") String contactName,
                                           @Query("mobile") String mobile,
                                           @Query("tel") String tel,
                                           @Query("sex") String sex,
                                           @Query("attntype") String attntype,
                                           @Query("attntype_sub") String attntype_sub,
                                           @Query("department") String department,
                                           @Query("duties") String duties,
                                           @Query("makers") String makers,
                                           @Query("birthday") String birthday,
                                           @Query("qq") String qq,
                                           @Query("email") String email,
                                           @Query("fax") String fax,
                                           @Query("contactCounty") String contactCounty,
                                           @Query("contactProvince") String contactProvince,
                                           @Query("contactCity") String contactCity,
                                           @Query("address") String address,
                                           @Query("contactDescription") String contactDescription,
                                           @Query("taskSubject") String taskSubject,
                                           @Query("taskImport") String import_,
                                           @Query("taskStartdate") String taskStartdate,
                                           @Query("taskRemindtime") String taskRemindtime,
                                           @Query("token") String token,
                                           @Query("signature") String signature,
                                           @Query("timestamp") String timestamp,
                                           @Query("appid") String appid);

    //新增客户接口
    @POST("resource/saveCustomers/")
    Call<BaseResponse<Object>> addCustomerFromResource(@Query("widelyId") String widelyId,
                                                       @Query("monitorId") String monitorId,
                                                       @Query("isMonitor") String isMonitor,
                                                       @Query("sid") String sid,
                                           @Query("customersName") String customersName,
                                           @Query("intention") String intention,
                                           @Query("source_top") String source_top,
                                           @Query("source_sub") String source_sub,
                                           @Query("customersType") String customersType,
                                           @Query("group") String group,
                                           @Query("state") String state,
                                           @Query("province") String province,
                                           @Query("city") String city,
                                           @Query("customersAddress") String customersAddress,
                                           @Query("level") String level,
                                           @Query("scale") String scale,
                                           @Query("largesingle") String largesingle,
                                           @Query("zip") String zip,
                                           @Query("trade") String trade,
                                           @Query("siteweb") String siteweb,
                                           @Query("description") String description,
                                           @Query("contactName") String contactName,
                                           @Query("mobile") String mobile,
                                           @Query("tel") String tel,
                                           @Query("sex") String sex,
                                           @Query("attntype") String attntype,
                                           @Query("attntype_sub") String attntype_sub,
                                           @Query("department") String department,
                                           @Query("duties") String duties,
                                           @Query("makers") String makers,
                                           @Query("birthday") String birthday,
                                           @Query("qq") String qq,
                                           @Query("email") String email,
                                           @Query("fax") String fax,
                                           @Query("contactCounty") String contactCounty,
                                           @Query("contactProvince") String contactProvince,
                                           @Query("contactCity") String contactCity,
                                           @Query("address") String address,
                                           @Query("contactDescription") String contactDescription,
                                           @Query("taskSubject") String taskSubject,
                                           @Query("taskImport") String import_,
                                           @Query("taskStartdate") String taskStartdate,
                                           @Query("taskRemindtime") String taskRemindtime,
                                           @Query("token") String token,
                                           @Query("signature") String signature,
                                           @Query("timestamp") String timestamp,
                                           @Query("appid") String appid);

    //添加业务客户
    @POST("customers/saveCustomers/")
    Call<BaseResponse<Object>> addBusinessCustomer(@Query("sid") String sid,
                                           @Query("customersName") String customersName,
                                           @Query("intention") String intention,
                                           @Query("source_top") String source_top,
                                           @Query("source_sub") String source_sub,
                                           @Query("customersType") String customersType,
                                           @Query("group") String group,
                                           @Query("state") String state,
                                           @Query("province") String province,
                                           @Query("city") String city,
                                           @Query("customersAddress") String customersAddress,
                                           @Query("level") String level,
                                           @Query("scale") String scale,
                                           @Query("largesingle") String largesingle,
                                           @Query("zip") String zip,
                                           @Query("trade") String trade,
                                           @Query("siteweb") String siteweb,
                                           @Query("description") String description,
                                           @Query("contactName") String contactName,
                                           @Query("mobile") String mobile,
                                           @Query("tel") String tel,
                                           @Query("sex") String sex,
                                           @Query("attntype") String attntype,
                                           @Query("attntype_sub") String attntype_sub,
                                           @Query("department") String department,
                                           @Query("duties") String duties,
                                           @Query("makers") String makers,
                                           @Query("birthday") String birthday,
                                           @Query("qq") String qq,
                                           @Query("email") String email,
                                           @Query("fax") String fax,
                                           @Query("contactCounty") String contactCounty,
                                           @Query("contactProvince") String contactProvince,
                                           @Query("contactCity") String contactCity,
                                           @Query("address") String address,
                                           @Query("contactDescription") String contactDescription,
                                           @Query("taskSubject") String taskSubject,
                                           @Query("taskImport") String import_,
                                           @Query("taskStartdate") String taskStartdate,
                                           @Query("taskRemindtime") String taskRemindtime,
                                           @Query("monitorId") String monitorId,
                                           @Query("isMonitor") String isMonitor,
                                           @Query("customerResources") String customerResources,
                                           @Query("token") String token,
                                           @Query("signature") String signature,
                                           @Query("timestamp") String timestamp,
                                           @Query("appid") String appid);

    //非客户信息新增为客户
    @POST("customers/saveNetInfoCustomers/")
    Call<BaseResponse<Object>> addNetInfoCustomer(@Query("nid") String nid,
                                           @Query("sid") String sid,
                                           @Query("customersName") String customersName,
                                           @Query("intention") String intention,
                                           @Query("source_top") String source_top,
                                           @Query("source_sub") String source_sub,
                                           @Query("customersType") String customersType,
                                           @Query("group") String group,
                                           @Query("state") String state,
                                           @Query("province") String province,
                                           @Query("city") String city,
                                           @Query("customersAddress") String customersAddress,
                                           @Query("level") String level,
                                           @Query("scale") String scale,
                                           @Query("largesingle") String largesingle,
                                           @Query("zip") String zip,
                                           @Query("trade") String trade,
                                           @Query("siteweb") String siteweb,
                                           @Query("description") String description,
                                           @Query("contactName") String contactName,
                                           @Query("mobile") String mobile,
                                           @Query("tel") String tel,
                                           @Query("sex") String sex,
                                           @Query("attntype") String attntype,
                                           @Query("attntype_sub") String attntype_sub,
                                           @Query("department") String department,
                                           @Query("duties") String duties,
                                           @Query("makers") String makers,
                                           @Query("birthday") String birthday,
                                           @Query("qq") String qq,
                                           @Query("email") String email,
                                           @Query("fax") String fax,
                                           @Query("contactCounty") String contactCounty,
                                           @Query("contactProvince") String contactProvince,
                                           @Query("contactCity") String contactCity,
                                           @Query("address") String address,
                                           @Query("contactDescription") String contactDescription,
                                           @Query("taskSubject") String taskSubject,
                                           @Query("taskImport") String import_,
                                           @Query("taskStartdate") String taskStartdate,
                                           @Query("taskRemindtime") String taskRemindtime,
                                           @Query("token") String token,
                                           @Query("signature") String signature,
                                           @Query("timestamp") String timestamp,
                                           @Query("appid") String appid);

    //编辑客户信息接口
    @POST("customers/updateCustomers/")
    Call<BaseResponse<Object>> updateCustomer(@Query("cid") String cid,
                                              @Query("sid") String sid,
                                              @Query("customersName") String customersName,
                                              @Query("intention") String intention,
                                              @Query("source_top") String source_top,
                                              @Query("source_sub") String source_sub,
                                              @Query("customersType") String customersType,
                                              @Query("group") String group,
                                              @Query("state") String state,
                                              @Query("province") String province,
                                              @Query("city") String city,
                                              @Query("customersAddress") String customersAddress,
                                              @Query("level") String level,
                                              @Query("scale") String scale,
                                              @Query("largesingle") String largesingle,
                                              @Query("zip") String zip,
                                              @Query("trade") String trade,
                                              @Query("siteweb") String siteweb,
                                              @Query("description") String description,
                                              @Query("token") String token,
                                              @Query("signature") String signature,
                                              @Query("timestamp") String timestamp,
                                              @Query("appid") String appid);

    //获取联系人列表数据接口
    @POST("contacts/lists/")
    Call<BaseResponse<List<ContactsDetail>>> getContactsList(@Query("cid") String cid,
                                                             @Query("attntype") int attntype,
                                                             @Query("ismain") int ismain,
                                                             @Query("makers") int makers,
                                                             @Query("intention") int intention,
                                                             @Query("searchName") String searchName,
                                                             @Query("tel") String tel,
                                                             @Query("page") int page,
                                                             @Query("rows") int rows,
                                                             @Query("order") String order,
                                                             @Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //获取联系人详情接口
    @POST("contacts/info/")
    Call<BaseResponse<ContactsDetail>> getContactsDetail(@Query("id") String id,
                                                             @Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //新增或修改联系人
    @POST("contacts/save/")
    Call<BaseResponse<Object>> addOrEditContacts(@Query("id") String id,
                                                 @Query("cid") String cid,
                                                 @Query("name") String name,
                                                 @Query("mobile") String mobile,
                                                 @Query("tel") String tel,
                                                 @Query("type") String type,
                                                 @Query("type_sub") String type_sub,
                                                 @Query("ismain") String ismain,
                                                 @Query("sex") String sex,
                                                 @Query("department") String department,
                                                 @Query("duties") String duties,
                                                 @Query("makers") String makers,
                                                 @Query("birthday") String birthday,
                                                 @Query("qq") String qq,
                                                 @Query("email") String email,
                                                 @Query("fax") String fax,
                                                 @Query("countyId") String countyId,
                                                 @Query("province") String province,
                                                 @Query("city") String city,
                                                 @Query("detailArea") String detailArea,
                                                 @Query("description") String description,
                                                 @Query("token") String token,
                                                 @Query("signature") String signature,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("appid") String appid);

    //删除联系人
    @POST("contacts/del/")
    Call<BaseResponse<Object>> deleteContacts(@Query("id") String id,
                                                 @Query("delTime") String delTime,
                                                 @Query("sid") String sid,
                                                 @Query("token") String token,
                                                 @Query("signature") String signature,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("appid") String appid);


    //编辑联系人
    @POST("contacts/torsaniaEdit/")
    Call<BaseResponse<Object>> editContactsWithTorsania(@Query("id") String id,
                                                     @Query("cid") String cid,
                                             @Query("name") String name,
                                             @Query("email") String email,
                                             @Query("mobile") String mobile,
                                             @Query("token") String token,
                                             @Query("signature") String signature,
                                             @Query("timestamp") String timestamp,
                                             @Query("appid") String appid);

    //获取客户日志数据接口
    @POST("customers/getCustomerLog/")
    Call<BaseResponse<List<OperateLog>>> getCustomerLogList(@Query("cid") String cid,
                                                            @Query("token") String token,
                                                            @Query("signature") String signature,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("appid") String appid);

    //获取最新省份城市列表
    @POST("area/lists/")
    Call<BaseResponse<List<Area>>> getCitylist(@Query("token") String token,
                                               @Query("signature") String signature,
                                               @Query("timestamp") String timestamp,
                                               @Query("appid") String appid,
                                                @Query("index") int index);

    //获取城市国家列表
    @POST("area/getCountry/")
    Call<BaseResponse<List<Country>>> getCountrylist(@Query("token") String token,
                                               @Query("signature") String signature,
                                               @Query("timestamp") String timestamp,
                                               @Query("appid") String appid);

    //下载app
    @GET
    Call<ResponseBody> download(@Url String url);

    //发送短信
    @POST("sms/addSmsQueue/")
    Call<BaseResponse<Object>> sendCrowdSMS(@Query("sid") String sid,
                                         @Query("content") String content,
                                         @Query("searchName") String searchName,
                                         @Query("attntype") int attntype,
                                         @Query("intention") int intention,
                                         @Query("ismain") int ismain,
                                         @Query("makers") int makers,
                                         @Query("isall") String isall,
                                         @Query("coids") String coids,
                                         @Query("notcoids") String notcoids);


    //获取客户短信列表
    @POST("customers/getCustomerSmsList/")
    Call<BaseResponse<List<Sms>>> getSMSList(@Query("cid") String cid,
                                             @Query("token") String token,
                                             @Query("signature") String signature,
                                             @Query("timestamp") String timestamp,
                                             @Query("appid") String appid);

    //获取短信详情
    @POST("customers/getCustomerSmsInfo/")
    Call<BaseResponse<Sms>> getSMSDetail(@Query("cid") String cid,
                                         @Query("smsid") String smsid,
                                         @Query("token") String token,
                                         @Query("signature") String signature,
                                         @Query("timestamp") String timestamp,
                                         @Query("appid") String appid);

    //获取短信模板类型列表
    @POST("contacts/messageModelType/")
    Call<BaseResponse<List<SMSModelType>>> getSMSModelTypeList();

    //获取短信模板列表
    @POST("contacts/messageModel/")
    Call<BaseResponse<List<SMSModel>>> getSMSModelList(@Query("type") String type,
                                                       @Query("page") int page);

    //获取邮件列表
    @POST("customers/getCustomerEmailList/")
    Call<BaseResponse<List<Mail>>> getMailList(@Query("cid") String cid,
                                               @Query("token") String token,
                                               @Query("signature") String signature,
                                               @Query("timestamp") String timestamp,
                                               @Query("appid") String appid);

    //获取邮件详情
    @POST("customers/getCustomerEmailInfo/")
    Call<BaseResponse<Mail>> getMailDetail(@Query("cid") String cid,
                                           @Query("eid") String eid,
                                           @Query("token") String token,
                                           @Query("signature") String signature,
                                           @Query("timestamp") String timestamp,
                                           @Query("appid") String appid);

    //获取最近联系人
    @POST("imuser/getNewRecord/")
    Call<BaseResponse<List<RecentContacts>>> getRecentContacts(@Query("accid") String accid,
                                                               @Query("token") String token,
                                                               @Query("signature") String signature,
                                                               @Query("timestamp") String timestamp,
                                                               @Query("appid") String appid);


    //新增申请人接口
    @POST("proposer/saveProposer/")
    Call<BaseResponse<Object>> addProposer(@Query("cid") String cid,
                                               @Query("proposerName") String proposerName,
                                               @Query("proposerType") String proposerType,
                                               @Query("proposerZip") String proposerZip,
                                               @Query("countryId") String countryId,
                                               @Query("provinceId") String provinceId,
                                               @Query("cityId") String cityId,
                                               @Query("townId") String townId,
                                               @Query("proposerAddress") String proposerAddress,
                                               @Query("proposerNameen") String proposerNameen,
                                               @Query("proposerAddressen") String proposerAddressen,
                                               @Query("contactId") String contactId,
                                               @Query("contactName") String contactName,
                                               @Query("mobile") String mobile,
                                               @Query("tel") String tel,
                                               @Query("sex") String sex,
                                               @Query("email") String email,
                                               @Query("contactProvince") String contactProvince,
                                               @Query("contactCity") String contactCity,
                                               @Query("contactCounty") String contactCounty,
                                               @Query("address") String address,
                                               @Query("cardno") String cardno,
                                               @Query("licenseType") String licenseType,
                                               @Query("sid") String sid,
                                               @Query("imgAppjson") String imgAppjson,
                                               @Query("token") String token,
                                               @Query("signature") String signature,
                                               @Query("timestamp") String timestamp,
                                               @Query("appid") String appid);

    //编辑申请人接口
    @POST("proposer/updateProposer/")
    Call<BaseResponse<Object>> editProposer(@Query("proposerId") String proposerId,
                                          @Query("proposerName") String proposerName,
                                          @Query("proposerType") String proposerType,
                                          @Query("proposerZip") String proposerZip,
                                          @Query("countryId") String countryId,
                                          @Query("provinceId") String provinceId,
                                          @Query("cityId") String cityId,
                                          @Query("townId") String townId,
                                          @Query("proposerAddress") String proposerAddress,
                                          @Query("proposerNameen") String proposerNameen,
                                          @Query("proposerAddressen") String proposerAddressen,
                                          @Query("contactId") String contactId,
                                          @Query("contactName") String contactName,
                                          @Query("mobile") String mobile,
                                          @Query("tel") String tel,
                                          @Query("sex") String sex,
                                          @Query("email") String email,
                                          @Query("contactProvince") String contactProvince,
                                          @Query("contactCity") String contactCity,
                                          @Query("contactCounty") String contactCounty,
                                          @Query("address") String address,
                                          @Query("cardno") String cardno,
                                          @Query("licenseType") String licenseType,
                                          @Query("sid") String sid,
                                          @Query("imgAppjson") String imgAppjson,
                                            @Query("token") String token,
                                            @Query("signature") String signature,
                                            @Query("timestamp") String timestamp,
                                            @Query("appid") String appid);

    //删除申请人接口
    @POST("proposer/deleteProposer/")
    Call<BaseResponse<Object>> deleteProposer(@Query("proposerId") String proposerId,
                                                @Query("sid") String sid,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid);

    //获取申请人列表
    @POST("proposer/getProposerList/")
    Call<BaseResponse<ProposerP>> getProposerList(@Query("cid") String cid,
                                                  @Query("page") int page,
                                                  @Query("proposerName") String proposerName,
                                                  @Query("token") String token,
                                                  @Query("signature") String signature,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("appid") String appid);

    //获取申请人详情
    @POST("proposer/getProposerDetailed/")
    Call<BaseResponse<ProposerDetail>> getProposerDetail(@Query("pid") String pid,
                                                         @Query("token") String token,
                                                         @Query("signature") String signature,
                                                         @Query("timestamp") String timestamp,
                                                         @Query("appid") String appid);

    //获取个人绩效按天列表
    @POST("achievement/healdDayAchievement/")
    Call<BaseResponse<ComplexPerformance>> getMyPerformanceDayList(@Query("staffid") String staffid,
                                                                       @Query("docdate") long docdate,
                                                                       @Query("token") String token,
                                                                       @Query("signature") String signature,
                                                                       @Query("timestamp") String timestamp,
                                                                       @Query("appid") String appid);


    //获取个人绩效按月列表
    @POST("achievement/healdMonthAchievement/")
    Call<BaseResponse<ComplexPerformance>> getMyPerformanceMonthList(@Query("staffid") String staffid,
                                                                         @Query("docdate") long docdate,
                                                                         @Query("token") String token,
                                                                         @Query("signature") String signature,
                                                                         @Query("timestamp") String timestamp,
                                                                         @Query("appid") String appid);


    //获取个人绩效图表信息
    @POST("achievement/myHomeAchievement/")
    Call<BaseResponse<PerformanceData>> getUserPerformancePortrait(@Query("staffid") String staffid,
                                                                   @Query("docdate") String docdate,
                                                                   @Query("token") String token,
                                                                   @Query("signature") String signature,
                                                                   @Query("timestamp") String timestamp,
                                                                   @Query("appid") String appid);

    //获取个人月度/总绩效图表信息
    @POST("achievement/getTotalAchievement/")
    Call<BaseResponse<Performance>> getUserPerformanceHistoryPortrait(@Query("staffid") String staffid,
                                                                      @Query("docdate") String docdate,
                                                                      @Query("type") String type,
                                                                      @Query("token") String token,
                                                                      @Query("signature") String signature,
                                                                      @Query("timestamp") String timestamp,
                                                                      @Query("appid") String appid);

    //获取最新绩效最后一次更新时间
    @POST("achievement/getAchievementNewTime/")
    Call<BaseResponse<List<String>>> getPerformanceLatestTime(@Query("staffid") String staffid,
                                                              @Query("type") String type,
                                                              @Query("token") String token,
                                                              @Query("signature") String signature,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("appid") String appid);

    //获取绩效最新的部门信息
    @POST("achievement/getAchievementDep/")
    Call<BaseResponse<List<String>>> getPerformanceDepartmentList(@Query("token") String token,
                                                              @Query("signature") String signature,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("appid") String appid);

    //获取个人绩效列表
    @POST("achievement/myAchievementList/")
    Call<BaseResponse<List<Performance>>> getPersonPerformanceList(@Query("staffid") String staffid,
                                                                   @Query("type") String type,
                                                                   @Query("page") int page,
                                                                   @Query("token") String token,
                                                                   @Query("signature") String signature,
                                                                   @Query("timestamp") String timestamp,
                                                                   @Query("appid") String appid);

    //获取所有绩效列表
    @POST("achievement/achievementList/")
    Call<BaseResponse<List<Performance>>> getPerformanceList(@Query("staffid") String staffid,
                                                             @Query("type") String type,
                                                             @Query("depname") String depname,
                                                             @Query("docdate") long docdate,
                                                             @Query("page") int page,
                                                             @Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //根据员工名字搜索绩效人员
    @POST("achievement/getAchievementStaff/")
    Call<BaseResponse<List<PerformanceSearch>>> searchPerformanceList(@Query("staffname") String staffname,
                                                                      @Query("token") String token,
                                                                      @Query("signature") String signature,
                                                                      @Query("timestamp") String timestamp,
                                                                      @Query("appid") String appid);

    //获取活动奖励
    @POST("activity/getReward/")
    Call<BaseResponse<PerformanceReward>> getReward(@Query("staffId") String staffid,
                                                        @Query("type") String type,
                                                        @Query("token") String token,
                                                        @Query("signature") String signature,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("appid") String appid);

    //获取开年红活动信息
    @POST("activity/getActivityAprilInfo/")
    Call<BaseResponse<PerformanceActivityData>> getPerformanceActivity(@Query("staffid") String staffid,
                                                                       @Query("token") String token,
                                                                       @Query("signature") String signature,
                                                                       @Query("timestamp") String timestamp,
                                                                       @Query("appid") String appid);

    //查看活动排行
    @POST("activity/getActivityAprilList/")
    Call<BaseResponse<ActivityPerformanceRankData>> getActivityPerformanceRankList(@Query("staffid") String staffid,
                                                                                   @Query("type") String type,
                                                                                   @Query("page") int page,
                                                                                   @Query("token") String token,
                                                                                   @Query("signature") String signature,
                                                                                   @Query("timestamp") String timestamp,
                                                                                   @Query("appid") String appid);

    //拆红包
    @POST("activity/getRedpacket/")
    Call<BaseResponse<PerformanceRedPacket>> openRedPacket(@Query("staffId") String staffid,
                                                                    @Query("type") String type,
                                                                    @Query("token") String token,
                                                                    @Query("signature") String signature,
                                                                    @Query("timestamp") String timestamp,
                                                                    @Query("appid") String appid);

    //获取最新待处理事项数据统计
    @POST("todolist/totalNum/")
    Call<BaseResponse<ToDoThingNum>> getTodoThingNum(@Query("token") String token,
                                               @Query("signature") String signature,
                                               @Query("timestamp") String timestamp,
                                               @Query("appid") String appid);

    //获取最新待处理事项列表列表
    @POST("todolist/{type}/")
    Call<BaseResponse<List<ToDoThing>>> getTodoThingList(@Path("type") String type,
                                                         @Query("token") String token,
                                                         @Query("signature") String signature,
                                                         @Query("timestamp") String timestamp,
                                                         @Query("appid") String appid);

    //获取专利查询token
    @POST("wxy/token/")
    Call<BaseResponse<WxyToken>> getPatentToken(@Query("client_id") String client_id,
                                                @Query("client_secret") String client_secret,
                                                @Query("grant_type") String grant_type,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid);

    //搜索专利列表
    @POST("wxy/search/")
    Call<BaseResponse<PatentP>> searchPatentList(@Query("access_token") String access_token,
                                                 @Query("q") String q,
                                                 @Query("page") int page,
                                                 @Query("token") String token,
                                                 @Query("signature") String signature,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("appid") String appid);

    //搜索专利详情
    @POST("wxy/detail/")
    Call<BaseResponse<PatentDetail>> searchPatentDetail(@Query("access_token") String access_token,
                                                        @Query("id") String id,
                                                        @Query("token") String token,
                                                        @Query("signature") String signature,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("appid") String appid);

    //下载文件路径
    @POST("doctemp/downloadFile/")
    Call<BaseResponse<FileNet>> getAttachmentPaht(@Query("fid") String fid,
                                                  @Query("token") String token,
                                                  @Query("signature") String signature,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("appid") String appid);

    //获取分享资料分类列表
    @POST("doctemp/getDocTempList/")
    Call<BaseResponse<List<ShareItem>>> getShareItem(@Query("token") String token,
                                                     @Query("signature") String signature,
                                                     @Query("timestamp") String timestamp,
                                                     @Query("appid") String appid);

    /**
     * Lists shared files under doctemp, filtered by the tid and name query keys, and returns
     * ShareFileNet items, whereas getShareItem above takes only the token, signature, timestamp
     * and appid values. Both filters are Strings, so a null for either makes Retrofit leave that
     * key out of the URL instead of sending it. For example, passing tid "3" and a null name
     * yields tid=3 followed by token, signature, timestamp and appid, with no name key. Query keys
     * are appended in parameter order, so tid always precedes name when both are given.
     */
    @POST("doctemp/getDocTempContentList/")
    Call<BaseResponse<List<ShareFileNet>>> getShareDatum(@Query("tid") String tid,
                                                         @Query("name") String name,
                                                        @Query("token") String token,
                                                        @Query("signature") String signature,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("appid") String appid);

    /**
     * 图片转成文字
     */
    @Streaming
    @Multipart
    @POST("upload/idCard/")
    public Call<BaseResponse<DiscernIMG<DiscernIDCardReverseData>>> discernIDCard(@Query("type") String type,
                                                                                  @Part("requestBody") RequestBody requestBody,
                                                                                  @Part MultipartBody.Part filePart,
                                                                                  @Query("token") String token,
                                                                                  @Query("signature") String signature,
                                                                                  @Query("timestamp") String timestamp,
                                                                                  @Query("appid") String appid);

    /**
     * 图片转成文字
     */
    @Streaming
    @Multipart
    @POST("upload/businessLicense/")
    public Call<BaseResponse<DiscernIMG<DiscernLicenseData>>> discernLicense(@Part("requestBody") RequestBody requestBody,
                                                                             @Part MultipartBody.Part filePart,
                                                                                  @Query("token") String token,
                                                                                  @Query("signature") String signature,
                                                                                  @Query("timestamp") String timestamp,
                                                                                  @Query("appid") String appid);

    //获取启动页
    @POST("home/getAppStartpage/")
    Call<BaseResponse<Splash>> getSplash(@Query("id") String id,
                                         @Query("token") String token,
                                         @Query("signature") String signature,
                                         @Query("timestamp") String timestamp,
                                         @Query("appid") String appid);

    //获取信用鸽新闻列表接口
    @POST("water/messageList/")
    Call<BaseResponse<List<XYDItem>>> getXYDList(@Query("page") int page,
                                                 @Query("type") String type,
                                                 @Query("pid") String pid,
                                                 @Query("cid") String cid);

    //获取信用鸽新闻筛选接口
    @POST("water/getClassList/")
    Call<BaseResponse<List<XYDClass>>> getXYDFilterList();

    //获取信用鸽新闻详情
    @POST("water/details/")
    Call<BaseResponse<XYDItem>> getXYDDetail(@Query("id") String id,
                                             @Query("type") String type,
                                             @Query("token") String token,
                                             @Query("signature") String signature,
                                             @Query("timestamp") String timestamp,
                                             @Query("appid") String appid);

    //新增评论接口
    @FormUrlEncoded
    @POST("water/waterAddSubmit/")
    Call<BaseResponse<Object>> addXYDComplain(@Field("title") String title,
                                                         @Field("content") String content,
                                                         @Field("num") String num,
                                                         @Field("nickname") String nickname,
                                                         @Field("source") String source,
                                                         @Field("model") String model,
                                                         @Field("img") String img,
                                                         @Field("class") String class_,
                                                         @Field("type") String type);

    //广告疑虑点赞|踩 接口
    @POST("water/clickStep/")
    Call<BaseResponse<Object>> xydBlame(@Query("type") String type,
                               @Query("pid") String pid,
                               @Query("uid") String uid,
                               @Query("token") String token,
                               @Query("signature") String signature,
                               @Query("timestamp") String timestamp,
                               @Query("appid") String appid);

    //获取信用鸽评论列表
    @POST("water/loadingReplyList/")
    Call<BaseResponse<List<XYDComment>>> getXYDCommentList(@Query("id") String id,
                                                                      @Query("page") int page,
                                                                      @Query("token") String token,
                                                                      @Query("signature") String signature,
                                                                      @Query("timestamp") String timestamp,
                                                                      @Query("appid") String appid);

    //删除评论接口
    @POST("water/deleted/")
    Call<BaseResponse<Object>> xydDelete(@Query("id") String id,
                                       @Query("type") String type,
                                       @Query("pid") String pid,
                                       @Query("token") String token,
                                       @Query("signature") String signature,
                                       @Query("timestamp") String timestamp,
                                       @Query("appid") String appid);

    //评论点赞接口
    @POST("water/replyClickLikes/")
    Call<BaseResponse<Object>> xydPraiseComment(@Query("type") String type,
                                               @Query("pid") String pid,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid
    );

    //评论点踩接口
    @POST("water/replyClickStep/")
    Call<BaseResponse<Object>> xydBlameComment(@Query("type") String type,
                                                @Query("pid") String pid,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid
    );

    //订阅功能
    @POST("water/subscribe/")
    Call<BaseResponse<Object>> xydSubscribe(@Query("pid") String pid,
                                            @Query("cid") String cid,
                                            @Query("type") String type);

    //信用鸽资讯评论点赞接口
    @POST("water/clickLikes/")
    Call<BaseResponse<Object>> xydPraise(@Query("type") String type,
                                        @Query("pid") String pid,
                                        @Query("uid") String uid,
                                         @Query("token") String token,
                                         @Query("signature") String signature,
                                         @Query("timestamp") String timestamp,
                                         @Query("appid") String appid);

    //发表评论接口
    @FormUrlEncoded
    @POST("water/reply/")
    Call<BaseResponse<Object>> addXYDComplainReply(@Field("type") String type,
                                                              @Field("mid") String mid,
                                                              @Field("uid") String uid,
                                                              @Field("content") String content,
                                                              @Field("source") String source,
                                                              @Field("model") String model,
                                                              @Field("num") String num,
                                                              @Field("nickname") String nickname,
                                                              @Field("pid") String pid,
                                                              @Field("is_answer") String is_answer,
                                                                   @Field("token") String token,
                                                   @Field("signature") String signature,
                                                   @Field("timestamp") String timestamp,
                                                   @Field("appid") String appid);

    //获取信用鸽评论获取官方回复信息
    @POST("water/getRight/")
    Call<BaseResponse<XYDPermission>> xydGetPermission(@Query("token") String token,
                                                 @Query("signature") String signature,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("appid") String appid);

    //第一次加载信用鸽广告首页数据统计数据
    @POST("water/getTipTotal/")
    Call<BaseResponse<XYDDynamicNum>> getXydDynamicNum(@Query("token") String token,
                                                       @Query("signature") String signature,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("appid") String appid);

    //信用鸽动态列表
    @POST("water/tipNewList/")
    Call<BaseResponse<List<XYDMessage>>> getXydMessages(@Query("status") String status,
                                                      @Query("page") int page,
                                                      @Query("token") String token,
                                                      @Query("signature") String signature,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("appid") String appid);

    //标记全部动态为已读
    @POST("water/changeStatusAll/")
    Call<BaseResponse<Object>> getXydMessagesRead(@Query("token") String token,
                                                 @Query("signature") String signature,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("appid") String appid);

    //验证同行限制
    @POST("customers/getPeerlimit/")
    Call<BaseResponse<TradeLimit>> verifyTradeLimit(@Query("customersName") String customersName,
                                                   @Query("token") String token,
                                                   @Query("signature") String signature,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("appid") String appid);

    //获取老虎风险页面数据
    @POST("inform/details/")
    Call<BaseResponse<Tiger>> getTigerDetail(@Query("id") String id);

    //获取老虎风险列表
    @POST("inform/getInformList/")
    Call<BaseResponse<List<Tiger>>> getTigerList(@Query("page") int page);

    //获取老虎数量
    @POST("inform/getCount/")
    Call<BaseResponse<TigerNum>> getTigerNum();

    //验证APP版本接口
    @POST("version/now/")
    Call<BaseResponse<Version>> getVersion(@Query("version") String version,
                                           @Query("device") String device,
                                           @Query("token") String token,
                                           @Query("signature") String signature,
                                           @Query("timestamp") String timestamp,
                                           @Query("appid") String appid);

    //版本历史列表
    @POST("version/history/")
    Call<BaseResponse<List<Version>>> getVersionHistoryList(@Query("device") String device,
                                                            @Query("page") int page,
                                                            @Query("token") String token,
                                                            @Query("signature") String signature,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("appid") String appid);

    //拜访客户记录列表数据接口
    @POST("task/visits/")
    Call<BaseResponse<List<Visits>>> getVisitsList(@Query("cid") String cid,
                                                   @Query("page") int page,
                                                   @Query("limit") int limit,
                                                   @Query("token") String token,
                                                   @Query("signature") String signature,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("appid") String appid);

    //添加会谈记录接口
    @POST("task/visitAdd/")
    Call<BaseResponse<Object>> addTalkTask(@Query("cid") String cid,
                                           @Query("sid") String sid,
                                           @Query("description") String description,
                                           @Query("pid") String pid,
                                           @Query("files") String files,
                                           @Query("recordfiles") String recordfiles,
                                           @Query("token") String token,
                                           @Query("signature") String signature,
                                           @Query("timestamp") String timestamp,
                                           @Query("appid") String appid);

    //获取被拒理由列表
    @POST("businessAnalysis/typelist/")
    Call<BaseResponse<List<BusinessFilterParent>>> getBusinessFilterList(@Query("token") String token,
                                                                           @Query("signature") String signature,
                                                                           @Query("timestamp") String timestamp,
                                                                           @Query("appid") String appid);


    //根据客户qq邮箱或者手机号获取资源数据
    @POST("businessAnalysis/details/")
    Call<BaseResponse<List<BusinessNewDetailList>>> getBusinessNewDetailList(@Query("id") String id,
                                                                         @Query("type") String type,
                                                                         @Query("genre") String genre,
                                                                         @Query("page") int page,
                                                                         @Query("token") String token,
                                                                         @Query("signature") String signature,
                                                                         @Query("timestamp") String timestamp,
                                                                         @Query("appid") String appid);

    //获取商机分析列表
    @POST("businessAnalysis/lists/")
    Call<BaseResponse<BusinessNewP>> getBusinessNewList(@Query("type") String type,
                                                              @Query("state") String state,
                                                              @Query("search") String search,
                                                              @Query("page") int page,
                                                              @Query("token") String token,
                                                              @Query("signature") String signature,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("appid") String appid);

    //放弃商机
    @POST("businessAnalysis/giveup/")
    Call<BaseResponse<Object>> businessInfoGiveUp(@Query("id") String id,
                                            @Query("type") String type,
                                            @Query("message") String message,
                                            @Query("token") String token,
                                            @Query("signature") String signature,
                                            @Query("timestamp") String timestamp,
                                            @Query("appid") String appid);

    //关联客户
    @POST("businessAnalysis/binding/")
    Call<BaseResponse<Object>> businessRelationCustomer(@Query("id") String id,
                                            @Query("cid") String cid,
                                            @Query("token") String token,
                                            @Query("signature") String signature,
                                            @Query("timestamp") String timestamp,
                                            @Query("appid") String appid);


    //取待确认提取的客户信息
    @POST("businessAnalysis/newCustomer/")
    Call<BaseResponse<BusinessNewCustomer>> extractBusinessDetailCustomer(@Query("id") String id,
                                                                          @Query("token") String token,
                                                                          @Query("signature") String signature,
                                                                          @Query("timestamp") String timestamp,
                                                                          @Query("appid") String appid);

    /**
     * Reads mail content for a business-analysis entry as a SendMailDetail. It is keyed by the
     * same id and type pair that businessSendEmail, businessShareInfo and businessInfoGiveUp also
     * take. Because type is a String, a null value drops it from the query, leaving only id and
     * the trailing token, signature, timestamp and appid. A primitive argument could not be left
     * out that way. The method name is spelled as declared, and callers must use that exact
     * spelling.
     */
    @POST("businessAnalysis/mailContent/")
    Call<BaseResponse<SendMailDetail>> getBusinessSendMailDeatil(@Query("id") String id,
                                                                          @Query("type") String type,
                                                                          @Query("token") String token,
                                                                          @Query("signature") String signature,
                                                                          @Query("timestamp") String timestamp,
                                                                          @Query("appid") String appid);

    //发送邮件
    @POST("businessAnalysis/sendMail/")
    Call<BaseResponse<Object>> businessSendEmail(@Query("id") String id,
                                                 @Query("type") String type,
                                                 @Query("email") String email,
                                                 @Query("title") String title,
                                                 @Query("token") String token,
                                                 @Query("signature") String signature,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("appid") String appid);


    //分享信息到商圈
    @POST("businessAnalysis/share/")
    Call<BaseResponse<BusinessShareInfo>> businessShareInfo(@Query("id") String id,
                                            @Query("type") String type,
                                            @Query("token") String token,
                                            @Query("signature") String signature,
                                            @Query("timestamp") String timestamp,
                                            @Query("appid") String appid);

    //获取分享信息状态
    @POST("businessAnalysis/shareState/")
    Call<BaseResponse<BusinessShareInfo>> businessShareState(@Query("id") String id,
                                            @Query("token") String token,
                                            @Query("signature") String signature,
                                            @Query("timestamp") String timestamp,
                                            @Query("appid") String appid);

    //根据类型获取资源商机数据
    @POST("resource/business/")
    Call<BaseResponse<List<Business>>> getBusinessList(@Query("type") String type,
                                                      @Query("page") int page,
                                                      @Query("token") String token,
                                                      @Query("signature") String signature,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("appid") String appid);
    //获取资源商机数量
    @POST("resource/businessNum/")
    Call<BaseResponse<List<BusinessNum>>> getBusinessNum(@Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //提取商机信息
    @POST("resource/businessExtract/")
    Call<BaseResponse<ExtractCustomerInfo>> extractBusinessResource(@Query("id") String id,
                                                                     @Query("type") String type,
                                                                     @Query("token") String token,
                                                                     @Query("signature") String signature,
                                                                     @Query("timestamp") String timestamp,
                                                                     @Query("appid") String appid);


    //根据客户qq邮箱或者手机号获取资源数据

    @POST("resource/businessDetails/")
    Call<BaseResponse<BusinessResourceDetail>> getBusinessResourceDetail(@Query("type") String type,
                                                             @Query("id") String id,
                                                             @Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //根据客户qq邮箱或者手机号获取资源数据
    @POST("resource/businessDetails/")
    Call<BaseResponse<BusinessResourceDetail2>> getBusinessResourceDetail2(@Query("type") String type,
                                                                         @Query("id") String id,
                                                                         @Query("token") String token,
                                                                         @Query("signature") String signature,
                                                                         @Query("timestamp") String timestamp,
                                                                         @Query("appid") String appid);


    //取待确认提取的客户信息
    @POST("resource/customerExtract/")
    Call<BaseResponse<ExtractCustomerInfo>> extractCustomerResource(@Query("id") String id,
                                                                    @Query("token") String token,
                                                                    @Query("signature") String signature,
                                                                    @Query("timestamp") String timestamp,
                                                                    @Query("appid") String appid);

    //根据类型获取资源客户数据
    @POST("resource/customer/")
    Call<BaseResponse<List<CustomerResource>>> getCustomerResourceList(@Query("search") String search,
                                                        @Query("page") int page,
                                                        @Query("token") String token,
                                                        @Query("signature") String signature,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("appid") String appid);

    //线上开通CRM（新增等于认领）
    @POST("chofnweb/emailRegForCrm/")
    Call<BaseResponse<OpenTorsaniaCRM>>  openTorsaniaCRM(@Query("account") String account,
                                                             @Query("mobile") String mobile,
                                                             @Query("cateId") String cateId,
                                                             @Query("password") String password,
                                                             @Query("cid") String cid,
                                                             @Query("coid") String coid,
                                                             @Query("recordip") String recordip,
                                                             @Query("sid") String sid,
                                                             @Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //意见反馈
    @POST("mbappcomment/addComment/")
    Call<BaseResponse<Object>> feedback(@Query("content") String content,
                                    @Query("token") String token,
                                    @Query("signature") String signature,
                                    @Query("timestamp") String timestamp,
                                    @Query("appid") String appid);

    //获取APP重要提示
    @POST("mbappcomment/getAppImportantRemind/")
    Call<BaseResponse<HintImportant>> getHintImportant(@Query("token") String token,
                                    @Query("signature") String signature,
                                    @Query("timestamp") String timestamp,
                                    @Query("appid") String appid);

    //根据ID获取APP最新提示接口
    @POST("mbappcomment/getAppImportantContent/")
    Call<BaseResponse<HintImportant>> getHintImportantDetail(@Query("id") String id,
                                    @Query("token") String token,
                                    @Query("signature") String signature,
                                    @Query("timestamp") String timestamp,
                                    @Query("appid") String appid);

    //获取公司详情
    @POST("companyinfo/getCompanyinfo/")
    Call<BaseResponse<BusinessDetailList>> getBusinessDetail(@Query("id") String id,
                                                             @Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //获取通话记录列表
    @POST("seatcallrecord/getSeatCallrecordList/")
    Call<BaseResponse<List<CallRecord>>> getCallRecordList(@Query("cid") String cid,
                                                            @Query("page") int page,
                   @Query("token") String token,
                   @Query("signature") String signature,
                   @Query("timestamp") String timestamp,
                   @Query("appid") String appid);

    //获取通话记录详情
    @POST("seatcallrecord/getSeatCallrecordInfo/")
    Call<BaseResponse<CallRecordDetail>> getCallRecordDetail(@Query("cid") String cid,
                                                               @Query("callId") String callId,
                                               @Query("token") String token,
                                               @Query("signature") String signature,
                                               @Query("timestamp") String timestamp,
                                               @Query("appid") String appid);

    //批量创建任务
    @POST("task/add/")
    Call<BaseResponse<Object>> addTask(@Query("sid") String sid,
                                                            @Query("cid") String cid,
                                                            @Query("startdate") String startdate,
                                                            @Query("import") String import_,
                                                            @Query("contact") String contact,
                                                            @Query("subject") String subject,
                                                            @Query("remindtime") String remindtime,
                                       @Query("token") String token,
                                       @Query("signature") String signature,
                                       @Query("timestamp") String timestamp,
                                       @Query("appid") String appid);


    //待办任务列表接口
    @POST("task/tasks/")
    Call<BaseResponse<BacklogTaskP>> getTaskList(@Query("subject") String subject,
                                              @Query("cid") String cid,
                                              @Query("sid") String sid,
                                              @Query("type") String type,
                                              @Query("page") int page,
                                              @Query("limit") int limit,
                                              @Query("order") String order,
                                          @Query("token") String token,
                                          @Query("signature") String signature,
                                          @Query("timestamp") String timestamp,
                                          @Query("appid") String appid);

    //获取待办任务数据统计
    @POST("task/taskCount/")
    Call<BaseResponse<TaskCount>> getTaskToDo(@Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //获取未处理数据统计
    @POST("statistical/statisticalInfo/")
    Call<BaseResponse<UnDealUnTotal>> getTotalUnDeal(@Query("sid") String sid,
                                                     @Query("type") String type);


    //获取商机分析未处理数量
    @POST("businessAnalysis/count/")
    Call<BaseResponse<List<BusinessUndealCount>>> getBusinessUndealCount(@Query("token") String token,
                                              @Query("signature") String signature,
                                              @Query("timestamp") String timestamp,
                                              @Query("appid") String appid);

    //更改任务状态
    @POST("task/editStatus/")
    Call<BaseResponse<Object>> updateTaskStatus(@Query("id") String id,
                                             @Query("sid") String sid,
                                             @Query("cid") String cid,
                                             @Query("status") String status,
                                          @Query("token") String token,
                                          @Query("signature") String signature,
                                          @Query("timestamp") String timestamp,
                                          @Query("appid") String appid);

    //更改任务信息
    @POST("task/edit/")
    Call<BaseResponse<Object>> updateTask(@Query("id") String id,
                                        @Query("sid") String sid,
                                        @Query("cid") String cid,
                                        @Query("startdate") String startdate,
                                        @Query("import") String import_,
                                        @Query("status") String status,
                                        @Query("contact") String contact,
                                        @Query("subject") String subject,
                                        @Query("remindtime") String remindtime,
                                          @Query("token") String token,
                                          @Query("signature") String signature,
                                          @Query("timestamp") String timestamp,
                                          @Query("appid") String appid);

    //删除任务
    @POST("task/delete/")
    Call<BaseResponse<TaskDetail>> deleteTask(@Query("id") String id,
                                              @Query("sid") String sid,
                                              @Query("cid") String cid,
                                              @Query("token") String token,
                                              @Query("signature") String signature,
                                              @Query("timestamp") String timestamp,
                                              @Query("appid") String appid);


    //获取非客户信息列表
    @POST("netinfo/getNetinfoList/")
    Call<BaseResponse<NetInfoP>> getNetInfoList(@Query("title") String title,
                                                @Query("type") String type,
                                                @Query("status") String status,
                                                @Query("repeat") String repeat,
                                                @Query("subject") String subject,
                                                @Query("name") String name,
                                                @Query("tel") String tel,
                                                @Query("cid") String cid,
                                                @Query("page") int page,
                                                @Query("order") String order,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid);


    /**
     * 获取网络垃圾各数据项的统计量
     */
    @POST("netinfo/getNotNetinfoCount/")
    Call<BaseResponse<NetInfoBlockCount>> getBlockNetInfoNum(@Query("token") String token,
                                                             @Query("signature") String signature,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("appid") String appid);

    //获取资源商机信息接口
    @POST("netinfo/getNetInfo/")
    Call<BaseResponse<NetInfoDetail>> getNetInfoDetail(@Query("nid") String nid,
                                                       @Query("token") String token,
                                                       @Query("signature") String signature,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("appid") String appid);

    //非客户信息提取
    @POST("netinfo/getNetInfoDistill/")
    Call<BaseResponse<ExtractCustomerInfo>> extractCustomer(@Query("nid") String nid,
                                                            @Query("token") String token,
                                                            @Query("signature") String signature,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("appid") String appid);

    //商圈关联的客户列表接口
    @POST("netinfo/getAssociateCustomer/")
    Call<BaseResponse<ArrayList<CustomerSearch>>> getAssociateCustomerList(@Query("nid") String nid,
                                                                           @Query("token") String token,
                                                                           @Query("signature") String signature,
                                                                           @Query("timestamp") String timestamp,
                                                                           @Query("appid") String appid);

    //非客户关联客户
    @POST("netinfo/setNetinfoRelation/")
    Call<BaseResponse<Object>> relationCustomer(@Query("nid") String nid,
                                                @Query("cid") String cid,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid);

    //非客户设为无效接口
    @POST("netinfo/setNetinfoInvalid/")
    Call<BaseResponse<Object>> invalidCustomer(@Query("nid") String nid,
                                               @Query("reason") String reason,
                                               @Query("token") String token,
                                               @Query("signature") String signature,
                                               @Query("timestamp") String timestamp,
                                               @Query("appid") String appid);

    //标位置记录
    @POST("operation/actionRecord/")
    Call<BaseResponse<Object>> dot(@Query("id") String id,
                                                @Query("action_id") String actionId,
                                                @Query("action_type") String actionType,
                                                @Query("network_type") String networkType,
                                                @Query("app_version") String app_version,
                                                @Query("data_id") String dataId,
                                                @Query("sid") String sid,
                                                @Query("token") String token,
                                                @Query("signature") String signature,
                                                @Query("timestamp") String timestamp,
                                                @Query("appid") String appid);

    //打点设备数据
    @POST("operation/device/")
    Call<BaseResponse<Object>> dotDevices(@Query("id") String id,
                                         @Query("brand") String brand,
                                         @Query("model") String model,
                                         @Query("resolution") String resolution,
                                         @Query("platform") String platform,
                                         @Query("version") String version,
                                         @Query("channel") String channel,
                                          @Query("sid") String sid,
                                          @Query("token") String token,
                                          @Query("signature") String signature,
                                          @Query("timestamp") String timestamp,
                                          @Query("appid") String appid);

    //crash
    @POST("CollapseLog/saveCollapseLog/")
    Call<BaseResponse<Object>> dotCrash(@Query("regid") String regId,
                                        @Query("brand") String brand,
                                        @Query("model") String model,
                                        @Query("resolution") String resolution,
                                        @Query("platform") String platform,
                                        @Query("version") String version,
                                        @Query("channel") String channel,
                                        @Query("sid") String sid,
                                        @Query("appVersion") String appVersion,
                                        @Query("log") String log);

    //收入列表
    @POST("salary/getSalaryList/")
    Call<BaseResponse<List<Income>>> getIncomeList(@Query("page") int page,
                                                       @Query("token") String token,
                                                       @Query("signature") String signature,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("appid") String appid);

    //收入动态信息
    @POST("salary/getSalaryMsg/")
    Call<BaseResponse<IncomeMessage>> getIncomeDynamicNum(@Query("sid") String sid,
                                                      @Query("token") String token,
                                                      @Query("signature") String signature,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("appid") String appid);

    //收入详情
    @POST("salary/getSalaryInfo/")
    Call<BaseResponse<List<String>>> getIncomeDetail(@Query("sid") String sid,
                                                     @Query("wid") String wid,
                                                     @Query("pass") String pass,
                                                     @Query("token") String token,
                                                     @Query("signature") String signature,
                                                     @Query("timestamp") String timestamp,
                                                     @Query("appid") String appid);


    //更新咨询用户信息
    @POST("imuser/updateCustomerInfo/")
    Call<BaseResponse<Object>> updateAdvisoryUserInfo(@Query("accid") String accid,
                                                  @Query("token") String token,
                                                  @Query("signature") String signature,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("appid") String appid);

    //获取发明人列表
    @POST("inventor/getInventorList/")
    Call<BaseResponse<List<Inventor>>> getInventorList(@Query("cid") String accid,
                                                       @Query("token") String token,
                                                       @Query("signature") String signature,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("appid") String appid);


    //上传单张图片
    @Streaming
    @Multipart
    @POST
    public Call<BaseResponse<List<FileUpload>>> uploadIMGSingle(@Url String url,
                                                                @Query("sid") String sid,
                                                                @Query("cid") String cid,
                                                                @Part("requestBody") RequestBody requestBody,
                                                                @Part MultipartBody.Part filePart,
                                                                @Query("token") String token,
                                                                @Query("signature") String signature,
                                                                @Query("timestamp") String timestamp,
                                                                @Query("appid") String appid);

    //上传单条语音
    @Streaming
    @Multipart
    @POST
    public Call<BaseResponse<List<FileUpload>>> uploadVoiceSingle(@Url String url,
                                                                  @Query("sid") String sid,
                                                                  @Query("cid") String cid,
                                                                  @Query("timeLength") String timeLength,
                                                                  @Part("requestBody") RequestBody requestBody,
                                                                  @Part MultipartBody.Part filePart,
                                                                  @Query("token") String token,
                                                                  @Query("signature") String signature,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("appid") String appid);


    /**
     * Unlike most methods here, this meeting group declares no token, signature, timestamp or
     * appid parameters, so each request built from these declarations carries only the listed
     * keys. page is a primitive int and is therefore always written to the URL: a value of 0
     * yields page=0, never an absent key. The String parameters of the following meeting calls, by
     * contrast, are dropped from the URL whenever they are null.
     */
    @POST("meeting/meetingList/")
    Call<BaseResponse<List<Meeting>>> getMeetingList(@Query("page") int page);

    /**
     * Fetches one meeting as a MeetingDetail, chosen by the id query value. If id is null,
     * Retrofit omits the key and the POST to meeting/meetingDetails goes out with no query string
     * at all. No body is declared, so Retrofit supplies an empty request body, because OkHttp
     * requires a body for every POST.
     */
    @POST("meeting/meetingDetails/")
    Call<BaseResponse<MeetingDetail>> getMeetingDetail(@Query("id") String id);

    /**
     * Pages through the send log of one meeting and returns SendRecord items: id picks the meeting
     * and page picks the slice. Both are written as query keys in declaration order, so id "12"
     * with page 2 produces meeting/sendLog/?id=12&page=2. Since page is primitive, every request
     * carries it, even when the id is omitted for being null.
     */
    @POST("meeting/sendLog/")
    Call<BaseResponse<List<SendRecord>>> getMeetingSendRecord(@Query("id") String id, @Query("page") int page);

    /**
     * The Java parameter is named cids, but it is written under the single query key cid. However
     * many customers the caller means to invite, they therefore travel as one string value that
     * the caller must format itself, and Retrofit never splits it into repeated keys. The value is
     * URL-encoded, so characters such as & or = inside it are escaped and cannot start a new query
     * parameter.
     */
    @POST("meeting/invitationCustomers/")
    Call<BaseResponse<Object>> sendInvited(@Query("id") String id, @Query("cid") String cids);

    /**
     * Returns MeetingCheckingInInfo for a str value sent as one query key. Retrofit escapes
     * reserved characters in str, so the whole string arrives as a single parameter even if it
     * contains & or =. The same str key is also taken by meetingCheckingIn below. Nothing in these
     * declarations forces one call to precede the other, so any order between them is up to the
     * caller.
     */
    @POST("meeting/qrcodeDetails/")
    Call<BaseResponse<MeetingCheckingInInfo>> getMeetingCheckinginInfo(@Query("str") String str);

    /**
     * Posts str and pid as query keys, in that order, and parses the reply as a MeetingCheckingIn.
     * A null pid is omitted, so the request then holds only str. It shares the str key with
     * getMeetingCheckinginInfo, which returns a different model, MeetingCheckingInInfo. Keeping
     * the two return types distinct matters, because swapping them would make the converter read
     * the reply into the wrong fields.
     */
    @POST("meeting/meetingSign/")
    Call<BaseResponse<MeetingCheckingIn>> meetingCheckingIn(@Query("str") String str, @Query("pid") String pid);

    /**
     * Returns MeetingChat items for one meetingId; the optional minId narrows the request. Both
     * arguments are Strings, so a null minId leaves the request with just the meetingId key, and a
     * null meetingId leaves only minId. Each element has the same model that sendMeetingChat
     * returns for a single message, so code can treat a fetched message and a sent one alike.
     */
    @POST("meetingchat/lists/")
    Call<BaseResponse<List<MeetingChat>>> getMeetingChatList(@Query("meetingId") String meetingId,
                                                             @Query("minId") String minId);

    /**
     * Sends one chat message and parses the reply as a single MeetingChat. The Java userId
     * argument is written under the key user_id. The message text travels in the content query key
     * rather than in a request body, so the whole text becomes part of the URL after URL-encoding,
     * and its length counts toward the URL size.
     */
    @POST("meetingchat/send/")
    Call<BaseResponse<MeetingChat>> sendMeetingChat(@Query("type") String type,
                                                    @Query("user_id") String userId,
                                                    @Query("meetingId") String meetingId,
                                                    @Query("content") String content);

    /**
     * Shares the type, user_id and meetingId keys with sendMeetingChat and adds a status key. The
     * payload is typed Object, so the caller receives whatever the configured converter makes of
     * the data field, with no dedicated model. As in the other meeting calls, a null String
     * argument removes its key from the URL rather than sending an empty value.
     */
    @POST("meetingchat/userStatus/")
    Call<BaseResponse<Object>> syncMeetingStatus(@Query("type") String type,
                                                 @Query("user_id") String userId,
                                                 @Query("meetingId") String meetingId,
                                                 @Query("status") String status);

    /**
     * The Java parameter is named id, but the wire key is user_id. The same mapping appears in
     * getPrivateStatistics and getMyCheckingInInfo. The reply is read into a CheckingInISetInfo.
     * The request has no body and, if id is null, no query either, so only the path meeting the
     * server identifies it.
     */
    @POST("checkwork/setInfo/")
    Call<BaseResponse<CheckingInISetInfo>> getCheckingInSetInfo(@Query("user_id") String id);

    /**
     * Returns a CheckingInPrivate for one user_id and month. month is a plain String, so its
     * format is entirely up to the caller, and Retrofit only URL-encodes it. The same month key is
     * used by getCheckingInStaffRank and getTeamCheckingInData, and passing null omits it from
     * this request just as it would in those.
     */
    @POST("checkwork/total/")
    Call<BaseResponse<CheckingInPrivate>> getPrivateStatistics(@Query("user_id") String id, @Query("month") String month);

    /**
     * Takes no arguments at all, so the request is a bare POST to checkwork/departmentList with an
     * empty body that Retrofit supplies. The reply is a list of CheckingInDepartment.
     * getCheckingInStaffRank and getTeamCheckingInData both take a did key; how a caller obtains
     * that value is not fixed by this interface.
     */
    @POST("checkwork/departmentList/")
    Call<BaseResponse<List<CheckingInDepartment>>> getCheckingInDepartmentList();

    /**
     * Returns a ranked page of CheckingInTeam entries selected by did, month and page. For
     * example, did "5" with a null month and page 1 builds ?did=5&page=1: the null month
     * disappears, while the primitive page is always present. Keys follow declaration order.
     */
    @POST("checkwork/staffList/")
    Call<BaseResponse<List<CheckingInTeam>>> getCheckingInStaffRank(@Query("did") String did, @Query("month") String month, @Query("page") int page);

    /**
     * Writes six check-in settings as query keys, mapping the camelCase Java names to the
     * snake_case keys in_time, out_time, in_tip, out_tip, custom_in_time and custom_out_time.
     * Unlike the read calls, it sends no user_id. Any null argument drops its key, so a request
     * can carry fewer than six keys; how the server treats an absent key is not decided here.
     */
    @POST("checkwork/set/")
    Call<BaseResponse<Object>> setCheckingInInfo(@Query("in_time") String inTime,
                                                 @Query("out_time") String outTime,
                                                 @Query("in_tip") String inTip,
                                                 @Query("out_tip") String outTip,
                                                 @Query("custom_in_time") String customInTime,
                                                 @Query("custom_out_time") String customOutTime);

    /**
     * Returns the CheckingIn records for one user_id on one day. It uses a day key where the
     * statistics calls use month, so callers choosing between them must supply a value in whatever
     * form each key expects. Both values are Strings and are left out of the URL when null.
     */
    @POST("checkwork/lists/")
    Call<BaseResponse<List<CheckingIn>>> getMyCheckingInInfo(@Query("user_id") String id, @Query("day") String day);

    /**
     * Takes the same did and month keys as getCheckingInStaffRank but no page. It returns a single
     * CheckingInTeamStatistics object instead of a paged list. A null month leaves only did in the
     * query, and a null did leaves only month.
     */
    @POST("checkwork/teamTotal/")
    Call<BaseResponse<CheckingInTeamStatistics>> getTeamCheckingInData(@Query("did") String did, @Query("month") String month);

    /**
     * This is the only path in the interface that starts with a slash. Retrofit therefore resolves
     * it against the host root of the base URL rather than appending it to the base URL's path. If
     * the base URL ends in a segment such as api/, the other relative paths land under api/, but
     * this request goes to /home/getMedal/ at the host root. The reply is read as an ActivityItem.
     */
    @POST("/home/getMedal/")
    Call<BaseResponse<ActivityItem>> getSpringActivityItme(@Query("sid") String sid,
                                           @Query("token") String token,
                                           @Query("signature") String signature,
                                           @Query("timestamp") String timestamp,
                                           @Query("appid") String appid);

    /**
     * Posts cid and expertId, followed by token, signature, timestamp and appid, and parses an
     * AdvisoryUserOrderInfo. setOrderReplied below returns the same model. Code that handles both
     * replies can therefore share one reader, although the two requests are keyed differently: one
     * by cid and expertId, the other by orderId.
     */
    @POST("tm/getPayInfo/")
    Call<BaseResponse<AdvisoryUserOrderInfo>> getAdvisoryUserOrderInfo(@Query("cid") String cid,
                                                                       @Query("expertId") String expertId,
                                                                       @Query("token") String token,
                                                                       @Query("signature") String signature,
                                                                       @Query("timestamp") String timestamp,
                                                                       @Query("appid") String appid);

    /**
     * Sends a single orderId key plus the trailing token, signature, timestamp and appid, and
     * returns an AdvisoryUserOrderInfo rather than a bare Object. The caller gets a model back
     * from this write call just as it does from getAdvisoryUserOrderInfo. A null orderId omits the
     * key, so the request then identifies no order.
     */
    @POST("tm/setReplied/")
    Call<BaseResponse<AdvisoryUserOrderInfo>> setOrderReplied(@Query("orderId") String orderId,
                                                              @Query("token") String token,
                                                              @Query("signature") String signature,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("appid") String appid);

    //综合搜索
    @POST("search/appComplex/")
    Call<BaseResponse<SearchP>> searchComplex(@Query("search") String search,
                                              @Query("token") String token,
                                              @Query("signature") String signature,
                                              @Query("timestamp") String timestamp,
                                              @Query("appid") String appid);

    /**
     * Pages search results for tasks using a search string and a primitive page that is always
     * sent. Unlike searchComplex, searchVisitsRecord and the customer, contact and proposer
     * searches, which all return SearchP, this one parses a separate SearchTaskP model. Changing
     * its type to SearchP would route the reply through a different model.
     */
    @POST("search/appTasks/")
    Call<BaseResponse<SearchTaskP>> searchTaskList(@Query("search") String search,
                                         @Query("page") int page,
                                         @Query("token") String token,
                                         @Query("signature") String signature,
                                         @Query("timestamp") String timestamp,
                                         @Query("appid") String appid);

    /**
     * Posts to search/appTracksVisits but declares SearchP as its payload, the same type that
     * searchComplex and the customer, contact and proposer searches use. The converter therefore
     * reads these differently pathed replies into one shared shape. page is always written, and
     * search is dropped when null.
     */
    @POST("search/appTracksVisits/")
    Call<BaseResponse<SearchP>> searchVisitsRecord(@Query("search") String search,
                                                    @Query("page") int page,
                                                    @Query("token") String token,
                                                    @Query("signature") String signature,
                                                    @Query("timestamp") String timestamp,
                                                    @Query("appid") String appid);

    /**
     * Sends search, type, isOwn and page to search/customer. searchCustomerListToSelect below
     * posts to a different path, search/appCustomer, and adds sid after page. A caller picking
     * between them gets the same SearchP type back from both, so the choice shows only in the path
     * and in the extra sid key.
     */
    @POST("search/customer/")
    Call<BaseResponse<SearchP>> searchCustomerList(@Query("search") String search,
                                                    @Query("type") String type,
                                                    @Query("isOwn") String isOwn,
                                                    @Query("page") int page,
                                                    @Query("token") String token,
                                                    @Query("signature") String signature,
                                                    @Query("timestamp") String timestamp,
                                                    @Query("appid") String appid);

    //搜索客户列表，搜搜客户名称、联系人、联系人手机号码
    @POST("search/appCustomer/")
    Call<BaseResponse<SearchP>> searchCustomerListToSelect(@Query("search") String search,
                                                              @Query("type") String type,
                                                              @Query("isOwn") String isOwn,
                                                              @Query("page") int page,
                                                           @Query("sid") String sid,
                                                              @Query("token") String token,
                                                              @Query("signature") String signature,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("appid") String appid);

    /**
     * Builds a contact search from sid, cid and search plus two primitive ints, page and rows.
     * Both ints are always written, so a rows of 0 is sent as rows=0 rather than left out. The
     * String keys vanish from the URL when null, which lets a caller search without fixing a cid.
     */
    @POST("search/appContacts/")
    Call<BaseResponse<SearchP>> searchContactsList(@Query("sid") String sid,
                                                   @Query("cid") String cid,
                                                   @Query("search") String search,
                                                   @Query("page") int page,
                                                   @Query("rows") int rows,
                                                   @Query("token") String token,
                                                   @Query("signature") String signature,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("appid") String appid);


    /**
     * Searches proposers with search, isOwn and page. Unlike searchCustomerList, it takes no type
     * key. The reply uses the shared SearchP model, so the same parsing path serves proposer,
     * customer and contact searches.
     */
    @POST("search/proposer/")
    Call<BaseResponse<SearchP>> searchProposerList(@Query("search") String search,
                                                   @Query("isOwn") String isOwn,
                                                   @Query("page") int page,
                                                   @Query("token") String token,
                                                   @Query("signature") String signature,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("appid") String appid);

    /**
     * Returns one TaskDetail for the id key. deleteTask also declares TaskDetail as its payload,
     * so both a detail read and a delete hand back the same model. Code reusing one handler must
     * allow for whatever the server puts in the delete reply.
     */
    @POST("task/detail/")
    Call<BaseResponse<TaskDetail>> getTaskDetail(@Query("id") String id,
                                                 @Query("token") String token,
                                                 @Query("signature") String signature,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("appid") String appid);

    /**
     * Pages FileDoc entries by cid, page and sid. page is primitive and always present, while cid
     * and sid are dropped when null. deleteDoc below takes the same cid together with a document
     * id.
     */
    @POST("document/getDocumentList/")
    Call<BaseResponse<List<FileDoc>>> getDocList(@Query("cid") String cid,
                                                 @Query("page") int page,
                                                 @Query("sid") String sid,
                                                 @Query("token") String token,
                                                 @Query("signature") String signature,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("appid") String appid);


    /**
     * Removes one document, sending cid and then id as query keys ahead of token, signature,
     * timestamp and appid. The payload is Object, so success or failure has to be read from the
     * BaseResponse wrapper rather than from a typed model.
     */
    @POST("document/delDocument/")
    Call<BaseResponse<Object>> deleteDoc(@Query("cid") String cid, @Query("id") String id,
                                         @Query("token") String token,
                                         @Query("signature") String signature,
                                         @Query("timestamp") String timestamp,
                                         @Query("appid") String appid);

    /**
     *
     * @param cid 网络项目id,
     * @param fid 发明人id,
     * @param inventorName 发明人名称
     * @param inventorNameEn 介明人名称(英文),
     * @param isFirst 发明人优先权,
     * @param cardType 证件类型,
     * @param cardno 证件号码,
     * @param countryId 国家ID,
     * @param provinceId 省ID,
     * @param cityId 市ID,
     * @param areaId 县ID,
     * @param address 地址,
     * @param addressEn 地址(英文),
     * @param email 邮箱,
     * @param mobile 手机,
     * @param tel 座机,
     * @param qq QQ
     * @param isMain 是否主发明人
     */
    @POST("inventor/updateInventor/")
    Call<BaseResponse<Object>> editInventor(@Query("cid") String cid,
                                            @Query("fid") String fid,
                                            @Query("inventorName") String inventorName,
                                            @Query("inventorNameEn") String inventorNameEn,
                                            @Query("isFirst") String isFirst,
                                            @Query("cardType") String cardType,
                                            @Query("cardno") String cardno,
                                            @Query("countryId") String countryId,
                                            @Query("provinceId") String provinceId,
                                            @Query("cityId") String cityId,
                                            @Query("areaId") String areaId,
                                            @Query("address") String address,
                                            @Query("addressEn") String addressEn,
                                            @Query("email") String email,
                                            @Query("mobile") String mobile,
                                            @Query("tel") String tel,
                                            @Query("qq") String qq,
                                            @Query("isMain") String isMain,
                                            @Query("remark") String remark,
                                            @Query("imgAppjson") String imgAppjson,
                                            @Query("token") String token,
                                            @Query("signature") String signature,
                                            @Query("timestamp") String timestamp,
                                            @Query("appid") String appid);

    /**
     *
     * @param cid 网络项目id,
     * @param inventorName 发明人名称
     * @param inventorNameEn 介明人名称(英文),
     * @param isFirst 发明人优先权,
     * @param cardType 证件类型,
     * @param cardno 证件号码,
     * @param countryId 国家ID,
     * @param provinceId 省ID,
     * @param cityId 市ID,
     * @param areaId 县ID,
     * @param address 地址,
     * @param addressEn 地址(英文),
     * @param email 邮箱,
     * @param mobile 手机,
     * @param tel 座机,
     * @param qq QQ
     * @param isMain 是否主发明人
     *
     */
    @POST("inventor/saveInventor/")
    Call<BaseResponse<Object>> addInventor(@Query("cid") String cid,
                                            @Query("inventorName") String inventorName,
                                            @Query("inventorNameEn") String inventorNameEn,
                                            @Query("isFirst") String isFirst,
                                            @Query("cardType") String cardType,
                                            @Query("cardno") String cardno,
                                            @Query("countryId") String countryId,
                                            @Query("provinceId") String provinceId,
                                            @Query("cityId") String cityId,
                                            @Query("areaId") String areaId,
                                            @Query("address") String address,
                                            @Query("addressEn") String addressEn,
                                            @Query("email") String email,
                                            @Query("mobile") String mobile,
                                            @Query("tel") String tel,
                                            @Query("qq") String qq,
                                            @Query("isMain") String isMain,
                                            @Query("remark") String remark,
                                            @Query("imgAppjson") String imgAppjson,
                                            @Query("token") String token,
                                            @Query("signature") String signature,
                                            @Query("timestamp") String timestamp,
                                            @Query("appid") String appid);


    /**
     * Reads one InventorDetail keyed by cid and fid. editInventor and deleteInventor use the same
     * pair, while addInventor takes no fid at all. A null fid therefore builds a request that
     * names only the cid.
     */
    @POST("inventor/getInventorInfo/")
    Call<BaseResponse<InventorDetail>> getInventorDetail(@Query("cid") String cid, @Query("fid") String fid,
                                                         @Query("token") String token,
                                                         @Query("signature") String signature,
                                                         @Query("timestamp") String timestamp,
                                                         @Query("appid") String appid);

    /**
     * Deletes one inventor by the cid and fid pair also used by getInventorDetail and
     * editInventor. The reply payload is typed Object, leaving the outcome to the BaseResponse
     * wrapper. Both keys are Strings and are omitted from the URL when null.
     */
    @POST("inventor/delInventor/")
    Call<BaseResponse<Object>> deleteInventor(@Query("cid") String cid, @Query("fid") String fid,
                                              @Query("token") String token,
                                              @Query("signature") String signature,
                                              @Query("timestamp") String timestamp,
                                              @Query("appid") String appid);
}

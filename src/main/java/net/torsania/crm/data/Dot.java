package net.torsania.crm.data;

/**
 * 打点数据表，常量类
 */
public interface Dot {

    /**
     * Event kinds sent alongside a code. They are strings, so "1" and "01" are different values.
     */
    interface DotType{
        String PV="1";
        String CLICK="2";
    }


    /**
     * Login is the only 1xxxx code. The 9xxxx codes below cover the personal page and online
     * status.
     */
    String DotLogin="10001";//登录

    String DotPersonPage="90001";//我的首页
    String DotPersonData="90002";//个人信息
    String DotExitLogin="90003";//退出登录
    String DotOnline="90101";//在线状态
    String DotOutLine="90102";//离线状态

    String DotMainIn="20001";//主页面打点数据
    String DotMainExit="20001E";//主页面退出打点数据（20001 带退出标记）

    String DotTaskBackLog="40001";//待办
    String DotTaskPasted="40002";//我下指派
    String DotTaskFinish="40003";//完成
    String DotTaskDetail="40004";//任务详情
    /**
     * Action codes use 1xx after the module prefix and screen codes use 0xx, e.g. 40101 for add
     * task versus 40004 for task detail.
     */
    String DotTaskaAdd="40101";//添加任务
    String DotTaskEdit="40102";//编辑任务
    String DotTaskSearch="40013";//搜索任务

    String DotToDoThing="50001";//待处理事项
    String DotToDoThingDetail="50002";//待处理事项详情

    String DotCutsomerList="60001";//客户首页列表
    String DotCutsomerDetailTalkRecord="60002";//沟通记录
    String DotCutsomerDetailBacklog="60003";//相关待办
    String DotCutsomerDetailBaseInfo="60004";//基本信息
    String DotCutsomerDetailContactsList="60005";//联系人列表
    String DotCutsomerDetailProposer="60006";//专利申请人
    String DotCutsomerDetailProposerDetail="60007";//专利申请人详情
    String DotCutsomerDetailDoc="60008";//客户附件
    String DotCutsomerDetailNetinfo="60010";//网情
    String DotCutsomerDetailEdit="60011";//客户编辑
    String DotCutsomerSearch="60012";//客户搜索
    String DotMailList="60013";//邮件列表
    String DotMailDetail="60014";//邮件详情
    String DotSMSList="60015";//短信列表
    String DotSMSDetail="60016";//短信详情
    String DotLogList="60017";//操作记录列表
    String DotCallRecordList="60018";//通话记录列表
    String DotCallRecordDetail="60019";//通话记录详情
    String DotInvnetorList="60020";//发明人列表
    String DotInvnetorDetail="60021";//发明人详情
    String DotInvnetorAdd="60022";//发明人添加
    String DotInvnetorEdit="60023";//发明人编辑
    String DotBusinessInfoDetail="60024";//工商信息详情


    String DotCutsomerDetailProposerAdd="60101";//专利申请人添加
    String DotCutsomerDetailProposerEdit="60102";//专利申请人编辑
    String DotCutsomerDetailTask="60103";//客户详情新建任务
    String DotCutsomerDetailCall="60104";//客户详情打电话
    String DotCutsomerAdd="60105";//客户添加

    String DotComplexSearch="20002";//全局搜索
    String DotSelectAdd="20003";//新建
    String DotComplexSearchSearchClick="20101";//全局搜索 搜索

    String DotBrandSearch="80001";//商标搜索
    String DotScanPapers="80002";//OCR识别

    String DotNetInfoList="30001";//网情首页列表
    String DotNetInfoDetail="30003";//网情热点详情
    String DotNetInfoStatus1="30101";//变更状态1
    String DotNetInfoStatus2="30102";//变更状态2
    String DotNetInfoSearch="30004";//网情搜索
    String DotNetInfoDetailCall="30201";//网情拨打电话

    String DotContactsList="70001";//联系人首页
    String DotContactsDetail="70002";//联系人详情
    String DotContactsSearch="70003";//联系人搜索
    String DotContactsListCall="70101";//列表拨打电话
    String DotContactsDetailCall="70102";//联系人详情拨打电话
    String DotContactsDetailEdit="70103";//联系人详情编辑
    String DotContactsAdd="70104";//添加联系人

    /**
     * Six-digit codes start at module 100. Here 130xxx covers sharing, with 2xx after the prefix
     * for share targets, e.g. 130202 for WeChat.
     */
    String DotShareProgramaList="130001";//方案分享列表打点
    String DotShareDatumList="130002";//资料分享列表
    String DotShareDatumDetail="130003";//资料分享详情打点
    String DotSaveFile="130104";//资料分享列表保存文件
    String DotCopyLink="130201";//资料复制链接
    String DotShareWechat="130202";//分享到微信好友打点
    String DotShareWechatCirle="130203";//分享到微信朋友圈打点
    String DotShareQQ="130204";//分享到QQ好朋友打点

    String DotChatList="140001";//聊天列表
    String DotChatDetail="140002";//聊天详情
    String DotChatCallPhone="140101";//聊天拨打电话
    String DotChatCustomDetail="140102";//聊天客户详情

    String DotFileDownload="120001";//所有附件列表打点


    String DotLocalContacts="110001";//本地联系人

    String DotImportantInfo="100001";//软件重要信息
    String DotImportantInfoDetail="100002";//软件重要信息详情

    String DotIncomeList="200001";//佣金提成
    String DotIncomeDetail="200002";//佣金提成详情

    String DotTigerList="210001";//虎佳榜
    String DotTigerDetail="210002";//虎佳详情
    String DotTigerShare="210003";//虎佳详情分享

    String DotCheckingInRecord="220001";//签到-签到记录
    String DotCheckingInMy="220002";//签到-我的
    String DotCheckingInTeam="220003";//签到-团队
    String DotCheckingInSet="220004";//签到-设置
    String DotCheckingInReport="220005";//签到-签到详情
    String DotCheckingInShare="220006";//签到-分享

    /**
     * XYD and meeting codes share the 190 prefix, so a new code in either group takes the next
     * free number after 190014.
     */
    String DotXYDAll="190001";
    String DotXYDMy="190002";
    String DotXYDMyReply="190003";
    String DotXYDAppraise="190004";
    String DotXYDDetail="190005";
    String DotXYDOfficalReply="190006";
    String DotXYDSendComplain="190007";
   //会议打点
    String DotMeetingList="190008";
    String DotMeetingDetail="190009";
    String DotMeetingShare="190010";
    String DotMeetingInvited="190011";
    String DotMeetingScan="190012";
    String DotMeetingCheckingIn="190013";
    String DotMeetingSendRecord="190014";

    String DotCoverDetail="160001";//封面详情

    String DotSplashClick="170101";//启动页点击


    /**
     * Declaration order carries no meaning: the patent home screen is 150001 though it is declared
     * after 150003.
     */
    String DotSearchPatent="150002";//专利首页列表点击
    String DotSearchPatentDetail="150003";//专利详情

    String DotSearchPatentApplayDetail="150004";//申请人详情
    String DotSearchPatentAssigneesDetail="150005";//权利人详情
    String DotSearchPatentHome="150001";//专利首页
    String DotSearchPatentInventorDetail="150006";//发明人详情
    String DotSearchPatentDocList="150007";//专利详情文档列表

    String DotSearchPatentDownload="150101";//专利详情下载
    String DotCoverSaved="160101";//封面保存


}

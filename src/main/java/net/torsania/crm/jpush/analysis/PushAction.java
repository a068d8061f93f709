package net.torsania.crm.jpush.analysis;

/**
 * 推送指令
 */
public interface PushAction {

    /**
     *
     * 退出登录 并弹出提示dialog
     */
    String LOGOUT_SHOW_NOTIFICATION = "logout_show_notification";

    /**
     * 员工状态变更 更新用户信息 不弹框
     */
    String STAFF_STATUS_CHANGE = "staff_status_change";

    /**
     * 网络通信信息 推送弹框
     */
    String NETINFO_SHOW_NOTIFITION = "netInfo_show_notification";

    /**
     * 每日定时任务 推送弹框
     */
    String TODAYTASK_SHOW_NOTIFITION = "todayTask_show_notification";

    /**
     * 网络任务相关信息 推送弹框
     */
    String BLOCKTASK_SHOW_NOTIFITION = "blockTask_show_notification";

    /**
     * 工资信息 推送弹框
     */
    String WAGES_SHOW_NOTIFICATION = "wages_show_notification";
	
    /**
     * 指令:热修复
     */
	String HOT_FIX = "hotfix";

}

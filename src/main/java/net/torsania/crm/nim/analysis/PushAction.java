/*
 * Constants naming the values carried in the action field of push extras. PushAnalysis implements
 * this interface and switches on them directly, so each value must match exactly the string the
 * sender puts in that field.
 */
package net.torsania.crm.nim.analysis;

public interface PushAction {

    /**
     * 登录后在另一台设备登录
     */
    String LOGOUT_SHOW_NOTIFICATION = "logout_show_notification";

    String HOT_FIX = "hotfix";

    /**
     * 任务通知（抬头推送）
     */
    String BLOCKTASK_SHOW_NOTIFITION = "blockTask_show_notification";

    /**
     * 任务通知（抬头推送）
     */
    String TODAYTASK_SHOW_NOTIFITION = "todayTask_show_notification";


    /**
     * 工资通知（抬头推送）
     */
    String WAGES_SHOW_NOTIFICATION = "wages_show_notification";

    /**
     * 事件更新通知（内部广播）
     */
    String BUSINESS_NEW_UPDATE = "business_analysis";

    /**
     * 网络信息
     */
    String NETINFO_SHOW_NOTIFITION = "netInfo_show_notification";

    /**
     * 小雨滴
     */
    String XYD_NOTIFICATION = "water_show_notification";

    /**
     * 员工状态变更
     */
    String STAFF_STATUS_CHANGE = "staff_status_change";

    /**
     * 会议聊天
     */
    String MEETING_NEW_MESSAGE = "meeting_chat_message";

    /**
     * Check-in and check-out constants: PushAnalysis handles both reminders in one branch and both
     * success messages in another.
     */
    String ON_DUTY_REMIND = "check_in_tip_message";
    String ON_DUTY_SUCCESS = "check_in_success_message";

    String OFF_DUTY_REMIND = "check_out_tip_message";
    String OFF_DUTY_SUCCESS = "check_out_success_message";

}

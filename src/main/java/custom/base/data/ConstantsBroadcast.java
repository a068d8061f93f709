/*
 * Broadcast action strings built as a shared prefix plus a suffix; a sender and a receiver match
 * only when they use the same constant.
 */
package custom.base.data;

public interface ConstantsBroadcast {

	/**
	 * Editing this prefix renames every action at once.
	 */
	String base = "net.torsania.crm.";
	String INCOME_UPDATE = base + "INCOME_UPDATE";
	String XYD_UPDATE = base + "XYD_UPDATE";
	String NETINFO_UPDATE = base + "NETINFO_UPDATE";
	String BUSINESS_NEW_UPDATE = base + "BUSINESS_NEW_UPDATE";
	String APP_HOT_FIX = base + "APP_HOT_FIX";//热修复广播
	String APP_ON_BACKGROUND = base + "APP_ON_BACKGROUND";
	String MEETING_MESSAGE = base + "MEETING_MESSAGE";

	/**客户审核自定义通知  广播的状态*/
	String ORDER_STATUS_CHANGE = base + "order_status_change";

	/**网销更新用户状态*/
	String UPDATE_USER_STATUS = base + "update_user_status";

}

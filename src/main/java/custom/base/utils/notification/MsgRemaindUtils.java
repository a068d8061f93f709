/*
 * Saves and reads one notification on/off flag in preferences, using a singleton created on first
 * use under a class lock.
 */
package custom.base.utils.notification;

import android.content.Context;

import custom.base.utils.PreferencesManager;

public class MsgRemaindUtils {
	private static MsgRemaindUtils instance = null;

	public static MsgRemaindUtils getInstance() {
		// Locking on every call stops two threads from each building a separate instance.
		synchronized (MsgRemaindUtils.class) {
			if (instance == null)
				instance = new MsgRemaindUtils();
			return instance;
		}
	}

	/**
	 * 设置推送开关
	 * 
	 * @param flag
	 *            是否开启推送
	 */
	public void setNotificationRemaindAble(Context context, boolean flag) {
		PreferencesManager.getInstance(context).putBoolean(
				"pre_notification", flag);
	}

	/** 是否可以通知通知 */
	public boolean isNotificationRemaindAble(Context context) {
		// Reads the same key that the setter writes, passing true as the value to use when it has
		// never been saved.
		return PreferencesManager.getInstance(context).getBoolean(
				"pre_notification", true);
	}
}

/*
 * Pairs a notification builder with the integer ID it belongs to, and can ask NotificationUtils to
 * post under that ID.
 */
package custom.base.utils.notification;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import java.io.Serializable;

public class NotificationBean implements Serializable{

	private static final long serialVersionUID = -8560314579656009813L;

	private NotificationCompat.Builder builder;
	
	private int NotificationID;

	public NotificationCompat.Builder getBuilder() {
		return builder;
	}

	public void setBuilder(NotificationCompat.Builder builder) {
		this.builder = builder;
	}

	public int getNotificationID() {
		return NotificationID;
	}

	public void setNotificationID(int notificationID) {
		NotificationID = notificationID;
	}
	
	/**
	 * Only the stored ID is passed on, so this call does not hand over the builder held here, and
	 * an unset ID sends 0.
	 */
	public void nofify(Context context){
		NotificationUtils.getInstance(context).notify(NotificationID);
	}

	@Override
	public String toString() {
		return "NotificationBean{" +
				"builder=" + builder +
				", NotificationID=" + NotificationID +
				'}';
	}
}

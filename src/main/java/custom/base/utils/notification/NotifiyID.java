/*
 * Shared integer constants, spaced apart, for use as notification identifiers.
 */
package custom.base.utils.notification;

public interface NotifiyID {

	int APP_DOWNLOAD_UPDATE = 100;
	int APP_LOGOUT = 200;
	int APP_INCOME = 300;
	int APP_XYD = 400;
	int ON_OFF_DUTY_REMIND=500;
	int ON_OFF_DUTY_SUCCESS_REMIND = 600;
	int APP_MAIN_SERVICE = 1000;
}

/*
 * Names for a stored preference set and the keys of the values kept in it, shared so that writers
 * and readers look up the same entries.
 */
package custom.base.data;

public interface ConstantsPreference {

    /**
     * Renaming this or any key leaves values saved under the old name unreachable.
     */
    String PREFER_NAME = "pre_sports_cool_prefer";
    /**记录首次进入APP的标识*/
    String PRE_FIRST_ENTER = "pre_first_enter";
    String PRE_SPALSH = "pre_splash";
    String PRE_LOGIN_NAME = "pre_login_phone";
    String PRE_LOGIN_PASSWORD = "pre_login_password";
    String PRE_NOTIFICATION_ABLE = "pre_notification";
    String PRE_PROVINCE = "pre_province";
    String PRE_COUNTRY = "pre_country";
    String PRE_TOKEN = "pre_token";
    String PRE_HOT_FIX_FLAG = "PRE_HOT_FIX_FLAG";
    String PRE_HOT_FIX_DATA = "PRE_HOT_FIX_DATA";
    String PRE_NIM_LOGININFO = "pre_nim_logininfo";
    String REBOOT_AUTO_FLAG = "REBOOT_AUTO_FLAG";

    String PRE_INCOME_SAVE_FLAG = "PRE_INCOME_SAVE_FLAG";
    String PRE_INCOME_PASSWORD = "PRE_INCOME_PASSWORD";


}

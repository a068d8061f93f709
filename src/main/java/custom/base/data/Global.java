/*
 * Process-wide singleton holding the launch and control modes, a request header string and an
 * in-memory key/value map; callers reach it through getInstance and read or write entries with
 * putGlobalData and the typed getters.
 */
package custom.base.data;

import java.util.HashMap;

public class Global implements Mode, GlobalData {

    private static Global instance = null;
    public Launch launchMode = Launch.DEBUG;
    /** debug模式button和控件是否处理debug */
    public Control controlMode = Control.RELEASE;
    /** 请求头 */
    private String APP_DEBUG_HEADER = "dianzhuang";
    /** 放在内存的数据 */
    private HashMap<String, Object> globalData = new HashMap<>();

    /**
     * Creates the instance on the first call inside a class-level lock, so concurrent first calls
     * still share one object.
     */
    public static Global getInstance() {
        synchronized (Global.class) {
            if (instance == null) {
                instance = new Global();
            }
            return instance;
        }
    }

    public Launch getLaunchMode() {
        return launchMode;
    }

    public boolean isDebugMode() {

        return this.launchMode == Launch.DEBUG;

    }

    public boolean isReleaseMode() {

        return this.launchMode == Launch.RELEASE;

    }

    public void setLaunchMode(Launch launchMode) {
        this.launchMode = launchMode;
    }

    public Control getControlMode() {
        return controlMode;
    }

    public void setControlMode(Control conrolMode) {
        this.controlMode = conrolMode;
    }

    public String getAPP_DEBUG_HEADER() {
        return APP_DEBUG_HEADER;
    }

    public void setAPP_DEBUG_HEADER(String aPP_DEBUG_HEADER) {
        APP_DEBUG_HEADER = aPP_DEBUG_HEADER;
    }

    public Object getGlobalData(String key) {
        return this.globalData.get(key);
    }

    /**
     * A missing key gives false; a stored value that is not a Boolean makes the cast throw
     * ClassCastException.
     */
    public boolean getGlobalBooleanData(String key) {
        return globalData.get(key) == null ? false : ((Boolean) globalData.get(key)).booleanValue();
    }

    /**
     * A missing key gives an empty string; any other value is turned into text with toString.
     */
    public String getGlobalStringData(String key) {
        return globalData.get(key) == null ? "" : globalData.get(key).toString();
    }

    /**
     * A missing key gives 0; the stored value must be an Integer or the cast throws.
     */
    public int getGlobalIntData(String key) {
        return globalData.get(key) == null ? 0 : ((Integer) globalData.get(key)).intValue();
    }

    public void putGlobalData(String key, Object data) {
        globalData.put(key, data);
    }

}

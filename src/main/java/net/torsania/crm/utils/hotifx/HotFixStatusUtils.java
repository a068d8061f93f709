/*
 * Holds the app-wide fix status and an optional HotFix record in one shared instance, created on
 * the first getInstance call. The status starts as NONE. needReboot returns true only when the
 * status is COLD_FIX, and it resets the status to NONE in the same call. A second call therefore
 * returns false until COLD_FIX is set again.
 */
package net.torsania.crm.utils.hotifx;

/**
 * <p>描述: 热修复的状态，修复类型</p>
 */

public class HotFixStatusUtils {
    private static HotFixStatusUtils instance  = null;
    public static HotFixStatusUtils getInstance(){
        if (instance==null){
            instance = new HotFixStatusUtils();
        }
        return instance;
    }

    private HotFix hotFix = null;

    public enum FIX_STATUS{
        NONE(0),HOT_FIX(1),COLD_FIX(2),OTHER(-100);

        FIX_STATUS(int value) {
            this.value = value;
        }
        int value = 0;

    }
    private FIX_STATUS fixStatus = FIX_STATUS.NONE;

    public boolean needReboot(){
        if (fixStatus == FIX_STATUS.COLD_FIX){
            fixStatus = FIX_STATUS.NONE;
            return true;
        }
        return false;
    };

    public HotFix getHotFix() {
        return hotFix;
    }

    public void setHotFix(HotFix hotFix) {
        this.hotFix = hotFix;
    }

    public FIX_STATUS getFixStatus() {
        return fixStatus;
    }

    public void setFixStatus(FIX_STATUS fixStatus) {
        this.fixStatus = fixStatus;
    }
}

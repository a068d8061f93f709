/*
 * Holds attendance settings: two custom times as HH:mm text, two times as timestamps, and a tip
 * for each direction.
 */
package custom.base.entity.checkingIn;

import java.io.Serializable;

/**
 * 考勤设置
 */
public class CheckingInISetInfo implements Serializable {

    private static final long serialVersionUID = -1982528980707242001L;

    /** 自定义上班时间，HH:mm */
    private String custom_in_time;
    /** 自定义下班时间，HH:mm */
    private String custom_out_time;
    /** 上班时间（秒级时间戳） */
    private String in_time;
    /**
     * in_tip and out_tip pair with the in and out times only by name; nothing here links them.
     */
    private String in_tip;
    /** 下班时间（秒级时间戳） */
    private String out_time;
    private String out_tip;

    public String getCustom_in_time() {
        return custom_in_time;
    }

    public String getCustom_out_time() {
        return custom_out_time;
    }

    /**
     * The custom and timestamp forms use different formats, so compare them only after converting
     * one to the other's form.
     */
    public String getIn_time() {
        return in_time;
    }

    public String getIn_tip() {
        return in_tip;
    }

    public String getOut_time() {
        return out_time;
    }

    public String getOut_tip() {
        return out_tip;
    }
}

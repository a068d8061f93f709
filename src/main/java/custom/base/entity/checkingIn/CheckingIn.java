/*
 * Holds one clock-in time plus showTime, the only field with a setter, so callers can overwrite
 * the display text after the record is loaded.
 */
package custom.base.entity.checkingIn;

import java.io.Serializable;

/**
 * 一条打卡记录
 */
public class CheckingIn implements Serializable {

    private static final long serialVersionUID = -2220395189984586420L;

    /** 打卡时间（秒级时间戳） */
    private String checktime;
    /** 列表上显示的文字 */
    private String showTime;

    public String getChecktime() {
        return checktime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}

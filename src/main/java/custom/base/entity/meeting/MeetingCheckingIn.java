package custom.base.entity.meeting;

import java.io.Serializable;

/**
 * 会议（签到数）
 */
public class MeetingCheckingIn implements Serializable {

    private static final long serialVersionUID = 271138401351988454L;

    // "re":"0" ("re":"1"),
    private String re;
    // "time":"yyyy-MM-dd HH:mm:ss"
    private String time;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * @return The re
     */
    public String getRe() {
        // Raw text with no default. The sample values are "0" and "1".
        return re;
    }

    /**
     * @param re The re
     */
    public void setRe(String re) {
        this.re = re;
    }

    /**
     * @return The time
     */
    public String getTime() {
        // Kept as a string in the sample's yyyy-MM-dd HH:mm:ss form. Nothing here validates it, so
        // parse it with a matching pattern.
        return time;
    }

    /**
     * @param time The time
     */
    public void setTime(String time) {
        this.time = time;
    }

}

/*
 * Serializable holder for a single rtmp address string. Its getter returns null when unset and
 * supplies no default.
 */
package custom.base.entity.meeting;

import java.io.Serializable;

/**
 * 某一清晰度的直播地址
 */
public class MeetingLiveUrl implements Serializable {

    private static final long serialVersionUID = -4090217044426549462L;

    private String rtmp;

    public String getRtmp() {
        return rtmp;
    }
}

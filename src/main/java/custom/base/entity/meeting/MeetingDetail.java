/*
 * Serializable playback data for one meeting: a cover, share and page links, a status code,
 * recorded videos and live pull addresses. Each reference getter that finds null stores an empty
 * string or a new empty list and returns it. Callers therefore never get null, and edits to a
 * returned list stay in this object.
 */
package custom.base.entity.meeting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议播放数据
 */
public class MeetingDetail implements Serializable {

    private static final long serialVersionUID = -2685405500328846576L;

    private String cover;
    /** 录播视频 */
    private List<MeetingRecordVideo> play_url;
    /** 直播拉流地址 */
    private List<MeetingPullUrl> pull_url;
    private String shareurl;
    /** 会议状态码 */
    private int status;
    private String url;

    public String getCover() {
        if (cover == null) cover = "";
        return cover;
    }

    public List<MeetingRecordVideo> getPlay_url() {
        if (play_url == null) play_url = new ArrayList<>();
        return play_url;
    }

    public List<MeetingPullUrl> getPull_url() {
        if (pull_url == null) pull_url = new ArrayList<>();
        return pull_url;
    }

    public String getShareurl() {
        if (shareurl == null) shareurl = "";
        return shareurl;
    }

    /**
     * status is a primitive int, so it reads 0 when the value was never set.
     */
    public int getStatus() {
        return status;
    }

    public String getUrl() {
        if (url == null) url = "";
        return url;
    }
}

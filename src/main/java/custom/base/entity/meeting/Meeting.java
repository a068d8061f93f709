/*
 * Holds one meeting list entry with id, cover image, title, start time, status text and a live
 * flag; only live is numeric.
 */
package custom.base.entity.meeting;

import java.io.Serializable;

/**
 * 会议列表项
 */
public class Meeting implements Serializable {

    private static final long serialVersionUID = -6610529582941952152L;

    private String id;
    private String cover;
    /** 是否直播，1是 */
    private int live;
    /** 开始时间（秒级时间戳） */
    private String start_time;
    /** 状态文字，如“报名中” */
    private String status;
    private String title;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public int getLive() {
        return live;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * A read-only serializable important notice: title, content, image, link, and a display window
 * given by start and end timestamps.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 重要通知
 */
public class HintImportant implements Serializable {

    private static final long serialVersionUID = 1631931514765566435L;

    private String id;
    private String content;
    /** 展示结束（秒级时间戳） */
    private String endTime;
    private String img;
    /** 展示开始（秒级时间戳） */
    private String startTime;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImg() {
        return img;
    }

    /**
     * Both bounds are second timestamps as Strings. Compare them with System.currentTimeMillis() /
     * 1000, not with raw milliseconds.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

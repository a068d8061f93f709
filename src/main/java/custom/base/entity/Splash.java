/*
 * Describes a launch-screen advert: its display window, its length, its media and link URLs, and a
 * local copy path. localPath is the only field with a setter, so it is the one value callers can
 * change after the object is created.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 启动页广告
 */
public class Splash implements Serializable {

    private static final long serialVersionUID = -3150091699909365654L;

    private String id;
    private String content;
    /** 展示结束（秒级时间戳） */
    private String endTime;
    private String fileUrl;
    /** 下载到本地后的路径 */
    private String localPath;
    /** 展示开始（秒级时间戳） */
    private String startTime;
    /** 展示时长（秒） */
    private String timeLength;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Records where the downloaded file was stored; no check is made that the path exists or is
     * non-empty.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public String getUrl() {
        return url;
    }
}

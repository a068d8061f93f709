/*
 * Serializable recorded-video entry holding the values as received, plus a select flag that can be
 * changed locally.
 */
package custom.base.entity.meeting;

import java.io.Serializable;

/**
 * 会议录播视频
 */
public class MeetingRecordVideo implements Serializable {

    private static final long serialVersionUID = 2968148613988203381L;

    /** 时长（秒） */
    private int duration;
    private String snapshot;
    private String url;
    /**
     * The only writable field, changed through setSelect. It starts false and is serialized along
     * with the rest.
     */
    private boolean select;

    public int getDuration() {
        return duration;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

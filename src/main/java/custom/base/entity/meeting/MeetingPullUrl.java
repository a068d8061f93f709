/*
 * Holds five MeetingLiveUrl entries, each labelled by a quality level in the comments. Each getter
 * creates a new MeetingLiveUrl when its field is null and keeps it, so no getter ever returns
 * null. Repeated calls return the same instance until a setter replaces it.
 */
package custom.base.entity.meeting;

import java.io.Serializable;

/**
 * 会议拉流地址
 */
public class MeetingPullUrl implements Serializable {

    private static final long serialVersionUID = 6132022368367749505L;

    // 超清
    private MeetingLiveUrl lud;
    // 高清
    private MeetingLiveUrl lhd;
    // 标清
    private MeetingLiveUrl lsd;
    // 流畅
    private MeetingLiveUrl lld;
    // 原画
    private MeetingLiveUrl original;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public MeetingLiveUrl getOriginal() {
        // Example: setOriginal(null) followed by getOriginal() stores and returns a new,
        // default-built MeetingLiveUrl, so the null set a moment before is never handed out.
        if (original == null) {
            original = new MeetingLiveUrl();
        }
        return original;
    }

    public void setOriginal(MeetingLiveUrl original) {
        this.original = original;
    }

    /**
     * Same lazy creation as getOriginal. Calling a getter on a freshly deserialized object with a
     * missing entry fills that entry in.
     */
    public MeetingLiveUrl getLud() {
        if (lud == null) {
            lud = new MeetingLiveUrl();
        }
        return lud;
    }

    public void setLud(MeetingLiveUrl lud) {
        this.lud = lud;
    }

    public MeetingLiveUrl getLhd() {
        if (lhd == null) {
            lhd = new MeetingLiveUrl();
        }
        return lhd;
    }

    public void setLhd(MeetingLiveUrl lhd) {
        this.lhd = lhd;
    }

    public MeetingLiveUrl getLsd() {
        if (lsd == null) {
            lsd = new MeetingLiveUrl();
        }
        return lsd;
    }

    public void setLsd(MeetingLiveUrl lsd) {
        this.lsd = lsd;
    }

    public MeetingLiveUrl getLld() {
        if (lld == null) {
            lld = new MeetingLiveUrl();
        }
        return lld;
    }

    public void setLld(MeetingLiveUrl lld) {
        this.lld = lld;
    }

}

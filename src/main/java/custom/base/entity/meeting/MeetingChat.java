/*
 * Holds one chat message with id, content, name, pic, time and sid, all read-only strings with no
 * setters.
 */
package custom.base.entity.meeting;

import java.io.Serializable;

public class MeetingChat implements Serializable {

    private static final long serialVersionUID = 7241282656743327971L;

    private String id;
    /**
     * content is stored as received, with no trimming or escaping here.
     */
    private String content;
    private String name;
    private String pic;
    /** 发言时间（秒级时间戳） */
    private String recorddate;
    private String sid;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public String getSid() {
        return sid;
    }
}

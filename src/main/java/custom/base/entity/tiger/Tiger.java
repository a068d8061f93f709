/*
 * Serializable read-only item with an id, title, url, view, created time and status, all strings
 * that are null until set from outside.
 */
package custom.base.entity.tiger;

import java.io.Serializable;

public class Tiger implements Serializable {

    private static final long serialVersionUID = -8478140298565541491L;

    private String id;
    /** 发布时间（秒级时间戳） */
    private String created;
    /** 1表示已读 */
    private String status;
    private String title;
    private String url;
    private String view;

    public String getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    /**
     * status is a string, so compare it with "1".equals(getStatus()), which also copes with null,
     * instead of parsing it.
     */
    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getView() {
        return view;
    }
}

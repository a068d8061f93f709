/*
 * Serializable topic with author name, uid, title, content, source, created time, a mainImg list
 * of image strings, and an official reply of type XYDOfficeReply. Its flags and counters are kept
 * as strings. Setters exist only for click, is_click, is_step and opposition, so those four are
 * the fields callers can update after loading, and everything else is read-only. Nothing here
 * supplies defaults, so every getter can return null.
 */
package custom.base.entity.xyd;

import java.io.Serializable;
import java.util.List;

/**
 * 信用鸽话题
 */
public class XYDItem implements Serializable {

    private static final long serialVersionUID = 1406446258402658180L;

    private String id;
    private String checkbox;
    private String click;
    private String content;
    private String created;
    private String is_click;
    private String is_del;
    private String is_red;
    private String is_step;
    /**
     * mainImg has no empty-list default, so check it for null before iterating. official is null
     * in the same way when no reply was set.
     */
    private List<String> mainImg;
    private String name;
    private XYDOfficeReply official;
    private String opposition;
    private String source;
    private String title;
    private String total;
    private String uid;

    public String getId() {
        return id;
    }

    public String getCheckbox() {
        return checkbox;
    }

    public String getClick() {
        return click;
    }

    /**
     * Changing click does not touch is_click, opposition or total. A caller updating one of these
     * values keeps the related ones consistent itself.
     */
    public void setClick(String click) {
        this.click = click;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getIs_click() {
        return is_click;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getIs_red() {
        return is_red;
    }

    public String getIs_step() {
        return is_step;
    }

    public void setIs_step(String is_step) {
        this.is_step = is_step;
    }

    public List<String> getMainImg() {
        return mainImg;
    }

    public String getName() {
        return name;
    }

    public XYDOfficeReply getOfficial() {
        return official;
    }

    public String getOpposition() {
        return opposition;
    }

    public void setOpposition(String opposition) {
        this.opposition = opposition;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }
}

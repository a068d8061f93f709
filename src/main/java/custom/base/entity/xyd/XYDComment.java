/*
 * Serializable comment with an id, author name, content, created time, a hide value and several
 * counters and flags, all kept as strings. It also holds the comment it answers in father. Only
 * click, is_click, is_step and oppclick have setters, so those four are the only fields that
 * callers can change after the object is filled.
 */
package custom.base.entity.xyd;

import java.io.Serializable;

/**
 * 信用鸽评论，father 为被回复的评论
 */
public class XYDComment implements Serializable {

    private static final long serialVersionUID = -2522795979806980371L;

    private String id;
    private String click;
    private String content;
    private String created;
    /**
     * father has the same type, so replies form a chain. It is null when the comment answers
     * nothing or the value was unset, and code walking the chain must stop at null.
     */
    private XYDComment father;
    private String hide;
    private String is_click;
    private String is_step;
    private String name;
    private String oppclick;
    private String total;

    public String getId() {
        return id;
    }

    public String getClick() {
        return click;
    }

    /**
     * Setting click leaves is_click, oppclick and total alone. A caller that changes one of them
     * keeps the others in step itself.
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

    public XYDComment getFather() {
        return father;
    }

    public String getHide() {
        return hide;
    }

    public String getIs_click() {
        return is_click;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }

    public String getIs_step() {
        return is_step;
    }

    public void setIs_step(String is_step) {
        this.is_step = is_step;
    }

    public String getName() {
        return name;
    }

    public String getOppclick() {
        return oppclick;
    }

    public void setOppclick(String oppclick) {
        this.oppclick = oppclick;
    }

    public String getTotal() {
        return total;
    }
}

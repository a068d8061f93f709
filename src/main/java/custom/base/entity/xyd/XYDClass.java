/*
 * Serializable, fully mutable node of a category tree. Each node holds an id, a pid, a name, an
 * is_sub string and a children list of the same type, plus a select flag for list state. Every
 * field has a setter. getChildren supplies no empty-list default and returns null when no list was
 * set, so code that walks the tree must check it at every level.
 */
package custom.base.entity.xyd;

import java.io.Serializable;
import java.util.List;

/**
 * 信用鸽话题分类，children 为子分类
 */
public class XYDClass implements Serializable {

    private static final long serialVersionUID = -8401174670154782461L;

    private String id;
    private List<XYDClass> children;
    /** 订阅：大于0为已订阅 */
    private String is_sub;
    private String name;
    private String pid;
    /** 列表中是否选中 */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<XYDClass> getChildren() {
        return children;
    }

    public void setChildren(List<XYDClass> children) {
        this.children = children;
    }

    /**
     * is_sub is a string, so parse it before the greater-than-zero test. An unset value is null
     * and will not parse.
     */
    public String getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

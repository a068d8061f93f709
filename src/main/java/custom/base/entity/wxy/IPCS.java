/*
 * Holds one IPC classification node: id, an explain text as NameWxy, orderid, name, parent, the
 * ancestors list and ver. Every getter replaces a null field with a default ("", a new NameWxy, or
 * a new ArrayList) and keeps it in the field, so later reads return the same object and reading
 * changes the entity. toString uses the raw fields and prints null for any field not yet read
 * through its getter.
 */
package custom.base.entity.wxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IPCS implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = -7158984590638955995L;

    private String id;// ipc
    private NameWxy explain;
    private String orderid;
    private String name;
    private String parent;
    private List<String> ancestors;
    private String ver;

    public String getId() {
        if (id == null) id = "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The NameWxy created here has all text fields null; its getters still return text: for
     * example getOriginal() finds original null, original_lang not "zh-cn", falls to getEn(), then
     * to getZh_cn(), and returns "".
     */
    public NameWxy getExplain() {
        if (explain == null) explain = new NameWxy();
        return explain;
    }

    public void setExplain(NameWxy explain) {
        this.explain = explain;
    }

    public String getOrderid() {
        if (orderid == null) orderid = "";
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getName() {
        if (name == null) name = "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        if (parent == null) parent = "";
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    /**
     * The list is live: changes through it land in this node, and the same instance is returned on
     * each call.
     */
    public List<String> getAncestors() {
        if (ancestors == null) ancestors = new ArrayList<>();
        return ancestors;
    }

    public void setAncestors(List<String> ancestors) {
        this.ancestors = ancestors;
    }

    public String getVer() {
        if (ver == null) ver = "";
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "IPCS{" +
                "id='" + id + '\'' +
                ", explain=" + explain +
                ", orderid='" + orderid + '\'' +
                ", name='" + name + '\'' +
                ", parent='" + parent + '\'' +
                ", ancestors=" + ancestors +
                ", ver='" + ver + '\'' +
                '}';
    }
}

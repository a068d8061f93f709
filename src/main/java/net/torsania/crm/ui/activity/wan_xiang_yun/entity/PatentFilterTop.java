/*
 * Serializable pair of a name and a selected flag. The name is fixed at construction, and only the
 * flag can change afterwards.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.entity;

import java.io.Serializable;

/**
 * 专利详情顶部的公开号筛选项
 */
public class PatentFilterTop implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5127784315630296518L;

    /** 公开号 */
    private String name;
    /** 是否选中 */
    private boolean select;

    public PatentFilterTop(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Serializable holder for one integer hot-fix type, read and written through a plain getter and
 * setter.
 */
package net.torsania.crm.utils.hotifx;

import java.io.Serializable;

/**
 * 热修复类
 */

public class HotFix implements Serializable {

    public int getHotFixType() {
        return hotFixType;
    }

    public void setHotFixType(int hotFixType) {
        this.hotFixType = hotFixType;
    }

    private int hotFixType;
}

/*
 * Serializable row model for PopwindowUtil, holding a drawable resource id for the icon and the
 * row text.
 */
package net.torsania.crm.utils.popwindow;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

public class PopItem implements Serializable {
    private static final long serialVersionUID = 6759280900997635563L;
    @DrawableRes
    int resId ;
    String name ;

    public int getResId() {
        return resId;
    }

    /**
     * Returns this, so new PopItem().setResId(id).setName(text) builds a row in one expression;
     * setName chains the same way.
     */
    public PopItem setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public String getName() {
        return name;
    }

    public PopItem setName( String name ) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "PopItem{" +
                "resId=" + resId +
                ", name='" + name + '\'' +
                '}';
    }
}

/*
 * Stand-in for the NetEase IM UI kit's pinyin table (com.netease.nim.uikit.business.contact.core.query.PinYin):
 * the kit's contact search is not part of the stand-in, so there is no table to load.
 */
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    private static boolean inited;

    public static void init(Context context) {
        inited = context != null;
    }

    /**
     * True once init has run.
     */
    public static boolean validate() {
        return inited;
    }
}

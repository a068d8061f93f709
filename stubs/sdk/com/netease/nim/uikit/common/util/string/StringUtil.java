/*
 * Stand-in for the NetEase IM UI kit's string helpers (com.netease.nim.uikit.common.util.string.StringUtil).
 */
package com.netease.nim.uikit.common.util.string;

import java.util.UUID;

public class StringUtil {

    /**
     * A random UUID as 32 hex digits.
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

/*
 * String checks and lenient conversions. The number getters trim the text and return 0 for null,
 * blank or unparsable input instead of throwing, so a caller cannot tell a real "0" from bad
 * input. Each getter first calls isEmpty, which treats whitespace-only text as empty.
 */
package custom.base.utils;

import java.math.BigDecimal;

/**
 * 文本判断与转换
 */
public class TxtUtil {

    /**
     * null 或只有空白
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 转为整数，不是整数时为0，例如 " 12 " 为12，"1.5" 为0
     */
    public static int getInteger(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转为长整数，不是整数时为0
     */
    public static long getLong(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Text that is all digits but too large for a long, such as 20 digits, also ends up
            // here and gives 0.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转为浮点数，不是数字时为0
     */
    public static float getFloat(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 四舍五入保留两位小数，例如 1.005f 为 1.01f，2.344f 为 2.34f
     */
    public static float get2KeepDecimal(float value) {
        // Going through Float.toString keeps the short decimal form. For example, 1.005f becomes
        // 1.005 rather than the float's exact binary value just below it, and HALF_UP then rounds
        // it to 1.01.
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 为空时显示"-"
     */
    public static String emptyToBar(String str) {
        return isEmpty(str) ? "-" : str;
    }

    /**
     * 是否整数（可带负号），例如 "12"、"-3"
     */
    public static boolean isInteger(String str) {
        return str != null && str.matches("-?[0-9]+");
    }

    /**
     * 是否只由数字组成；空串也算（选填的数字项未填时）
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]*");
    }
}

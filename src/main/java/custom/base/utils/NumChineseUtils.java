/*
 * Writes an int in Chinese numerals. numberToChinese splits the number into four-digit sections
 * from the low end and renders each with sectionToChinese. It appends 万 or 亿 to each section and
 * inserts 零 where a gap separates nonzero sections. An int has at most three such sections, which
 * is why SECTIONS has three entries.
 */
package custom.base.utils;

/**
 * 阿拉伯数字转中文数字
 */
public class NumChineseUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    /**
     * 例如 3 为"三"，12 为"十二"，105 为"一百零五"，10010 为"一万零一十"
     */
    public static String numberToChinese(int num) {
        if (num == 0) {
            return DIGITS[0];
        }
        if (num < 0) {
            return "负" + numberToChinese(-num);
        }
        StringBuilder res = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        // Example for 10010: part 10 gives "一十" and needZero becomes true. Then part 1 gives "一万"
        // plus "零", prepended, so the result is "一万零一十".
        while (num > 0) {
            int part = num % 10000;
            if (part != 0) {
                String partStr = sectionToChinese(part) + SECTIONS[section];
                if (needZero) {
                    partStr = partStr + DIGITS[0];
                }
                res.insert(0, partStr);
                // A section below 1000 leaves a gap before the part already written.
                needZero = part < 1000;
            } else if (res.length() > 0) {
                // An all-zero section between nonzero ones still needs a 零, e.g. 100000005 becomes
                // "一亿零五".
                needZero = true;
            }
            num = num / 10000;
            section++;
        }
        String result = res.toString();
        if (result.startsWith(DIGITS[0])) {
            result = result.substring(1);
        }
        // "一十" at the start reads as "十", e.g. 12 is "十二".
        if (result.startsWith("一十")) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * Walks the thousands digit down to the ones digit of a 1..9999 value.
     */
    private static String sectionToChinese(int part) {
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int base = (int) Math.pow(10, i);
            int digit = part / base % 10;
            // A zero digit counts only after something has been written, so leading zeros are
            // skipped, and trailing zeros never emit 零 because no later digit follows. For
            // example, 105 gives "一百零五" and 100 gives "一百".
            if (digit == 0) {
                if (builder.length() > 0) {
                    zero = true;
                }
            } else {
                if (zero) {
                    builder.append(DIGITS[0]);
                    zero = false;
                }
                builder.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return builder.toString();
    }
}

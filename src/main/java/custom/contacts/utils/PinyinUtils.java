/*
 * Turns Chinese characters into lower-case pinyin without tones using pinyin4j, with one shared
 * output format set up in the static block. toPinyin is the single converter. It returns null for
 * characters outside the basic CJK range or without a reading, and the public methods then keep
 * the original character. When a character has several readings, the first one the library returns
 * is used.
 */
package custom.contacts.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）。拼音为小写、不带声调；非汉字原样保留。多音字取第一个读音。
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes "lv".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 每个汉字取拼音首字母，例如 "张三b" 为 "zsb"
     */
    public static String cn2FirstSpell(String chinese) {
        StringBuilder builder = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        for (char c : chinese.toCharArray()) {
            String pinyin = toPinyin(c);
            if (pinyin != null) {
                builder.append(pinyin.charAt(0));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 全拼，例如 "张三" 为 "zhangsan"
     */
    public static String cn2Spell(String chinese) {
        StringBuilder builder = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        for (char c : chinese.toCharArray()) {
            String pinyin = toPinyin(c);
            builder.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return builder.toString();
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChinese(String str) {
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (isChineseChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否全是英文字母（非空）
     */
    public static boolean isEnglish(String str) {
        // An empty string does not match [a-zA-Z]+, so it gives false, as does any text with
        // digits or spaces.
        return str != null && str.matches("[a-zA-Z]+");
    }

    private static boolean isChineseChar(char c) {
        // Only the basic CJK Unified Ideographs block counts as Chinese. Extension-block
        // characters and full-width punctuation pass through unchanged.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    private static String toPinyin(char c) {
        if (!isChineseChar(c)) {
            return null;
        }
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // An empty array or an empty first reading is treated the same as no reading.
            if (pinyins == null || pinyins.length == 0 || pinyins[0].length() == 0) {
                return null;
            }
            return pinyins[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}

package custom.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字处理
 */
public class KeywordUtil {

    /**
     * 改变输入框关键字颜色
     * @param color
     * @param text
     * @param keyword 关键字
     * @return SpannableString
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        // Null text returns null, not an empty span.
        if (text == null) {
            return null;
        }
        SpannableString ss = new SpannableString(text);
        // Only the first occurrence of the keyword is coloured.
        if (keyword != null && text.contains(keyword)) {
            int spanStart = text.indexOf(keyword);
            int spanEnd = spanStart + keyword.length();
            ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 改变输入框关键字颜色
     * @param color
     * @param text
     * @param keyword 关键字
     * @return SpannableString
     */
    public static SpannableString matcherSearchTitle(int color, String text, String[] keyword) {
        if (text == null) {
            return null;
        }
        SpannableString ss = new SpannableString(text);
        // Each keyword colours only its first occurrence; overlapping matches each get their own
        // span. Elements must be non-null, since contains(null) throws.
        for (int i = 0; i < keyword.length; i++) {
            if (keyword != null && text.contains(keyword[i])) {
                int spanStart = text.indexOf(keyword[i]);
                int spanEnd = spanStart + keyword[i].length();
                ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * 改变输入框关键字颜色
     * @param color
     * @param text
     * @param start
     * @param end
     * @return SpannableString
     */
    public static SpannableString matcherSearchTitle(int color, String text, int start, int end) {
        if (text == null) {
            return null;
        }
        SpannableString ss = new SpannableString(text);
        // start and end must lie within text with start <= end, or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 输入框关键字颜色处理
     * @param color
     * @param text
     * @param keywordList
     * @param caseSensitive 区分大小写
     * @return
     */
    public static SpannableString matcherSearchTitle(int color,
            String text, List<String> keywordList, boolean caseSensitive) {

        List<String> list = new ArrayList<String>();
        int i = 0;
        // Case-insensitive mode adds the keyword as given plus its all-lower and all-upper forms. Mixed case in the
        // text, such as "Java" for keyword "java", is therefore not coloured.
        if (caseSensitive) {
            for (int j = 0; j < keywordList.size(); j++) {
                list.add(keywordList.get(j));
            }
        } else {
            // 忽略大小写, 需要添加大写和小写的两种情况
            for (i = 0; i < keywordList.size(); i++) {
                list.add(keywordList.get(i));
                list.add(keywordList.get(i).toLowerCase());
                list.add(keywordList.get(i).toUpperCase());
            }
        }
        String[] tmp = new String[list.size()];
        for (i = 0; i < list.size(); i++) {
            tmp[i] = list.get(i);
        }

        return matcherSearchTitle(color, text, tmp);
    }

    /**
     * 输入框关键字颜色处理
     * @param color
     * @param text
     * @param keyword
     * @param caseSensitive 区分大小写
     * @return
     */
    public static SpannableString matcherSearchTitle(int color,
            String text, String keyword, boolean caseSensitive) {

        List<String> list = new ArrayList<String>();
        List<String> keywordList = new ArrayList<String>();
        // A keyword that TxtUtil.isEmpty rejects is dropped, so the text comes back with no colour
        // span.
        if (!TxtUtil.isEmpty(keyword)) {
            keywordList.add(keyword);
        }
        int i = 0;
        if (caseSensitive) {
            for (int j = 0; j < keywordList.size(); j++) {
                list.add(keywordList.get(j));
            }
        } else {
            for (i = 0; i < keywordList.size(); i++) {
                list.add(keywordList.get(i));
                list.add(keywordList.get(i).toLowerCase());
                list.add(keywordList.get(i).toUpperCase());
            }
        }
        String[] tmp = new String[list.size()];
        for (i = 0; i < list.size(); i++) {
            tmp[i] = list.get(i);
        }

        return matcherSearchTitle(color, text, tmp);
    }

    /**
     * 输入框关键字颜色处理
     * @param color
     * @param text
     * @param keywordList
     * @return
     */
    public static SpannableString matcherSearchTitle(int color,
            String text, List<String> keywordList) {
        // Defaults to case-sensitive matching.
        return KeywordUtil.matcherSearchTitle(color, text, keywordList, true);
    }

}

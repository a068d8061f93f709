/*
 * Android input filter that removes emoji-range characters from typed or pasted text. When
 * maxLength is positive, it also cuts what remains so the field never exceeds that many chars.
 * filter rebuilds the inserted range without the matching chars and then applies the limit against
 * the text already in dest. It returns null to accept the input as is, or the rebuilt string when
 * something was removed or cut.
 */
package custom.base.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉 emoji（代理对及常见符号区的字符），可选限制最大长度。
 */
public class EmojiExcludeFilter implements InputFilter {

    /**
     * 小于等于0表示不限制长度
     */
    private int maxLength = 0;

    public EmojiExcludeFilter() {
    }

    public EmojiExcludeFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();
        boolean changed = false;
        // Only the inserted range start to end is examined. Text already in dest is never filtered
        // again.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmojiCharacter(c)) {
                changed = true;
            } else {
                builder.append(c);
            }
        }
        if (maxLength > 0) {
            // Room left once the replaced range of dest is taken out.
            int keep = maxLength - (dest.length() - (dend - dstart));
            // For example, with maxLength 10, a dest of 8 chars and 2 of them selected for
            // replacement, keep is 10 - (8 - 2) = 4, so pasting "hello" leaves "hell". When keep
            // is 0 or less, the insertion is rejected entirely.
            if (keep <= 0) {
                return "";
            }
            if (keep < builder.length()) {
                builder.setLength(keep);
                changed = true;
            }
        }
        // Returning null tells the framework to use source unchanged, which keeps any spans it
        // carries. A plain String, which has no spans, is returned only when something changed.
        return changed ? builder.toString() : null;
    }

    /**
     * 代理对（大部分emoji）、杂项符号与装饰符号、变体选择符都视为emoji
     */
    private static boolean isEmojiCharacter(char c) {
        // Each char is tested on its own, so both halves of any surrogate pair match and every
        // character outside the Basic Multilingual Plane is dropped. For the same reason, cutting
        // the builder to keep chars can never split a pair.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D
                || c == 0x20E3;
    }
}

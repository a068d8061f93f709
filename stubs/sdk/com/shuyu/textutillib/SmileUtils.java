/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), written from the app's calls: the
 * table of emoji tags (such as "[微笑]") and their images, which RichTextView and RichEditText show
 * in place of the tags.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileUtils {

    private static final Map<Pattern, Integer> emoticons = new LinkedHashMap<>();

    public static Map<Pattern, Integer> getEmoticons() {
        return emoticons;
    }

    /**
     * Puts each tag of tags into map with the image at the same index of images.
     */
    public static void addPatternAll(Map<Pattern, Integer> map, List<String> tags, List<Integer> images) {
        for (int i = 0; i < tags.size() && i < images.size(); i++) {
            map.put(Pattern.compile(Pattern.quote(tags.get(i))), images.get(i));
        }
    }

    /**
     * Covers every known tag in the text with its image, size pixels square. Returns whether a
     * span was added.
     */
    static boolean addSmiles(Context context, Spannable spannable, int size) {
        boolean added = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                if (spannable.getSpans(matcher.start(), matcher.end(), EmojiSpan.class).length > 0) {
                    continue;
                }
                Drawable drawable = ContextCompat.getDrawable(context, entry.getValue());
                if (drawable == null) {
                    continue;
                }
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new EmojiSpan(drawable, matcher.group()), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                added = true;
            }
        }
        return added;
    }

    /** An image standing for the tag it covers. */
    static class EmojiSpan extends ImageSpan {
        final String tag;

        EmojiSpan(Drawable drawable, String tag) {
            super(drawable, ImageSpan.ALIGN_BOTTOM);
            this.tag = tag;
        }
    }
}

/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), written from the app's calls: a
 * TextView whose setRichText shows the emoji tags of SmileUtils as images and colours "@name"
 * mentions, "#topic#" topics, web addresses and (when asked) long numbers, which open when tapped.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextView extends TextView {

    private static final Pattern AT = Pattern.compile("@[^\\s@#:：,，。]+");
    private static final Pattern TOPIC = Pattern.compile("#[^#\\n]+#");
    private static final Pattern NUMBER = Pattern.compile("\\d{5,}");

    private int atColor = 0xff0000ff;
    private int topicColor = 0xff0000ff;
    private int linkColor = 0xff0000ff;
    private boolean needNumberShow = false;
    private boolean needUrlShow = true;
    private int emojiSize = 0;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAtColor(int atColor) {
        this.atColor = atColor;
    }

    public void setTopicColor(int topicColor) {
        this.topicColor = topicColor;
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    /** Whether runs of five or more digits become phone links. */
    public void setNeedNumberShow(boolean needNumberShow) {
        this.needNumberShow = needNumberShow;
    }

    /** Whether web addresses become links. */
    public void setNeedUrlShow(boolean needUrlShow) {
        this.needUrlShow = needUrlShow;
    }

    /** Side of the emoji images in pixels; 0 uses the text size. */
    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
    }

    public void setRichText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        SmileUtils.addSmiles(getContext(), builder, emojiSize > 0 ? emojiSize : (int) getTextSize());
        colour(builder, AT, atColor);
        colour(builder, TOPIC, topicColor);
        boolean links = false;
        if (needUrlShow) {
            Matcher matcher = Patterns.WEB_URL.matcher(builder);
            while (matcher.find()) {
                String url = matcher.group();
                if (!url.contains("://")) {
                    url = "http://" + url;
                }
                links |= link(builder, matcher.start(), matcher.end(), url);
            }
        }
        if (needNumberShow) {
            Matcher matcher = NUMBER.matcher(builder);
            while (matcher.find()) {
                links |= link(builder, matcher.start(), matcher.end(), "tel:" + matcher.group());
            }
        }
        // Links make the text take taps; plain text leaves taps to the views around it.
        setMovementMethod(links ? LinkMovementMethod.getInstance() : null);
        setText(builder);
    }

    private static void colour(SpannableStringBuilder builder, Pattern pattern, int color) {
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private boolean link(SpannableStringBuilder builder, int start, int end, String url) {
        if (builder.getSpans(start, end, URLSpan.class).length > 0) {
            return false;
        }
        builder.setSpan(new LinkSpan(url, linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    private static class LinkSpan extends URLSpan {
        private final int color;

        LinkSpan(String url, int color) {
            super(url);
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}

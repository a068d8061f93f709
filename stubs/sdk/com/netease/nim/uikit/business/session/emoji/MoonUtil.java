/*
 * Stand-in for the NetEase IM UI kit's text decorator (com.netease.nim.uikit.business.session.emoji.MoonUtil):
 * <a href> tags become link spans; the kit's emoji images are not part of the stand-in, so emoji
 * tags stay as text.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class MoonUtil {

    public static void identifyFaceExpressionAndATags(Context context, TextView textView, String value, int align) {
        if (value != null && value.contains("<a ")) {
            textView.setText(Html.fromHtml(value));
        } else {
            textView.setText(value);
        }
    }
}

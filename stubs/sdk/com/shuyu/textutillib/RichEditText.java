/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), written from the app's calls: an
 * EditText that shows the emoji tags of SmileUtils as images and colours the "@name" of its users
 * and the "#topic#" of its topics. A tag or mention cut by a delete is removed whole.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {

    private int colorAtUser = 0xff0000ff;
    private int colorTopic = 0xff0000ff;
    private List<UserModel> userModels = new ArrayList<>();
    private List<TopicModel> topicModels = new ArrayList<>();
    private OnEditTextUtilJumpListener jumpListener;
    /** True while the view changes its own text, so the watcher leaves it alone. */
    private boolean changing;
    private boolean deleting;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (changing) {
                    return;
                }
                deleting = before > 0 && count == 0;
                if (before == 0 && count == 1 && jumpListener != null) {
                    char c = s.charAt(start);
                    if (c == '@') {
                        jumpListener.notifyAt();
                    } else if (c == '#') {
                        jumpListener.notifyTopic();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (changing) {
                    return;
                }
                changing = true;
                for (SmileUtils.EmojiSpan span : editable.getSpans(0, editable.length(), SmileUtils.EmojiSpan.class)) {
                    dropIfCut(editable, span, span.tag);
                }
                for (MarkSpan span : editable.getSpans(0, editable.length(), MarkSpan.class)) {
                    dropIfCut(editable, span, span.word);
                }
                changing = false;
            }
        });
    }

    private void dropIfCut(Editable editable, Object span, String word) {
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        if (start < 0 || editable.subSequence(start, end).toString().equals(word)) {
            return;
        }
        editable.removeSpan(span);
        if (deleting) {
            editable.delete(start, end);
        }
    }

    /**
     * Replaces the whole text with text, adds users and topics to those this view colours, and
     * puts the cursor at the end.
     */
    public void resolveInsertText(Context context, String text, List<UserModel> users, List<TopicModel> topics) {
        if (users != null) {
            userModels.addAll(users);
        }
        if (topics != null) {
            topicModels.addAll(topics);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        SmileUtils.addSmiles(context, builder, (int) getTextSize());
        for (UserModel user : userModels) {
            mark(builder, "@" + user.getUser_name(), colorAtUser);
        }
        for (TopicModel topic : topicModels) {
            mark(builder, "#" + topic.getTopicName() + "#", colorTopic);
        }
        changing = true;
        setText(builder);
        setSelection(length());
        changing = false;
    }

    private static void mark(Spannable spannable, String word, int color) {
        String text = spannable.toString();
        int index = text.indexOf(word);
        while (index >= 0) {
            int end = index + word.length();
            if (spannable.getSpans(index, end, MarkSpan.class).length == 0) {
                spannable.setSpan(new MarkSpan(color, word), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = text.indexOf(word, end);
        }
    }

    void setColorAtUser(int colorAtUser) {
        this.colorAtUser = colorAtUser;
    }

    void setColorTopic(int colorTopic) {
        this.colorTopic = colorTopic;
    }

    void setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
    }

    void setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
    }

    void setJumpListener(OnEditTextUtilJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    /** The colour of one mention or topic. */
    private static class MarkSpan extends ForegroundColorSpan {
        final String word;

        MarkSpan(int color, String word) {
            super(color);
            this.word = word;
        }
    }
}

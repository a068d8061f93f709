/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), written from the app's calls: sets
 * up a RichEditText with its users, topics, colours and listener, applied by builder().
 */
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditBuilder {

    private RichEditText editText;
    private List<UserModel> userModels = new ArrayList<>();
    private List<TopicModel> topicModels = new ArrayList<>();
    private String colorAtUser = "#0000ff";
    private String colorTopic = "#0000ff";
    private OnEditTextUtilJumpListener listener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    /** The list is kept, not copied: users added to it later are coloured too. */
    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
        return this;
    }

    /** The list is kept, not copied: topics added to it later are coloured too. */
    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
        return this;
    }

    /** A colour as Color.parseColor reads it, such as "#ff7900". */
    public RichEditBuilder setColorAtUser(String colorAtUser) {
        this.colorAtUser = colorAtUser;
        return this;
    }

    public RichEditBuilder setColorTopic(String colorTopic) {
        this.colorTopic = colorTopic;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        this.listener = listener;
        return this;
    }

    public RichEditText builder() {
        editText.setUserModels(userModels);
        editText.setTopicModels(topicModels);
        editText.setColorAtUser(Color.parseColor(colorAtUser));
        editText.setColorTopic(Color.parseColor(colorTopic));
        editText.setJumpListener(listener);
        return editText;
    }
}

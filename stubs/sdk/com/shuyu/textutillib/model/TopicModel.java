/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), written from the app's calls: a
 * topic that is written as "#topic#" in a RichEditText.
 */
package com.shuyu.textutillib.model;

public class TopicModel {
    private String topicName;
    private String topicId;

    public TopicModel(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }
}

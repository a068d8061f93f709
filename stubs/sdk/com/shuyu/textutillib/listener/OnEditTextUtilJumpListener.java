/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), written from the app's calls:
 * told when the user types "@" or "#" in a RichEditText, so a screen can offer people or topics.
 */
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}

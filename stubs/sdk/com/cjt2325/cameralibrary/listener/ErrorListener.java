/*
 * Stand-in for the camera library (com.cjt2325.cameralibrary), written from the app's calls: told
 * when the camera can not be opened, or when recording lacks the microphone permission.
 */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}

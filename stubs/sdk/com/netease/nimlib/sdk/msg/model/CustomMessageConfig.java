/*
 * Stand-in for the NetEase IM SDK's per-message settings (com.netease.nimlib.sdk.msg.model.CustomMessageConfig).
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {

    /** Whether the receiver gets a push notification for the message. */
    public boolean enablePush = true;
}

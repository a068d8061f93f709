/*
 * Stand-in for the NetEase IM SDK's message attachment (com.netease.nimlib.sdk.msg.attachment.MsgAttachment).
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    String toJson(boolean send);
}

/*
 * Stand-in for the NetEase IM SDK's image attachment (com.netease.nimlib.sdk.msg.attachment.ImageAttachment):
 * the local file of an image message.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment implements MsgAttachment {

    private final String path;
    private final String displayName;
    private final long size;

    public ImageAttachment(String path, String displayName, long size) {
        this.path = path;
        this.displayName = displayName;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("name", displayName).put("size", size).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}

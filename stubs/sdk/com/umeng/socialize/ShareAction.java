/*
 * Stand-in for the Umeng share SDK's share request (com.umeng.socialize.ShareAction). Nothing
 * leaves the machine: share() reports onStart and then onResult (or onError when the platform's
 * keys were never set in PlatformConfig) to the listener, posted on the main looper, and the
 * request is kept as the last share (getLastShare) so a run can see what was shared.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static ShareAction lastShare;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final boolean configured = platform != null && PlatformConfig.isConfigured(platform);
        if (configured) {
            lastShare = this;
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (configured) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new IllegalStateException("未配置分享平台 " + platform));
                }
            }
        });
    }

    /**
     * The last share that went through, or null.
     */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public UMWeb getMedia() {
        return media;
    }
}

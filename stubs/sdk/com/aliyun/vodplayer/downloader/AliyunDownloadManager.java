/*
 * Stand-in for the Aliyun VOD downloader (com.aliyun.vodplayer.downloader.AliyunDownloadManager):
 * it keeps the configuration the app sets and makes its download directory; the app starts no
 * download.
 */
package com.aliyun.vodplayer.downloader;

import android.content.Context;

import java.io.File;

public class AliyunDownloadManager {

    private static AliyunDownloadManager instance;
    private AliyunDownloadConfig config;

    public static AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
        if (config != null && config.getDownloadDir() != null) {
            new File(config.getDownloadDir()).mkdirs();
        }
    }
}

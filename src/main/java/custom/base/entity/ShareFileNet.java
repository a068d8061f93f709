/*
 * Extends FileNet with a share link and an upload time, both read-only strings, and overrides
 * nothing inherited from FileNet.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 共享资料中的文件，在 FileNet 之上带分享链接和上传时间
 */
public class ShareFileNet extends FileNet implements Serializable {

    private static final long serialVersionUID = 3742032071771171014L;

    /** 分享链接 */
    private String shareUrl;
    /** 上传时间（秒） */
    private String uploadTime;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUploadTime() {
        return uploadTime;
    }
}

/*
 * Hands out folders in one project folder on external storage and creates each one when it is
 * asked for. getDirByType maps a type code to a subfolder name and builds that subfolder inside
 * getProjectDir, so asking for any type also creates the root. Both methods return absolute paths.
 */
package custom.base.utils;

import android.os.Environment;

import java.io.File;

/**
 * 本地存储目录。目录都在外部存储的项目目录下，取用时若不存在则创建。
 */
public class StorageUtil {

    private static final String PROJECT_DIR_NAME = "TorsaniaCRM";

    /**
     * 类型：1 图片，2 日志，4 语音，8 临时文件，16 下载，32 文档，64 视频，128 分享文件，256 播放器密钥
     */
    public static String getDirByType(int type) {
        String name;
        // Only the exact codes listed match. A combined value such as 3 (1|2), or any other
        // number, falls to "other".
        switch (type) {
            case 1:
                name = "image";
                break;
            case 2:
                name = "log";
                break;
            case 4:
                name = "voice";
                break;
            case 8:
                name = "temp";
                break;
            case 16:
                name = "download";
                break;
            case 32:
                name = "file";
                break;
            case 64:
                name = "video";
                break;
            case 128:
                name = "share";
                break;
            case 256:
                name = "secret";
                break;
            default:
                name = "other";
                break;
        }
        File dir = new File(getProjectDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 项目根目录
     */
    public static String getProjectDir() {
        // Environment.getExternalStorageDirectory() is the shared external storage root, so this
        // folder lies outside the app's private storage.
        File dir = new File(Environment.getExternalStorageDirectory(), PROJECT_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}

/*
 * Static helpers for file names, sizes, deletion, copying, media scanning and opening files in
 * other apps. The name helpers build on getFileNameByPath, so a dot in a directory name never
 * counts as a suffix. Size and delete helpers walk directory trees recursively. openFile and
 * installAPKFile both end in startView, which gets its Uri from getUri and shows a toast instead
 * of throwing when the file is missing or no app can handle it.
 */
package custom.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 后缀（不含点），没有后缀时返回空串，例如 "a/b.pdf" 得到 "pdf"
     */
    public static String getSuffix(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = getFileNameByPath(fileName);
        int index = name.lastIndexOf(".");
        // A trailing dot counts as no suffix, e.g. "x." gives "".
        if (index < 0 || index == name.length() - 1) {
            return "";
        }
        return name.substring(index + 1);
    }

    /**
     * 文件名是否带后缀
     */
    public static boolean haveSuffix(String fileName) {
        return getSuffix(fileName).length() > 0;
    }

    /**
     * 路径中的文件名，例如 "/a/b/c.txt" 得到 "c.txt"
     */
    public static String getFileNameByPath(String path) {
        if (path == null) {
            return "";
        }
        // Taking the later of both separators handles mixed paths, e.g. "C:\\a/b.txt" gives
        // "b.txt".
        int index = Math.max(path.lastIndexOf("/"), path.lastIndexOf("\\"));
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * 去掉后缀的文件名，例如 "c.tar.gz" 得到 "c.tar"
     */
    public static String getFileNameWithoutSuffix(String path) {
        String name = getFileNameByPath(path);
        int index = name.lastIndexOf(".");
        // index 0 keeps a dot-leading name whole, e.g. ".nomedia" stays ".nomedia" rather than
        // becoming empty.
        return index <= 0 ? name : name.substring(0, index);
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 文件大小（字节），文件不存在为0
     */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    /**
     * 目录下所有文件的总大小（字节），目录不存在为0
     */
    public static long getDirSize(String dir) {
        if (dir == null) {
            return 0;
        }
        return getSize(new File(dir));
    }

    /**
     * Counts file lengths recursively; a directory adds nothing itself, only its contents.
     */
    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as 0 instead of
        // failing.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转为可读大小，例如 1536 得到 "1.50KB"
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds use long arithmetic (1024L) so the GB bound is computed without int overflow,
        // e.g. 1023 gives "1023B" and 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 字节数文本转为可读大小，不是数字时按0处理
     */
    public static String formatFileSize(String size) {
        return formatFileSize(TxtUtil.getLong(size));
    }

    public static String FormetFileSize(long size) {
        return formatFileSize(size);
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Only plain files are deleted; a directory path returns false without touching it.
        return file.isFile() && file.delete();
    }

    /**
     * 清空目录，deleteSelf 为 true 时连目录一起删除
     */
    public static void deleteDir(String dir, boolean deleteSelf) {
        if (dir == null) {
            return;
        }
        File file = new File(dir);
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Subdirectories are emptied before they are deleted, because File.delete
                    // fails on a non-empty directory.
                    deleteDir(child.getAbsolutePath(), true);
                } else {
                    child.delete();
                }
            }
        }
        // With deleteSelf false, the directory itself stays in place, now empty.
        if (deleteSelf) {
            file.delete();
        }
    }

    /**
     * 复制文件，目标目录不存在时创建
     */
    public static boolean copyFile(String fromPath, String toPath) {
        // fromPath and toPath must not be null, because the File constructor throws on null.
        File from = new File(fromPath);
        if (!from.isFile()) {
            return false;
        }
        File to = new File(toPath);
        if (to.getParentFile() != null && !to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            // FileOutputStream replaces any existing file at toPath.
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks and writes only the len bytes actually read on each pass.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 通知媒体库扫描新文件
     */
    public static void scanFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /**
     * 用其他应用打开文件
     */
    public static void openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            ToastUtil.releaseShow(context, "文件不存在");
            return;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getSuffix(file.getName()).toLowerCase(Locale.ROOT));
        startView(context, file, mime == null ? "*/*" : mime);
    }

    /**
     * 安装apk
     */
    public static void installAPKFile(File file, Context context) {
        if (file == null || !file.exists()) {
            ToastUtil.releaseShow(context, "安装包不存在");
            return;
        }
        startView(context, file, "application/vnd.android.package-archive");
    }

    private static void startView(Context context, File file, String mime) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getUri must run before startActivity because on Android 7 and later it adds the
        // read-permission flag to this same intent.
        intent.setDataAndType(getUri(context, file, intent), mime);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.releaseShow(context, "没有可以打开该文件的应用");
        }
    }

    /**
     * From Android 7 a file:// uri may not leave the app, so the file is shared through the app's
     * FileProvider (authority: package name + ".fileprovider").
     */
    private static Uri getUri(Context context, File file, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (RuntimeException e) {
                // getUriForFile throws, e.g. IllegalArgumentException, when the file lies outside
                // the provider's configured paths; the plain file Uri is used then.
                return Uri.fromFile(file);
            }
        }
        return Uri.fromFile(file);
    }
}

/*
 * Reads a whole file from the app's assets into one string, decoded as UTF-8. Any read error
 * yields an empty string instead of an exception.
 */
package custom.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets文件
 */
public class AssetsUtils {

    /**
     * 以UTF-8读出assets下的整个文件，读取失败返回空串
     */
    public static String getFromAssets(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Bytes are collected whole and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file also ends up here, because open throws FileNotFoundException, which
            // is an IOException.
            return "";
        } finally {
            // The stream is closed on every path, and any failure to close it is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

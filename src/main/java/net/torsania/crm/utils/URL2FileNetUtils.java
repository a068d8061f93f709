/*
 * Splits a path or URL into a FileNet holding the path, the last segment as file name, and the
 * text after the name's last dot as type. For input that TxtUtil.isEmpty treats as empty, the new
 * FileNet is returned unchanged.
 */
package net.torsania.crm.utils;

import custom.base.entity.FileNet;
import custom.base.utils.TxtUtil;

public class URL2FileNetUtils {
    /**
     * 解析
     *
     * @param path 地址
     */
    public static FileNet convert(String path) {
        FileNet fileNet = new FileNet();
        if (!TxtUtil.isEmpty(path)) {
            String url = path.trim();
            String suffix;//文件的后缀
            String fileName;//文件名
            // For example, "files/report.pdf?v=2" keeps "files/report.pdf", with name "report.pdf"
            // and type "pdf". A name with no dot gets an empty type.
            if (url.contains("?")) {
                url = url.substring(0, url.lastIndexOf("?"));
            }
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            suffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()) : "";
            fileNet.setFilepath(url);
            fileNet.setFilename(fileName);
            fileNet.setData_type(suffix);
        }
        return fileNet;
    }
}

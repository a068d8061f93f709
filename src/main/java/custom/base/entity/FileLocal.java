/*
 * One local download record that maps a network file (id, name, URL) to where it was saved, with a
 * type and a download time. Each setter returns this, so a record can be built in one chain, e.g.
 * new FileLocal().setFileUrl(u).setLocalPath(p). getFile and getSuffix work out a File and an
 * extension from the stored path and names.
 */
package custom.base.entity;

import java.io.File;
import java.io.Serializable;

/**
 * 已下载到本地的文件记录（下载数据库中的一行），按网络地址 fileUrl 查找
 */
public class FileLocal implements Serializable {

    private static final long serialVersionUID = -3650187324459021847L;

    /** 数据库记录id */
    private String id;
    /** 网络文件id */
    private String netID;
    /** 网络文件名 */
    private String fileNetName;
    /** 本地文件名 */
    private String localName;
    /** 本地路径 */
    private String localPath;
    /** 文件类别 */
    private String type;
    /** 下载时间（毫秒） */
    private String downloadTime;
    /** 网络地址 */
    private String fileUrl;

    public String getId() {
        return id;
    }

    public FileLocal setId(String id) {
        this.id = id;
        return this;
    }

    public String getNetID() {
        return netID;
    }

    public FileLocal setNetID(String netID) {
        this.netID = netID;
        return this;
    }

    public String getFileNetName() {
        return fileNetName;
    }

    public FileLocal setFileNetName(String fileNetName) {
        this.fileNetName = fileNetName;
        return this;
    }

    public String getLocalName() {
        return localName;
    }

    public FileLocal setLocalName(String localName) {
        this.localName = localName;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }

    public FileLocal setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public String getType() {
        return type;
    }

    public FileLocal setType(String type) {
        this.type = type;
        return this;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    /**
     * Holds milliseconds as a String, for example String.valueOf(System.currentTimeMillis()).
     */
    public FileLocal setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public FileLocal setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    /**
     * 本地文件
     */
    public File getFile() {
        // A null localPath becomes new File(""), for which exists() is false. Callers therefore
        // get a non-null File that does not exist.
        return new File(localPath == null ? "" : localPath);
    }

    /**
     * 后缀名，不带点，取自网络文件名，没有时取本地路径，例如 "a.pdf" 得到 "pdf"；都没有后缀时为 ""
     */
    public String getSuffix() {
        // fileNetName is used only when it is non-null and contains a dot. For example,
        // fileNetName "report" with localPath "/d/x.pdf" falls back to the path and gives "pdf".
        String name = fileNetName == null || fileNetName.lastIndexOf(".") < 0 ? localPath : fileNetName;
        // The chosen source is null or has no dot, so there is no suffix to cut.
        if (name == null || name.lastIndexOf(".") < 0) {
            return "";
        }
        // Takes the text after the last dot, so "a.tar.gz" gives "gz" and a name ending in a dot
        // gives "".
        return name.substring(name.lastIndexOf(".") + 1);
    }
}

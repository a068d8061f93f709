/*
 * Carries one file through an upload. Before sending, the caller sets filepath, size, type and,
 * for recordings, time. The server's reply fills id, filename, name and extension. Only the
 * caller-side fields have setters.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 上传的文件：上传前由调用方填路径、大小、类别，上传后由服务端返回id、文件名等
 */
public class FileUpload implements Serializable {

    private static final long serialVersionUID = 6562884386625475658L;

    private String id;
    private String extension;
    private String filename;
    private String filepath;
    private String name;
    /** 大小（字节） */
    private long size;
    /** 录音时长（毫秒） */
    private int time;
    /** 上传类别，作为上传文件名前缀 */
    private String type;

    public String getId() {
        return id;
    }

    public String getExtension() {
        return extension;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    /**
     * The size is a long in bytes, so files over 2 GB fit. The result of File.length() can be
     * passed directly.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

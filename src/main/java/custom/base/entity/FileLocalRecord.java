/*
 * One local recording: its path and its length. A null or empty path marks the placeholder "add
 * recording" entry rather than a real file.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 一段本地录音
 */
public class FileLocalRecord implements Serializable {

    private static final long serialVersionUID = -2411676554470971924L;

    /** 本地路径，为空表示“添加录音”项 */
    private String path;
    /** 录音时长 */
    private int time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}

/*
 * Serializable description of a stored file with chained setters that return this; getFilename and
 * getSuffix derive a display name and extension from the stored name and path when those are
 * absent, using FileUtils and TxtUtil for the checks.
 */
package custom.base.entity;

import custom.base.utils.FileUtils;
import custom.base.utils.TxtUtil;

import java.io.Serializable;

public class FileNet implements Serializable{

    /**
     * 保证产生一样的serialVersionUID
     */
    private static final long serialVersionUID = 8326868816023449874L;

    /**
     * 文件id
     */
    String id;

    /**
      * 文件名称
      */
    String filename;

    /**
      * 文件id
      */
    String vid;

    /**
      * 关联id  客户的id
      */
    String data_id;

    /**
      * 文件大小
      */
    String filesize;

    /**
      * 文件所属的类型
      */
    String data_type;

    /***
     * 文件路径
     */
    String filepath;
    /***
     * 文件类型
     */
    String suffix;

    /**
     * Builds an instance with only the path set; other fields stay null until set, and getFilename
     * then takes its name from the path.
     */
    public static FileNet getFileNetFromUrl(String filepath) {
        FileNet f = new FileNet();
        f.filepath = filepath;
        return f;
    }
  
    public String getId() {
        return id;
    }

    public FileNet setId(String id) {
        this.id = id;
        return this;
    }

    public String getFilename() {
        // 没有文件名时取路径最后一段，缺后缀时补上路径的后缀
        String filename = this.filename;
        String filepath = this.filepath;
        // Null, empty and all-blank names all count as missing.
        if (filename == null || "".equals(filename.trim()) || filename.trim().length() == 0) {
            if (filepath == null || "".equals(filepath.trim()) || filepath.trim().length() == 0) {
                filename = "";
            }
            else {
                // Takes the text after the last slash, e.g. path a/b/report.pdf gives report.pdf;
                // with no slash lastIndexOf gives -1 and the whole path is used.
                filename = filepath.substring(filepath.lastIndexOf("/") + 1, filepath.length());
            }
        }

        if (!FileUtils.haveSuffix(filename)) {
            if (FileUtils.haveSuffix(filepath)) {
                // Copies the path's text after its last dot, so name report with path x/y.doc
                // becomes report.doc when FileUtils.haveSuffix rejects the name and accepts the
                // path.
                String suffix = filepath.substring(filepath.lastIndexOf(".") + 1, filepath.length());
                filename = filename + "." + suffix;
            }
        }

        return filename;
    }


    public FileNet setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public String getVid() {
        return vid;
    }

    public FileNet setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public String getData_id() {
        return data_id;
    }

    public FileNet setData_id(String data_id) {
        this.data_id = data_id;
        return this;
    }

    public String getData_type() {
        return data_type;
    }

    public FileNet setData_type(String data_type) {
        this.data_type = data_type;
        return this;
    }

    public String getFilepath() {
        return filepath;
    }

    public FileNet setFilepath(String filepath) {
        this.filepath = filepath;
        return this;
    }

    public String getFilesize() {
        return filesize;
    }

    public FileNet setFilesize(String filesize) {
        this.filesize = filesize;
        return this;
    }


    public String getSuffix() {
        // Derived only when no suffix is stored and the name has a dot past its first character,
        // so a name like .profile yields none.
        if (TxtUtil.isEmpty(suffix) && getFilename().lastIndexOf(".") > 0) {
            // Unlike getFilename this keeps the dot, e.g. report.pdf gives .pdf, and stores it in
            // the field so later calls skip the derivation.
            suffix = getFilename().substring(getFilename().lastIndexOf("."), getFilename().length());
        }

        return suffix;
    }

    public FileNet setSuffix(String suffix) {
        this.suffix = suffix;
        return this;

    }

    @Override
    public String toString() {
        return "FileNet{" +
                "id='" + id + '\'' +
                ", filename='" + filename + '\'' +
                ", vid='" + vid + '\'' +
                ", data_id='" + data_id + '\'' +
                ", filesize='" + filesize + '\'' +
                ", data_type='" + data_type + '\'' +
                ", filepath='" + filepath + '\'' +
                ", suffix='" + suffix + '\'' +
                '}';
    }
}

/*
 * Describes one file attached to a resource by its name, path, size, applicant name and record
 * date, all strings.
 */
package custom.base.entity.businessResource;

import java.io.Serializable;

public class BusinessResourceDetail2 implements Serializable {

    private static final long serialVersionUID = 5085836135175589552L;

    private String filename;
    private String filepath;
    /**
     * filesize is text with no unit stated here, so display code must decide how to format it.
     */
    private String filesize;
    private String proposerName;
    private String recorddate;

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getProposerName() {
        return proposerName;
    }

    public String getRecorddate() {
        return recorddate;
    }
}

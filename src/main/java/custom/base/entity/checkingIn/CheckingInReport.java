/*
 * Holds one report entry, a title and a report URL, as a Serializable bean. Its getters return the
 * stored values with no defaults, so either field may be null.
 */
package custom.base.entity.checkingIn;

import java.io.Serializable;

/**
 * 团队月度详情
 */
public class CheckingInReport implements Serializable {

    /**
     * report [{"title": "1-12考勤统计","report_url": "asdfasdasdfsadf"}]
     */
    private static final long serialVersionUID = -401172356558658249L;

    private String title;
    private String report_url;

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Static accessor for the serialization constant. It needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }
}

/*
 * Holds one entry of a patent's publication history: the publication number and its date as
 * strings. Both getters replace null with "" and store it, so readers never see null, while
 * toString prints the raw fields and may show null for a field not yet read.
 */
package custom.base.entity.wxy;

import java.io.Serializable;

public class Publication implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = -1402754252785204426L;

    private String publication_number;
    /**
     * The date stays in whatever text form the source sends; nothing here parses or checks it.
     */
    private String publication_date;

    public String getPublication_number() {
        if(publication_number==null) publication_number="";
        return publication_number;
    }

    public void setPublication_number(String publication_number) {
        this.publication_number = publication_number;
    }

    public String getPublication_date() {
        if (publication_date==null)publication_date="";
        return publication_date;
    }

    public void setPublication_date(String publication_date) {
        this.publication_date = publication_date;
    }

    @Override
    public String toString() {
        return "Publication{" +
                "publication_number='" + publication_number + '\'' +
                ", publication_date='" + publication_date + '\'' +
                '}';
    }
}

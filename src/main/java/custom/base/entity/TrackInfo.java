/*
 * Holds one record of eleven text-only tracking fields that plain getters and setters read and
 * write. It has no logic, validation or shared state, so each field stays null until its setter
 * runs, and toString prints them all in declaration order.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 获取详情里面的追踪信息
 */
public class TrackInfo implements Serializable{


    /**
     * Fixed stream version for Java serialization; changing it makes instances written before the
     * change fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -4072792515930944018L;
    /**
     * All eleven fields are package-private Strings with no defaults, so counts such as visits and
     * views and the date fields stay as raw text and are never parsed or range-checked here.
     */
    String sourcesite,sourceurl,issem,keyword,visits,views,intourl,linedate,lastdate,lasturl,staydate;

    public String getSourcesite() {
        return sourcesite;
    }

    public void setSourcesite(String sourcesite) {
        this.sourcesite = sourcesite;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public String getIssem() {
        return issem;
    }

    public void setIssem(String issem) {
        this.issem = issem;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getVisits() {
        return visits;
    }

    public void setVisits(String visits) {
        this.visits = visits;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getIntourl() {
        return intourl;
    }

    public void setIntourl(String intourl) {
        this.intourl = intourl;
    }

    public String getLinedate() {
        return linedate;
    }

    public void setLinedate(String linedate) {
        this.linedate = linedate;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public String getLasturl() {
        return lasturl;
    }

    public void setLasturl(String lasturl) {
        this.lasturl = lasturl;
    }

    public String getStaydate() {
        return staydate;
    }

    public void setStaydate(String staydate) {
        this.staydate = staydate;
    }

    @Override
    public String toString() {
        // Renders every field as name='value' and quotes even unset ones, so a record with only
        // keyword set to "abc" prints keyword='abc' and sourcesite='null' for the rest.
        return "TrackInfo{" +
                "sourcesite='" + sourcesite + '\'' +
                ", sourceurl='" + sourceurl + '\'' +
                ", issem='" + issem + '\'' +
                ", keyword='" + keyword + '\'' +
                ", visits='" + visits + '\'' +
                ", views='" + views + '\'' +
                ", intourl='" + intourl + '\'' +
                ", linedate='" + linedate + '\'' +
                ", lastdate='" + lastdate + '\'' +
                ", lasturl='" + lasturl + '\'' +
                ", staydate='" + staydate + '\'' +
                '}';
    }
}

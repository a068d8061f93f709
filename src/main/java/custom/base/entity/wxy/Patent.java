/*
 * Holds the summary of one patent read from JSON: id, claim counts, multilingual title and
 * abstract, applicants, inventors and assignees, application number and dates, legal status,
 * figures and two int counts. Getters store a default for null: "" for strings, a new NameWxy for
 * text, an empty list for lists. Applicants, assignees and figures never come back empty: one
 * blank PatentPerson or the string "null" is added, so element 0 can be read without a size check,
 * but a size of 1 may be that placeholder. PatentDetail extends this with detail fields.
 */
package custom.base.entity.wxy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Patent implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = -2543197139584416528L;

    //Unique identifier for a patent in the system
    private String id;

    //Claims count
    private String cl_count;

    //Independent claims count
    private String icl_count;

    //The title of the patent
    private NameWxy title;

    //Abstract
    @SerializedName("abstract")
    private NameWxy abstractStr;

    //applicant
    private List<PatentPerson> applicants;

    //List of Inventors
    private List<PatentPerson> inventors;

    //patent application number
    private String application_number;

    //application date
    private String application_date;

    //Earliest publication date
    private String earliest_publication_date;

    //patentee
    private List<PatentPerson> assignees;

    //Patent legal status
    private String legal_status;

    //Drawings
    private List<String> figures;

    /**
     * prl and pls are primitive ints, so a missing value reads as 0 rather than null and their
     * getters need no default.
     */
    private int prl; //patent reference literature

    private int pls; //patent family

    public String getId() {
        if (id == null) id = "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCl_count() {
        if (cl_count == null) cl_count = "";
        return cl_count;
    }

    public void setCl_count(String cl_count) {
        this.cl_count = cl_count;
    }

    public String getIcl_count() {
        if (icl_count == null) icl_count = "";
        return icl_count;
    }

    public void setIcl_count(String icl_count) {
        this.icl_count = icl_count;
    }

    public NameWxy getTitle() {
        if (title == null) title = new NameWxy();
        return title;
    }

    public void setTitle(NameWxy title) {
        this.title = title;
    }

    public NameWxy getAbstractStr() {
        if (abstractStr == null) abstractStr = new NameWxy();
        return abstractStr;
    }

    public void setAbstractStr(NameWxy abstractStr) {
        this.abstractStr = abstractStr;
    }

    /**
     * Null becomes a new list, and an empty list, whether new or from an empty JSON array, gets
     * one blank PatentPerson; the result has size 1. A second call adds nothing because the size
     * is no longer 0.
     */
    public List<PatentPerson> getApplicants() {
        if (applicants == null) applicants = new ArrayList<>();
        if (applicants.size() == 0) applicants.add(new PatentPerson());
        return applicants;
    }

    public void setApplicants(List<PatentPerson> applicants) {
        this.applicants = applicants;
    }

    /**
     * Unlike applicants and assignees, no placeholder is added, so this list can be empty.
     */
    public List<PatentPerson> getInventors() {
        if (inventors == null) inventors = new ArrayList<>();
        return inventors;
    }

    public void setInventors(List<PatentPerson> inventors) {
        this.inventors = inventors;
    }

    public String getApplication_number() {
        if (application_number == null) application_number = "";
        return application_number;
    }

    public void setApplication_number(String application_number) {
        this.application_number = application_number;
    }

    public String getApplication_date() {
        if (application_date == null) application_date = "";
        return application_date;
    }

    public void setApplication_date(String application_date) {
        this.application_date = application_date;
    }

    public String getEarliest_publication_date() {
        if (earliest_publication_date == null) earliest_publication_date = "";
        return earliest_publication_date;
    }

    public void setEarliest_publication_date(String earliest_publication_date) {
        this.earliest_publication_date = earliest_publication_date;
    }

    /**
     * Same rule as getApplicants: null or empty becomes a one-element list holding a blank
     * PatentPerson.
     */
    public List<PatentPerson> getAssignees() {
        if (assignees == null) assignees = new ArrayList<>();
        if (assignees.size() == 0) assignees.add(new PatentPerson());
        return assignees;
    }

    public void setAssignees(List<PatentPerson> assignees) {
        this.assignees = assignees;
    }

    public String getLegal_status() {
        if (legal_status == null) legal_status = "";
        return legal_status;
    }

    public void setLegal_status(String legal_status) {
        this.legal_status = legal_status;
    }

    /**
     * The placeholder is the four-letter string "null", not a null reference, so a check for a
     * missing figure has to compare against that text.
     */
    public List<String> getFigures() {
        if (figures == null) figures = new ArrayList<>();
        if (figures.size() == 0) figures.add("null");
        return figures;
    }

    public void setFigures(List<String> figures) {
        this.figures = figures;
    }

    public int getPrl() {
        return prl;
    }

    public void setPrl(int prl) {
        this.prl = prl;
    }

    public int getPls() {
        return pls;
    }

    public void setPls(int pls) {
        this.pls = pls;
    }

    /**
     * Reads the raw fields, so placeholders and "" defaults appear only after the matching getter
     * has run.
     */
    @Override
    public String toString() {
        return "Patent{" +
                "id='" + id + '\'' +
                ", cl_count='" + cl_count + '\'' +
                ", icl_count='" + icl_count + '\'' +
                ", title=" + title +
                ", abstractStr=" + abstractStr +
                ", applicants=" + applicants +
                ", inventors=" + inventors +
                ", application_number='" + application_number + '\'' +
                ", application_date='" + application_date + '\'' +
                ", earliest_publication_date='" + earliest_publication_date + '\'' +
                ", assignees=" + assignees +
                ", legal_status='" + legal_status + '\'' +
                ", figures=" + figures +
                ", prl=" + prl +
                ", pls=" + pls +
                '}';
    }
}

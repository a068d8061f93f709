/*
 * Extends Patent with detail data: publication number and history, priority, authorization and
 * lapse dates, examiners, agents, agencies, the main and all IPC and CPC classifications,
 * full-text figures and texts. Each getter follows Patent's pattern of replacing null with "" or a
 * new object or list and saving it, but none adds a placeholder element, so these lists may be
 * empty. toString prints only the fields declared here, not inherited ones such as id or title.
 */
package custom.base.entity.wxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no serialVersionUID of its own, so Java derives one for this class from its structure,
 * and adding or changing fields changes that id.
 */
public class PatentDetail extends Patent {

    private String publication_number;
    private List<Publication> publication_history_map;
    private String earliest_priority_date;
    private String authorization_date;// Authorization Public Date
    private String lapse_date;// no longer valid date
    private List<Examiner> examiner;
    private List<Agent> agents;
    private List<String> agencies;

    private IPC_MAIN main_ipc;
    private List<IPCS> ipcs;

    private CPC main_cpc;
    private List<CPC> cpcs;

    private List<Figures> fulltextfigures;
    private List<PatentFullText> fulltexts;

    public String getPublication_number() {
        if(publication_number==null)publication_number="";
        return publication_number;
    }

    public void setPublication_number(String publication_number) {
        this.publication_number = publication_number;
    }

    /**
     * Each entry is a Publication with its own number and date; when absent, an empty list is
     * stored and returned.
     */
    public List<Publication> getPublication_history_map() {
        if(publication_history_map==null) publication_history_map=new ArrayList<>();
        return publication_history_map;
    }

    public void setPublication_history_map(List<Publication> publication_history_map) {
        this.publication_history_map = publication_history_map;
    }

    public String getEarliest_priority_date() {
        if(earliest_priority_date == null) earliest_priority_date = "";
        return earliest_priority_date;
    }

    public void setEarliest_priority_date(String earliest_priority_date) {
        this.earliest_priority_date = earliest_priority_date;
    }

    public String getAuthorization_date() {
        if(authorization_date==null)  authorization_date = "";
        return authorization_date;
    }

    public void setAuthorization_date(String authorization_date) {
        this.authorization_date = authorization_date;
    }

    public String getLapse_date() {
        if(lapse_date == null) lapse_date = "";
        return lapse_date;
    }

    public void setLapse_date(String lapse_date) {
        this.lapse_date = lapse_date;
    }

    public List<Examiner> getExaminer() {
        if(examiner==null) examiner = new ArrayList<>();
        return examiner;
    }

    public void setExaminer(List<Examiner> examiner) {
        this.examiner = examiner;
    }

    public List<Agent> getAgents() {
        if(agents==null) agents=new ArrayList<>();
        return agents;
    }

    public void setAgents(List<Agent> agents) {
        this.agents = agents;
    }

    public List<String> getAgencies() {
        if(agencies==null) agencies=new ArrayList<>();
        return agencies;
    }

    public void setAgencies(List<String> agencies) {
        this.agencies = agencies;
    }

    /**
     * A created IPC_MAIN defaults every field on read, so getMain_ipc().getIpc() yields "" and
     * getMain_ipc().getIpc_with_parents().size() yields 0 when no classification was sent.
     */
    public IPC_MAIN getMain_ipc() {
        if (main_ipc == null) main_ipc = new IPC_MAIN();
        return main_ipc;
    }

    public void setMain_ipc(IPC_MAIN main_ipc) {
        this.main_ipc = main_ipc;
    }

    /**
     * Live list: adding to it changes this patent, and an absent value reads as size 0.
     */
    public List<IPCS> getIpcs() {
        if (ipcs == null) ipcs = new ArrayList<>();
        return ipcs;
    }

    public void setIpcs(List<IPCS> ipcs) {
        this.ipcs = ipcs;
    }

    /**
     * Same as getMain_ipc: a new CPC is stored, and its getters return "" or an empty list.
     */
    public CPC getMain_cpc() {
        if (main_cpc == null) main_cpc = new CPC();
        return main_cpc;
    }

    public void setMain_cpc(CPC main_cpc) {
        this.main_cpc = main_cpc;
    }

    public List<CPC> getCpcs() {
        if (cpcs == null) cpcs = new ArrayList<>();
        return cpcs;
    }

    public void setCpcs(List<CPC> cpcs) {
        this.cpcs = cpcs;
    }

    public List<Figures> getFulltextfigures() {
        if (fulltextfigures == null) fulltextfigures = new ArrayList<>();
        return fulltextfigures;
    }

    public void setFulltextfigures(List<Figures> fulltextfigures) {
        this.fulltextfigures = fulltextfigures;
    }

    public List<PatentFullText> getFulltexts() {
        if (fulltexts == null) fulltexts = new ArrayList<>();
        return fulltexts;
    }

    public void setFulltexts(List<PatentFullText> fulltexts) {
        this.fulltexts = fulltexts;
    }

    /**
     * Leaves out all Patent fields, so two details that differ only in inherited data print the
     * same.
     */
    @Override
    public String toString() {
        return "PatentDetail{" +
                "publication_number='" + publication_number + '\'' +
                ", publication_history_map=" + publication_history_map +
                ", earliest_priority_date='" + earliest_priority_date + '\'' +
                ", authorization_date='" + authorization_date + '\'' +
                ", lapse_date='" + lapse_date + '\'' +
                ", examiner=" + examiner +
                ", agents=" + agents +
                ", agencies=" + agencies +
                ", main_ipc=" + main_ipc +
                ", ipcs=" + ipcs +
                ", main_cpc=" + main_cpc +
                ", cpcs=" + cpcs +
                ", fulltextfigures=" + fulltextfigures +
                ", fulltexts=" + fulltexts +
                '}';
    }
}

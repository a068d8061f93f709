/*
 * Serializable record of one patent party with an id, a type, a countries list, and two NameWxy
 * values for name and address. Each getter that finds null stores a fresh default (an empty
 * string, an empty list or a new NameWxy) and returns it. Reads therefore never yield null, and
 * edits to a returned list or NameWxy stay in this instance.
 */
package custom.base.entity.wxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专利的申请人、受让人或发明人，也经 fastjson 在界面间传递，所以带 setter
 */
public class PatentPerson implements Serializable {

    private static final long serialVersionUID = 2328059952623848677L;

    private String id;
    private NameWxy address;
    private List<String> countries;
    private NameWxy name;
    private String type;

    public String getId() {
        if (id == null) id = "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NameWxy getAddress() {
        if (address == null) address = new NameWxy();
        return address;
    }

    /**
     * A setter may store null again. The next getAddress call then creates a new NameWxy rather
     * than bringing back the earlier value.
     */
    public void setAddress(NameWxy address) {
        this.address = address;
    }

    public List<String> getCountries() {
        if (countries == null) countries = new ArrayList<>();
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public NameWxy getName() {
        if (name == null) name = new NameWxy();
        return name;
    }

    public void setName(NameWxy name) {
        this.name = name;
    }

    public String getType() {
        if (type == null) type = "";
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

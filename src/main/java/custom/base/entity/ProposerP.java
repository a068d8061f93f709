/*
 * Holds one page of applicant results as a list, and getRows returns the stored list itself rather
 * than a copy.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 申请人列表的返回，rows 为当前页
 */
public class ProposerP implements Serializable {

    private static final long serialVersionUID = -2221295422807137775L;

    private List<Proposer> rows;

    public List<Proposer> getRows() {
        return rows;
    }
}

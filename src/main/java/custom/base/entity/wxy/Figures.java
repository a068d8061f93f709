/*
 * Serializable wrapper around a list of PatentFullText entries. getFigures stores an empty list in
 * place of null, so callers can iterate or add without checking.
 */
package custom.base.entity.wxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专利全文附图
 */
public class Figures implements Serializable {

    private static final long serialVersionUID = -4585669222576635257L;

    private List<PatentFullText> figures;

    public List<PatentFullText> getFigures() {
        if (figures == null) figures = new ArrayList<>();
        return figures;
    }
}

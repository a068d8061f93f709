/*
 * Holds the main IPC classification of a patent: the symbol, version, ipcr, type and the
 * ipc_with_parents chain. Each getter substitutes "" or a new ArrayList for null and writes it
 * back, so getMain_ipc() on PatentDetail followed by any getter here never yields null. toString
 * prints the raw fields, which may still be null.
 */
package custom.base.entity.wxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IPC_MAIN implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = -7158984590638955995L;

    private String ipc;// main IPC classification symbol
    private String version;// version
    private String ipcr;
    private String type;

    private List<String> ipc_with_parents;

    public String getIpc() {
        if (ipc == null) ipc = "";
        return ipc;
    }

    public void setIpc(String ipc) {
        this.ipc = ipc;
    }

    public String getVersion() {
        if (version == null) version = "";
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIpcr() {
        if (ipcr == null) ipcr = "";
        return ipcr;
    }

    public void setIpcr(String ipcr) {
        this.ipcr = ipcr;
    }

    public String getType() {
        if (type == null) type = "";
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself; additions by callers change this object.
     */
    public List<String> getIpc_with_parents() {
        if (ipc_with_parents == null) ipc_with_parents = new ArrayList<>();
        return ipc_with_parents;
    }

    public void setIpc_with_parents(List<String> ipc_with_parents) {
        this.ipc_with_parents = ipc_with_parents;
    }

    @Override
    public String toString() {
        return "IPC_MAIN{" +
                "ipc='" + ipc + '\'' +
                ", version='" + version + '\'' +
                ", ipcr='" + ipcr + '\'' +
                ", type='" + type + '\'' +
                ", ipc_with_parents=" + ipc_with_parents +
                '}';
    }
}

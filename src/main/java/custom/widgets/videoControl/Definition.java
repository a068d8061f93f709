/*
 * Holds one video quality option: a name plus a selected flag that the list adapter reads.
 */
package custom.widgets.videoControl;

/**
 * 视频清晰度一项：名称和是否选中
 */
public class Definition {

    private String name;
    private boolean select = false;

    public Definition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Returns this so the flag can be set in a chain, for example new
     * Definition(name).setSelect(true).
     */
    public Definition setSelect(boolean select) {
        this.select = select;
        return this;
    }
}

/*
 * Mutable holder for a single int busitemstate, set through the constructor or the setter and 0 by
 * default.
 */
package net.torsania.crm.ui.activity.business_new;

public class BuinessDetailType {

    public BuinessDetailType(){
    }

    public BuinessDetailType(int busitemstate) {
        this.busitemstate = busitemstate;
    }

    private int busitemstate;
    public int getBusitemstate() {
        return busitemstate;
    }

    public void setBusitemstate(int busitemstate) {
        this.busitemstate = busitemstate;
    }
}

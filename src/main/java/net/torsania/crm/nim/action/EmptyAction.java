/*
 * Input-panel action built with icon 0 and the custom_empty label; clicking it does nothing.
 */
package net.torsania.crm.nim.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;

import net.torsania.crm.R;

public class EmptyAction extends BaseAction implements Serializable {
    private static final String TAG = "LocationAction";

    public EmptyAction() {
        super(0, R.string.custom_empty);
    }

    @Override
    public void onClick() {
    }
}

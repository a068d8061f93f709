/*
 * Stand-in for the NetEase IM UI kit's session screen settings
 * (com.netease.nim.uikit.api.model.session.SessionCustomization).
 */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    /** The buttons under the input box, in order. */
    public ArrayList<BaseAction> actions;
}

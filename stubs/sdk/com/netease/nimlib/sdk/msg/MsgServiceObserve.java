/*
 * Stand-in for the NetEase IM SDK's message events (com.netease.nimlib.sdk.msg.MsgServiceObserve).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {

    /**
     * Gets each batch of received messages.
     */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /**
     * Gets the conversations that changed.
     */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}

/*
 * Stand-in for the NetEase IM SDK's message service (com.netease.nimlib.sdk.msg.MsgService),
 * answered from the in-memory store of com.netease.nimlib.standin.LocalNim.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    /** For setChattingAccount: no conversation is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "none";

    /**
     * Custom messages received afterwards get their attachment from this parser.
     */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /**
     * Stores the message as sent; it fails with 1000 when not logged in.
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * The conversations, newest first.
     */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<RecentContact> queryRecentContactsBlock();

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /**
     * Messages received in the open conversation are read at once and count as no unread.
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);
}

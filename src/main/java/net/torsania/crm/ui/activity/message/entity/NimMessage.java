/*
 * Mutable, chainable view model of one recent IM conversation. It is copied field by field from a
 * RecentContact and, when available, the contact's user info. It holds no reference back to the
 * contact, so changes in the SDK show only after the list is rebuilt.
 */
package net.torsania.crm.ui.activity.message.entity;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Map;

/**
 * 消息列表中的一条云信会话（取自最近联系人）
 */
public class NimMessage {

    /** 昵称 */
    private String name;
    /** 头像 */
    private String avatar;
    /** 最后一条消息内容 */
    private String content;
    /** 最后一条消息时间（毫秒） */
    private long time;
    /** 未读数 */
    private int unreadCount;
    /** 最后一条消息的自定义附件 */
    private MsgAttachment attachment;
    /** 会话扩展字段：customerId、userId、email、phone、company、contacter */
    private Map<String, Object> extensionMap;

    public String getName() {
        return name;
    }

    /**
     * Either the user's profile name or, when no profile is available, the nick of the last
     * message's sender.
     */
    public NimMessage setName(String name) {
        this.name = name;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Null when no user info was found for the contact.
     */
    public NimMessage setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getContent() {
        return content;
    }

    public NimMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public long getTime() {
        return time;
    }

    public NimMessage setTime(long time) {
        this.time = time;
        return this;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public NimMessage setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public NimMessage setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        return this;
    }

    public Map<String, Object> getExtensionMap() {
        return extensionMap;
    }

    /**
     * Taken from the user profile's extension map, or from the recent contact's own extension when
     * there is no profile.
     */
    public NimMessage setExtensionMap(Map<String, Object> extensionMap) {
        this.extensionMap = extensionMap;
        return this;
    }
}

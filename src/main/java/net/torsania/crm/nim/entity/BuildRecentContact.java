/*
 * Adapts one JSON record describing a conversation's latest message into the NIM SDK RecentContact
 * interface, so it can be used where SDK recent contacts are expected. It also takes the logged-in
 * user's LoginInfo and an optional NimUserInfo profile. All the work happens in the constructor:
 * it parses the JSON, copies the profile fields, and maps the convType and msgType strings onto
 * SDK enums. The getters then return the stored values. The three setters have no effect, so the
 * object never changes after construction.
 */
package net.torsania.crm.nim.entity;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

import net.torsania.crm.nim.extension.EmptyAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildRecentContact implements RecentContact {

    private String accid;
    private String recentMessageID = "";
    private MsgTypeEnum msgTypeEnum = MsgTypeEnum.text;
    private MsgStatusEnum msgStatusEnum = MsgStatusEnum.read;
    private int unReadCount = 0;
    private String content;
    private long time;
    private MsgAttachment msgAttachment;
    private SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
    private Map<String, Object> extensionMap;
    /**
     * Holds the JSON resendFlag as an int; getTag widens it to long.
     */
    private int tag = 0;


    private String account;
    private String name;
    private String avatar;
    private String signature;
    private GenderEnum genderEnum;
    private String email;
    private String birthday;
    private String mobile;

    private LoginInfo loginInfo;

    private String toAccid;

    private String jsonString;
    JSONObject jsonObject;


    /**
     * Throws JSONException when any of convType, msgidClient, msgType, body, msgTimestamp or
     * resendFlag is missing, because the strict get methods are used. userInfo may be null; then
     * the contact id, nick and extension stay null.
     */
    public BuildRecentContact(String json, LoginInfo loginInfo, NimUserInfo userInfo) throws JSONException {
        jsonObject = new JSONObject(json);
        this.jsonString = json;
        this.loginInfo = loginInfo;
        if (userInfo != null) {
            account = userInfo.getAccount();
            // The contact id comes from the peer's profile, not from the JSON, so getContactId
            // depends on userInfo being passed.
            accid = account;
            name = userInfo.getName();
            avatar = userInfo.getAvatar();
            signature = userInfo.getSignature();
            genderEnum = userInfo.getGenderEnum();
            email = userInfo.getEmail();
            birthday = userInfo.getBirthday();
            mobile = userInfo.getMobile();
            extensionMap = userInfo.getExtensionMap();
        }
        // PERSON maps to P2P and TEAM to Team. Both CUSTOM_ variants map to System, and any other
        // value falls back to P2P.
        String convType = jsonObject.getString("convType");
        switch (convType) {
            case "PERSON":
                sessionTypeEnum = SessionTypeEnum.P2P;
                break;
            case "TEAM":
                sessionTypeEnum = SessionTypeEnum.Team;
                break;
            case "CUSTOM_PERSON":
                sessionTypeEnum = SessionTypeEnum.System;
                break;
            case "CUSTOM_TEAM":
                sessionTypeEnum = SessionTypeEnum.System;
                break;
            default:
                sessionTypeEnum = SessionTypeEnum.P2P;
        }
        recentMessageID = jsonObject.getString("msgidClient");

        // The mapping takes two steps: the string picks an index from 0 to 8, then the index picks
        // the enum. An unknown string leaves i at -1 and reaches the default, so it shows as text.
        // For example, "PICTURE" gives 1 and then image.
        String msgType = jsonObject.getString("msgType");
        int i = -1;
        switch (msgType) {
            case "TEXT":
                i = 0;
                break;
            case "PICTURE":
                i = 1;
                break;
            case "AUDIO":
                i = 2;
                break;
            case "VIDEO":
                i = 3;
                break;
            case "LOCATION":
                i = 4;
                break;
            case "NOTIFICATION":
                i = 5;
                break;
            case "FILE":
                i = 6;
                break;
            case "TIPS":
                i = 7;
                break;
            case "CUSTOM":
                i = 8;
                break;
        }
        switch (i) {
            case 0:
                msgTypeEnum = MsgTypeEnum.text;
                break;
            case 1:
                msgTypeEnum = MsgTypeEnum.image;
                break;
            case 2:
                msgTypeEnum = MsgTypeEnum.audio;
                break;
            case 3:
                msgTypeEnum = MsgTypeEnum.video;
                break;
            case 4:
                msgTypeEnum = MsgTypeEnum.location;
                break;
            case 5:
                msgTypeEnum = MsgTypeEnum.notification;
                break;
            case 6:
                msgTypeEnum = MsgTypeEnum.file;
                break;
            case 7:
                msgTypeEnum = MsgTypeEnum.tip;
                break;
            case 8:
                msgTypeEnum = MsgTypeEnum.custom;
                break;
            default:
                msgTypeEnum = MsgTypeEnum.text;
                break;
        }

        // Every built contact reports as read with zero unread messages, whatever the JSON holds.
        msgStatusEnum = MsgStatusEnum.read;
        unReadCount = 0;
        content = jsonObject.getString("body");
        time = jsonObject.getLong("msgTimestamp");
        // The attachment is always an EmptyAttachment, so the body text stored in content is the
        // only message payload exposed.
        msgAttachment = new EmptyAttachment();
        tag = jsonObject.getInt("resendFlag");
    }


    @Override
    public String getContactId() {
        return accid;
    }

    @Override
    public String getFromAccount() {
        // Returns the logged-in account from loginInfo, not a sender taken from the JSON, so
        // loginInfo must be non-null.
        return loginInfo.getAccount();
    }

    @Override
    public String getFromNick() {
        return name;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionTypeEnum;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageID;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgTypeEnum;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatusEnum;
    }

    /**
     * Has no effect; getMsgStatus keeps returning read.
     */
    @Override
    public void setMsgStatus(MsgStatusEnum msgStatusEnum) {

    }

    @Override
    public int getUnreadCount() {
        return unReadCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return msgAttachment;
    }

    /**
     * Has no effect; getTag keeps returning the resendFlag value.
     */
    @Override
    public void setTag(long l) {

    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extensionMap;
    }

    /**
     * Has no effect; getExtension keeps returning the profile's extension map.
     */
    @Override
    public void setExtension(Map<String, Object> extension) {

    }
}

/*
 * Stand-in for the NetEase IM SDK's the conversation kinds (com.netease.nimlib.sdk.msg.constant.SessionTypeEnum).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, System, ChatRoom
}

/*
 * Stand-in only (NetEase IM SDK): answers the SDK's services on this machine, in memory, in place
 * of the IM server: login state, the message store with its conversations and unread counts, and
 * user profiles. Answers and events are handed over on the main looper.
 *
 * What the server would send enters through the public static methods: deliverCustomNotification
 * (broadcast to the app as the SDK broadcasts custom notifications; held until logged in),
 * receiveMessage / receiveCustomMessage (a message from another account) and putUserInfo (a
 * profile the server holds).
 */
package com.netease.nimlib.standin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalNim implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, UserService {

    /** The action and extra of the custom notification broadcast, as the app's receiver reads them. */
    public static final String ACTION_SUFFIX_CUSTOM_NOTIFICATION = ".ACTION.RECEIVE_CUSTOM_NOTIFICATION";
    public static final String EXTRA_BROADCAST_MSG = "com.netease.nim.EXTRA.BROADCAST_MSG";

    private static LocalNim instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private SDKOptions options;
    private boolean notificationOn;

    private StatusCode status = StatusCode.UNLOGIN;
    private LoginInfo loginInfo;
    /** Counts logouts: a logout cancels the logins still under way. */
    private int logoutCount;
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();

    private MsgAttachmentParser attachmentParser;
    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    private final Map<String, LocalRecentContact> contacts = new LinkedHashMap<>();
    private String chattingKey;
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();

    private final List<CustomNotification> pendingNotifications = new ArrayList<>();
    private final Map<String, NimUserInfo> users = new HashMap<>();

    public static synchronized LocalNim get() {
        if (instance == null) {
            instance = new LocalNim();
        }
        return instance;
    }

    /**
     * NIMClient.init: a fresh SDK state, as in a newly started process.
     */
    public static synchronized void start(Context context, SDKOptions options) {
        instance = new LocalNim();
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance.options = options;
    }

    public SDKOptions getOptions() {
        return options;
    }

    /**
     * Only stores the flag, and nothing here reads it, so no status-bar notification is ever
     * shown. The SDK's switch turns its status-bar notifications for new messages on or off.
     */
    public void setNotificationOn(boolean on) {
        notificationOn = on;
    }

    /* ------------------------------------ login ------------------------------------ */

    public StatusCode getStatus() {
        return status;
    }

    public String getAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final LocalFuture<LoginInfo> future = new LocalFuture<>();
        final int logouts = logoutCount;
        setStatus(StatusCode.LOGINING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (logouts != logoutCount) {
                    return;
                }
                if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                    loginInfo = null;
                    setStatus(StatusCode.PWD_ERROR);
                    future.failed(302);
                    return;
                }
                loginInfo = info;
                setStatus(StatusCode.LOGINED);
                future.success(info);
                List<CustomNotification> pending = new ArrayList<>(pendingNotifications);
                pendingNotifications.clear();
                for (CustomNotification n : pending) {
                    broadcast(n);
                }
            }
        });
        return future;
    }

    @Override
    public void logout() {
        logoutCount++;
        loginInfo = null;
        chattingKey = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(final StatusCode code) {
        if (status == code) {
            return;
        }
        status = code;
        for (final Observer<StatusCode> o : new ArrayList<>(statusObservers)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(code);
                }
            });
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    /* ------------------------------- custom notifications ------------------------------- */

    /**
     * Hands a custom notification from the server to the app: broadcast at once when logged in,
     * else held and broadcast after the next login.
     */
    public static void deliverCustomNotification(CustomNotification notification) {
        LocalNim nim = get();
        if (nim.status == StatusCode.LOGINED) {
            nim.broadcast(notification);
        } else {
            nim.pendingNotifications.add(notification);
        }
    }

    private void broadcast(CustomNotification notification) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context.getPackageName() + ACTION_SUFFIX_CUSTOM_NOTIFICATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_BROADCAST_MSG, notification);
        context.sendBroadcast(intent);
    }

    /* ------------------------------------ messages ------------------------------------ */

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final LocalFuture<Void> future = new LocalFuture<>();
        final LocalMessage m = (LocalMessage) message;
        m.setDirect(MsgDirectionEnum.Out);
        m.setFromAccount(getAccount());
        m.setStatus(MsgStatusEnum.sending);
        if (!resend || !stored(m)) {
            store(m, false);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == StatusCode.LOGINED) {
                    m.setStatus(MsgStatusEnum.success);
                    notifyRecent(m);
                    future.success(null);
                } else {
                    m.setStatus(MsgStatusEnum.fail);
                    notifyRecent(m);
                    future.failed(1000);
                }
            }
        });
        return future;
    }

    /**
     * A message from another account reaches this one (the session of a P2P message is the
     * sender's account).
     *
     * @return false when not logged in: the server keeps it for later and nothing is stored
     */
    public static boolean receiveMessage(String fromAccount, IMMessage message) {
        LocalNim nim = get();
        if (nim.status != StatusCode.LOGINED) {
            return false;
        }
        final LocalMessage m = (LocalMessage) message;
        m.setDirect(MsgDirectionEnum.In);
        m.setFromAccount(fromAccount);
        m.setTime(System.currentTimeMillis());
        boolean chatting = key(m.getSessionId(), m.getSessionType()).equals(nim.chattingKey);
        m.setStatus(chatting ? MsgStatusEnum.read : MsgStatusEnum.unread);
        nim.store(m, !chatting);
        for (final Observer<List<IMMessage>> o : new ArrayList<>(nim.receiveObservers)) {
            nim.handler.post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(Collections.<IMMessage>singletonList(m));
                }
            });
        }
        nim.notifyRecent(m);
        return true;
    }

    /**
     * A custom message whose attachment JSON goes through the registered parser, as the SDK does
     * with each custom message it receives.
     */
    public static boolean receiveCustomMessage(String fromAccount, SessionTypeEnum sessionType, String attachJson) {
        MsgAttachmentParser parser = get().attachmentParser;
        MsgAttachment attachment = parser == null ? null : parser.parse(attachJson);
        return receiveMessage(fromAccount, MessageBuilder.createCustomMessage(fromAccount, sessionType, "", attachment));
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + "/" + sessionId;
    }

    private boolean stored(IMMessage m) {
        List<IMMessage> list = messages.get(key(m.getSessionId(), m.getSessionType()));
        return list != null && list.contains(m);
    }

    private void store(IMMessage m, boolean unread) {
        String k = key(m.getSessionId(), m.getSessionType());
        List<IMMessage> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        list.add(m);
        LocalRecentContact contact = contacts.get(k);
        if (contact == null) {
            contact = new LocalRecentContact(m.getSessionId(), m.getSessionType());
            contacts.put(k, contact);
        }
        contact.last = m;
        if (unread) {
            contact.unreadCount++;
        }
    }

    private void notifyRecent(IMMessage m) {
        LocalRecentContact contact = contacts.get(key(m.getSessionId(), m.getSessionType()));
        if (contact == null) {
            return;
        }
        final List<RecentContact> changed = Collections.<RecentContact>singletonList(contact);
        for (final Observer<List<RecentContact>> o : new ArrayList<>(recentObservers)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(changed);
                }
            });
        }
    }

    /**
     * The stored messages of one conversation, oldest first (for the UI kit's session screen).
     */
    public List<IMMessage> queryMessages(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = messages.get(key(sessionId, sessionType));
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        final LocalFuture<List<RecentContact>> future = new LocalFuture<>();
        final List<RecentContact> result = queryRecentContactsBlock();
        handler.post(new Runnable() {
            @Override
            public void run() {
                future.success(result);
            }
        });
        return future;
    }

    @Override
    public List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<RecentContact>(contacts.values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    @Override
    public int getTotalUnreadCount() {
        int total = 0;
        for (LocalRecentContact c : contacts.values()) {
            total += c.unreadCount;
        }
        return total;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String k = key(account, sessionType);
        LocalRecentContact contact = contacts.get(k);
        if (contact == null || contact.unreadCount == 0) {
            return;
        }
        contact.unreadCount = 0;
        for (IMMessage m : messages.get(k)) {
            if (m.getStatus() == MsgStatusEnum.unread) {
                ((LocalMessage) m).setStatus(MsgStatusEnum.read);
            }
        }
        notifyRecent(contact.last);
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        // MSG_CHATTING_ACCOUNT_ALL gets no special case here and is keyed like an ordinary
        // account. The SDK takes it to mean every conversation.
        if (account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account)) {
            chattingKey = null;
        } else {
            chattingKey = key(account, sessionType);
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    /* ------------------------------------- users ------------------------------------- */

    /**
     * A profile the server holds for an account.
     */
    public static void putUserInfo(String account, String name, String avatar, String mobile, String email, Map<String, Object> extension) {
        get().users.put(account, new LocalUserInfo(account, name, avatar, mobile, email, extension));
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    private static <T> void register(List<T> list, T item, boolean register) {
        if (register) {
            if (!list.contains(item)) {
                list.add(item);
            }
        } else {
            list.remove(item);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

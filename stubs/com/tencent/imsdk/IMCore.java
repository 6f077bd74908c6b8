// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* and V2TIM* APIs): the IM cloud and
// the SDK's local state, kept in memory in this process. It is not an SDK class: TIMManager,
// TIMConversation, TIMFriendshipManager, TIMGroupManager and V2TIMManager work on it.
//
// It keeps the logged-in account, profiles, each account's conversations (C2C and group) with their
// messages and read marks, and groups with their members. A sent message is stored in the
// conversations of its sender and of its receiver (C2C) or of every group member (groups other than
// AVChatRoom, which keep no conversation), and it reaches the registered listeners when it is
// addressed to the logged-in account and sent by another one, as a real client receives it.
// Messages from other accounts come in through sendAs (the server's send-as-user call) or, kept
// nowhere, through sendOnline (its online-only push), and putProfile sets other accounts' data as
// the server would. All listeners and
// callbacks run on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMCore {

    // Error codes, as the SDK reports them.
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_LOGIN_AUTH_FAILED = 6206;
    public static final int ERR_SVR_GROUP_PERMISSION_DENY = 10007;
    public static final int ERR_SVR_GROUP_SUPER_NOT_ALLOW_QUIT = 10009;
    public static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_SVR_GROUP_SHUTUP_DENY = 10017;

    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";
    /** The app admin account of the server's REST API: it sends to a group without being a member. */
    public static final String ADMIN = "administrator";

    /** A failed call: code and description as the SDK reports them. */
    public static final class IMException extends Exception {
        public final int code;

        public IMException(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** Hooks for the SDK's own front ends (V2 API, TUIKit stand-in); called on the main thread. */
    public abstract static class Observer {
        /** A message was stored; received: it is addressed to the logged-in user by another one. */
        public void onMessage(TIMMessage msg, boolean received) {
        }

        /** A conversation of the logged-in user changed (message, read mark, removal). */
        public void onConversation(TIMConversation conversation, boolean created) {
        }

        public void onGroupMemberEnter(String groupId, String userId) {
        }

        public void onGroupMemberLeave(String groupId, String userId) {
        }

        public void onSelfProfileChanged(TIMUserProfile profile) {
        }
    }

    /** A group as the server keeps it. */
    public static final class Group {
        public final String id;
        public final String type;
        public final long createTime;
        public String name = "";
        public String owner;
        public String faceUrl = "";
        public String introduction = "";
        public String notification = "";
        public int memberCount;

        Group(String id, String type, long createTime) {
            this.id = id;
            this.type = type;
            this.createTime = createTime;
        }

        Group copy() {
            Group g = new Group(id, type, createTime);
            g.name = name;
            g.owner = owner;
            g.faceUrl = faceUrl;
            g.introduction = introduction;
            g.notification = notification;
            g.memberCount = members.size();
            return g;
        }

        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
    }

    static final class Member {
        final String user;
        final long joinTime;
        int role = TIMGroupMemberRoleType.ROLE_TYPE_NORMAL;
        long muteUntil;

        Member(String user, long joinTime) {
            this.user = user;
            this.joinTime = joinTime;
        }
    }

    static final class Record {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> msgs = new ArrayList<>();
        long readSeq;

        Record(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }

        int unread(String owner) {
            int n = 0;
            for (TIMMessage m : msgs) {
                if (m.seq > readSeq && !owner.equals(m.sender)) n++;
            }
            return n;
        }

        TIMMessage last() {
            return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        }
    }

    private static final IMCore INSTANCE = new IMCore();

    public static IMCore get() {
        return INSTANCE;
    }

    private Handler handler;
    private Context appContext;
    private int sdkAppId;
    private String loginUser;
    private final Set<String> savedLogins = new HashSet<>();
    private long seq;
    private TIMOfflinePushSettings offlinePushSettings = new TIMOfflinePushSettings();
    private long pushBusinessId;
    private String pushToken;
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Record>> conversations = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, LinkedHashSet<String>> blackLists = new HashMap<>();
    /** groupId -> account -> until (seconds): the server's mutes, which hold when the account joins again. */
    private final Map<String, Map<String, Long>> serverMutes = new HashMap<>();
    private final CopyOnWriteArrayList<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    private IMCore() {
    }

    // ---- threading -------------------------------------------------------------------------

    /** Runs r on the main thread, after the current call returns (as the SDK's callbacks do). */
    public void post(Runnable r) {
        Handler h;
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            h = handler;
        }
        h.post(r);
    }

    public void ok(final TIMCallBack cb) {
        if (cb != null) post(cb::onSuccess);
    }

    public <T> void ok(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    public void fail(final TIMCallBack cb, final IMException e) {
        if (cb != null) post(() -> cb.onError(e.code, e.getMessage()));
    }

    public <T> void fail(final TIMValueCallBack<T> cb, final IMException e) {
        if (cb != null) post(() -> cb.onError(e.code, e.getMessage()));
    }

    public void addObserver(Observer o) {
        if (o != null && !observers.contains(o)) observers.add(o);
    }

    public void removeObserver(Observer o) {
        observers.remove(o);
    }

    void addMessageListener(TIMMessageListener l) {
        if (l != null && !messageListeners.contains(l)) messageListeners.add(l);
    }

    void removeMessageListener(TIMMessageListener l) {
        messageListeners.remove(l);
    }

    // ---- SDK and account -------------------------------------------------------------------

    public synchronized void init(Context context, int appId) {
        appContext = context == null ? null : context.getApplicationContext();
        sdkAppId = appId;
    }

    public synchronized Context getAppContext() {
        return appContext;
    }

    public synchronized int getSdkAppId() {
        return sdkAppId;
    }

    public synchronized void login(String user, String userSig) throws IMException {
        if (isEmpty(user) || isEmpty(userSig)) {
            throw new IMException(ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
        }
        loginUser = user;
        savedLogins.add(user);
        profileOrBlank(user);
    }

    /** Logs in again with the credentials kept from an earlier login of user on this device. */
    public synchronized void autoLogin(String user) throws IMException {
        if (isEmpty(user) || !savedLogins.contains(user)) {
            throw new IMException(ERR_LOGIN_AUTH_FAILED, "no saved login for " + user);
        }
        loginUser = user;
    }

    public synchronized void logout() {
        loginUser = null;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    private String requireLogin() throws IMException {
        if (loginUser == null) {
            throw new IMException(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return loginUser;
    }

    /** Forgets every account, message, group and app listener (for a fresh start in tests). */
    public synchronized void reset() {
        loginUser = null;
        savedLogins.clear();
        appContext = null;
        sdkAppId = 0;
        profiles.clear();
        conversations.clear();
        groups.clear();
        blackLists.clear();
        serverMutes.clear();
        offlinePushSettings = new TIMOfflinePushSettings();
        messageListeners.clear();
    }

    public synchronized void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        if (settings != null) offlinePushSettings = settings;
    }

    public synchronized TIMOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public synchronized void setPushToken(long businessId, String token) throws IMException {
        requireLogin();
        pushBusinessId = businessId;
        pushToken = token;
    }

    // ---- messages --------------------------------------------------------------------------

    /** Sends msg from the logged-in user. */
    public void send(TIMConversationType type, String receiver, TIMMessage msg) throws IMException {
        String sender;
        synchronized (this) {
            sender = requireLogin();
        }
        sendAs(sender, type, receiver, msg);
    }

    /**
     * Sends msg from any account, as the server's send-as-user call does (the backend's system
     * notices, other users' messages).
     */
    public void sendAs(String sender, TIMConversationType type, String receiver, final TIMMessage msg) throws IMException {
        final boolean received;
        final TIMConversation touched;
        final boolean created;
        synchronized (this) {
            if (isEmpty(sender) || isEmpty(receiver) || msg == null
                    || (type != TIMConversationType.C2C && type != TIMConversationType.Group)) {
                throw new IMException(ERR_INVALID_PARAMETERS, "invalid sender, receiver or conversation type");
            }
            if (msg.getElementCount() == 0) {
                throw new IMException(ERR_INVALID_PARAMETERS, "message has no element");
            }
            if (msg.seq != 0) {
                throw new IMException(ERR_INVALID_PARAMETERS, "message was already sent");
            }
            Group group = null;
            if (type == TIMConversationType.Group) {
                group = groups.get(receiver);
                if (group == null) {
                    throw new IMException(ERR_SVR_GROUP_NOT_FOUND, "group " + receiver + " not found");
                }
                Member m = group.members.get(sender);
                if (m == null && ADMIN.equals(sender)) {
                    m = new Member(sender, now());      // the app admin sends to any group (REST API)
                }
                if (m == null) {
                    throw new IMException(ERR_SVR_GROUP_PERMISSION_DENY, sender + " is not a member of " + receiver);
                }
                if (m.muteUntil > now()) {
                    throw new IMException(ERR_SVR_GROUP_SHUTUP_DENY, sender + " is muted in " + receiver);
                }
            }
            TIMUserProfile p = profileOrBlank(sender);
            msg.sender = sender;
            msg.senderNickname = p.getNickName();
            msg.senderFaceUrl = p.getFaceUrl();
            msg.conversationType = type;
            msg.receiver = receiver;
            msg.timestamp = now();
            msg.seq = ++seq;
            msg.removed = false;

            boolean loginCreated = false;
            boolean loginTouched = false;
            List<String> owners = new ArrayList<>();
            if (type == TIMConversationType.C2C) {
                owners.add(sender);
                if (!receiver.equals(sender)) owners.add(receiver);
            } else if (!GROUP_TYPE_AVCHATROOM.equals(group.type)) {
                owners.addAll(group.members.keySet());
            }
            for (String owner : owners) {
                String peer = type == TIMConversationType.C2C ? (owner.equals(sender) ? receiver : sender) : receiver;
                LinkedHashMap<String, Record> map = records(owner);
                String key = key(type, peer);
                Record r = map.get(key);
                boolean isNew = r == null;
                if (isNew) {
                    r = new Record(type, peer);
                    map.put(key, r);
                }
                r.msgs.add(msg);
                if (owner.equals(sender)) {
                    // What one sends is read; everything before it counts as seen too.
                    r.readSeq = msg.seq;
                }
                if (owner.equals(loginUser)) {
                    loginTouched = true;
                    loginCreated = isNew;
                }
            }
            received = loginUser != null && !loginUser.equals(sender)
                    && (type == TIMConversationType.C2C ? receiver.equals(loginUser) : group.members.containsKey(loginUser));
            touched = loginTouched ? conversationOf(msg) : null;
            created = loginCreated;
        }
        post(() -> {
            for (Observer o : observers) o.onMessage(msg, received);
            if (touched != null) {
                for (Observer o : observers) o.onConversation(touched, created);
            }
            if (received) {
                List<TIMMessage> list = new ArrayList<>();
                list.add(msg);
                for (TIMMessageListener l : messageListeners) {
                    if (l.onNewMessages(list)) break;
                }
            }
        });
    }

    /**
     * Sends msg from any account to one user's client while that user is logged in, and stores it
     * nowhere (no conversation, no unread), as the server's online-only push does.
     */
    public void sendOnline(String sender, String receiver, final TIMMessage msg) throws IMException {
        final boolean received;
        synchronized (this) {
            if (isEmpty(sender) || isEmpty(receiver) || msg == null || msg.getElementCount() == 0 || msg.seq != 0) {
                throw new IMException(ERR_INVALID_PARAMETERS, "invalid sender, receiver or message");
            }
            TIMUserProfile p = profileOrBlank(sender);
            msg.sender = sender;
            msg.senderNickname = p.getNickName();
            msg.senderFaceUrl = p.getFaceUrl();
            msg.conversationType = TIMConversationType.C2C;
            msg.receiver = receiver;
            msg.timestamp = now();
            msg.seq = ++seq;
            received = receiver.equals(loginUser) && !receiver.equals(sender);
        }
        if (!received) return;
        post(() -> {
            for (Observer o : observers) o.onMessage(msg, true);
            List<TIMMessage> list = new ArrayList<>();
            list.add(msg);
            for (TIMMessageListener l : messageListeners) {
                if (l.onNewMessages(list)) break;
            }
        });
    }

    synchronized TIMConversation conversationOf(TIMMessage m) {
        if (m.conversationType == TIMConversationType.C2C) {
            return new TIMConversation(TIMConversationType.C2C,
                    loginUser != null && !loginUser.equals(m.sender) ? m.sender : m.receiver);
        }
        if (m.conversationType == TIMConversationType.Group) {
            return new TIMConversation(TIMConversationType.Group, m.receiver);
        }
        return null;
    }

    synchronized boolean isRead(TIMMessage m) {
        if (loginUser == null || loginUser.equals(m.sender) || m.seq == 0) return true;
        TIMConversation c = conversationOf(m);
        Record r = c == null ? null : record(loginUser, c.getType(), c.getPeer());
        return r == null || m.seq <= r.readSeq;
    }

    boolean removeMessage(TIMMessage m) {
        TIMConversation c;
        synchronized (this) {
            c = conversationOf(m);
            Record r = c == null || loginUser == null ? null : record(loginUser, c.getType(), c.getPeer());
            if (r == null || !r.msgs.remove(m)) return false;
        }
        notifyConversation(c, false);
        return true;
    }

    /** Messages of a conversation of the logged-in user, newest first, older than before. */
    public synchronized List<TIMMessage> messages(TIMConversationType type, String peer, int count, TIMMessage before) throws IMException {
        String owner = requireLogin();
        List<TIMMessage> out = new ArrayList<>();
        Record r = record(owner, type, peer);
        if (r == null) return out;
        int end = r.msgs.size();
        if (before != null) {
            int idx = r.msgs.indexOf(before);
            if (idx >= 0) end = idx;
        }
        for (int i = end - 1; i >= 0 && (count <= 0 || out.size() < count); i--) {
            out.add(r.msgs.get(i));
        }
        return out;
    }

    public synchronized TIMMessage lastMessage(TIMConversationType type, String peer) {
        Record r = loginUser == null ? null : record(loginUser, type, peer);
        return r == null ? null : r.last();
    }

    public synchronized long unread(TIMConversationType type, String peer) {
        Record r = loginUser == null ? null : record(loginUser, type, peer);
        return r == null ? 0 : r.unread(loginUser);
    }

    /** Marks the conversation read up to upTo (the whole conversation when upTo is null). */
    public void markRead(TIMConversationType type, String peer, TIMMessage upTo) throws IMException {
        boolean changed;
        synchronized (this) {
            String owner = requireLogin();
            Record r = record(owner, type, peer);
            if (r == null) return;
            long target = upTo != null && upTo.seq > 0 ? upTo.seq : (r.last() == null ? 0 : r.last().seq);
            changed = target > r.readSeq;
            if (changed) r.readSeq = target;
        }
        if (changed) notifyConversation(new TIMConversation(type, peer), false);
    }

    /** The logged-in user's conversations, latest message first. */
    public synchronized List<TIMConversation> conversationList() {
        List<TIMConversation> out = new ArrayList<>();
        if (loginUser == null) return out;
        List<Record> list = new ArrayList<>(records(loginUser).values());
        Collections.sort(list, new Comparator<Record>() {
            @Override
            public int compare(Record a, Record b) {
                long sa = a.last() == null ? 0 : a.last().seq;
                long sb = b.last() == null ? 0 : b.last().seq;
                return Long.compare(sb, sa);
            }
        });
        for (Record r : list) out.add(new TIMConversation(r.type, r.peer));
        return out;
    }

    public synchronized boolean hasConversation(TIMConversationType type, String peer) {
        return loginUser != null && record(loginUser, type, peer) != null;
    }

    /** Removes a conversation and its messages from the logged-in user's list. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) throws IMException {
        String owner = requireLogin();
        return records(owner).remove(key(type, peer)) != null;
    }

    private void notifyConversation(final TIMConversation c, final boolean created) {
        post(() -> {
            for (Observer o : observers) o.onConversation(c, created);
        });
    }

    public static String key(TIMConversationType type, String peer) {
        return (type == TIMConversationType.Group ? "group_" : "c2c_") + peer;
    }

    private LinkedHashMap<String, Record> records(String owner) {
        LinkedHashMap<String, Record> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    private Record record(String owner, TIMConversationType type, String peer) {
        LinkedHashMap<String, Record> map = conversations.get(owner);
        return map == null ? null : map.get(key(type, peer));
    }

    // ---- profiles --------------------------------------------------------------------------

    /** The stored profile of id, or null when the server has none yet. */
    public synchronized TIMUserProfile profile(String id) {
        TIMUserProfile p = id == null ? null : profiles.get(id);
        return p == null ? null : p.copy();
    }

    /** The profile of id; an account without one gets an empty profile (as the server answers). */
    public synchronized TIMUserProfile fetchProfile(String id) {
        return profileOrBlank(id).copy();
    }

    private TIMUserProfile profileOrBlank(String id) {
        TIMUserProfile p = profiles.get(id);
        if (p == null) {
            p = new TIMUserProfile(id);
            profiles.put(id, p);
        }
        return p;
    }

    /** Sets another account's profile, as the server's account import does (null keeps a field). */
    public synchronized void putProfile(String id, String nick, String faceUrl) {
        TIMUserProfile p = profileOrBlank(id);
        if (nick != null) p.setNickName(nick);
        if (faceUrl != null) p.setFaceUrl(faceUrl);
    }

    /** Changes the logged-in user's profile; a null field is left as it is. */
    public void setSelfProfile(String nick, String faceUrl, String signature) throws IMException {
        final TIMUserProfile snapshot;
        synchronized (this) {
            TIMUserProfile p = profileOrBlank(requireLogin());
            if (nick != null) p.setNickName(nick);
            if (faceUrl != null) p.setFaceUrl(faceUrl);
            if (signature != null) p.setSelfSignature(signature);
            snapshot = p.copy();
        }
        post(() -> {
            for (Observer o : observers) o.onSelfProfileChanged(snapshot);
        });
    }

    public synchronized List<TIMFriend> blackList() throws IMException {
        String owner = requireLogin();
        List<TIMFriend> out = new ArrayList<>();
        LinkedHashSet<String> ids = blackLists.get(owner);
        if (ids != null) {
            for (String id : ids) out.add(new TIMFriend(id, profileOrBlank(id).copy()));
        }
        return out;
    }

    // ---- groups ----------------------------------------------------------------------------

    /**
     * The logged-in user joins a group. A room's group that the server does not know yet is set up
     * here as an AVChatRoom (the app's backend provisions room groups; it has no IM side here).
     */
    public void joinGroup(final String groupId) throws IMException {
        final String user;
        synchronized (this) {
            user = requireLogin();
            if (isEmpty(groupId)) {
                throw new IMException(ERR_INVALID_PARAMETERS, "group id is empty");
            }
        }
        addMember(groupId, user, false);
    }

    public void quitGroup(final String groupId) throws IMException {
        final String user;
        synchronized (this) {
            user = requireLogin();
            Group g = requireGroup(groupId);
            Member m = g.members.get(user);
            if (m == null) {
                throw new IMException(ERR_SVR_GROUP_PERMISSION_DENY, user + " is not a member of " + groupId);
            }
            if (user.equals(g.owner) && !GROUP_TYPE_AVCHATROOM.equals(g.type)) {
                throw new IMException(ERR_SVR_GROUP_SUPER_NOT_ALLOW_QUIT, "the owner cannot quit, dismiss the group instead");
            }
            g.members.remove(user);
        }
        post(() -> {
            for (Observer o : observers) o.onGroupMemberLeave(groupId, user);
        });
    }

    private Group requireGroup(String groupId) throws IMException {
        Group g = groupId == null ? null : groups.get(groupId);
        if (g == null) {
            throw new IMException(ERR_SVR_GROUP_NOT_FOUND, "group " + groupId + " not found");
        }
        return g;
    }

    /** A copy of the group's data, or null. */
    public synchronized Group group(String groupId) {
        Group g = groupId == null ? null : groups.get(groupId);
        return g == null ? null : g.copy();
    }

    /** Whether userId is in the group, as the server's REST API tells it (no login needed). */
    public synchronized boolean isMember(String groupId, String userId) {
        Group g = groupId == null ? null : groups.get(groupId);
        return g != null && g.members.containsKey(userId);
    }

    /** Members of a group (all of them when ids is null), in joining order. */
    public synchronized List<TIMGroupMemberInfo> groupMembers(String groupId, List<String> ids) throws IMException {
        requireLogin();
        Group g = requireGroup(groupId);
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        if (ids == null) {
            for (Member m : g.members.values()) out.add(info(m));
        } else {
            for (String id : ids) {
                Member m = g.members.get(id);
                if (m != null) out.add(info(m));
            }
        }
        return out;
    }

    private static TIMGroupMemberInfo info(Member m) {
        return new TIMGroupMemberInfo(m.user, m.role, m.muteUntil, m.joinTime, "");
    }

    /** Mutes a member for seconds (0 lifts the mute); admins and the owner can only be muted by the owner. */
    public synchronized void muteMember(String groupId, String userId, long seconds) throws IMException {
        String operator = requireLogin();
        Group g = requireGroup(groupId);
        Member target = userId == null ? null : g.members.get(userId);
        if (target == null) {
            throw new IMException(ERR_SVR_GROUP_PERMISSION_DENY, userId + " is not a member of " + groupId);
        }
        if (target.role >= TIMGroupMemberRoleType.ROLE_TYPE_ADMIN && !operator.equals(g.owner)) {
            throw new IMException(ERR_SVR_GROUP_PERMISSION_DENY, "admins cannot be muted");
        }
        target.muteUntil = seconds > 0 ? now() + seconds : 0;
    }

    /**
     * Mutes userId in the group for seconds (0 lifts the mute) as the server's REST API does, with the
     * app admin's rights: a member now, and the account whenever it joins the group again.
     */
    public synchronized void muteByServer(String groupId, String userId, long seconds) {
        long until = seconds > 0 ? now() + seconds : 0;
        serverMutes.computeIfAbsent(groupId, k -> new HashMap<>()).put(userId, until);
        Group g = groups.get(groupId);
        Member m = g == null ? null : g.members.get(userId);
        if (m != null) m.muteUntil = until;
    }

    /**
     * Makes userId a member of the group as the server's REST API does with the app admin's rights
     * (create_group, add_group_member); a group that does not exist yet is set up as an AVChatRoom
     * owned by its first member.
     */
    public void addMemberByServer(String groupId, String userId) {
        addMember(groupId, userId, true);
    }

    /** Takes userId out of the group as the server's REST API does (delete_group_member). */
    public void removeMemberByServer(final String groupId, final String userId) {
        synchronized (this) {
            Group g = groups.get(groupId);
            if (g == null || g.members.remove(userId) == null) return;
        }
        post(() -> {
            for (Observer o : observers) o.onGroupMemberLeave(groupId, userId);
        });
    }

    /** Sets a member's role (TIMGroupMemberRoleType) as the server's REST API does (modify_group_member_info). */
    public synchronized void setRoleByServer(String groupId, String userId, int role) {
        Group g = groups.get(groupId);
        Member m = g == null ? null : g.members.get(userId);
        if (m != null) m.role = role;
    }

    /** userId enters the group (an AVChatRoom set up here when it is new, owned by him if firstOwns). */
    private void addMember(final String groupId, final String userId, boolean firstOwns) {
        synchronized (this) {
            Group g = groups.get(groupId);
            if (g == null) {
                g = new Group(groupId, GROUP_TYPE_AVCHATROOM, now());
                g.name = groupId;
                if (firstOwns) g.owner = userId;
                groups.put(groupId, g);
            }
            if (g.members.containsKey(userId)) return;
            Member m = new Member(userId, now());
            m.muteUntil = serverMutes.getOrDefault(groupId, Collections.emptyMap()).getOrDefault(userId, 0L);
            g.members.put(userId, m);
        }
        post(() -> {
            for (Observer o : observers) o.onGroupMemberEnter(groupId, userId);
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

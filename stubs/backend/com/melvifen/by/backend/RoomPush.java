// Stand-in for the app's backend server: the room events that the real server pushes to a room's IM
// group through the IM service's REST API (as its app admin, IMCore.ADMIN) when the room's state
// changes — a user's entry (CtJoinRoom, once he is in the group), the seats (CtChangeMic,
// CtResetGiftScore), a gift given (CtGift), an animated emoji on a seat, a red packet, the in-room PK
// and the room-vs-room PK (request, start, refusal, withdrawal, result), the auction board and the
// blind-date steps and matches. Each is a custom message in the JSON that the app's room reads in
// MsgReceivedController by its mType (beans JoinRoomBean, MicroInfo, CustomGiftMsg,
// SendSmallEmojiBean, RedEnvelope, StartRoomPkBean, ApplyRoomVSRoomBean, StartRoomVsRoomPkBean,
// EndRoomVsRoomPkBean, CustomMessage, ChatBlindDateStateSwitch). A room whose group nobody has
// joined gets nothing. A big gift (worth BIG_GIFT diamonds or more to one receiver) and a blind box
// that pays out such a gift are also pushed to every user who is online (platformBarrage /
// blindBoxPlatformBarrage, ChatShowAllGiftBean and chatShowBlidBoxGiftBean), as the server's
// online-only push to all accounts does.
package com.melvifen.by.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoomPush {

    /** The value (price x count to one receiver) from which a gift is broadcast to everyone. */
    static final long BIG_GIFT = 520;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Store s;
    private final RoomApi rooms;
    /** Users who entered a room and are not in its IM group yet: uid -> the user they followed in (0 none). */
    private final Map<Integer, Integer> entering = new HashMap<>();
    /** The IM service's callback after a member joins a group (BackendStandIn hooks it up while it runs). */
    final IMCore.Observer groupJoins = new IMCore.Observer() {
        @Override
        public void onGroupMemberEnter(String groupId, String userId) {
            synchronized (s) {
                Store.User u = userId.matches("\\d+") ? s.users.get(Integer.parseInt(userId)) : null;
                if (u != null && entering.containsKey(u.id) && groupId.equals(String.valueOf(u.roomId))) {
                    joined(s.room(u.roomId), u, entering.remove(u.id));
                }
            }
        }
    };

    RoomPush(Store s, RoomApi rooms) {
        this.s = s;
        this.rooms = rooms;
    }

    /** Sends {mType, roomId, ...kv} to the room's group. */
    void send(String mType, int roomId, Object... kv) {
        send(TIMConversationType.Group, String.valueOf(roomId), mType, roomId, kv);
    }

    /** Sends it to whoever `to` names (a group or a user), as the IM app admin. */
    static void send(TIMConversationType type, String to, String mType, int roomId, Object... kv) {
        TIMMessage m = message(mType, roomId, kv);
        try {
            IMCore.get().sendAs(IMCore.ADMIN, type, to, m);
        } catch (IMCore.IMException nobodyListens) {
            // the group does not exist yet: nobody is in the room or live
        }
    }

    private static TIMMessage message(String mType, int roomId, Object... kv) {
        Map<String, Object> body = Api.obj("mType", mType, "roomId", roomId);
        body.putAll(Api.obj(kv));
        TIMCustomElem e = new TIMCustomElem();
        e.setData(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        return m;
    }

    /** Pushes {mType, roomId, ...kv} to every user who is online (from the app admin, kept in no conversation). */
    private void sendToAll(String mType, int roomId, Object... kv) {
        for (int uid : new ArrayList<>(s.users.keySet())) {
            try {
                IMCore.get().sendOnline(IMCore.ADMIN, String.valueOf(uid), message(mType, roomId, kv));
            } catch (IMCore.IMException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** count x gift from one user to each of to: the room sees it (CtGift); a big one goes to everyone. */
    void gift(Store.Room room, Store.User from, Store.Gift gift, int count, List<Store.User> to) {
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (Store.User u : to) {
            receivers.add(Api.obj("receiveId", u.id, "receiveName", u.nickname, "receiveHeadPortrait", u.avatar));
        }
        send("CtGift", room.id, "giftId", gift.id, "giftName", gift.name, "giftImg", gift.icon,
                "giftEffect", gift.effect == null ? "" : gift.effect, "giftCount", count, "giftPrice", gift.price,
                "sendUserId", from.id, "nickname", from.nickname, "sendUserHeadPortrait", from.avatar,
                "level", from.level, "charmLevel", from.charmLevel, "receiveList", receivers,
                "chatHosts", chatHosts(room), "isBlindBox", false);
        if ((long) gift.price * count < BIG_GIFT) {
            return;
        }
        for (Store.User u : to) {
            sendToAll("platformBarrage", room.id, "random", "gift-" + s.nextId(), "sendUserId", from.id,
                    "sendUserName", from.nickname, "sendUserHeadPortrait", from.avatar, "receiveUserId", u.id,
                    "receiveUserName", u.nickname, "receiveUserHeadPortrait", u.avatar, "giftId", gift.id,
                    "giftName", gift.name, "giftImg", gift.icon, "giftCount", count, "unitPrice", gift.price,
                    "giftPrice", gift.price * count, "showRoomId", String.valueOf(room.id), "theme", room.name,
                    "duration", 5);
        }
    }

    /** A blind box paid out prize to u: a big prize goes to everyone. */
    void blindBoxPrize(Store.Room room, Store.User from, Store.User u, Object boxName, Store.Gift prize) {
        if (prize.price >= BIG_GIFT) {
            sendToAll("blindBoxPlatformBarrage", room.id, "random", "box-" + s.nextId(), "sendUserName", from.nickname,
                    "sendUserHeadPortrait", from.avatar, "receiveUserName", u.nickname,
                    "receiveUserHeadPortrait", u.avatar, "boxName", boxName, "giftName", prize.name, "duration", 5);
        }
    }

    List<Map<String, Object>> chatHosts(Store.Room room) {
        List<Map<String, Object>> seats = new ArrayList<>();
        for (int i = 0; i < Store.SEATS; i++) {
            seats.add(rooms.seat(room, i));
        }
        return seats;
    }

    /** An admin muted u in the room (or lifted it): the server mutes him in the room's IM group, with no end. */
    void mute(Store.Room room, Store.User u, boolean on) {
        IMCore.get().muteByServer(String.valueOf(room.id), String.valueOf(u.id), on ? 0xFFFFFFFFL : 0);
    }

    /** u entered the room, following source (0 none): the room's group hears of it once he is in the group. */
    void entered(Store.Room room, Store.User u, int source) {
        if (IMCore.get().isMember(String.valueOf(room.id), String.valueOf(u.id))) {
            joined(room, u, source);
        } else {
            entering.put(u.id, source);
        }
    }

    /** CtJoinRoom (JoinRoomBean): who came in, his level and charm, whom he followed in, the car he wears. */
    private void joined(Store.Room room, Store.User u, int source) {
        Store.User from = s.users.get(source);
        Store.Decoration car = null;
        for (Store.Decoration d : u.decorations) {
            if (d.type == 2 && d.worn && (d.end == 0 || d.end > System.currentTimeMillis())) {
                car = d;
            }
        }
        send("CtJoinRoom", room.id, "userId", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "userGenre", 0,
                "isNewUser", "1".equals(u.isNew) ? 1 : 0, "level", u.level, "charm", u.charmLevel,
                "sourceUserId", from == null ? 0 : from.id, "sourceNickname", from == null ? null : from.nickname,
                "sourceHeadPortrait", from == null ? null : from.avatar, "url", car == null ? null : car.url,
                "description", car == null ? null : car.name, "content", " 进入了房间", "versionType", 1);
    }

    /** The seats changed (someone took or left one, a seat was locked, muted, made the boss seat). */
    void seats(Store.Room room) {
        send("CtChangeMic", room.id, "chatHosts", chatHosts(room));
    }

    /** The seats' gift scores were set back to 0. */
    void scoresReset(Store.Room room) {
        send("CtResetGiftScore", room.id, "chatHosts", chatHosts(room));
    }

    /** An animated emoji plays on seat serialNumber. */
    void emoji(Store.Room room, int seat, Object url) {
        send("CtSendDynamicExpression", room.id, "serialNumber", seat, "url", url);
    }

    void redEnvelope(Store.RedEnvelope e) {
        Store.User u = s.user(e.uid);
        send("redEnvelope", e.roomId, "RedEnvelopeId", String.valueOf(e.id), "RedEnvelopeNumber", e.number,
                "RedEnvelopeName", e.name, "sendUserId", u.id, "sendUserNickname", u.nickname,
                "sendUserHeadPortrait", u.avatar, "sendUserGender", u.gender);
    }

    /** The in-room PK started (its panel) or ended (its result): StartRoomPkBean. */
    void internalPk(Store.Room room, Map<String, Object> pk, boolean end) {
        send(end ? "endInternalPk" : "internalPk", room.id, "data", pk);
    }

    /** A room-vs-room PK request: type 1 to the room that asked (waiting), 2 to the one asked. */
    void pkRequest(Store.VsPk v) {
        long now = System.currentTimeMillis();
        for (int id : new int[]{v.a, v.b}) {
            Store.Room other = s.room(id == v.a ? v.b : v.a);
            send("chatRoomApplyForPk", id, "type", id == v.a ? 1 : 2, "theme", other.name, "cover", other.cover,
                    "endTime", v.start + RoomPlayApi.PK_ANSWER_MS, "systemTime", now);
        }
    }

    /** The asked room refused (told to the room that asked) or the asking room withdrew (told to the other). */
    void pkRefused(Store.VsPk v, boolean withdrawn) {
        send(withdrawn ? "chatRoomCancelPk" : "chatRoomRejectPk", withdrawn ? v.b : v.a);
    }

    /** The room-vs-room PK runs: each room gets it as its viewers see it (appChatPk). */
    void pkStarted(Store.VsPk v) {
        for (int id : new int[]{v.a, v.b}) {
            Store.Room room = s.room(id);
            send("chatRoomPk", id, "data", RoomPlayApi.pkState(s, room, null).get("appChatPk"));
        }
    }

    /** A gift was given in the room: a running in-room PK's and room-vs-room PK's panels as they now are. */
    @SuppressWarnings("unchecked")
    void pkScores(Store.Room room) {
        Map<String, Object> state = RoomPlayApi.pkState(s, room, null);
        if (state.containsKey("appInternalActivity")) {
            internalPk(room, (Map<String, Object>) state.get("appInternalActivity"), false);
        }
        if (state.containsKey("appChatPk")) {
            pkStarted(room.vsPk);
        }
    }

    /** The room-vs-room PK's result: type 1 a winner, 2 a draw. */
    void pkEnded(Store.VsPk v) {
        Store.Room a = s.room(v.a), b = s.room(v.b);
        boolean aWins = v.scoreA >= v.scoreB;
        Store.Room win = aWins ? a : b, lose = aWins ? b : a;
        for (int id : new int[]{v.a, v.b}) {
            send("endChatRoomPk", id, "type", v.scoreA == v.scoreB ? 2 : 1,
                    "victoryTheme", win.name, "victoryCover", win.cover, "victoryScore", Math.max(v.scoreA, v.scoreB),
                    "failureTheme", lose.name, "failureCover", lose.cover, "failureScore", Math.min(v.scoreA, v.scoreB));
        }
    }

    /** The auction board opened (type 1) or closed (0). */
    void auction(Store.Room room) {
        send("auctionMessage", room.id, "type", room.auction ? 1 : 0);
    }

    /** A gift was given: an open auction board's rows as they now are (ChatRoomRankMsgInfo). */
    void board(Store.Room room) {
        if (room.auction) {
            send("auction", room.id, "data", rooms.auction(room));
        }
    }

    /** The blind date moved on to room.blindStage; the seats and the users on no seat as they now are. */
    void blindDate(Store.Room room) {
        send("chatBlindDateStateSwitch", room.id, "blindDateType", room.blindStage,
                "data", Api.obj("newBlindDateType", room.blindStage, "chatHosts", chatHosts(room),
                        "appChatBlindDateAudienceDtoList", rooms.audience(room)));
    }

    /** The host revealed u's pick, be, who picked u back: the match (BlindDateChooseResult), seat -1 when off the seats. */
    void blindDateMatch(Store.Room room, Store.User u, Store.User be) {
        send("chatBlindDateMatchingSuccess", room.id, "blindDateType", room.blindStage, "blindDateChooseResult",
                Api.obj("microphoneNum", room.seatOf(u.id), "userId", u.id, "nickName", u.nickname,
                        "headPortrait", u.avatar, "beMicrophoneNum", room.seatOf(be.id), "beUserId", be.id,
                        "beNickName", be.nickname, "beHeadPortrait", be.avatar,
                        "animation", s.file("blindDateMatch.svga"), "closeTime", 10, "animationTime", 3));
    }
}

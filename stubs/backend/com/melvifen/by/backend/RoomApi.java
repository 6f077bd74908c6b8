// Stand-in for the app's backend server: inside a voice room — entering and leaving (the room's
// blacklist keeps kicked users out), the seats (taking and leaving one, an admin taking someone off),
// the people in it, a user's card, gifts, exclusive gifts and the backpack, sending gifts (paid from
// the wallet, counted on the seat, the room's heat, its rankings, income flow and running PKs), the
// room as the viewer sees it (PK, auction and blind-date state), the neighbouring rooms.
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RoomApi extends Api {

    /** The room events pushed to the room's IM group. */
    final RoomPush push;

    RoomApi(Store s) {
        super(s);
        push = new RoomPush(s, this);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("chat/intoChatRoom", this::enter);
        b.on("chat/roomDetails", r -> okWith("data", room(room(r), r.user)));
        b.on("chat/exitLiveRoom", r -> {
            Store.User me = r.me();
            Store.Room room = room(r);
            if (me.roomId == room.id) {
                boolean seated = room.seatOf(me.id) >= 0;
                s.leave(me);
                if (seated) {
                    push.seats(room);
                }
            }
            return ok();
        });
        b.on("chat/onMicrophone", this::seat);
        b.on("chat/availableRoomList", r -> {
            List<Integer> ids = new ArrayList<>();
            for (Store.Room room : s.rooms.values()) {
                if (room.password == null || room.id == r.num(0, "roomid", "roomId", "roomID")) { // the app sends no room id
                    ids.add(room.id);
                }
            }
            return ok(ids);
        });
        b.on("chat/getChatRoomUserInfo", this::userCard);
        b.on("chat/queryContributeList", this::ranking);
        b.on("gift/getGift", r -> ok(gifts(r.user, false)));
        b.on("gift/getUniqueGift", r -> ok(gifts(r.user, true)));
        b.on("chat/blindBoxList", r -> ok(s.blindBoxes));
        b.on("user/userBackpack", r -> ok(backpack(r.me())));
        b.on("chat/giveLiveGift", this::sendGift);
        b.on("chat/setLockMicrophone", r -> {
            Store.Seat seat = adminSeat(r);
            seat.locked = r.num("status", 1) == 1;
            s.log(room(r), 3, r.me(), null, (seat.locked ? "锁定" : "解锁") + r.num("microphoneNum", 0) + "号麦");
            push.seats(room(r));
            return obj("code", 0, "msg", seat.locked ? "麦位已锁" : "麦位已解锁");
        });
        b.on("chat/closeMicrophone", r -> {
            Store.Seat seat = adminSeat(r);
            seat.muted = r.num("type", 1) == 1;
            s.log(room(r), 3, r.me(), null, (seat.muted ? "关闭" : "打开") + r.num("microphoneNum", 0) + "号麦");
            push.seats(room(r));
            return obj("code", 0, "msg", seat.muted ? "已闭麦" : "已开麦");
        });
        b.on("chat/appointAdmin", this::appointAdmin);
        b.on("chat/kickout", r -> {
            Store.Room room = adminRoom(r);
            Store.User u = s.user(r.need("uid", "请选择用户"));
            if (u.id == room.ownerId) {
                throw fail("不能踢出房主");
            }
            boolean seated = room.seatOf(u.id) >= 0;
            if (u.roomId == room.id) {
                s.leave(u);
            }
            if (seated) {
                push.seats(room);
            }
            room.blacklist.add(u.id);
            s.log(room, 1, r.me(), u, "踢出房间");
            return obj("code", 0, "msg", "已踢出房间");
        });
        b.on("chat/roomEncryptionAndDecryption", r -> {
            Store.Room room = adminRoom(r);
            if (r.num("type", 0) == 1) {
                String pw = r.str("password", "");
                if (!pw.matches("\\d{4}")) {
                    throw fail("请输入4位数字密码");
                }
                room.password = pw;
            } else {
                room.password = null;
            }
            s.log(room, 2, r.me(), null, room.password == null ? "房间解锁" : "房间上锁");
            return obj("code", 0, "msg", room.password == null ? "房间已解锁" : "房间已上锁");
        });
        b.on("chat/resetGiftScore", r -> {
            Store.Room room = adminRoom(r);
            for (Store.Seat seat : room.seats) {
                seat.giftScore = 0;
            }
            push.scoresReset(room);
            return ok();
        });
        b.on("chat/chatClearScreen", r -> {
            adminRoom(r);
            return ok();
        });
    }

    Store.Room room(Req r) {
        return s.room(r.num(0, "roomid", "roomId", "roomID"));
    }

    /** The request's room, when I am its owner or an admin. */
    Store.Room adminRoom(Req r) {
        Store.Room room = room(r);
        if (!room.isAdmin(r.me().id)) {
            throw fail("只有房主和管理员可以操作");
        }
        return room;
    }

    Store.Seat adminSeat(Req r) {
        int pos = r.num("microphoneNum", -1);
        Store.Room room = adminRoom(r);
        if (pos < 0 || pos >= Store.SEATS) {
            throw fail("麦位不存在");
        }
        return room.seats[pos];
    }

    /** Makes adminId an admin of the room (onOff true) or takes it back; only the owner may. */
    Map<String, Object> appointAdmin(Req r) {
        Store.Room room = room(r);
        if (room.ownerId != r.me().id) {
            throw fail("只有房主可以设置管理员");
        }
        Store.User u = s.user(r.need("adminId", "请选择用户"));
        boolean on = Boolean.parseBoolean(r.str("onOff", "false")) || "1".equals(r.str("onOff"));
        if (on) {
            room.admins.add(u.id);
        } else {
            room.admins.remove(u.id);
        }
        s.log(room, 1, r.me(), u, on ? "设为管理员" : "取消管理员");
        return obj("code", 0, "msg", on ? "已设为管理员" : "已取消管理员");
    }

    static String role(Store.Room room, int uid) {
        return room.ownerId == uid ? "Owner" : room.superAdmins.contains(uid) ? "SuperAdmin"
                : room.admins.contains(uid) ? "Admin" : "Member";
    }

    /** MicroInfo: seat pos; seatStatus 0 free, 1 taken, 2 locked; the blind-date marks of its user. */
    Map<String, Object> seat(Store.Room room, int pos) {
        Store.Seat seat = room.seats[pos];
        Store.User u = seat.uid == 0 ? null : s.user(seat.uid);
        int status = u != null ? 1 : seat.locked ? 2 : 0;
        Integer chosen = u == null ? null : room.choices.get(u.id);
        Store.User c = chosen == null ? null : s.users.get(chosen);
        int cs = c == null ? -1 : room.seatOf(c.id);
        return obj("isChooseOther", u == null ? 0 : c != null ? 1 : room.blindStage == 3 ? -1 : 0,
                "isShowFace", u != null && room.facesShown.contains(u.id) ? 1 : 0,
                "isShowChoose", u != null && room.choicesShown.contains(u.id) ? 1 : 0,
                "redisBlindDateChooseDto", c == null ? null : obj("userId", c.id, "nickname", c.nickname,
                        "headPortrait", c.avatar, "searFrameUrl", "", "microphoneNum", cs, "gender", c.gender),
                "pos", pos, "uid", seat.uid, "nickname", u == null ? "" : u.nickname,
                "headPortrait", u == null ? "" : u.avatar, "gender", u == null ? null : u.gender,
                "role", u == null ? "" : role(room, u.id), "seatStatus", status, "microphoneStatus", status,
                "lockMicrophone", seat.locked ? 1 : 0, "closeMicrophone", seat.muted ? 1 : 0,
                "giftScore", seat.giftScore, "bossLocation", seat.boss ? 1 : 0,
                "seatFrameUrl", "", "versionType", 0);
    }

    /** ChatRoomInfo.DataBean as the viewer sees the room. */
    Map<String, Object> room(Store.Room room, Store.User viewer) {
        List<Map<String, Object>> seats = new ArrayList<>();
        for (int i = 0; i < Store.SEATS; i++) {
            seats.add(seat(room, i));
        }
        int collectors = 0;
        for (Store.User u : s.users.values()) {
            collectors += u.collected.contains(room.id) ? 1 : 0;
        }
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> c : ranking(room, 1)) {
            if (top.size() < 3) {
                top.add(c);
            }
        }
        Map<String, Object> out = obj("roomid", room.id, "showRoomId", String.valueOf(room.id), "uid", room.ownerId, "theme", room.name,
                "cover", room.cover, "background", room.background, "notice", room.notice, "greeting", room.greeting,
                "rule", "文明聊天，禁止刷屏", "role", viewer == null ? "Member" : role(room, viewer.id),
                "streamId", String.valueOf(room.id), "chatHosts", seats, "chatType", room.chatType,
                "isCollection", viewer != null && viewer.collected.contains(room.id) ? 1 : 0,
                "fansCount", String.valueOf(collectors), "scount", room.hot, "isEncryption", room.password == null ? 0 : 1,
                "microphoneWay", room.microphoneWay, "isBanned", viewer != null && room.banned.contains(viewer.id) ? 1 : 0,
                "isGlobalBanned", 0, "bgdid", room.bgdid, "auction", room.auction ? 1 : 0,
                "auctionInfo", room.auction ? auction(room) : null, "blindDateType", room.blindStage, "adminSet", "{\"canInviteChat\":true,\"canOpenChatMicrophone\":true}",
                "smallAnimation", "", "contributeList", top,
                "appChatBlindDateAudienceDtoList", room.chatType == 3 ? audience(room) : null);
        out.putAll(RoomPlayApi.pkState(s, room, viewer));
        return out;
    }

    /** A blind-date room's users on no seat (AppChatBlindDateAudienceDtoListBean); giftScore: gifts received here. */
    List<Map<String, Object>> audience(Store.Room room) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : room.members) {
            Store.User u = s.user(id);
            if (room.seatOf(id) < 0) {
                out.add(obj("userId", u.id, "nickName", u.nickname, "headPortrait", u.avatar, "gender", u.gender,
                        "giftScore", room.received.getOrDefault(id, 0L)));
            }
        }
        return out;
    }

    /**
     * ChatRoomInfo.AuctionInfo: who received (hosts) and who gave (bosses) most while the board is
     * open; an empty first place is userId 0.
     */
    Map<String, Object> auction(Store.Room room) {
        List<Map<String, Object>> hosts = boardRows(room.boardReceived), bosses = boardRows(room.boardSent);
        Map<String, Object> none = obj("userId", 0, "headPortrait", "", "nickName", "", "giftScore", 0, "seatFrameUrl", "");
        return obj("roomId", room.id, "showRoomId", room.id, "hostList", hosts, "bossList", bosses,
                "firstHostInfo", hosts.isEmpty() ? none : hosts.get(0), "firstBossInfo", bosses.isEmpty() ? none : bosses.get(0));
    }

    private List<Map<String, Object>> boardRows(Map<Integer, Long> score) {
        List<Integer> ids = new ArrayList<>(score.keySet());
        ids.sort((a, b) -> Long.compare(score.get(b), score.get(a)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            Store.User u = s.user(id);
            out.add(obj("userId", u.id, "headPortrait", u.avatar, "nickName", u.nickname, "giftScore", score.get(id),
                    "seatFrameUrl", ""));
        }
        return out;
    }

    /** Enters the room (leaving any other) and answers it as ChatRoomInfo. */
    private Map<String, Object> enter(Req r) {
        Store.User me = r.me();
        Store.Room room = room(r);
        if (room.blacklist.contains(me.id)) {
            throw fail("你已被移出该房间，暂时不能进入");
        }
        s.enter(me, room);
        if (room.ownerId == me.id && room.seats[0].uid == 0 && room.seatOf(me.id) < 0) {
            room.seats[0].uid = me.id;              // the owner opens his room on the host seat
            push.seats(room);
        }
        push.entered(room, me, r.num("sourceUserId", 0));
        return okWith("data", room(room, me));
    }

    /** Takes seat microphoneNum (type 0) or leaves my seat (type 1). */
    private Map<String, Object> seat(Req r) {
        Store.User me = r.me();
        Store.Room room = room(r);
        if (me.roomId != room.id) {
            throw fail("请先进入房间");
        }
        int pos = r.num("microphoneNum", -1);
        if (r.num("type", 0) != 0) {
            int mine = room.seatOf(me.id);
            if (pos >= 0 && pos < Store.SEATS && pos != mine && room.seats[pos].uid != 0) {
                if (!room.isAdmin(me.id)) {                 // an admin takes someone else off a seat
                    throw fail("只有房主和管理员可以操作");
                }
                s.log(room, 1, me, s.user(room.seats[pos].uid), "抱下" + pos + "号麦");
                room.seats[pos].uid = 0;
            } else if (mine >= 0) {
                room.seats[mine].uid = 0;
            }
            push.seats(room);
            return obj("code", 0, "msg", "已下麦");
        }
        if (pos < 0 || pos >= Store.SEATS) {
            throw fail("麦位不存在");
        }
        Store.Seat seat = room.seats[pos];
        if (pos == 0 && !room.isAdmin(me.id)) {
            throw fail("主持位只有房主和管理员可以上");
        }
        if (seat.uid != 0 && seat.uid != me.id) {
            throw fail("麦位上已经有人了");
        }
        if (seat.locked && !room.isAdmin(me.id)) {
            throw fail("麦位已锁");
        }
        int old = room.seatOf(me.id);
        if (old >= 0) {
            room.seats[old].uid = 0;
        }
        seat.uid = me.id;
        room.applicants.remove(me.id);
        push.seats(room);
        return obj("code", 0, "msg", "上麦成功");
    }

    /** ChatUserInfo: a user's card in the room, as I see it. */
    private Map<String, Object> userCard(Req r) {
        Store.User me = r.me();
        Store.Room room = room(r);
        Store.User u = r.userOr("uid", "userId");
        String role = role(room, u.id);
        int intRole = intRole(room, u);
        return ok(obj("uid", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "autograph", u.autograph,
                "birthday", u.birthday, "gender", u.gender, "level", u.level, "charmLevel", u.charmLevel,
                "followCount", u.follows.size(), "fansCount", s.fansCount(u.id), "isFans", me.follows.contains(u.id) ? 1 : 0,
                "role", role, "intRole", intRole, "identity", intRole, "myIdentity", intRole(room, me),
                "isMicrophone", room.seatOf(u.id) >= 0 ? 1 : 0, "isHost", u.isHost, "hostUid", room.ownerId,
                "sendOutCount", room.sent.getOrDefault(u.id, 0L), "incomeCount", room.received.getOrDefault(u.id, 0L),
                "isMute", room.banned.contains(u.id) ? 1 : 0, "myRole", 0, "nobility", 0));
    }

    /** ChatUserInfo's role codes: 500 the owner, 400 a super-admin, 300 an admin, 200 in the room, 0 not. */
    private static int intRole(Store.Room room, Store.User u) {
        String role = role(room, u.id);
        return "Owner".equals(role) ? 500 : "SuperAdmin".equals(role) ? 400 : "Admin".equals(role) ? 300
                : u.roomId == room.id ? 200 : 0;
    }

    /** ContributionBean: type 1 who gave most here, 2 who is here now, 3 who received most. */
    private Map<String, Object> ranking(Req r) {
        List<Map<String, Object>> list = ranking(room(r), r.num("type", 1));
        return ok(pageList(r, list));
    }

    List<Map<String, Object>> ranking(Store.Room room, int type) {
        Map<Integer, Long> score = type == 3 ? room.received : room.sent;
        List<Integer> ids = new ArrayList<>(type == 2 ? room.members : score.keySet());
        ids.sort((a, b) -> Long.compare(score.getOrDefault(b, 0L), score.getOrDefault(a, 0L)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            Store.User u = s.user(id);
            long v = score.getOrDefault(id, 0L);
            out.add(obj("id", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "level", u.level,
                    "charm", u.charmLevel, "scount", v, "allScount", v));
        }
        return out;
    }

    /** GiftListInfo.DataBean: the plain gifts, or the exclusive ones (locked below their level). */
    private List<Map<String, Object>> gifts(Store.User viewer, boolean exclusive) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Gift g : s.gifts.values()) {
            if ((g.level > 0) == exclusive) {
                boolean locked = g.level > 0 && (viewer == null || viewer.level < g.level);
                out.add(obj("id", g.id, "giftName", g.name, "giftPrice", g.price, "giftIcon", g.icon, "giftImg", g.icon,
                        "giftEffect", g.effect == null ? "" : g.effect, "giftDescribe", g.level > 0 ? g.level + "级解锁" : g.name, "count", 1,
                        "isLock", locked ? 1 : 0));
            }
        }
        return out;
    }

    /** BagListInfo.DataBean: my backpack; type 1 gifts can be given. */
    private List<Map<String, Object>> backpack(Store.User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        me.backpack.forEach((id, n) -> {
            Store.Gift g = s.gifts.get(id);
            out.add(obj("id", String.valueOf(id), "itemName", g.name, "picture", g.icon, "count", n, "type", 1, "useCount", 0));
        });
        return out;
    }

    /** Pays giftCount x price for each receiver from my diamonds; answers my new balance. */
    private Map<String, Object> sendGift(Req r) {
        Store.User me = r.me();
        Store.Room room = room(r);
        Store.Gift gift = s.gifts.get(r.num("giftId", 0));
        if (gift == null) {
            throw fail("礼物不存在");
        }
        if (gift.level > me.level) {
            throw fail("等级达到" + gift.level + "级才能赠送");
        }
        int count = Math.max(1, r.num("giftCount", 1));
        List<Store.User> to = new ArrayList<>();
        for (String id : r.str("receiveIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                to.add(s.user(Integer.parseInt(id.trim())));
            }
        }
        if (to.isEmpty()) {
            throw fail("请选择收礼的人");
        }
        long each = (long) gift.price * count;
        s.pay(me, each * to.size(), "赠送" + gift.name + "x" + count * to.size());
        for (Store.User u : to) {
            s.give(room, me, u, each, gift.name);
        }
        push.gift(room, me, gift, count, to);
        push.pkScores(room);
        push.board(room);
        return okWith("msg", "赠送成功", "data", obj("diamond", me.diamond));
    }
}

// Stand-in for the app's backend server: what people do together in a voice room — animated
// emojis on a seat, blind boxes (paid in lucky stars) and backpack gifts, lucky stars bought with
// diamonds, privilege cards, red packets, the in-room PK and the room-vs-room PK (apply, accept,
// reject, cancel, end; scored by the gifts given while it runs), the auction board, the blind-date
// steps, and the room's music (playlists and songs).
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class RoomPlayApi extends Api {

    /** How long a challenged room has to answer a room-vs-room PK. */
    static final long PK_ANSWER_MS = 60_000L;
    private final RoomApi rooms;
    private final Random random = new Random(7);

    RoomPlayApi(Store s) {
        super(s);
        rooms = new RoomApi(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("chat/dynamicExpressionList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            s.emojis.forEach(e -> list.add(obj("id", e.get("id"), "name", e.get("name"), "pngUrl", e.get("pngUrl"))));
            return ok(list);
        });
        b.on("chat/sendDynamicExpression", this::emoji);
        b.on("chat/useBlindBox", this::blindBox);
        b.on("user/useBackpackGoods", this::backpack);
        b.on("user/diamondToLuckyStar", r -> {
            Store.User me = r.me();
            int n = r.num("count", 0);
            if (n <= 0) {
                throw fail("请输入兑换数量");
            }
            s.pay(me, n, "兑换幸运星x" + n);
            me.luckyStar += n;
            s.bill(me, "钻石兑换", true, n, 3);
            return okWith("msg", "兑换成功", "data", s.blindBoxes);
        });
        b.on("user/getVipCardList", this::cards);
        b.on("user/changeVipCardStatus", r -> {
            Store.Card c = card(r.me(), r.num(0, "cardId", "id"));
            c.status = r.num("operation", c.status == 1 ? 0 : 1) == 1 ? 1 : 0;
            return obj("code", 0, "msg", c.status == 1 ? "已开启" : "已关闭");
        });
        b.on("chat/useVipCard", r -> {
            Store.Card c = card(r.me(), r.num("id", 0));
            if (c.status != 1 || (c.end != 0 && c.end < System.currentTimeMillis())) {
                throw fail("该卡未开启或已过期");
            }
            if (c.totalRemain <= 0 || c.dailyRemain <= 0) {
                throw fail("今天的使用次数已经用完");
            }
            c.totalRemain--;
            c.dailyRemain--;
            return obj("code", 0, "msg", "使用成功");
        });
        b.on("redEnvelope/sendRedEnvelope", this::sendRed);
        b.on("redEnvelope/getRedEnvelope", this::grabRed);
        b.on("redEnvelope/redEnvelopeList", r -> redList(r, true));
        b.on("redEnvelope/redEnvelopesReceivedList", r -> redList(r, false));
        b.on("chat/activity/startInternalPk", this::startPk);
        b.on("chat/activity/endInternalPk", r -> {
            endPk(rooms.adminRoom(r));
            return obj("code", 0, "msg", "PK已结束");
        });
        b.on("chat/activity/earlyTerminationPk", r -> {
            Store.Room room = rooms.adminRoom(r);
            if (room.vsPk != null && room.vsPk.running) {
                endVs(room.vsPk);
            } else {
                endPk(room);
            }
            return obj("code", 0, "msg", "PK已提前结束");
        });
        b.on("chat/activity/searchRoom", r -> {
            Store.Room room = s.rooms.get(r.num("roomId", 0));
            if (room == null) {
                throw fail("没有找到该房间");
            }
            return ok(obj("roomId", room.id, "theme", room.name, "cover", room.cover));
        });
        b.on("chat/activity/applyForPk", this::applyPk);
        b.on("chat/activity/acceptPk", r -> {
            Store.VsPk v = pending(r, false);
            v.running = true;
            v.start = System.currentTimeMillis();
            v.end = v.start + v.minutes * 60_000L;
            rooms.push.pkStarted(v);
            return obj("code", 0, "msg", "已接受PK");
        });
        b.on("chat/activity/rejectPk", r -> {
            Store.VsPk v = pending(r, false);
            endVs(v);
            rooms.push.pkRefused(v, false);
            return obj("code", 0, "msg", "已拒绝PK");
        });
        b.on("chat/activity/cancelPk", r -> {
            Store.VsPk v = pending(r, true);
            endVs(v);
            rooms.push.pkRefused(v, true);
            return obj("code", 0, "msg", "已取消PK");
        });
        b.on("chat/activity/endPk", r -> {
            Store.Room room = moreAdminRoom(r);
            if (room.vsPk == null) {
                throw fail("当前没有PK");
            }
            endVs(room.vsPk);
            return obj("code", 0, "msg", "PK已结束");
        });
        b.on("chat/activity/startAuction", r -> auction(r, true));
        b.on("chat/activity/endAuction", r -> auction(r, false));
        b.on("chat/blindDate/stateSwitch", this::blindStep);
        b.on("chat/blindDate/choose", this::choose);
        b.on("chat/blindDate/show", r -> reveal(r, false));
        b.on("chat/blindDate/showChoose", r -> reveal(r, true));
        b.on("chat/getPlayList", r -> ok(pageOf(r, playLists(rooms.room(r)))));
        b.on("chat/getAllPlayList", r -> ok(playLists(rooms.room(r))));
        b.on("chat/songList", this::songs);
        b.on("chat/creatPlayList", r -> {
            Store.Room room = rooms.adminRoom(r);
            Store.PlayList p = new Store.PlayList();
            p.id = s.nextId();
            p.roomId = room.id;
            p.name = listName(r);
            room.playLists.add(p);
            return obj("code", 0, "msg", "创建成功");
        });
        b.on("chat/updatePlayList", r -> {
            playList(r, r.num("id", 0)).name = listName(r);
            return obj("code", 0, "msg", "修改成功");
        });
        b.on("chat/deletePlayList", r -> {
            Store.PlayList p = playList(r, r.num("id", 0));
            s.room(p.roomId).playLists.remove(p);
            return obj("code", 0, "msg", "删除成功");
        });
        b.on("chat/addSong", this::addSongs);
        b.on("chat/deleteSong", r -> {
            Object[] at = song(r, r.num("id", 0));
            ((Store.PlayList) at[0]).songs.remove((Store.Song) at[1]);
            return obj("code", 0, "msg", "删除成功");
        });
        b.on("chat/movingSongs", r -> {
            Object[] at = song(r, r.num("id", 0));
            Store.PlayList to = playList(r, r.num("playListId", 0));
            ((Store.PlayList) at[0]).songs.remove((Store.Song) at[1]);
            to.songs.add((Store.Song) at[1]);
            return obj("code", 0, "msg", "已移动到" + to.name);
        });
    }

    /** The request's room when I am its owner or a super-admin (role 400/500). */
    private Store.Room moreAdminRoom(Req r) {
        Store.Room room = rooms.room(r);
        if (room.ownerId != r.me().id && !room.superAdmins.contains(r.me().id)) {
            throw fail("只有房主和超级管理员可以操作");
        }
        return room;
    }

    private List<Store.User> receivers(Req r) {
        List<Store.User> to = new ArrayList<>();
        for (String id : r.list("receiveIds")) {
            if (!id.trim().isEmpty()) {
                to.add(s.user(Integer.parseInt(id.trim())));
            }
        }
        if (to.isEmpty()) {
            throw fail("请选择收礼的人");
        }
        return to;
    }

    /** SendSmallEmojiBean: my seat number and the emoji's animation. */
    private Map<String, Object> emoji(Req r) {
        Store.User me = r.me();
        Store.Room room = rooms.room(r);
        int seat = room.seatOf(me.id);
        if (seat < 0) {
            throw fail("上麦后才能发表情");
        }
        for (Map<String, Object> e : s.emojis) {
            if (e.get("id").equals(r.str("dynamicId"))) {
                rooms.push.emoji(room, seat, e.get("svga"));
                return okWith("roomId", room.id, "serialNumber", seat, "url", e.get("svga"));
            }
        }
        throw fail("表情不存在");
    }

    /** Opens a blind box for each receiver: paid in lucky stars, each gets a gift drawn by chance. */
    private Map<String, Object> blindBox(Req r) {
        Store.User me = r.me();
        Store.Room room = rooms.room(r);
        Map<String, Object> box = null;
        for (Map<String, Object> x : s.blindBoxes) {
            box = x.get("id").equals(r.str("blindBoxId")) ? x : box;
        }
        if (box == null) {
            throw fail("盲盒不存在");
        }
        List<Store.User> to = receivers(r);
        int price = (Integer) box.get("boxPrice");
        if (me.luckyStar < (long) price * to.size()) {
            throw fail("幸运星不足");
        }
        me.luckyStar -= (long) price * to.size();
        s.bill(me, "开启" + box.get("boxName") + "x" + to.size(), false, (long) price * to.size(), 3);
        List<Store.Gift> pool = new ArrayList<>();
        for (Store.Gift g : s.gifts.values()) {
            if (g.level == 0 && g.price <= price * 10) {
                pool.add(g);
            }
        }
        List<String> got = new ArrayList<>();
        for (Store.User u : to) {
            Store.Gift g = pool.get(random.nextInt(pool.size()));
            s.give(room, me, u, g.price, g.name);
            rooms.push.blindBoxPrize(room, me, u, box.get("boxName"), g);
            got.add(u.nickname + "获得" + g.name);
        }
        rooms.push.board(room);
        rooms.push.pkScores(room);
        return obj("code", 0, "msg", String.join("，", got));
    }

    /** Gives count of a backpack gift to each receiver. */
    private Map<String, Object> backpack(Req r) {
        Store.User me = r.me();
        Store.Room room = rooms.room(r);
        int id = r.num("id", 0), count = Math.max(1, r.num("count", 1));
        Store.Gift g = s.gifts.get(id);
        if (g == null || !me.backpack.containsKey(id)) {
            throw fail("背包里没有这个物品");
        }
        List<Store.User> to = receivers(r);
        int left = me.backpack.get(id) - count * to.size();
        if (left < 0) {
            throw fail("您赠送的背包物品数量不足");
        }
        if (left == 0) {
            me.backpack.remove(id);
        } else {
            me.backpack.put(id, left);
        }
        for (Store.User u : to) {
            s.give(room, me, u, (long) g.price * count, g.name);
        }
        rooms.push.board(room);
        rooms.push.pkScores(room);
        return obj("code", 0, "msg", "赠送成功");
    }

    private Store.Card card(Store.User u, int id) {
        for (Store.Card c : u.cards) {
            if (c.id == id) {
                return c;
            }
        }
        throw fail("卡片不存在");
    }

    /** ChatRoomVipCardList: my cards, or another user's cards that are on. */
    private Map<String, Object> cards(Req r) {
        Store.User me = r.me();
        Store.User u = r.userOr("queryUserId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Card c : u.cards) {
            if (u == me || c.status == 1) {
                out.add(obj("id", c.id, "name", c.name, "url", c.url, "type", c.type, "endTime", c.end == 0 ? "" : Store.time(c.end),
                        "totalCount", c.totalCount, "totalRemainCount", c.totalRemain, "dailyCount", c.dailyCount,
                        "dailyRemainCount", c.dailyRemain, "cardStatus", c.status));
            }
        }
        return ok(out);
    }

    /** A red packet of totalMoney diamonds in number random shares; answers its id as data. */
    private Map<String, Object> sendRed(Req r) {
        Store.User me = r.me();
        Store.Room room = rooms.room(r);
        int total = r.num("totalMoney", 0), number = r.num("number", 0);
        if (number < 1 || total < number) {
            throw fail("每个红包至少1钻石");
        }
        s.pay(me, total, "发红包");
        Store.RedEnvelope e = new Store.RedEnvelope();
        e.id = s.nextId();
        e.roomId = room.id;
        e.uid = me.id;
        e.total = total;
        e.number = number;
        e.name = r.str("name", "恭喜发财，大吉大利");
        int left = total;
        for (int i = number; i > 1; i--) {
            int share = 1 + random.nextInt(Math.max(1, 2 * (left - i) / i + 1));
            e.shares.add(share);
            left -= share;
        }
        e.shares.add(left);
        Collections.shuffle(e.shares, random);
        s.redEnvelopes.put(e.id, e);
        rooms.push.redEnvelope(e);
        return obj("code", 0, "msg", "红包已发出", "data", e.id);
    }

    /** RedEnvelopeResult: what I grabbed. */
    private Map<String, Object> grabRed(Req r) {
        Store.User me = r.me();
        Store.RedEnvelope e = s.redEnvelopes.get(r.num("redEnvelopeId", 0));
        if (e == null) {
            throw fail("红包不存在");
        }
        if (me.roomId != e.roomId) {
            throw fail("进入房间才能抢红包");
        }
        if (e.taken.containsKey(me.id)) {
            throw fail("你已经抢过这个红包了");
        }
        if (e.taken.size() >= e.shares.size()) {
            throw fail("手慢了，红包派完了");
        }
        int money = e.shares.get(e.taken.size());
        e.taken.put(me.id, money);
        me.diamond += money;
        s.bill(me, "抢到" + s.user(e.uid).nickname + "的红包", true, money, 1);
        return okWith("money", money);
    }

    /** RedBagRecodListBean: the packets I sent, or the shares I grabbed. */
    private Map<String, Object> redList(Req r, boolean sent) {
        Store.User me = r.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.RedEnvelope e : s.redEnvelopes.values()) {
            if (sent ? e.uid == me.id : e.taken.containsKey(me.id)) {
                list.add(0, obj("createdTime", Store.time(e.time), "diamond", sent ? e.total : e.taken.get(me.id),
                        "redEnvelopeName", e.name, "nickname", s.user(e.uid).nickname, "number", e.number));
            }
        }
        return ok(pageOf(r, list));
    }

    private Map<String, Object> startPk(Req r) {
        Store.Room room = rooms.adminRoom(r);
        List<String> ids = r.list("idList");
        if (ids.size() < 2) {
            throw fail("请选择两位成员进行pk");
        }
        if (room.pk != null && room.pk.end > System.currentTimeMillis()) {
            throw fail("PK正在进行中");
        }
        Store.Pk pk = new Store.Pk();
        for (String id : ids) {
            Store.User u = s.user(Integer.parseInt(id.trim()));
            if (room.seatOf(u.id) < 0) {
                throw fail(u.nickname + "不在麦上");
            }
            pk.ids.add(u.id);
        }
        pk.theme = r.str("theme", "PK");
        pk.start = System.currentTimeMillis();
        pk.end = pk.start + Math.max(1, r.num("duration", 1)) * 60_000L;
        room.pk = pk;
        rooms.push.internalPk(room, (Map<String, Object>) pkState(s, room, null).get("appInternalActivity"), false);
        return obj("code", 0, "msg", "PK开始");
    }

    private Map<String, Object> applyPk(Req r) {
        Store.Room room = moreAdminRoom(r);
        Store.Room other = s.room(r.need("applyRoomId", "请选择对方房间"));
        if (other == room) {
            throw fail("不能和自己的房间PK");
        }
        if (live(room.vsPk) != null || live(other.vsPk) != null) {
            throw fail(live(room.vsPk) != null ? "本房间正在PK" : "对方房间正在PK");
        }
        Store.VsPk v = new Store.VsPk();
        v.a = room.id;
        v.b = other.id;
        v.applicant = r.me().id;
        v.theme = r.str("theme", room.name + " VS " + other.name);
        v.minutes = Math.max(1, r.num("duration", 5));
        v.start = System.currentTimeMillis();
        room.vsPk = v;
        other.vsPk = v;
        rooms.push.pkRequest(v);
        return obj("code", 0, "msg", "已向对方发起PK");
    }

    /** The waiting PK that my room (roomId) may answer: as the challenged room, or as the applicant. */
    private Store.VsPk pending(Req r, boolean asApplicant) {
        Store.Room room = moreAdminRoom(r);
        Store.VsPk v = live(room.vsPk);
        if (v == null || v.running || (asApplicant ? v.a : v.b) != room.id) {
            throw fail("PK邀请已失效");
        }
        return v;
    }

    /** The PK unless it is over (a running one past its end, a request nobody answered in time). */
    private Store.VsPk live(Store.VsPk v) {
        long now = System.currentTimeMillis();
        if (v == null || (v.running ? now < v.end + PK_ANSWER_MS : now < v.start + PK_ANSWER_MS)) {
            return v;
        }
        endVs(v);
        return null;
    }

    /** Ends the room's in-room PK; the room gets its result. */
    @SuppressWarnings("unchecked")
    private void endPk(Store.Room room) {
        Object result = pkState(s, room, null).get("appInternalActivity");
        room.pk = null;
        if (result != null) {
            rooms.push.internalPk(room, (Map<String, Object>) result, true);
        }
    }

    private void endVs(Store.VsPk v) {
        if (v.running && (s.rooms.get(v.a).vsPk == v || s.rooms.get(v.b).vsPk == v)) {
            rooms.push.pkEnded(v);
        }
        for (int id : new int[]{v.a, v.b}) {
            Store.Room room = s.rooms.get(id);
            if (room != null && room.vsPk == v) {
                room.vsPk = null;
            }
        }
    }

    /** The people who gave most to one user (or into one room) since a time: a PK's bossList. */
    private static List<Map<String, Object>> bosses(Store s, int roomId, int to, long since) {
        Map<Integer, Long> by = new LinkedHashMap<>();
        for (Store.Flow f : s.flows) {
            if (f.roomId == roomId && (to == 0 || f.to == to) && f.time >= since) {
                by.merge(f.from, f.value, Long::sum);
            }
        }
        List<Integer> ids = new ArrayList<>(by.keySet());
        ids.sort((x, y) -> Long.compare(by.get(y), by.get(x)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids.subList(0, Math.min(3, ids.size()))) {
            Store.User u = s.user(id);
            out.add(obj("headPortrait", u.avatar, "nickName", u.nickname, "giftScore", by.get(id)));
        }
        return out;
    }

    /** The PK fields of ChatRoomInfo.DataBean as the room's viewer sees them. */
    static Map<String, Object> pkState(Store s, Store.Room room, Store.User viewer) {
        long now = System.currentTimeMillis();
        Map<String, Object> out = new LinkedHashMap<>();
        int type = 0;
        if (room.pk != null && now < room.pk.end) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : room.pk.ids) {
                Store.User u = s.user(id);
                list.add(obj("headPortrait", u.avatar, "nickName", u.nickname, "score", room.pk.score.getOrDefault(id, 0L),
                        "bossList", bosses(s, room.id, id, room.pk.start)));
            }
            out.put("appInternalActivity", obj("theme", room.pk.theme, "endTime", room.pk.end, "systemTime", now, "list", list));
            type = 1;
        }
        Store.VsPk v = room.vsPk;
        if (v != null && v.running && now < v.end) {
            Store.Room other = s.room(v.a == room.id ? v.b : v.a);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Room x : new Store.Room[]{room, other}) {
                Store.User owner = s.user(x.ownerId);
                List<Map<String, Object>> givers = bosses(s, x.id, 0, v.start);
                if (!givers.isEmpty()) {                    // the ranking holds the rooms that got gifts
                    list.add(obj("roomId", x.id, "headPortrait", owner.avatar, "nickName", owner.nickname,
                            "bossList", givers));
                }
            }
            out.put("appChatPk", obj("theme", v.theme, "showRoomId", room.id, "roomTheme", room.name, "roomCover", room.cover,
                    "score", v.a == room.id ? v.scoreA : v.scoreB, "showOpponentRoomId", other.id, "applyRoomTheme", other.name,
                    "applyRoomCover", other.cover, "applyScore", v.a == room.id ? v.scoreB : v.scoreA,
                    "endTime", v.end, "systemTime", now, "list", list));
            type += 2;
        } else if (v != null && !v.running && now < v.start + PK_ANSWER_MS) {
            Store.Room other = s.room(v.a == room.id ? v.b : v.a);
            out.putAll(obj("ChatPkApplyRoomId", other.id, "ChatPkType", v.a == room.id ? 1 : 2, "ChatPkTheme", other.name,
                    "ChatPkCover", other.cover, "ChatPkEndTime", v.start + PK_ANSWER_MS, "ChatPkSystemTime", now));
        }
        out.put("activityType", type);
        return out;
    }

    private Map<String, Object> auction(Req r, boolean on) {
        Store.Room room = moreAdminRoom(r);
        room.auction = on;
        if (on) {                                       // the board counts the gifts from now on
            room.boardSent.clear();
            room.boardReceived.clear();
        }
        s.log(room, 3, r.me(), null, on ? "开启拍卖榜" : "关闭拍卖榜");
        rooms.push.auction(room);
        return obj("code", 0, "msg", on ? "拍卖榜已开启" : "拍卖榜已关闭");
    }

    /** The host moves the blind date on: 0 idle, 1 introductions, 2 chat, 3 choosing, 4 results. */
    private Map<String, Object> blindStep(Req r) {
        Store.Room room = rooms.adminRoom(r);
        if (room.chatType != 3) {
            throw fail("只有相亲房可以操作");
        }
        room.blindStage = (room.blindStage + 1) % 5;
        if (room.blindStage <= 1) {
            room.choices.clear();
            room.facesShown.clear();
            room.choicesShown.clear();
        }
        rooms.push.blindDate(room);
        return obj("code", 0, "msg", new String[]{"相亲已结束", "嘉宾介绍", "自由交流", "开始选择心动嘉宾", "公布心动结果"}[room.blindStage]);
    }

    /** A guest on seat microphoneNum picks blindDateUserId, a guest or a user in the room on no seat (or, without one, takes the pick back). */
    private Map<String, Object> choose(Req r) {
        Store.User me = r.me();
        Store.Room room = rooms.room(r);
        if (room.blindStage != 3) {
            throw fail("现在不是选择环节");
        }
        if (room.seatOf(me.id) < 1) {
            throw fail("上麦的嘉宾才能选择");
        }
        int other = r.num("blindDateUserId", 0);
        if (other == 0) {
            room.choices.remove(me.id);
            return obj("code", 0, "msg", "已取消选择");
        }
        int at = room.seatOf(s.user(other).id);
        if (other == me.id || at == 0 || at < 0 && !room.members.contains(other)) {
            throw fail("请选择嘉宾或麦下用户");
        }
        room.choices.put(me.id, other);
        rooms.push.seats(room);
        return obj("code", 0, "msg", "已选择");
    }

    /** The host shows the face (or the choice) of the guest on seat microphoneNum. */
    private Map<String, Object> reveal(Req r, boolean choice) {
        Store.Room room = rooms.adminRoom(r);
        int pos = r.num("microphoneNum", -1);
        if (pos < 0 || pos >= Store.SEATS || room.seats[pos].uid == 0) {
            throw fail("麦上没有人");
        }
        if (choice && room.blindStage != 4) {
            throw fail("还没到公布结果的环节");
        }
        int uid = room.seats[pos].uid;
        (choice ? room.choicesShown : room.facesShown).add(uid);
        rooms.push.seats(room);
        Integer other = room.choices.get(uid);
        if (choice && other != null && Integer.valueOf(uid).equals(room.choices.get(other))) {
            rooms.push.blindDateMatch(room, s.user(uid), s.user(other));     // 互相心动：牵手成功
        }
        return obj("code", 0, "msg", choice ? "已公布心动选择" : "已揭面");
    }

    /** MyMusicListItemBean items. */
    private List<Map<String, Object>> playLists(Store.Room room) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.PlayList p : room.playLists) {
            out.add(obj("id", p.id, "playListName", p.name, "songsNumber", String.valueOf(p.songs.size())));
        }
        return out;
    }

    private String listName(Req r) {
        String name = r.str("playListName", "").trim();
        if (name.isEmpty()) {
            throw fail("请输入歌单名称");
        }
        return name;
    }

    /** A playlist of a room I manage. */
    private Store.PlayList playList(Req r, int id) {
        for (Store.Room room : s.rooms.values()) {
            for (Store.PlayList p : room.playLists) {
                if (p.id == id) {
                    if (!room.isAdmin(r.me().id)) {
                        throw fail("只有房主和管理员可以操作");
                    }
                    return p;
                }
            }
        }
        throw fail("歌单不存在");
    }

    /** {playlist, song} for a song id in a room I manage. */
    private Object[] song(Req r, int id) {
        for (Store.Room room : s.rooms.values()) {
            for (Store.PlayList p : room.playLists) {
                for (Store.Song x : p.songs) {
                    if (x.id == id) {
                        playList(r, p.id);
                        return new Object[]{p, x};
                    }
                }
            }
        }
        throw fail("歌曲不存在");
    }

    /** MusicListBean: one playlist's songs. */
    private Map<String, Object> songs(Req r) {
        Store.PlayList p = null;
        for (Store.Room room : s.rooms.values()) {
            for (Store.PlayList x : room.playLists) {
                p = x.id == r.num("playListId", 0) ? x : p;
            }
        }
        if (p == null) {
            throw fail("歌单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Song x : p.songs) {
            list.add(obj("id", x.id, "name", x.name, "singer", x.singer, "url", x.url));
        }
        return ok(pageOf(r, list));
    }

    /** chat/addSong {id: playlist, songList: [{name, singer, path}]} */
    private Map<String, Object> addSongs(Req r) {
        Store.PlayList p = playList(r, r.num("id", 0));
        if (r.json == null || !r.json.has("songList") || !r.json.get("songList").isJsonArray()) {
            throw fail("请选择歌曲");
        }
        r.json.getAsJsonArray("songList").forEach(e -> {
            Store.Song x = new Store.Song();
            x.id = s.nextId();
            x.name = e.getAsJsonObject().get("name").getAsString();
            x.singer = e.getAsJsonObject().has("singer") ? e.getAsJsonObject().get("singer").getAsString() : "";
            x.url = e.getAsJsonObject().get("path").getAsString();
            p.songs.add(x);
        });
        return obj("code", 0, "msg", "添加成功");
    }
}

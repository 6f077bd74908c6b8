// Stand-in for the app's backend server: the start and the home tab — splash image, games,
// banners, room types and room lists, recommended rooms and companions, the "找找" discovery page
// (findFind/*), collected rooms (circles), room access, my own room and where a user is now.
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeApi extends Api {

    HomeApi(Store s) {
        super(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("start/getStartPic", r -> ok(obj("startPic", s.splashImage, "url", s.splashUrl)));
        b.on("game/getAllGameList", this::allGames);
        b.on("game/getGameList", r -> ok(games(0, r.user)));
        b.on("shuffling/getShuffling", r -> ok(s.banners));
        b.on("chat/queryChatTypeList", this::roomTypes);
        b.on("chat/queryChatHostList", r -> {
            int type = r.num(0, "roomtype", "roomType");          // -1: the favourites
            List<Store.Room> rooms = type != -1 ? rooms(type) : r.user == null ? new ArrayList<>() : collected(r.user);
            return ok(obj("chatHosts", pageList(r, roomCards(rooms))));
        });
        b.on("chat/getCollectionChatRoom", r -> ok(obj("chatHosts", roomCards(collected(r.me())))));
        b.on("chat/recommendRoomList", this::recommendRoomList);
        b.on("chat/checkAccompanyStatus", this::checkAccompanyStatus);
        b.on("chat/checkRoomAccess", this::checkRoomAccess);
        b.on("chat/intoOwnChat", this::intoOwnChat);
        b.on("chat/collectionChatRoom", this::collect);
        b.on("findFind/queryRecommendList", this::findRecommend);
        b.on("findFind/userJoinList", r -> ok(pageList(r, circles(r.me(), true))));
        b.on("findFind/friendPlay", this::friendPlay);
        b.on("findFind/chanceEncounterList", this::chanceEncounterList);
        b.on("findFind/getChanceEncounterFrequency", r -> okWith("allNumber", 3, "chanceEncounter", r.me().matchesLeft));
        b.on("findFind/chanceEncounterDetail", this::chanceEncounterDetail);
        b.on("play/recommendedList", this::playRecommended);
        b.on("play/queryPlayHostList", this::playHosts);
        b.on("game/getGameAttribute", this::gameAttributes);
    }

    /** The price bands a companion list filters by (diamonds a round): band id i + 1 is up to PRICE_TOPS[i]. */
    private static final int[] PRICE_TOPS = {10, 20, Integer.MAX_VALUE};
    private static final String[] PRICE_NAMES = {"10钻及以下", "11-20钻", "20钻以上"};

    /** GameAttributeInfo: a game's filters — its ranks (ids as game/getGameDanAndImg gives them) and the price bands. */
    private Map<String, Object> gameAttributes(Req r) {
        Store.Game g = s.games.get(r.num("gameId", 0));
        List<Map<String, Object>> out = new ArrayList<>();
        if (g == null) {
            return ok(out);
        }
        List<Map<String, Object>> dans = new ArrayList<>();
        for (int i = 1; i < g.dans.size(); i++) {               // the first, "全部", filters nothing
            dans.add(obj("id", g.id * 100 + i, "alias", "dan", "attribute", g.dans.get(i)));
        }
        if (!dans.isEmpty()) {
            out.add(obj("alias", "dan", "attribute", "段位", "childAttrList", dans));
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (int i = 0; i < PRICE_TOPS.length; i++) {
            prices.add(obj("id", i + 1, "alias", "price", "attribute", PRICE_NAMES[i]));
        }
        out.add(obj("alias", "price", "attribute", "价格", "childAttrList", prices));
        return ok(out);
    }

    /** GameInfo, with u's entry as its companion: is_examine -1 none (or signed out), 0 approved, 1 under review. */
    Map<String, Object> game(Store.Game g, Store.User u) {
        Store.Skill k = null;
        for (Store.Skill each : s.skills) {
            if (u != null && each.uid == u.id && each.gameId == g.id) {
                k = each;
            }
        }
        return obj("id", g.id, "gameName", g.name, "icon", g.icon, "cover", g.cover, "background", g.cover,
                "type", g.type == 1 ? "mobile" : g.type == 2 ? "pc" : "recreation", "hostId", k == null ? 0 : k.id,
                "is_examine", k == null ? -1 : k.status == 1 ? 0 : 1, "orderSwitch", k != null && k.taking ? 1 : 0);
    }

    private List<Map<String, Object>> games(int type, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Game g : s.games.values()) {
            if (type == 0 || g.type == type) {
                out.add(game(g, u));
            }
        }
        return out;
    }

    private Map<String, Object> allGames(Req r) {
        return ok(obj("mobile", games(1, r.user), "pc", games(2, r.user), "recreation", games(3, r.user)));
    }

    private Map<String, Object> roomTypes(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        s.roomTypes.forEach((id, name) -> out.add(obj("id", id, "type", name)));
        return ok(out);
    }

    /** Rooms of one type (0 or less: all), hottest first. */
    List<Store.Room> rooms(int type) {
        List<Store.Room> out = new ArrayList<>();
        for (Store.Room room : s.rooms.values()) {
            if (type <= 0 || room.typeId == type) {
                out.add(room);
            }
        }
        out.sort(Comparator.comparingLong((Store.Room room) -> -room.hot));
        return out;
    }

    private List<Store.Room> collected(Store.User u) {
        List<Store.Room> out = new ArrayList<>();
        for (int id : u.collected) {
            out.add(s.room(id));
        }
        return out;
    }

    /** ChatRoomListInfo.ChatHostsBean */
    private List<Map<String, Object>> roomCards(List<Store.Room> rooms) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Room room : rooms) {
            Store.User owner = s.user(room.ownerId);
            out.add(obj("roomid", room.id, "theme", room.name, "cover", room.cover, "icon", s.roomTypes.get(room.typeId),
                    "hot", String.valueOf(room.hot + room.members.size()), "nickname", owner.nickname,
                    "headPortrait", owner.avatar));
        }
        return out;
    }

    /** CircleTabListBean / UseJoinBean: the rooms the user collected. */
    List<Map<String, Object>> circles(Store.User u, boolean withLive) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Room room : collected(u)) {
            out.add(obj("circleId", room.id, "circleName", room.name, "cover", room.cover,
                    "isStartLiveBroadcast", withLive ? (room.seats[0].uid != 0 ? 1 : 0) : null));
        }
        return out;
    }

    /** LookRecommendRoomList: people in rooms now; roomCate 1 on a seat, 2 listening. */
    private Map<String, Object> recommendRoomList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Room room : rooms(0)) {
            for (int uid : room.members) {
                if (r.user != null && uid == r.user.id) {
                    continue;
                }
                Store.User u = s.user(uid);
                list.add(obj("userId", u.id, "nickname", u.nickname, "roomCover", u.avatar,
                        "albumPictures", u.album.isEmpty() ? u.avatar : u.album.get(0), "roomName", room.name,
                        "roomIcon", s.roomTypes.get(room.typeId), "roomCate", room.seatOf(uid) >= 0 ? 1 : 2));
            }
        }
        return page(r, list);
    }

    /** CheckAccompanyStatusBean: the room a user is in now, if any. */
    private Map<String, Object> checkAccompanyStatus(Req r) {
        Store.User u = s.user(r.need("accompanyId", "请选择用户"));
        return ok(obj("roomId", u.roomId == 0 ? null : u.roomId, "msg", u.roomId == 0 ? u.nickname + "当前不在房间" : "TA正在房间里"));
    }

    /** RoomLockInfo: a locked room lets in its owner and admins; others must give its password. */
    private Map<String, Object> checkRoomAccess(Req r) {
        Store.Room room = s.room(r.num(0, "roomId", "roomid"));
        boolean free = room.password == null || (r.user != null
                && (room.ownerId == r.user.id || room.admins.contains(r.user.id)));
        return ok(obj("isAccess", free, "password", free ? null : room.password));
    }

    /** My own room's id; the first call opens it. Needs real-name check like the app's gate. */
    private Map<String, Object> intoOwnChat(Req r) {
        Store.User me = r.me();
        if (me.isCert != 1) {
            throw new ApiError(10019, "请先完成实名认证");
        }
        if (me.ownRoomId == 0) {
            Store.Room room = new Store.Room();
            room.id = 10000 + s.nextId();
            room.ownerId = me.id;
            room.name = me.nickname + "的房间";
            room.typeId = 1;
            room.cover = me.avatar;
            room.background = s.img("roombg");
            room.greeting = "欢迎来到" + room.name;
            s.rooms.put(room.id, room);
            me.ownRoomId = room.id;
            me.isHost = 1;
        }
        return ok(me.ownRoomId);
    }

    /** Collects the room (it becomes one of my circles), or un-collects it when collected. */
    private Map<String, Object> collect(Req r) {
        Store.User me = r.me();
        Store.Room room = s.room(r.num(0, "roomid", "roomId", "circleId"));
        boolean had = me.collected.remove((Integer) room.id);
        if (!had) {
            me.collected.add(room.id);
        }
        return obj("code", 0, "msg", had ? "已取消收藏" : "收藏成功", "data", had ? "0" : "1");
    }

    /** FindRecommdendBean: the banner (type 1 web page) and the three hottest party rooms. */
    private Map<String, Object> findRecommend(Req r) {
        List<Map<String, Object>> banner = new ArrayList<>();
        for (Map<String, Object> b : s.banners) {
            banner.add(obj("type", 1, "bannerUrl", b.get("shuffling"), "jumpUrl", b.get("url"), "roomId", 0));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.Room room : rooms(0)) {
            if (data.size() < 3) {
                data.add(obj("roomId", room.id, "cover", room.cover, "status", room.seats[0].uid != 0 ? 1 : 0));
            }
        }
        return okWith("banner", banner, "data", data);
    }

    /** FindPlayBean: people I follow who are in a room now. */
    private Map<String, Object> friendPlay(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : r.me().follows) {
            Store.User u = s.user(id);
            if (u.roomId != 0) {
                Store.Room room = s.room(u.roomId);
                list.add(obj("followId", u.id, "roomId", room.id, "roomName", room.name, "nickname", u.nickname,
                        "headPortrait", u.avatar, "gender", u.gender, "age", age(u), "isJoinMicrophone", room.seatOf(u.id) >= 0));
            }
        }
        return ok(obj("list", pageList(r, list)));
    }

    /** ChanceEncounterBean: people in rooms to meet; allNumber is how many there are. */
    private Map<String, Object> chanceEncounterList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Room room : rooms(0)) {
            for (int uid : room.members) {
                if (r.user == null || uid != r.user.id) {
                    Store.User u = s.user(uid);
                    list.add(obj("userId", u.id, "roomId", room.id, "nickname", u.nickname, "headPortrait", u.avatar,
                            "gender", u.gender, "age", age(u), "peopleNumber", room.members.size()));
                }
            }
        }
        return okWith("allNumber", list.size(), "data", obj("list", pageList(r, list)));
    }

    /** MatchFindBean: one match — the liveliest room with a free seat; uses up one of today's matches. */
    private Map<String, Object> chanceEncounterDetail(Req r) {
        Store.User me = r.me();
        if (me.matchesLeft <= 0) {
            throw fail("今天的匹配次数已经用完");
        }
        for (Store.Room room : rooms(0)) {
            if (room.password == null && room.ownerId != me.id && room.seatOf(0) >= 0) {
                me.matchesLeft--;
                return ok(String.valueOf(room.id));
            }
        }
        throw fail("暂时没有匹配到房间");
    }

    /** PlayRecommendBean: companions and their skills, most ordered first. */
    private Map<String, Object> playRecommended(Req r) {
        List<Store.Skill> skills = new ArrayList<>(s.skills);
        skills.sort(Comparator.comparingInt((Store.Skill k) -> -k.orderCount));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Skill k : skills) {
            Store.User u = s.user(k.uid);
            Store.Game g = s.games.get(k.gameId);
            list.add(obj("uid", u.id, "gameId", g.id, "gameName", g.name, "gameIcon", g.icon, "nickname", u.nickname,
                    "headPortrait", u.avatar, "orderCount", k.orderCount, "price", k.price, "unit", k.unit,
                    "isOnline", s.tokens.containsValue(u.id) || u.roomId != 0 ? 1 : 0, "voice", k.voice, "voiceTime", k.voiceTime));
        }
        return page(r, list);
    }

    /**
     * PlayWithAnchorInfo: the companions of one game, filtered by gender, by the ranks of attributeList
     * (ids of game/getGameAttribute) and by the price band, when asked.
     */
    private Map<String, Object> playHosts(Req r) {
        int game = r.need("gameId", "请选择游戏");
        int gender = r.num("gender", -1);
        int band = r.num("price", 0);
        List<String> dans = new ArrayList<>();
        Store.Game g = s.games.get(game);
        for (String id : r.list("attributeList")) {
            int i = id.trim().isEmpty() || g == null ? -1 : Integer.parseInt(id.trim()) - game * 100;
            if (i > 0 && i < g.dans.size()) {
                dans.add(g.dans.get(i));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Skill k : s.skills) {
            Store.User u = s.user(k.uid);
            boolean priced = band <= 0 || band > PRICE_TOPS.length
                    || (k.price <= PRICE_TOPS[band - 1] && (band == 1 || k.price > PRICE_TOPS[band - 2]));
            if (k.gameId == game && (gender <= 0 || u.gender == gender) && priced && (dans.isEmpty() || dans.contains(k.dan))) {
                list.add(obj("uid", u.id, "gameId", game, "nickname", u.nickname, "headPortrait", u.avatar,
                        "birthday", u.birthday, "gender", u.gender, "price", k.price, "unit", k.unit,
                        "isOnline", s.tokens.containsValue(u.id) || u.roomId != 0 ? 1 : 0, "voice", k.voice, "voiceTime", k.voiceTime));
            }
        }
        return ok(obj("playHosts", pageList(r, list)));
    }

    static int age(Store.User u) {
        return Math.max(18, java.time.Year.now().getValue() - Integer.parseInt(u.birthday.substring(0, 4)));
    }
}

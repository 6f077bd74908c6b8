// Stand-in for the app's backend server: the profile extras, settings, search and leaderboards —
// sharing a profile (its page link), the gift wall and the received-gift list, feedback, WeChat
// binding, the version check, the global search (users, rooms, lives, games) and the app leaderboards
// (wealth = diamonds given, charm = gift value received, party = rooms' gift income; by day, week
// or month), all counted from the gifts given in rooms (Store.flows).
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SettingsApi extends Api {

    SettingsApi(Store s) {
        super(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("share/shareUserPage", r -> {
            Store.User u = r.userOr("userId", "uid");
            r.me();
            return ok("https://app.example/share/user?userId=" + u.id);
        });
        b.on("user/giftWall", this::giftWall);
        b.on("user/giftWallList", this::giftWallList);
        b.on("user/askAquestion", r -> {
            Store.User me = r.me();
            String text = r.str("description", "").trim();
            if (text.isEmpty()) {
                throw fail("请填写反馈内容");
            }
            s.feedbacks.add(obj("uid", me.id, "description", text, "imgUrl", r.str("imgUrl", ""),
                    "time", Store.time(System.currentTimeMillis())));
            return obj("code", 0, "msg", "提交成功");
        });
        b.on("user/bindWeChat", r -> {
            Store.User me = r.me();
            String code = r.str("code", "");
            if (code.isEmpty()) {
                throw fail("微信授权失败");
            }
            if (!s.usedWxCodes.add(code)) {
                throw fail("微信授权已失效，请重新授权");
            }
            me.wechat = "wx_" + code;
            return ok("绑定成功");
        });
        b.on("version/check", r -> ok(obj("code", s.appVersionCode, "versionName", s.appVersionName,
                "description", s.appNotes, "isForcedUpdate", s.appForcedUpdate,
                "url", s.appUrl == null ? s.file("app-" + s.appVersionCode + ".apk") : s.appUrl)));
        b.on("game/globalSearch", this::search);
        b.on("user/rankingList", this::ranking);
    }

    /** UserReceiveGift: the gifts a user received, one line per gift with its count. */
    private Map<String, Object> giftWall(Req r) {
        Store.User u = r.userOr("userId", "uid");
        Map<String, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (Store.Flow f : s.flows) {
            if (f.to == u.id && f.what != null) {
                int n = count(f);
                counts.merge(f.what, n, Integer::sum);
                total += n;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Store.Gift g = gift(e.getKey());
            list.add(obj("giftName", e.getKey(), "giftCount", e.getValue(), "giftImg", g == null ? null : g.icon));
        }
        return ok(obj("list", list, "total", String.valueOf(total)));
    }

    /** UserReceiveGiftList: each gift I received, latest first, with who gave it. */
    private Map<String, Object> giftWallList(Req r) {
        Store.User me = r.me();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Flow f : s.flows) {
            if (f.to == me.id && f.what != null) {
                Store.User from = s.user(f.from);
                Store.Gift g = gift(f.what);
                all.add(0, obj("giftName", f.what, "giftImg", g == null ? null : g.icon, "giftCount", count(f),
                        "nickname", from.nickname, "headPortrait", from.avatar, "charm", String.valueOf(f.value),
                        "stardust", String.valueOf(f.value), "createdTime", Store.time(f.time)));
            }
        }
        return ok(pageOf(r, all));
    }

    private Store.Gift gift(String name) {
        for (Store.Gift g : s.gifts.values()) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    private int count(Store.Flow f) {
        Store.Gift g = gift(f.what);
        return g == null || g.price <= 0 ? 1 : (int) Math.max(1, f.value / g.price);
    }

    /** SearchResultInfo: users by nickname or id, rooms by name or id, running lives by theme or anchor, games by name. */
    private Map<String, Object> search(Req r) {
        String key = r.str("content", "").trim();
        if (key.isEmpty()) {
            throw fail("请输入搜索内容");
        }
        Store.User me = r.user;
        List<Map<String, Object>> users = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.nickname.contains(key) || String.valueOf(u.id).equals(key)) {
                users.add(obj("id", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "fansCount", s.fansCount(u.id),
                        "isFans", me != null && me.follows.contains(u.id) ? 1 : 0));
            }
        }
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Store.Room room : s.rooms.values()) {
            if (room.name.contains(key) || String.valueOf(room.id).equals(key)) {
                rooms.add(obj("roomid", room.id, "theme", room.name, "cover", room.cover));
            }
        }
        List<Map<String, Object>> lives = new ArrayList<>();
        for (Store.Live l : s.lives.values()) {
            Store.User host = s.user(l.hostUid);
            if (l.live && (String.valueOf(l.theme).contains(key) || host.nickname.contains(key))) {
                lives.add(obj("roomid", l.id, "theme", l.theme, "cover", l.cover, "nickname", host.nickname,
                        "fansCount", s.fansCount(host.id)));
            }
        }
        List<String> games = new ArrayList<>();
        for (Store.Game g : s.games.values()) {
            if (g.name.contains(key)) {
                games.add(g.name);
            }
        }
        return ok(obj("userList", pageList(r, users), "chatRoomList", pageList(r, rooms),
                "liveRoomList", pageList(r, lives), "gameList", games));
    }

    /**
     * AppRankingListBean {type: 1 day, 4 week, 2 month; listType: 1 wealth, 2 charm, 3 party}: the
     * top 30 by score and, for the logged-in user, his own line (rankingListDto).
     */
    private Map<String, Object> ranking(Req r) {
        int type = r.num("type", 1);
        int listType = r.num("listType", 1);
        long days = type == 1 ? 1 : type == 4 ? 7 : type == 2 ? 30 : 0;
        if (days == 0 || listType < 1 || listType > 3) {
            throw fail("榜单类型不正确");
        }
        long since = System.currentTimeMillis() - days * 86_400_000L;
        Map<Integer, Long> score = new LinkedHashMap<>();
        for (Store.Flow f : s.flows) {
            if (f.time >= since) {
                score.merge(listType == 1 ? f.from : listType == 2 ? f.to : f.roomId, f.value, Long::sum);
            }
        }
        List<Map.Entry<Integer, Long>> order = new ArrayList<>(score.entrySet());
        order.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        Store.User me = r.user;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : order.subList(0, Math.min(30, order.size()))) {
            if (listType == 3) {
                Store.Room room = s.room(e.getKey());
                list.add(obj("id", room.id, "roomId", room.id, "theme", room.name, "cover", room.cover, "scount", e.getValue(),
                        "isCollect", me != null && me.collected.contains(room.id) ? "1" : "0", "status", "1"));
            } else {
                Store.User u = s.user(e.getKey());
                list.add(obj("id", u.id, "nickName", u.nickname, "headPortrait", u.avatar, "scount", e.getValue(),
                        "isFollow", me != null && me.follows.contains(u.id) ? "1" : "0",
                        "roomId", u.roomId == 0 ? -1 : u.roomId, "status", u.roomId == 0 ? "0" : "1"));
            }
        }
        Map<String, Object> mine = null;
        if (me != null && listType != 3) {
            long sort = 0;
            for (int i = 0; i < order.size(); i++) {
                if (order.get(i).getKey() == me.id) {
                    sort = i + 1;
                }
            }
            mine = obj("id", me.id, "nickName", me.nickname, "headPortrait", me.avatar,
                    "scount", score.getOrDefault(me.id, 0L), "sortNumber", sort, "isFollow", "0",
                    "roomId", String.valueOf(me.roomId == 0 ? -1 : me.roomId));
        }
        return ok(obj("dataList", list, "rankingListDto", mine));
    }
}

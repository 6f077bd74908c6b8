// Stand-in for the app's backend server: the live video rooms (older MVP screens) — an anchor
// starts a live (his push URL, a room id, an IM group) and ends it (the summary), viewers enter and
// leave (the room info with its FLV stream; the server makes the anchor and each viewer members of the
// live's IM group, as the live screens join none, and take a viewer out of it when he leaves), the
// online and contribution lists, a viewer's card, the anchor's admins and removals, room messages and
// gifts given in a live (diamonds paid, the anchor's income), all kept in Store.lives. As RoomPush does
// for rooms, it sends the live's events to the live's group (live<roomid>) as the IM app admin, in the
// JSON that MsgReceivedController.LiveNews reads: a gift (LiveGift, CustomGiftMsg), an entry
// (LiveJoinRoom), the members changed (LiveUpdateMember) and the anchor's end (LiveSowing,
// AudienceEndInfo). It serves a live's stream (streaming) while the live runs.
package com.melvifen.by.backend;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LiveApi extends Api {

    LiveApi(Store s) {
        super(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("live/startLive", this::startLive);
        b.on("live/endLive", this::endLive);
        b.on("live/intoLiveRoom", this::enter);
        b.on("live/exitLiveRoom", r -> {
            Store.Live l = live(r);
            Store.User me = r.me();
            IMCore.get().removeMemberByServer("live" + l.id, String.valueOf(me.id));
            if (l.audience.remove((Integer) me.id)) {
                members(l);
            }
            return ok();
        });
        b.on("live/queryLiveOnLineList", r -> {
            Store.Live l = live(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int uid : l.audience) {
                list.add(person(l, s.user(uid)));
            }
            return ok(list);
        });
        b.on("live/queryContributeList", r -> ok(contributors(live(r))));
        b.on("live/getLiveRoomUserInfo", r -> {
            Store.Live l = live(r);
            Store.User me = r.me();
            Store.User u = r.userOr("uid", "userId");
            return ok(obj("uid", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "autograph", u.autograph,
                    "birthday", u.birthday, "fansCount", s.fansCount(u.id), "followCount", u.follows.size(),
                    "isFans", me.follows.contains(u.id) ? 1 : 0, "identity", identity(l, u), "myIdentity", identity(l, me)));
        });
        b.on("live/sendLiveRoomMsg", r -> {
            r.me();
            Store.Live l = s.lives.get(r.num("roomid", 0));
            if (l == null || !l.live) {
                throw fail("直播已结束");
            }
            l.messages.add(r.body);
            return ok();
        });
        b.on("live/giveLiveGiftAndBarrage", this::give);
        b.on("live/appointAdmin", r -> {
            Store.Live l = mine(r);
            Store.User u = s.user(r.num("adminId", 0));
            boolean on = Boolean.parseBoolean(r.str("onOff", "false")) || "1".equals(r.str("onOff"));
            if (on && !l.audience.contains(u.id)) {
                throw fail("该用户不在直播间");
            }
            if (on) {
                l.admins.add(u.id);
            } else {
                l.admins.remove(u.id);
            }
            IMCore.get().setRoleByServer("live" + l.id, String.valueOf(u.id),
                    on ? TIMGroupMemberRoleType.ROLE_TYPE_ADMIN : TIMGroupMemberRoleType.ROLE_TYPE_NORMAL);
            return ok();
        });
        // the removed viewer's own screen leaves on the anchor's LiveUserOutRoom and so leaves the group
        b.on("live/removeUser", r -> {
            Store.Live l = mine(r);
            Store.User u = s.user(r.num("removeId", 0));
            l.admins.remove(u.id);
            l.removed.add(u.id);
            IMCore.get().setRoleByServer("live" + l.id, String.valueOf(u.id), TIMGroupMemberRoleType.ROLE_TYPE_NORMAL);
            if (l.audience.remove((Integer) u.id)) {
                members(l);
            }
            return ok();
        });
    }

    /** The live the request names, which must be the caller's own. */
    private Store.Live mine(Req r) {
        Store.Live l = live(r);
        if (l.hostUid != r.me().id) {
            throw fail("不是你的直播间");
        }
        return l;
    }

    private Store.Live live(Req r) {
        Store.Live l = s.lives.get(r.num("roomid", 0));
        if (l == null) {
            throw fail("直播间不存在");
        }
        return l;
    }

    /** StartLiveInfo: the anchor's live room (one per anchor, reopened on each start). */
    private Map<String, Object> startLive(Req r) {
        Store.User me = r.me();
        Store.Live l = null;
        for (Store.Live x : s.lives.values()) {
            if (x.hostUid == me.id) {
                l = x;
            }
        }
        if (l == null) {
            l = new Store.Live();
            l.id = s.nextId();
            l.hostUid = me.id;
            s.lives.put(l.id, l);
        }
        l.theme = r.str("theme", "");
        l.cover = r.str("cover", "");
        l.roomType = r.num("roomtype", 2);
        l.gameId = r.num("gameId", 0);
        l.live = true;
        l.start = System.currentTimeMillis();
        l.audience.clear();
        l.maxMembers = 0;
        l.fansAtStart = s.fansCount(me.id);
        imMember(l, me);
        return ok(obj("roomid", l.id, "liveHostUid", me.id, "nickname", me.nickname, "headPortrait", me.avatar,
                "groupId", "live" + l.id, "pushUrl", "rtmp://127.0.0.1/live/" + l.id, "streamUrl", stream(l),
                "fansCount", s.fansCount(me.id), "scount", income(l), "contributeList", contributors(l)));
    }

    /** EndLiveInfo: the summary of the live just ended (spendTime in ms). */
    private Map<String, Object> endLive(Req r) {
        Store.User me = r.me();
        Store.Live l = mine(r);
        l.live = false;
        l.end = System.currentTimeMillis();
        l.audience.clear();
        Object[] summary = {"nickname", me.nickname, "headPortrait", me.avatar, "spendTime", l.end - l.start,
                "maxMemberNum", l.maxMembers, "fansCount", s.fansCount(me.id),
                "newFansCount", Math.max(0, s.fansCount(me.id) - l.fansAtStart), "scount", income(l)};
        // the viewers still watching get it (AudienceEndInfo) before their player loses the stream
        push(l, "LiveSowing", summary);
        return ok(obj(summary));
    }

    /** LiveRoomInfo: status 1 while live, with the FLV stream to play. */
    private Map<String, Object> enter(Req r) {
        Store.User me = r.me();
        Store.Live l = live(r);
        Store.User host = s.user(l.hostUid);
        if (l.removed.contains(me.id)) {
            throw new ApiError(10038, "你已被移出该直播间");    // the app shows its "removed" page
        }
        boolean came = l.live && !l.audience.contains(me.id) && me.id != host.id;
        if (came) {
            l.audience.add(me.id);
            l.maxMembers = Math.max(l.maxMembers, l.audience.size());
        }
        if (l.live) {
            imMember(l, me);
        }
        if (came) {
            push(l, "LiveJoinRoom", "nickname", me.nickname, "userId", me.id);
            members(l);
        }
        return ok(obj("roomid", l.id, "status", l.live ? 1 : 0, "streamUrl", stream(l), "liveHostUid", host.id,
                "nickname", host.nickname, "headPortrait", host.avatar, "groupId", "live" + l.id,
                "fansCount", s.fansCount(host.id), "isFans", me.follows.contains(host.id) ? 1 : 0,
                "scount", income(l), "contributeList", contributors(l)));
    }

    /** SendLiveMsgInfo: a gift to the anchor, paid in diamonds; answers the giver's new balance. */
    private Map<String, Object> give(Req r) {
        Store.User me = r.me();
        Store.Live l = live(r);
        if (!l.live) {
            throw fail("直播已结束");
        }
        Store.Gift g = s.gifts.get(r.num("giftId", 0));
        if (g == null) {
            throw fail("礼物不存在");
        }
        int count = Math.max(1, r.num("giftCount", 1));
        long value = (long) g.price * count;
        Store.User host = s.user(l.hostUid);
        s.pay(me, value, "直播间送" + g.name + "x" + count);
        host.income += value;
        l.contributed.merge(me.id, value, Long::sum);
        push(l, "LiveGift", "giftId", g.id, "giftName", g.name, "giftImg", g.icon, "giftCount", count,
                "giftEffect", g.effect == null ? "" : g.effect, "nickname", me.nickname, "sendUserId", me.id,
                "receiveName", host.nickname, "scount", income(l), "contributeList", contributors(l));
        return ok(obj("diamond", me.diamond, "level", me.level, "experience", 0, "lastExperience", 0,
                "nextExperience", 0));
    }

    /** The live's IM group (live<roomid>), as the server keeps it: its anchor and u are members, admins as such. */
    private void imMember(Store.Live l, Store.User u) {
        IMCore.get().addMemberByServer("live" + l.id, String.valueOf(l.hostUid));
        IMCore.get().addMemberByServer("live" + l.id, String.valueOf(u.id));
        if (l.admins.contains(u.id)) {
            IMCore.get().setRoleByServer("live" + l.id, String.valueOf(u.id), TIMGroupMemberRoleType.ROLE_TYPE_ADMIN);
        }
    }

    /** Sends {mType, roomId, ...kv} to the live's group as the IM app admin (see RoomPush). */
    private void push(Store.Live l, String mType, Object... kv) {
        RoomPush.send(TIMConversationType.Group, "live" + l.id, mType, l.id, kv);
    }

    /** The members changed (LiveUpdateMember): the anchor's fans and the live's givers. */
    private void members(Store.Live l) {
        push(l, "LiveUpdateMember", "fansCount", s.fansCount(l.hostUid), "contributeList", contributors(l));
    }

    /** Whether the stream file (live/NAME, as streamUrl names it) is that of a live that runs. */
    static boolean streaming(Store s, String name) {
        Store.Live l = name.matches("\\d+\\.flv") ? s.lives.get(Integer.parseInt(name.substring(0, name.length() - 4))) : null;
        return l != null && l.live;
    }

    private String stream(Store.Live l) {
        return s.root + "live/" + l.id + ".flv";
    }

    private long income(Store.Live l) {
        long sum = 0;
        for (long v : l.contributed.values()) {
            sum += v;
        }
        return sum;
    }

    /** CommonContributeListBean items, biggest giver first. */
    private List<Map<String, Object>> contributors(Store.Live l) {
        List<Map.Entry<Integer, Long>> all = new ArrayList<>(l.contributed.entrySet());
        all.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : all) {
            list.add(person(l, s.user(e.getKey())));
        }
        return list;
    }

    private Map<String, Object> person(Store.Live l, Store.User u) {
        return obj("id", u.id, "nickname", u.nickname, "headPortrait", u.avatar,
                "scount", l.contributed.getOrDefault(u.id, 0L));
    }

    /** LiveUserInfo roles: 500 the anchor, 300 an admin watching, 200 watching, 100 not in the room. */
    private int identity(Store.Live l, Store.User u) {
        return u.id == l.hostUid ? 500 : !l.audience.contains(u.id) ? 100 : l.admins.contains(u.id) ? 300 : 200;
    }
}

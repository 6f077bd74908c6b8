// Stand-in for the app's backend server: running a voice room — seat applications and their
// approval, seats an admin sets (boss seat, pulling people up), super-admins and the managers
// list, muted list and blacklist, the operation log, the income history, room settings and
// backgrounds, activity posters, the room's banners and dispatch orders.
package com.melvifen.by.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class RoomAdminApi extends Api {

    private final RoomApi rooms;

    RoomAdminApi(Store s) {
        super(s);
        rooms = new RoomApi(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("chat/applyForMicrophone", this::apply);
        b.on("chat/applyForMicrophoneList", r -> ok(pageList(r, people(rooms.adminRoom(r).applicants, "nickname"))));
        b.on("chat/agreeOrRejectMicrophone", this::agree);
        b.on("chat/adminOnMicrophone", this::pullUp);
        b.on("chat/setBossLocation", r -> {
            Store.Seat seat = rooms.adminSeat(r);
            seat.boss = r.num("status", 1) == 1;
            s.log(rooms.room(r), 3, r.me(), null, (seat.boss ? "设置" : "取消") + r.num("microphoneNum", 0) + "号麦为老板位");
            rooms.push.seats(rooms.room(r));
            return obj("code", 0, "msg", seat.boss ? "已设为老板位" : "已取消老板位");
        });
        b.on("chat/appointSuperAdmin", this::superAdmin);
        b.on("AvChat/appointAdmin", rooms::appointAdmin);   // the admin list screen cancels an admin here
        b.on("AvChat/adminList", r -> ok(managers(rooms.room(r))));
        b.on("AvChat/isAdmin", r -> rooms.room(r).isAdmin(r.me().id) ? ok() : error(1, "不是管理员"));
        b.on("chat/chatRoomItem", this::roomItem);
        b.on("chat/addChatBannedList", r -> listEdit(r, rooms.adminRoom(r).banned, true, "禁言"));
        b.on("chat/removeChatBannedList", r -> listEdit(r, rooms.adminRoom(r).banned, false, "解除禁言"));
        b.on("chat/chatBannedList", r -> ok(pageList(r, people(rooms.adminRoom(r).banned, "nickName"))));
        b.on("chat/roomBlackList", r -> ok(pageList(r, people(rooms.adminRoom(r).blacklist, "nickName"))));
        b.on("chat/removeRoomBlackList", r -> listEdit(r, rooms.adminRoom(r).blacklist, false, "移出黑名单"));
        b.on("chat/chatOperationRecordList", this::log);
        b.on("chat/historyFlowList", this::history);
        b.on("chat/updateChatRoom", this::update);
        b.on("chat/getChatRoomBackground", r -> ok(s.backgrounds));
        b.on("chat/activityPictureList", r -> ok(obj("list", posters(rooms.room(r), false))));
        b.on("chat/activityPictureUserList", r -> ok(obj("list", posters(rooms.room(r), true))));
        b.on("chat/addActivityPicture", r -> poster(r, null));
        b.on("chat/editActivityPicture", r -> poster(r, findPoster(r, r.num("id", 0))));
        b.on("chat/deleteActivityPicture", r -> {
            Store.Poster p = findPoster(r, r.num(0, "activityId", "id"));
            rooms.room(r).posters.remove(p);
            return obj("code", 0, "msg", "删除成功");
        });
        b.on("chat/activityPictureSwitch", r -> {
            Store.Poster p = findPoster(r, r.num("id", 0));
            p.status = r.num("status", p.status == 1 ? 2 : 1) == 1 ? 1 : 2;
            return obj("code", 0, "msg", p.status == 1 ? "已上架" : "已下架");
        });
        b.on("chat/activityList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> banner : s.banners) {
                list.add(obj("cover", banner.get("shuffling"), "url", banner.get("url")));
            }
            return ok(obj("dataList", list));
        });
        b.on("chat/sendOrders", r -> {
            Store.Room room = rooms.adminRoom(r);
            String text = r.str("description", "").trim();
            if (text.isEmpty()) {
                throw fail("请填写派单内容");
            }
            s.log(room, 3, r.me(), null, "派单：" + text);
            return obj("code", 0, "msg", "派单成功");
        });
    }

    /** BannListBean / ChatRoomApplyUpMicList items: userId, name, avatar (and gender). */
    private List<Map<String, Object>> people(Set<Integer> ids, String nameKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            Store.User u = s.user(id);
            out.add(obj("userId", u.id, nameKey, u.nickname, "headPortrait", u.avatar,
                    "gender", "nickname".equals(nameKey) ? u.gender : null));
        }
        return out;
    }

    /** applyOrRefused 1 asks for a seat, anything else withdraws the request. */
    private Map<String, Object> apply(Req r) {
        Store.User me = r.me();
        Store.Room room = rooms.room(r);
        if (me.roomId != room.id) {
            throw fail("请先进入房间");
        }
        if (r.num("applyOrRefused", 1) == 1) {
            if (room.seatOf(me.id) >= 0) {
                throw fail("你已经在麦上了");
            }
            room.applicants.add(me.id);
            return obj("code", 0, "msg", "已申请上麦，请等待房主同意");
        }
        room.applicants.remove(me.id);
        return obj("code", 0, "msg", "已取消申请");
    }

    /** agreeOrReject 1 seats the applicant (on microphoneNum or the first free guest seat), 2 refuses. */
    private Map<String, Object> agree(Req r) {
        Store.Room room = rooms.adminRoom(r);
        Store.User u = s.user(r.need("userId", "请选择用户"));
        if (!room.applicants.remove(u.id)) {
            throw fail("该用户已取消申请");
        }
        if (r.num("agreeOrReject", 1) != 1) {
            return obj("code", 0, "msg", "已拒绝");
        }
        seatUser(room, u, r.num("microphoneNum", -1));
        s.log(room, 1, r.me(), u, "同意上麦");
        rooms.push.seats(room);
        return obj("code", 0, "msg", "已同意上麦");
    }

    /** Puts the user on the seat (a free guest seat when pos < 1). */
    private void seatUser(Store.Room room, Store.User u, int pos) {
        if (u.roomId != room.id) {
            throw fail("用户已离开房间");
        }
        if (pos < 1) {
            for (int i = 1; i < Store.SEATS && pos < 1; i++) {
                pos = room.seats[i].uid == 0 && !room.seats[i].locked ? i : pos;
            }
        }
        if (pos < 0 || pos >= Store.SEATS || room.seats[pos].uid != 0) {
            throw fail("没有空闲的麦位");
        }
        int old = room.seatOf(u.id);
        if (old >= 0) {
            room.seats[old].uid = 0;
        }
        room.seats[pos].uid = u.id;
    }

    /** An admin puts a user on a seat (uid) or, with type 1 or no user, clears the seat. */
    private Map<String, Object> pullUp(Req r) {
        Store.Room room = rooms.adminRoom(r);
        int pos = r.num("microphoneNum", -1);
        int uid = r.num(0, "uid", "userId");
        if (uid == 0 || r.num("type", 0) == 1) {
            if (pos < 0 || pos >= Store.SEATS) {
                throw fail("麦位不存在");
            }
            room.seats[pos].uid = 0;
            rooms.push.seats(room);
            return obj("code", 0, "msg", "已下麦");
        }
        Store.User u = s.user(uid);
        seatUser(room, u, pos);
        room.applicants.remove(u.id);
        s.log(room, 1, r.me(), u, "抱上" + room.seatOf(u.id) + "号麦");
        rooms.push.seats(room);
        return obj("code", 0, "msg", "已抱上麦");
    }

    private Map<String, Object> superAdmin(Req r) {
        Store.Room room = rooms.room(r);
        if (room.ownerId != r.me().id) {
            throw fail("只有房主可以设置超级管理员");
        }
        Store.User u = s.user(r.need("adminId", "请选择用户"));
        boolean on = Boolean.parseBoolean(r.str("onOff", "false")) || "1".equals(r.str("onOff"));
        if (on) {
            room.superAdmins.add(u.id);
            room.admins.remove(u.id);
        } else {
            room.superAdmins.remove(u.id);
        }
        s.log(room, 1, r.me(), u, on ? "设为超级管理员" : "取消超级管理员");
        return obj("code", 0, "msg", on ? "已设为超级管理员" : "已取消超级管理员");
    }

    private Map<String, Object> manager(Store.Room room, int uid) {
        Store.User u = s.user(uid);
        return obj("userId", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "role", RoomApi.role(room, uid));
    }

    /** ChatRoomManagerBean: super-admins, then admins. */
    private List<Map<String, Object>> managers(Store.Room room) {
        List<Map<String, Object>> out = new ArrayList<>();
        room.superAdmins.forEach(id -> out.add(manager(room, id)));
        room.admins.forEach(id -> out.add(manager(room, id)));
        return out;
    }

    /** ChatRoomManagerInfoBean: owner, super-admins and admins; count = how many manage it. */
    private Map<String, Object> roomItem(Req r) {
        Store.Room room = rooms.room(r);
        List<Map<String, Object>> sup = new ArrayList<>(), adm = new ArrayList<>();
        room.superAdmins.forEach(id -> sup.add(manager(room, id)));
        room.admins.forEach(id -> adm.add(manager(room, id)));
        return ok(obj("homeowners", manager(room, room.ownerId), "superAdminList", sup, "adminList", adm,
                "count", sup.size() + adm.size()));
    }

    /** Adds bid to (or takes him off) one of the room's lists. */
    private Map<String, Object> listEdit(Req r, Set<Integer> list, boolean add, String what) {
        Store.Room room = rooms.room(r);
        Store.User u = s.user(r.need("bid", "请选择用户"));
        if (add && room.isAdmin(u.id) && room.ownerId != r.me().id) {
            throw fail("不能对管理员操作");
        }
        if (add) {
            list.add(u.id);
        } else {
            list.remove(u.id);
        }
        if (list == room.banned) {
            rooms.push.mute(room, u, add);
        }
        s.log(room, 1, r.me(), u, what);
        return obj("code", 0, "msg", what + "成功");
    }

    /** RoomLogBean: type 0 all; timestamp (any moment of a day; the screen first sends "now") keeps that day only. */
    private Map<String, Object> log(Req r) {
        Store.Room room = rooms.adminRoom(r);
        int type = r.num("type", 0);
        long day = r.str("timestamp", "").matches("\\d+") ? Long.parseLong(r.str("timestamp")) : 0;
        if (day != 0) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(day);
            c.set(java.util.Calendar.HOUR_OF_DAY, 0);
            c.set(java.util.Calendar.MINUTE, 0);
            c.set(java.util.Calendar.SECOND, 0);
            c.set(java.util.Calendar.MILLISECOND, 0);
            day = c.getTimeInMillis();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.LogEntry e : room.log) {
            if ((type == 0 || e.type == type) && (day == 0 || (e.time >= day && e.time < day + 86_400_000L))) {
                out.add(obj("createdTime", Store.time(e.time), "adminName", e.admin, "operationDesc", e.desc, "userName", e.user));
            }
        }
        return ok(out);
    }

    /** ChatRoomHistoryMoneyList: gift income per month (type 1 all, 2 one year) or per day (3 one month). */
    private Map<String, Object> history(Req r) {
        Store.Room room = rooms.adminRoom(r);
        int type = r.num("type", 1);
        String year = r.str("year", ""), month = r.str("month", "");
        String prefix = type == 2 ? year : type == 3 ? year + "-" + (month.length() == 1 ? "0" + month : month) : "";
        SimpleDateFormat fmt = new SimpleDateFormat(type == 3 ? "yyyy-MM-dd" : "yyyy-MM");
        Map<String, Double> sums = new LinkedHashMap<>();
        double total = 0;
        for (int i = s.flows.size() - 1; i >= 0; i--) {
            Store.Flow f = s.flows.get(i);
            String key = fmt.format(new Date(f.time));
            if (f.roomId == room.id && key.startsWith(prefix)) {
                sums.merge(key, (double) f.value, Double::sum);
                total += f.value;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        sums.forEach((k, v) -> list.add(obj("ymd", k, "total", v)));
        return ok(obj("totalFlow", total, "list", list));
    }

    /** chat/updateChatRoom: the fields sent (theme, greeting, cover, bgdid) change. */
    private Map<String, Object> update(Req r) {
        Store.Room room = rooms.adminRoom(r);
        Store.User me = r.me();
        String theme = r.str("theme", "").trim();
        if (!theme.isEmpty()) {
            room.name = theme;
        }
        room.greeting = r.str("greeting", room.greeting);
        room.notice = r.str("notice", room.notice);
        room.cover = r.str("cover", room.cover);
        int bg = r.num("bgdid", 0);
        for (Map<String, Object> b : s.backgrounds) {
            if (b.get("bgdid").equals(bg)) {
                room.bgdid = bg;
                room.background = (String) b.get("background");
            }
        }
        s.log(room, 2, me, null, "修改房间信息");
        return obj("code", 0, "msg", "修改成功");
    }

    /** ActivityRoomListBean / RoomActivityBean items; shownOnly keeps status 1. */
    private List<Map<String, Object>> posters(Store.Room room, boolean shownOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Poster p : room.posters) {
            if (shownOnly && p.status == 1) {
                out.add(obj("id", p.id, "icon", p.icon, "image", p.image));
            } else if (!shownOnly) {
                out.add(obj("id", String.valueOf(p.id), "roomId", p.roomId, "name", p.name, "icon", p.icon,
                        "image", p.image, "status", p.status));
            }
        }
        return out;
    }

    private Store.Poster findPoster(Req r, int id) {
        for (Store.Poster p : rooms.adminRoom(r).posters) {
            if (p.id == id) {
                return p;
            }
        }
        throw fail("活动不存在");
    }

    /** Adds a poster (p null) or edits it: name, icon (small) and image (big). */
    private Map<String, Object> poster(Req r, Store.Poster p) {
        Store.Room room = rooms.adminRoom(r);
        String name = r.str("name", p == null ? "" : p.name).trim();
        if (name.isEmpty()) {
            throw fail("请填写活动名称");
        }
        if (p == null) {
            if (r.str("icon", "").isEmpty() || r.str("image", "").isEmpty()) {
                throw fail("请上传活动图片");
            }
            p = new Store.Poster();
            p.id = s.nextId();
            p.roomId = room.id;
            room.posters.add(p);
        }
        p.name = name;
        p.icon = r.str("icon", p.icon);
        p.image = r.str("image", p.image);
        s.log(room, 3, r.me(), null, "编辑活动：" + name);
        return obj("code", 0, "msg", "保存成功");
    }
}

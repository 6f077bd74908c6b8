// Stand-in for the app's backend server: my profile and who I keep away — editing nickname,
// signature, gender, birthday, avatar and photo album; the user blacklist (blocking, unblocking,
// the list, the check); reporting a user (the reasons and the report, kept for review); my decorations
// (seat frames, entry cars, space effects) and wearing one of each kind.
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ProfileApi extends Api {

    static final String[] REPORT_REASONS = {"色情低俗", "政治敏感", "广告骚扰", "欺诈骗钱", "辱骂攻击", "其他"};

    ProfileApi(Store s) {
        super(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("user/updateUserInfoNew", this::update);
        b.on("user/updateHeadNew", r -> {
            String url = r.str("headPortrait", "").trim();
            if (url.isEmpty()) {
                throw fail("请上传头像");
            }
            r.me().avatar = url;
            return obj("code", 0, "msg", "修改成功");
        });
        b.on("user/updatePhotoAlbum", r -> {
            List<String> pics = r.list("photoAlbumList");
            if (pics.size() > 9) {
                throw fail("相册最多9张");
            }
            r.me().album.clear();
            r.me().album.addAll(pics);
            return obj("code", 0, "msg", "保存成功");
        });
        b.on("user/userDressUp", this::decorations);
        b.on("user/useDressUp", this::wear);
        b.on("user/addBlackList", r -> block(r, true));
        b.on("user/removeBlackList", r -> block(r, false));
        b.on("user/getBlackList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : r.me().blacklist) {
                Store.User u = s.user(id);
                list.add(0, obj("userId", u.id, "nickName", u.nickname, "headPortrait", u.avatar));
            }
            return ok(obj("dataList", pageList(r, list)));
        });
        b.on("user/checkInBlackList", r -> {
            Store.User me = r.me(), u = s.user(r.need("bid", "请选择用户"));
            return ok(me.blacklist.contains(u.id) ? 1 : u.blacklist.contains(me.id) ? 2 : 0);
        });
        b.on("accuse/getReport", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < REPORT_REASONS.length; i++) {
                list.add(obj("id", i + 1, "item", REPORT_REASONS[i]));
            }
            return ok(list);
        });
        b.on("accuse/initiateAccuse", this::report);
    }

    /** user/updateUserInfoNew: the fields sent change (nickname, autograph, gender, birthday). */
    private Map<String, Object> update(Req r) {
        Store.User me = r.me();
        String nick = r.str("nickname");
        if (nick != null) {
            if (nick.trim().isEmpty() || nick.trim().length() > 12) {
                throw fail("昵称为1-12个字");
            }
            me.nickname = nick.trim();
            s.imProfile(me);
        }
        me.autograph = r.str("autograph") == null ? me.autograph : r.str("autograph").trim();
        int gender = r.num("gender", me.gender);
        if (gender != 1 && gender != 2) {
            throw fail("性别不正确");
        }
        me.gender = gender;
        String birthday = r.str("birthday", me.birthday);
        if (birthday.matches("\\d{9,}")) {           // EditUserDataActivity sends the picked date as epoch millis
            birthday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(birthday)));
        }
        if (!birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            throw fail("生日格式不正确");
        }
        me.birthday = birthday.length() > 10 ? birthday.substring(0, 10) : birthday;
        return obj("code", 0, "msg", "修改成功");
    }

    /** Blocking also ends following both ways. */
    private Map<String, Object> block(Req r, boolean on) {
        Store.User me = r.me(), u = s.user(r.need("bid", "请选择用户"));
        if (u == me) {
            throw fail("不能拉黑自己");
        }
        if (on) {
            me.blacklist.add(u.id);
            me.follows.remove(u.id);
            u.follows.remove(me.id);
        } else {
            me.blacklist.remove(u.id);
        }
        return obj("code", 0, "msg", on ? "已加入黑名单" : "已移出黑名单");
    }

    /** accuse/initiateAccuse {target, reportItem, content, imgUrl}: kept for the reviewers. */
    private Map<String, Object> report(Req r) {
        Store.User me = r.me(), u = s.user(r.need("target", "请选择举报对象"));
        int item = r.num("reportItem", 0);
        if (item < 1 || item > REPORT_REASONS.length) {
            throw fail("请选择举报原因");
        }
        s.reports.add(obj("from", me.id, "target", u.id, "reason", REPORT_REASONS[item - 1],
                "content", r.str("content", ""), "imgUrl", r.str("imgUrl", ""), "time", Store.time(System.currentTimeMillis())));
        return ok("举报成功，我们会尽快处理");
    }

    /** MyDecorateBean: my decorations of a type; status 1 owned, 2 expired, 4 worn; endTime "" for ever. */
    private Map<String, Object> decorations(Req r) {
        int type = r.num("type", 1);
        List<Object> list = new ArrayList<>();
        for (Store.Decoration d : r.me().decorations) {
            if (d.type == type) {
                boolean expired = d.end != 0 && d.end < System.currentTimeMillis();
                list.add(obj("id", String.valueOf(d.id), "status", expired ? 2 : d.worn ? 4 : 1, "versionType", 1,
                        "endTime", d.end == 0 ? "" : Store.time(d.end), "seatFrameName", d.name, "carName", type == 2 ? d.name : null,
                        "picture", d.url, "seatFrameUrl", type == 1 ? d.url : null, "effectsUrl", type == 3 ? d.url : null,
                        "effectsImage", type == 3 ? d.url : null, "demonstrateUrl", type == 2 ? d.url : null));
            }
        }
        return ok(list);
    }

    /** user/useDressUp {type, id, operation}: 1 wears it (taking off the one worn of its type), 2 takes it off. */
    private Map<String, Object> wear(Req r) {
        Store.Decoration d = null;
        for (Store.Decoration each : r.me().decorations) {
            if (each.id == r.num("id", 0)) {
                d = each;
            }
        }
        if (d == null) {
            throw fail("装扮不存在");
        }
        if (r.num("operation", 0) == 1) {
            if (d.end != 0 && d.end < System.currentTimeMillis()) {
                throw fail("装扮已过期");
            }
            for (Store.Decoration each : r.me().decorations) {
                each.worn = each.type == d.type ? each == d : each.worn;
            }
        } else {
            d.worn = false;
        }
        return obj("code", 0, "msg", "操作成功");
    }
}

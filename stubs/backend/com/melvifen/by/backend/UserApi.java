// Stand-in for the app's backend server: accounts and the social graph — SMS code and password
// login, WeChat login and binding a phone to it, logout, my own profile (MineInfo), other users'
// profiles and visits, real-name check, wallet, follow / unfollow, the following, fans and friends lists.
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UserApi extends Api {

    UserApi(Store s) {
        super(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("user/sendMsg", this::sendMsg);
        b.on("user/codeLogin", this::codeLogin);
        b.on("user/login", this::login);
        b.on("user/updatePassword", this::updatePassword);
        b.on("user/wcLogin", this::wcLogin);
        b.on("user/reportMobile", this::reportMobile);
        b.on("user/logout", r -> {
            s.tokens.remove(r.token);
            return ok();
        });
        b.on("user/fillInInvitationCodeNew", this::fillInProfile);
        b.on("user/getUserInfo", r -> ok(mine(r.me(), null)));
        b.on("user/queryUserInfo", this::queryUserInfo);
        b.on("user/getCertification", r -> r.me().isCert == 1 ? ok("1") : error(10019, "请先完成实名认证"));
        b.on("user/getFirstRechargeStatus", r -> ok(r.me().firstCharged ? 1 : 0));
        b.on("user/queryUserWallet", r -> ok(wallet(r.me())));
        b.on("fans/follow", r -> follow(r, true));
        b.on("fans/unfollow", r -> follow(r, false));
        b.on("fans/getFollow", r -> ok(obj("follows", people(r, following(r.userOr("userId", "uid")), r.me()))));
        b.on("fans/getFans", r -> ok(obj("fans", people(r, fans(r.userOr("userId", "uid")), r.me()))));
        b.on("fans/getFriendsListNew", this::friends);
        b.on("user/canPrivateChat", this::canPrivateChat);
        b.on("chat/agreeOrRejectUnion", this::answerUnion);
        b.on("accessRecord/queryAccessRecord", r -> ok(obj("accessRecordList", people(r, r.me().visitedBy, r.me()))));
        b.on("accessRecord/queryVisitorRecord", r -> ok(obj("visitorRecordList", people(r, r.me().visited, r.me()))));
    }

    /** MineInfo: the logged-in user's own record; token only right after a login. */
    Map<String, Object> mine(Store.User u, String token) {
        return obj("uid", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "autograph", u.autograph,
                "birthday", u.birthday, "gender", u.gender, "mobile", u.mobile, "token", token,
                "userSig", token == null ? null : "sig-" + u.id, "level", u.level, "charmLevel", u.charmLevel,
                "diamond", String.valueOf(u.diamond), "experience", u.level * 100, "lastExperience", (u.level - 1) * 100,
                "nextExperience", (u.level + 1) * 100, "fansCount", s.fansCount(u.id), "followCount", u.follows.size(),
                "intervieweeCount", u.visitedBy.size(), "visitorCount", u.visited.size(), "isCert", u.isCert,
                "isHost", u.isHost, "isUnionPlayer", u.isUnionPlayer, "userGenre", 0, "isNew", u.isNew,
                "photoAlbumList", u.album, "alipayAcount", u.alipayAccount, "redFragment", u.redFragment,
                "yellowFragment", u.yellowFragment, "sourceStone", u.sourceStone);
    }

    /** CommenUserBean and its subclasses: a person in a list, seen by viewer. */
    Map<String, Object> person(Store.User u, Store.User viewer) {
        return obj("id", u.id, "uid", u.id, "nickname", u.nickname, "headPortrait", u.avatar,
                "autograph", u.autograph, "birthday", u.birthday, "gender", u.gender,
                "isFollow", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
    }

    private List<Map<String, Object>> people(Req r, List<Integer> ids, Store.User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            out.add(person(s.user(id), viewer));
        }
        return pageList(r, out);
    }

    private List<Integer> following(Store.User u) {
        List<Integer> ids = new ArrayList<>(u.follows);
        java.util.Collections.reverse(ids);          // latest first
        return ids;
    }

    private List<Integer> fans(Store.User u) {
        List<Integer> ids = new ArrayList<>();
        for (Store.User f : s.users.values()) {
            if (f.follows.contains(u.id)) {
                ids.add(f.id);
            }
        }
        return ids;
    }

    Map<String, Object> wallet(Store.User u) {
        return obj("alipayacount", u.alipayAccount, "canCarry", (int) u.income, "diamond", u.diamond, "luckyStar", u.luckyStar);
    }

    private Map<String, Object> sendMsg(Req r) {
        String mobile = r.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        s.smsCodes.put(mobile, Store.SMS_CODE);
        return obj("code", 0, "msg", "验证码已发送");
    }

    /** Sets a new password for the mobile, with the SMS code that user/sendMsg sent it. */
    private Map<String, Object> updatePassword(Req r) {
        String mobile = r.str("mobile", "");
        Store.User u = s.userByMobile(mobile);
        if (u == null) {
            throw fail("账号不存在");
        }
        if (s.smsCodes.get(mobile) == null || !s.smsCodes.get(mobile).equals(r.str("code"))) {
            throw fail("验证码错误");
        }
        String pw = r.str("newPassword", "");
        if (pw.length() < 6) {
            throw fail("密码至少6位");
        }
        s.smsCodes.remove(mobile);
        u.password = pw;
        return ok("修改成功");
    }

    /** Logs in with the SMS code; an unknown number becomes a new account (isNew "1"). */
    private Map<String, Object> codeLogin(Req r) {
        String mobile = r.str("mobile", "");
        String code = s.smsCodes.get(mobile);
        if (code == null) {
            throw fail("请先获取验证码");
        }
        if (!code.equals(r.str("code"))) {
            throw fail("验证码错误");
        }
        s.smsCodes.remove(mobile);
        Store.User u = s.userByMobile(mobile);
        if (u != null && u.banDays != null) {
            return banned(u);
        }
        if (u == null) {
            u = newAccount(mobile);
        } else {
            u.isNew = "0";
        }
        return ok(mine(u, s.login(u)));
    }

    /** A new account for a phone number, to be set up by its user (isNew "1"). */
    private Store.User newAccount(String mobile) {
        Store.User u = new Store.User();
        u.id = 100000 + s.nextId();
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(7);
        u.avatar = s.img("avatar" + u.id);
        u.isNew = "1";
        s.users.put(u.id, u);
        s.imProfile(u);
        return u;
    }

    /**
     * WeChat login with the code the WeChat SDK gave, good once (the account is "wx_" + code, as
     * user/bindWeChat keeps it): a bound account signs in (ThirdPartiesBean = MineInfo, data empty); an account bound to
     * no phone gets a binding ticket in data, for user/reportMobile.
     */
    private Map<String, Object> wcLogin(Req r) {
        String code = r.str("code", "");
        if (code.isEmpty()) {
            throw fail("微信授权失败");
        }
        if (!s.usedWxCodes.add(code)) {
            throw fail("微信授权已失效，请重新授权");
        }
        String wechat = "wx_" + code;
        for (Store.User u : s.users.values()) {
            if (wechat.equals(u.wechat)) {
                if (u.banDays != null) {
                    return banned(u);
                }
                u.isNew = "0";
                return ok(mine(u, s.login(u)));
            }
        }
        String ticket = "bind" + s.nextId();
        s.wxTickets.put(ticket, wechat);
        return ok(obj("data", ticket));
    }

    /**
     * Binds the phone (checked with its SMS code) to the WeChat account of a wcLogin ticket and signs in;
     * a phone with no account yet gets a new one (isNew "1").
     */
    private Map<String, Object> reportMobile(Req r) {
        String wechat = s.wxTickets.get(r.str("code", ""));
        if (wechat == null) {
            throw fail("授权已失效，请重新登录");
        }
        String mobile = r.str("mobile", "");
        String sms = s.smsCodes.get(mobile);
        if (sms == null || !sms.equals(r.str("smsCode"))) {
            throw fail("验证码错误");
        }
        Store.User u = s.userByMobile(mobile);
        if (u != null && u.banDays != null) {
            return banned(u);
        }
        if (u == null) {
            u = newAccount(mobile);
        } else {
            u.isNew = "0";
        }
        s.smsCodes.remove(mobile);
        s.wxTickets.remove(r.str("code"));
        u.wechat = wechat;
        return ok(mine(u, s.login(u)));
    }

    private Map<String, Object> login(Req r) {
        Store.User u = s.userByMobile(r.str("mobile"));
        if (u == null) {
            throw fail("账号不存在");
        }
        if (u.password == null || !u.password.equals(r.str("password"))) {
            throw fail("密码错误");
        }
        if (u.banDays != null) {
            return banned(u);
        }
        u.isNew = "0";
        return okWith("data", mine(u, s.login(u)), "roomId", u.roomId);
    }

    /** code 10055 (BaseData.LOGIN_BAN) with the ban in data, as MineInfo reads it; no session is opened. */
    private Map<String, Object> banned(Store.User u) {
        return obj("code", 10055, "msg", "账号已被封禁", "data", obj("uid", u.id, "mobile", u.mobile,
                "duration", u.banDays, "endTime", u.banEnd, "remarks", u.banReason));
    }

    /** A new account's profile (avatar, nickname, gender) and the invite code; answers the inviter's room. */
    private Map<String, Object> fillInProfile(Req r) {
        Store.User me = r.me();
        String nick = r.str("nickName", "").trim();
        if (nick.isEmpty()) {
            throw fail("请填写昵称");
        }
        Store.User inviter = null;
        String code = r.str("invitationCode", "").trim();
        if (!code.isEmpty()) {
            inviter = code.matches("\\d+") ? s.users.get(Integer.parseInt(code)) : null;
            if (inviter == null || inviter == me) {
                throw fail("邀请码不存在");
            }
            me.follows.add(inviter.id);
        }
        me.nickname = nick;
        me.gender = r.num("gender", me.gender);
        me.avatar = r.str("headPortrait", me.avatar);
        me.isNew = "0";
        s.imProfile(me);
        int room = inviter == null ? 0 : inviter.roomId != 0 ? inviter.roomId : inviter.ownRoomId;
        return okWith("data", mine(me, null), "roomId", room);
    }

    /** VisitorInfo: someone's profile; looking at it counts as a visit. */
    private Map<String, Object> queryUserInfo(Req r) {
        Store.User u = r.userOr("id", "userId", "uid");
        Store.User me = r.user;
        if (me != null && me.blacklist.contains(u.id)) {
            throw new ApiError(10053, "您已经屏蔽了TA");
        }
        if (me != null && u.blacklist.contains(me.id)) {
            throw new ApiError(10054, "您已被对方加入了黑名单");
        }
        if (me != null && me != u) {
            u.visitedBy.remove((Integer) me.id);
            u.visitedBy.add(0, me.id);
            me.visited.remove((Integer) u.id);
            me.visited.add(0, u.id);
        }
        String relationship = me == null ? "0" : s.friends(me.id, u.id) ? "3"
                : me.follows.contains(u.id) ? "1" : u.follows.contains(me.id) ? "2" : "0";
        return ok(obj("uid", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "autograph", u.autograph,
                "birthday", u.birthday, "gender", u.gender, "level", u.level, "charmLevel", u.charmLevel,
                "fansCount", String.valueOf(s.fansCount(u.id)), "isFans", me != null && me.follows.contains(u.id) ? 1 : 0,
                "isHost", u.isHost, "photoAlbumList", u.album, "relationship", relationship,
                "roomId", u.roomId == 0 ? null : u.roomId, "specialEffects", ""));
    }

    private Map<String, Object> follow(Req r, boolean on) {
        Store.User me = r.me();
        Store.User other = s.user(r.need("followUserId", "请选择要关注的人"));
        if (other == me) {
            throw fail("不能关注自己");
        }
        if (on) {
            me.follows.add(other.id);
        } else {
            me.follows.remove(other.id);
        }
        return obj("code", 0, "msg", on ? "关注成功" : "已取消关注");
    }

    /** The private-chat gate: refused while either side has blocked the other. */
    private Map<String, Object> canPrivateChat(Req r) {
        Store.User me = r.me();
        Store.User other = s.user(r.need("queryUserId", "用户不存在"));
        if (me.blacklist.contains(other.id)) {
            throw new ApiError(10053, "您已经屏蔽了TA");
        }
        if (other.blacklist.contains(me.id)) {
            throw new ApiError(10054, "您已被对方加入了黑名单");
        }
        return ok();
    }

    /** A guild's invitation answered: agreeOrReject "1" joins the guild, "2" turns it down. */
    private Map<String, Object> answerUnion(Req r) {
        Store.User me = r.me();
        int union = r.need("unionId", "公会不存在");
        if (!s.unions.containsKey(union)) {
            throw fail("公会不存在");
        }
        if ("1".equals(r.str("agreeOrReject", ""))) {
            me.unionId = union;
            me.isUnionPlayer = 1;
        }
        return obj("code", 0, "msg", "操作成功");
    }

    /** FriendsListInfo: people who follow me back, with the room each is in. */
    private Map<String, Object> friends(Req r) {
        Store.User me = r.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : following(me)) {
            if (s.friends(me.id, id)) {
                Store.User f = s.user(id);
                list.add(obj("id", f.id, "nickname", f.nickname, "headPortrait", f.avatar, "roomId", f.roomId));
            }
        }
        return ok(obj("list", pageList(r, list)));
    }
}

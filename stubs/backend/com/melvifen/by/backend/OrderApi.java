// Stand-in for the app's backend server: companions and their orders — a companion's skill page,
// ordering a service (paid with diamonds at once, or through Alipay / WeChat, where only the pay
// platform's notify opens the order), the lists of orders bought and received, the companion
// accepting, starting and ending a service, cancelling with a reason (paid diamonds go back) and the
// buyer's rating.
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrderApi extends Api {

    private final WalletApi wallet;

    OrderApi(Store s) {
        super(s);
        wallet = new WalletApi(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("play/getPlayHostInfo", this::skillPage);
        b.on("order/generateOrder", this::order);
        b.on("order/getOrderlist", r -> orders(r, false));
        b.on("order/getHostOrderlist", r -> orders(r, true));
        b.on("order/affirmService", r -> step(r, true, 0, 4, "接单成功"));
        b.on("order/startService", r -> step(r, true, 4, 1, "服务已开始"));
        b.on("order/endService", this::end);
        b.on("order/deleteService", this::cancel);
        b.on("order/serviceScore", this::rate);
        b.on("game/applyHostGameList", this::applyList);
        b.on("game/getGameDanAndImg", this::dans);
        b.on("play/makeHost", this::makeHost);
        b.on("play/queryHostGameAttr", this::skillAttrs);
        b.on("play/updateHostAttrs", this::updateSkill);
        b.on("game/hostSwitch", this::hostSwitch);
        b.on("user/getMyGames", r -> games(r.me(), false));
        b.on("play/getPlayHostGames", r -> games(r.userOr("userId", "uid"), true));
    }

    /** SkillsListInfo: a companion's approved skills (on his profile, only those taking orders). */
    private Map<String, Object> games(Store.User u, boolean takingOnly) {
        List<Object> games = new ArrayList<>();
        for (Store.Skill k : s.skills) {
            if (k.uid == u.id && k.status == 1 && (k.taking || !takingOnly)) {
                Store.Game g = s.games.get(k.gameId);
                games.add(obj("hid", k.id, "uid", u.id, "gameId", g.id, "gameName", g.name, "icon", g.icon,
                        "gameScreenshots", k.screenshot, "price", k.price, "unit", k.unit, "orderCount", k.orderCount));
            }
        }
        return ok(obj("games", games));
    }

    /**
     * ApplyGameListBean: every game by kind (mobile / pc / recreation), each with my standing as its
     * companion: is_examine -1 not applied, 0 approved, 1 under review; hostId and orderSwitch of my entry.
     */
    private Map<String, Object> applyList(Req r) {
        Store.User me = r.me();
        Map<String, Object> kinds = obj("mobile", new ArrayList<>(), "pc", new ArrayList<>(), "recreation", new ArrayList<>());
        for (Store.Game g : s.games.values()) {
            Store.Skill k = null;
            for (Store.Skill each : s.skills) {
                if (each.uid == me.id && each.gameId == g.id) {
                    k = each;
                }
            }
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) kinds.get(g.type == 1 ? "mobile" : g.type == 2 ? "pc" : "recreation");
            list.add(obj("id", g.id, "gameName", g.name, "icon", g.icon, "cover", g.cover, "background", g.cover,
                    "type", String.valueOf(g.type), "hostId", k == null ? 0 : k.id,
                    "is_examine", k == null ? -1 : k.status == 1 ? 0 : 1, "orderSwitch", k != null && k.taking ? 1 : 0));
        }
        return ok(kinds);
    }

    /** GameDanGradingInfo: the game's picture and its ranks (id = game * 100 + place); none for a game not known. */
    private Map<String, Object> dans(Req r) {
        Store.Game g = s.games.get(r.num("gameId", 0));
        List<Object> dan = new ArrayList<>();
        for (int i = 0; g != null && i < g.dans.size(); i++) {
            dan.add(obj("id", g.id * 100 + i, "attribute", g.dans.get(i)));
        }
        return ok(obj("cover", g == null ? null : g.cover, "dan", dan));
    }

    private String danName(Req r, Store.Game g, String old) {
        int id = r.num("dan", -1);
        int i = id - g.id * 100;
        return id < 0 ? old : i >= 0 && i < g.dans.size() ? g.dans.get(i) : "";
    }

    /** Writes the form of an application or an edit into the entry; what was edited waits for review again. */
    private void fill(Req r, Store.Skill k) {
        String price = r.str("price", "");
        if (price.isEmpty()) {
            throw fail("接单价格不能为空");
        }
        String[] time = r.str("orderTime", "").split("\\|");
        if (time.length != 2 || time[0].indexOf('1') < 0) {
            throw fail("请选择接单时间");
        }
        if (r.str("gameScreenshots", "").isEmpty()) {
            throw fail("请上传技能截图");
        }
        k.price = (int) Double.parseDouble(price);
        k.unit = r.str("unit", k.unit);
        k.orderTime = r.str("orderTime");
        k.screenshot = r.str("gameScreenshots");
        k.dan = danName(r, s.games.get(k.gameId), k.dan);
        k.voice = r.str("voice");                // sent whenever the form holds one: absent, the skill has none
        k.voiceTime = r.num("voiceTime", 0);
        k.status = 0;
    }

    /** play/makeHost: applies to be a companion in a game; the entry waits for review (status 0). */
    private Map<String, Object> makeHost(Req r) {
        Store.User me = r.me();
        if (me.isCert != 1) {
            throw fail("请先完成实名认证");
        }
        Store.Game g = s.games.get(r.num("gameId", 0));
        if (g == null) {
            throw fail("游戏不存在");
        }
        for (Store.Skill k : s.skills) {
            if (k.uid == me.id && k.gameId == g.id) {
                throw fail(k.status == 1 ? "你已经是该游戏大神了" : "正在审核中，请耐心等待");
            }
        }
        if (!g.dans.isEmpty() && r.num("dan", -1) < 0) {
            throw fail("请选择段位");
        }
        Store.Skill k = new Store.Skill();
        k.id = s.nextId();
        k.uid = me.id;
        k.gameId = g.id;
        fill(r, k);
        s.skills.add(k);
        return obj("code", 0, "msg", "申请成功");
    }

    private Store.Skill myEntry(Req r) {
        int id = r.num(0, "hid", "hostId");
        for (Store.Skill k : s.skills) {
            if (k.id == id && k.uid == r.me().id) {
                return k;
            }
        }
        throw fail("技能不存在");
    }

    /** ModifyGameInfo: my entry for a game as the edit form shows it. */
    private Map<String, Object> skillAttrs(Req r) {
        Store.Skill k = myEntry(r);
        List<Object> attribute = new ArrayList<>();
        return ok(obj("price", k.price, "unit", k.unit, "orderTime", k.orderTime, "snapshot", k.screenshot,
                "voice", k.voice, "voiceTime", k.voiceTime, "cover", s.games.get(k.gameId).cover, "attribute", attribute));
    }

    /** play/updateHostAttrs (JSON body, the entry named by hid): the edit goes to review again. */
    private Map<String, Object> updateSkill(Req r) {
        fill(r, myEntry(r));
        return obj("code", 0, "msg", "提交成功");
    }

    /** game/hostSwitch {hostId, type}: 1 takes orders for the game again, 0 stops; only an approved entry. */
    private Map<String, Object> hostSwitch(Req r) {
        Store.Skill k = myEntry(r);
        if (k.status != 1) {
            throw fail("技能审核中");
        }
        k.taking = r.num("type", 0) == 1;
        return ok();
    }

    Store.Skill skill(int uid, int gameId) {
        for (Store.Skill k : s.skills) {
            if (k.uid == uid && (gameId <= 0 || k.gameId == gameId)) {
                return k;
            }
        }
        throw fail("该技能不存在");
    }

    /** SkillInfo: the companion and his skill in one game; gameInfo rows are [game, its attributes...]. */
    private Map<String, Object> skillPage(Req r) {
        Store.User host = s.user(r.num("userId", 0));
        Store.Skill k = skill(host.id, r.num("gameId", 0));
        Store.Game g = s.games.get(k.gameId);
        List<Object> row = new ArrayList<>();
        row.add(obj("alias", "game", "attribute", g.name));
        if (!k.dan.isEmpty()) {
            row.add(obj("alias", "dan", "attribute", k.dan));
        }
        List<Object> gameInfo = new ArrayList<>();
        gameInfo.add(row);
        boolean fan = r.user != null && r.user.follows.contains(host.id);
        return ok(obj("hostInfo", obj("uid", host.id, "nickname", host.nickname, "headPortrait", host.avatar,
                "birthday", host.birthday, "gender", host.gender, "isFans", fan ? 1 : 0, "gameId", g.id,
                "gameName", g.name, "gameScreenshots", k.screenshot, "price", k.price, "unit", k.unit,
                "orderCount", String.valueOf(k.orderCount), "orderTime", k.orderTime, "voice", k.voice,
                "voiceTime", k.voiceTime), "gameInfo", gameInfo));
    }

    /**
     * order/generateOrder {pickUser, gameId, buyCount, note, financePlatform}: the price is the skill's,
     * in diamonds. financePlatform 3 pays with diamonds now (AliPayInfo with no order string); 0 / 1
     * answer a pay order of price / 100 yuan, and the service order opens once it is paid.
     */
    private Map<String, Object> order(Req r) {
        Store.User me = r.me();
        Store.User host = s.user(r.num("pickUser", 0));
        if (host.id == me.id) {
            throw fail("不能自己给自己下单");
        }
        Store.Skill k = skill(host.id, r.num("gameId", 0));
        if (!k.taking || k.status != 1) {
            throw fail("大神暂不接单");
        }
        int count = r.num("buyCount", 0);
        if (count <= 0) {
            throw fail("请选择下单数量");
        }
        Store.ServiceOrder o = new Store.ServiceOrder();
        o.id = s.nextId();
        o.buyer = me.id;
        o.host = host.id;
        o.gameId = k.gameId;
        o.count = count;
        o.price = k.price;
        o.note = r.str("note", "");
        int platform = r.num("financePlatform", 3);
        String what = s.games.get(k.gameId).name + "陪玩" + count + k.unit;
        if (platform == 3) {
            s.pay(me, (long) o.price * count, what);
            s.serviceOrders.put(o.id, o);
            return okWith("orderId", o.id, "data", "");
        }
        return wallet.payOrder(me, Math.max(1, o.price * count / 100), platform, what, () -> s.serviceOrders.put(o.id, o));
    }

    /** OrderListInfo: my orders (bought, or received as companion), newest first; uid is the other side. */
    private Map<String, Object> orders(Req r, boolean asHost) {
        Store.User me = r.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.ServiceOrder o : s.serviceOrders.values()) {
            if ((asHost ? o.host : o.buyer) != me.id) {
                continue;
            }
            Store.User other = s.user(asHost ? o.buyer : o.host);
            Store.Game g = s.games.get(o.gameId);
            Store.Skill k = skill(o.host, o.gameId);
            list.add(0, obj("oid", o.id, "uid", other.id, "underUid", String.valueOf(o.host), "nickname", other.nickname,
                    "headPortrait", other.avatar, "gameName", g.name, "icon", g.icon, "buyCount", o.count,
                    "price", String.valueOf(o.price), "unit", k.unit, "totalMoney", (double) o.price * o.count,
                    "note", o.note, "why", o.why, "status", o.status, "serviceScore", o.score,
                    "createTime", Store.time(o.time), "startTime", o.start == 0 ? null : Store.time(o.start)));
        }
        return ok(obj("orderList", pageList(r, list)));
    }

    private Store.ServiceOrder mine(Req r) {
        Store.ServiceOrder o = s.serviceOrders.get(r.num(0, "orderId", "oid"));
        if (o == null || (o.buyer != r.me().id && o.host != r.me().id)) {
            throw fail("订单不存在");
        }
        return o;
    }

    /** A companion's step: the order must be his and in the state the step starts from. */
    private Map<String, Object> step(Req r, boolean hostOnly, int from, int to, String msg) {
        Store.ServiceOrder o = mine(r);
        if (hostOnly && o.host != r.me().id) {
            throw fail("只有大神可以操作");
        }
        if (o.status != from) {
            throw fail("订单状态已变化，请刷新");
        }
        o.status = to;
        if (to == 1) {
            o.start = System.currentTimeMillis();
        }
        return obj("code", 0, "msg", msg);
    }

    /** Either side ends a service in progress; the companion earns the order's diamonds as income. */
    private Map<String, Object> end(Req r) {
        Store.ServiceOrder o = mine(r);
        Map<String, Object> answer = step(r, false, 1, 2, "服务已结束");
        Store.User host = s.user(o.host);
        long total = (long) o.price * o.count;
        host.income += total;
        s.bill(host, "陪玩订单收入", true, total, 2);
        skill(o.host, o.gameId).orderCount++;
        return answer;
    }

    /** Either side cancels an order not yet started, giving a reason; what was paid goes back as diamonds. */
    private Map<String, Object> cancel(Req r) {
        Store.ServiceOrder o = mine(r);
        String why = r.str("why", "").trim();
        if (why.isEmpty()) {
            throw fail("请填写取消原因");
        }
        if (o.status != 0 && o.status != 4) {
            throw fail("订单状态已变化，请刷新");
        }
        o.status = 3;
        o.why = why;
        Store.User buyer = s.user(o.buyer);
        long total = (long) o.price * o.count;
        buyer.diamond += total;
        s.bill(buyer, "订单取消退款", true, total, 1);
        return obj("code", 0, "msg", "订单已取消");
    }

    /** The buyer rates a finished order once, 1 to 5. */
    private Map<String, Object> rate(Req r) {
        Store.ServiceOrder o = mine(r);
        int score = r.num("serviceScore", 0);
        if (o.buyer != r.me().id || o.status != 2) {
            throw fail("只能评价已完成的订单");
        }
        if (o.score != 0) {
            throw fail("已评价过了");
        }
        if (score < 1 || score > 5) {
            throw fail("请选择评分");
        }
        o.score = score;
        return obj("code", 0, "msg", "评价成功");
    }
}

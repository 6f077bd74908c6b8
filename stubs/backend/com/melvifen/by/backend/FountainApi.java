// Stand-in for the app's backend server: the wish fountain (许愿池, trevFountain/*). A round offers
// one gift; a wish puts backpack gifts in, worth their price, and gives its maker that share of the
// round. Once the wishes are worth the round's total, or when its time is up, the round is drawn:
// the chance of each is his share of the total (of all that was put in, when that is more), so a
// round that ends short may go to nobody. The winner gets the gift in his backpack. The server tells
// those who took part through IM, as custom messages from its admin account that PushManager reads:
// "trevFountainRefresh" when someone wishes, "trevFountain" (WishNoticeBean) when the round is drawn.
package com.melvifen.by.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

class FountainApi extends Api {

    static final long ROUND_MS = 10 * 60_000L;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    FountainApi(Store s) {
        super(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("trevFountain/detail", this::detail);
        b.on("trevFountain/userBackpack", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            r.me().backpack.forEach((id, count) -> {
                Store.Gift g = s.gifts.get(id);
                out.add(obj("id", id, "itemName", g.name, "picture", g.icon, "price", g.price, "count", count, "inputCount", 0));
            });
            return ok(out);
        });
        b.on("trevFountain/makeWish", this::wish);
        b.on("trevFountain/recordList", r -> {
            int me = r.me().id;
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> w : s.wishWinners) {
                if (r.num("type", 0) != 1 || w.get("uid").equals(me)) {
                    all.add(0, w);
                }
            }
            return ok(obj("list", pageList(r, all)));
        });
    }

    private long current() {
        long sum = 0;
        for (long v : s.fountain.shares.values()) {
            sum += v;
        }
        return sum;
    }

    /** FonanDetailsBean: the round's gift, its progress, my chance, how many took part and the seconds left. */
    private Map<String, Object> detail(Req r) {
        Store.User me = r.me();
        closeIfDue();
        Store.Fountain f = s.fountain;
        Store.Gift g = s.gifts.get(f.giftId);
        double chance = (double) f.shares.getOrDefault(me.id, 0L) / Math.max(f.total, current());
        return ok(obj("giftImg", g.icon, "giftName", g.name, "giftPrice", String.valueOf(g.price),
                "currentProgress", String.valueOf(current()), "totalProgress", String.valueOf(f.total),
                "userProbability", String.valueOf(Math.round(chance * 10000) / 10000.0), "userCount", f.shares.size(),
                "duration", Math.max(0, (f.end - System.currentTimeMillis()) / 1000)));
    }

    /** trevFountain/makeWish {"appTrevFountainVos":[{id, count}]}: puts the backpack gifts in. */
    private Map<String, Object> wish(Req r) {
        Store.User me = r.me();
        closeIfDue();
        long value = 0;
        List<int[]> items = new ArrayList<>();
        if (r.json != null && r.json.has("appTrevFountainVos")) {
            for (JsonElement e : r.json.getAsJsonArray("appTrevFountainVos")) {
                int id = e.getAsJsonObject().get("id").getAsInt(), count = e.getAsJsonObject().get("count").getAsInt();
                if (count <= 0 || me.backpack.getOrDefault(id, 0) < count) {
                    throw fail("背包里的礼物不足");
                }
                items.add(new int[]{id, count});
                value += (long) s.gifts.get(id).price * count;
            }
        }
        if (items.isEmpty()) {
            throw fail("未选择许愿");
        }
        for (int[] it : items) {
            int left = me.backpack.get(it[0]) - it[1];
            if (left == 0) {
                me.backpack.remove(it[0]);
            } else {
                me.backpack.put(it[0], left);
            }
        }
        Store.Fountain f = s.fountain;
        f.shares.merge(me.id, value, Long::sum);
        if (current() >= f.total) {
            draw();
        } else {
            for (int uid : f.shares.keySet()) {
                if (uid != me.id) {
                    push(uid, obj("mType", "trevFountainRefresh", "type", "trevFountainRefresh"));
                }
            }
        }
        return obj("code", 0, "msg", "许愿成功");
    }

    private void closeIfDue() {
        if (System.currentTimeMillis() >= s.fountain.end) {
            draw();
        }
    }

    /** Draws the round: a roll over the larger of total and what was put in; tells everyone who took part. */
    private void draw() {
        Store.Fountain f = s.fountain;
        Store.Gift g = s.gifts.get(f.giftId);
        long roll = (long) (random.nextDouble() * Math.max(f.total, current()));
        Store.User winner = null;
        for (Map.Entry<Integer, Long> e : f.shares.entrySet()) {
            if (winner == null && (roll -= e.getValue()) < 0) {
                winner = s.user(e.getKey());
            }
        }
        if (winner != null) {
            winner.backpack.merge(g.id, 1, Integer::sum);
            s.wishWinners.add(obj("uid", winner.id, "nickName", winner.nickname, "headPortrait", winner.avatar,
                    "giftName", g.name, "giftImg", g.icon, "createdTime", Store.time(System.currentTimeMillis())));
        }
        for (int uid : f.shares.keySet()) {
            boolean won = winner != null && winner.id == uid;
            push(uid, obj("mType", "trevFountain", "type", "trevFountain", "status", won ? 1 : 0,
                    "msg", won ? "恭喜你获得" + g.name : winner == null ? "本场无人获得" + g.name : winner.nickname + "获得了" + g.name,
                    "giftName", g.name, "giftImg", g.icon, "userId", winner == null ? 0 : winner.id,
                    "nickname", winner == null ? null : winner.nickname, "headPortrait", winner == null ? null : winner.avatar));
        }
        f.shares.clear();
        f.end = System.currentTimeMillis() + ROUND_MS;
    }

    /** A custom IM message to the user from the server's admin account. */
    private static void push(int uid, Map<String, Object> body) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        try {
            IMCore.get().sendAs(IMCore.ADMIN, TIMConversationType.C2C, String.valueOf(uid), m);
        } catch (IMCore.IMException cannotHappen) {
            // a C2C message with an element is always taken
        }
    }
}

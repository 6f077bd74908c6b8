// Stand-in for the app's backend server: the rooms' exploration game "探星" (spatiotemporal/*,
// appspatiotemporalmart/*). Original stones (原石) are bought with diamonds or red gems; each
// exploration spends one and draws a prize from the pool of the user's stage: his rift (时空裂缝,
// stage 1) gives way after RIFT explorations and opens the door (时空之门, stage 2) for DOOR_SECONDS,
// which has a pool of its own. Prizes are gifts (into the backpack), decorations for some days, or
// gems (红宝石 / 黄宝石) that the star market (星界市场) takes for its goods.
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

class ExploreApi extends Api {

    static final int RIFT = 300, DOOR_SECONDS = 600, STONE_DIAMONDS = 200, STONE_RED_GEMS = 4;

    /**
     * A prize or a market good: type 1 gift (amount = count, ref = gift id), 2 avatar frame, 3 car,
     * 5 space effect (amount = days), 4 gem (amount = count, ref 1 red, 2 yellow); weight is its
     * share of a pool, value its worth in diamonds; a good costs price gems of kind gem.
     */
    private static final class Prize {
        final int id, type, ref, amount, weight, value, gem, price;
        final String name;

        Prize(int id, int type, int ref, String name, int amount, int weight, int value, int gem, int price) {
            this.id = id;
            this.type = type;
            this.ref = ref;
            this.name = name;
            this.amount = amount;
            this.weight = weight;
            this.value = value;
            this.gem = gem;
            this.price = price;
        }
    }

    private final List<Prize> riftPool = new ArrayList<>(), doorPool = new ArrayList<>(), market = new ArrayList<>();
    private final Random random = new Random();

    ExploreApi(Store s) {
        super(s);
        riftPool.add(gift(0, 1, 1, 40, 0, 0));
        riftPool.add(gift(0, 2, 1, 20, 0, 0));
        riftPool.add(new Prize(0, 4, 1, "红宝石", 1, 25, 50, 0, 0));
        riftPool.add(new Prize(0, 4, 2, "黄宝石", 1, 15, 10, 0, 0));
        doorPool.add(gift(0, 3, 1, 30, 0, 0));
        doorPool.add(new Prize(0, 4, 1, "红宝石", 5, 35, 250, 0, 0));
        doorPool.add(new Prize(0, 2, 1, "星光头像框", 3, 20, 100, 0, 0));
        doorPool.add(new Prize(0, 3, 2, "跑车座驾", 3, 15, 300, 0, 0));
        market.add(gift(701, 4, 1, 0, 1, 20));
        market.add(gift(702, 5, 1, 0, 1, 60));
        market.add(new Prize(703, 2, 1, "樱花头像框", 7, 0, 0, 2, 10));
        market.add(new Prize(704, 3, 2, "跑车座驾", 7, 0, 0, 2, 30));
        market.add(new Prize(705, 5, 3, "星河空间", 7, 0, 0, 2, 40));
    }

    private Prize gift(int id, int giftId, int count, int weight, int gem, int price) {
        Store.Gift g = s.gifts.get(giftId);
        return new Prize(id, 1, giftId, g.name, count, weight, g.price * count, gem, price);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("spatiotemporal/queryUserStage", r -> ok(stage(r.me())));
        b.on("spatiotemporal/explore", this::explore);
        b.on("spatiotemporal/getSourceStone", this::buyStones);
        b.on("spatiotemporal/exploreRecordList", r -> {
            List<Map<String, Object>> all = new ArrayList<>(r.me().explores);
            java.util.Collections.reverse(all);
            return ok(pageOf(r, all));
        });
        b.on("spatiotemporal/rewardPreview", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Prize> pool = r.num("spatiotemporalType", 1) == 2 ? doorPool : riftPool;
            int sum = 0;
            for (Prize p : pool) {
                sum += p.weight;
            }
            for (Prize p : pool) {
                out.add(obj("type", p.type, "itemName", p.name, "duration", p.amount, "diamond", p.value,
                        "probability", p.weight * 100.0 / sum));
            }
            return ok(out);
        });
        b.on("spatiotemporal/getRuleText", r -> ok("1. 每次探索消耗1颗原石，原石可用" + STONE_DIAMONDS + "钻石或" + STONE_RED_GEMS
                + "颗红宝石购买；\n2. 时空裂缝探索" + RIFT + "次后崩塌，打开时空之门，时空之门存在" + DOOR_SECONDS / 60
                + "分钟，其中的奖励与时空裂缝不同；\n3. 探索所得礼物放入背包，宝石可在星界市场兑换道具。"));
        b.on("appspatiotemporalmart/getList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Prize p : market) {
                if (tab(p) == r.num("type", 0)) {
                    out.add(obj("propId", p.id, "fragmentId", p.gem, "fragmentType", p.gem, "type", p.type,
                            "itemName", p.name, "price", p.price, "url", p.type == 1 ? s.gifts.get(p.ref).icon
                                    : s.img("decoration" + p.id), "duration", p.amount));
                }
            }
            return ok(obj("list", out));
        });
        b.on("appspatiotemporalmart/exchangeProp", this::exchange);
        b.on("appspatiotemporalmart/getExchangeRecord", r -> {
            List<Map<String, Object>> all = new ArrayList<>(r.me().exchanges);
            java.util.Collections.reverse(all);
            return ok(obj("list", pageList(r, all)));
        });
    }

    /** The market's tab of a good: 1 gifts, 3 avatar frames, 2 cars, 5 space effects. */
    private static int tab(Prize p) {
        return p.type == 2 ? 3 : p.type == 3 ? 2 : p.type;
    }

    /** ExploreQueryUserBean data: the rift (type 1, explorations left) or the open door (type 2, seconds left). */
    private Map<String, Object> stage(Store.User u) {
        long now = System.currentTimeMillis();
        if (u.doorEnd != 0 && u.doorEnd <= now) {          // the door closed: a new rift
            u.doorEnd = 0;
            u.riftDone = 0;
        }
        if (u.doorEnd != 0) {
            int left = (int) ((u.doorEnd - now + 999) / 1000);
            return obj("type", 2, "closeTime", left, "bloodVolume", DOOR_SECONDS, "currentBloodVolume", left);
        }
        return obj("type", 1, "closeTime", 0, "bloodVolume", RIFT, "currentBloodVolume", RIFT - u.riftDone);
    }

    /** ExploreOptBean: spends a stone, draws a prize of the stage and gives it; the rift may give way. */
    private Map<String, Object> explore(Req r) {
        Store.User me = r.me();
        if (me.sourceStone <= 0) {
            throw fail("原石不足");
        }
        boolean door = (int) stage(me).get("type") == 2;
        List<Prize> pool = door ? doorPool : riftPool;
        int sum = 0;
        for (Prize p : pool) {
            sum += p.weight;
        }
        int roll = random.nextInt(sum);
        Prize prize = pool.get(0);
        for (Prize p : pool) {
            if ((roll -= p.weight) < 0) {
                prize = p;
                break;
            }
        }
        me.sourceStone--;
        give(me, prize);
        me.explores.add(obj("type", prize.type, "itemName", prize.name, "duration", prize.amount,
                "createdTime", Store.time(System.currentTimeMillis())));
        if (!door && ++me.riftDone >= RIFT) {
            me.doorEnd = System.currentTimeMillis() + DOOR_SECONDS * 1000L;
        }
        Map<String, Object> data = stage(me);
        data.put("list", List.of(obj("itemName", prize.name, "quantity", prize.amount)));
        return ok(data);
    }

    private void give(Store.User u, Prize p) {
        if (p.type == 1) {
            u.backpack.merge(p.ref, p.amount, Integer::sum);
        } else if (p.type == 4) {
            if (p.ref == 1) {
                u.redFragment += p.amount;
            } else {
                u.yellowFragment += p.amount;
            }
        } else {
            Store.Decoration d = new Store.Decoration();
            d.id = s.nextId();
            d.type = p.type == 2 ? 1 : p.type == 3 ? 2 : 3;
            d.name = p.name;
            d.url = s.img("decoration" + d.id);
            d.end = System.currentTimeMillis() + p.amount * 86_400_000L;
            u.decorations.add(d);
        }
    }

    /** spatiotemporal/getSourceStone {number, type 0 diamonds / 1 red gems}: buys stones. */
    private Map<String, Object> buyStones(Req r) {
        Store.User me = r.me();
        int n = r.num("number", 0);
        if (n <= 0) {
            throw fail("请选择购买数量");
        }
        if (r.num("type", 0) == 1) {
            if (me.redFragment < n * STONE_RED_GEMS) {
                throw fail("红宝石不足");
            }
            me.redFragment -= n * STONE_RED_GEMS;
        } else {
            s.pay(me, (long) n * STONE_DIAMONDS, "购买原石x" + n);
        }
        me.sourceStone += n;
        return obj("code", 0, "msg", "购买成功");
    }

    /** appspatiotemporalmart/exchangeProp {propId}: the market's good for its price in gems. */
    private Map<String, Object> exchange(Req r) {
        Store.User me = r.me();
        Prize good = null;
        for (Prize p : market) {
            if (p.id == r.num("propId", 0)) {
                good = p;
            }
        }
        if (good == null) {
            throw fail("商品不存在");
        }
        if ((good.gem == 1 ? me.redFragment : me.yellowFragment) < good.price) {
            throw fail(good.gem == 1 ? "红宝石不足" : "黄宝石不足");
        }
        if (good.gem == 1) {
            me.redFragment -= good.price;
        } else {
            me.yellowFragment -= good.price;
        }
        give(me, good);
        me.exchanges.add(obj("type", good.type, "itemName", good.name, "duration", good.amount,
                "createdTime", Store.time(System.currentTimeMillis())));
        return obj("code", 0, "msg", "兑换成功");
    }
}

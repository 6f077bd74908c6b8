// Stand-in for the app's backend server: the wallet — balances, the recharge gate and orders
// (an Alipay order string or WeChat pay parameters; the pay SDK stand-ins answer "unpaid", and
// only the pay platform's notify call, order/payNotify, completes an order and credits it), the
// bill, binding Alipay, withdrawing income (needs real-name check) and its records, turning
// income into diamonds, and the real-name check's token and result.
package com.melvifen.by.backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WalletApi extends Api {

    WalletApi(Store s) {
        super(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("user/topUpIsHidden", r -> ok(obj("isHidden", s.topUpHidden)));
        b.on("user/unauthorizedTopUp", r -> ok(obj("isCert", r.me().isCert, "count", topUpsLeft(r.me()))));
        b.on("user/topUp", this::topUp);
        b.on("order/payNotify", this::notify);
        b.on("user/queryUserBill", this::bill);
        b.on("user/bindAliPay", r -> {
            Store.User me = r.me();
            String name = r.str("username", "").trim(), account = r.str("alipayAcount", "").trim();
            if (name.isEmpty() || account.isEmpty()) {
                throw fail("请填写支付宝账号和姓名");
            }
            me.alipayName = name;
            me.alipayAccount = account;
            return obj("code", 0, "msg", "绑定成功");
        });
        b.on("user/queryCashOutInfo", r -> {
            withdrawGate(r.me());
            return ok(obj());
        });
        b.on("user/cashOut", this::cashOut);
        b.on("user/queryCashOut", this::cashOuts);
        b.on("user/moneyToDiamond", r -> {
            Store.User me = r.me();
            int money = r.num("money", 0);
            if (money <= 0 || money > me.income) {
                throw fail(money <= 0 ? "请输入兑换数量" : "可兑换的星尘不足");
            }
            me.income -= money;
            me.diamond += money;
            s.bill(me, "星尘兑换钻石", false, money, 2);
            s.bill(me, "星尘兑换钻石", true, money, 1);
            return obj("code", 0, "msg", "兑换成功");
        });
        // real-name check: the token starts the face check (RPVerify) on the phone; the result is
        // what that check left on the account — no check can pass here, so only a certified user has one
        b.on("user/getCertificationToken", r -> ok("rp" + r.me().id + "x" + Long.toHexString(System.nanoTime())));
        b.on("user/getCertificationResult", r -> r.me().isCert == 1 ? ok("1") : error(1, "实名认证未通过"));
    }

    /** How many more recharges the user may make: any number once certified, a few before. */
    private int topUpsLeft(Store.User u) {
        if (u.isCert == 1) {
            return 999;
        }
        int paid = 0;
        for (Store.Order o : s.orders.values()) {
            paid += o.uid == u.id && o.paid ? 1 : 0;
        }
        return Math.max(0, Store.UNCERTIFIED_TOP_UPS - paid);
    }

    /** An order to pay money yuan: financePlatform 0 Alipay (order string), 1 WeChat (pay parameters). */
    Map<String, Object> payOrder(Store.User u, int money, int platform, String subject, Runnable then) {
        Store.Order o = new Store.Order();
        o.id = System.currentTimeMillis() * 1000 + s.nextId() % 1000;
        o.uid = u.id;
        o.money = money;
        o.platform = platform;
        o.subject = subject;
        o.then = then;
        s.orders.put(o.id, o);
        String notify = s.root + "zsc/order/payNotify";
        if (platform == 1) {
            long ts = System.currentTimeMillis() / 1000;
            String prepay = "wx" + Long.toHexString(o.id);
            return okWith("orderId", o.id, "data", obj("appid", "wxstandin0000001", "partnerid", "1900000109",
                    "prepayid", prepay, "packageValue", "Sign=WXPay", "noncestr", Long.toHexString(o.id * 31),
                    "timestamp", String.valueOf(ts), "sign", Integer.toHexString((prepay + ts).hashCode()).toUpperCase()));
        }
        String biz = "{\"out_trade_no\":\"" + o.id + "\",\"total_amount\":\"" + money + ".00\",\"subject\":\"" + subject
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String order = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&notify_url=" + enc(notify) + "&sign_type=RSA2&timestamp=" + enc(Store.time(System.currentTimeMillis()))
                + "&version=1.0";
        return okWith("orderId", o.id, "data", order + "&sign=" + enc(Integer.toHexString(order.hashCode())));
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** user/topUp {totalMoney yuan, financePlatform}: 1 yuan buys 100 diamonds once paid. */
    private Map<String, Object> topUp(Req r) {
        Store.User me = r.me();
        int money = r.num("totalMoney", 0);
        if (money <= 0) {
            throw fail("请选择充值金额");
        }
        if (topUpsLeft(me) <= 0) {
            throw new ApiError(10019, "请先完成实名认证");
        }
        return payOrder(me, money, r.num("financePlatform", 0), "充值" + money * 100 + "钻石", () -> {
            me.diamond += money * 100L;
            me.firstCharged = true;
            s.bill(me, "充值", true, money * 100L, 1);
        });
    }

    /** The pay platform's notify: the order is paid; its effect happens once. */
    private Map<String, Object> notify(Req r) {
        String id = r.str("out_trade_no", r.str("orderId", ""));
        Store.Order o = id.matches("\\d+") ? s.orders.get(Long.parseLong(id)) : null;
        if (o == null) {
            throw fail("订单不存在");
        }
        if (!o.paid) {
            o.paid = true;
            if (o.then != null) {
                o.then.run();
            }
        }
        return obj("code", 0, "msg", "success");
    }

    /** BillInfo: newest first; income 1/0 filters; currencyType 2 is income (星尘), else diamonds and stars. */
    private Map<String, Object> bill(Req r) {
        Store.User me = r.me();
        int income = r.num("income", -1), currency = r.num("currencyType", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Entry e : me.bills) {
            if ((income < 0 || e.income == (income == 1)) && (currency == 2) == (e.currency == 2)) {
                list.add(0, obj("description", e.description, "income", e.income ? "1" : "0",
                        "payoffTime", Store.time(e.time), "totalAmount", String.valueOf(e.amount)));
            }
        }
        return ok(obj("list", pageList(r, list)));
    }

    private void withdrawGate(Store.User me) {
        if (me.isCert != 1) {
            throw new ApiError(10019, "请先完成实名认证");
        }
        if (me.alipayAccount.isEmpty()) {
            throw fail("请先绑定支付宝");
        }
    }

    /** user/cashOut {money}: takes it from income; the payout waits for review (status 1). */
    private Map<String, Object> cashOut(Req r) {
        Store.User me = r.me();
        withdrawGate(me);
        int money = r.num("money", 0);
        if (money <= 0 || money > me.income) {
            throw fail(money <= 0 ? "请输入提现金额" : "可提现金额不足");
        }
        me.income -= money;
        Store.Entry e = new Store.Entry();
        e.amount = money;
        e.description = "提现到支付宝" + me.alipayAccount;
        e.currency = 2;
        e.status = 1;
        me.cashOuts.add(e);
        s.bill(me, "提现", false, money, 2);
        return obj("code", 0, "msg", "提现申请已提交");
    }

    /** WithdrawInfo: my withdrawals, newest first. */
    private Map<String, Object> cashOuts(Req r) {
        Store.User me = r.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Entry e : me.cashOuts) {
            list.add(0, obj("createtime", Store.time(e.time), "money", (double) e.amount, "remarks", e.description,
                    "status", e.status, "type", 0));
        }
        return ok(obj("cashOutList", pageList(r, list), "total", list.size()));
    }
}

// Stand-in for the mall server: money endpoints (payment ledger, withdrawals, deposits and their recharge, bank cards, points, coupons).
package mallserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class MoneyApi {
    private MoneyApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/Mine/payment", MoneyApi::payment);
        routes.put("factory/Mine/withdraw", MoneyApi::withdrawals);
        routes.put("factory/Mine/askWithdraw", MoneyApi::askWithdraw);
        routes.put("factory/mine/assure", c -> margin(c, true));
        routes.put("factory/mine/exercise", c -> margin(c, false));
        routes.put("factory/recharge/shop", MoneyApi::recharge);
        routes.put("factory/index/bank", MoneyApi::banks);
        routes.put("factory/Mine/bankList", MoneyApi::bankList);
        routes.put("factory/Mine/addBank", MoneyApi::addBank);
        routes.put("factory/Mine/score", MoneyApi::score);
        routes.put("factory/Mine/extension", MoneyApi::exchangeInfo);
        routes.put("factory/Mine/exchangeExtension", MoneyApi::exchange);
        routes.put("factory/coupon/add", MoneyApi::addCoupon);
        routes.put("factory/coupon/lists", MoneyApi::coupons);
    }

    /**
     * For the endpoints PayAct calls: keeps an unpaid order of money and answers what the app
     * hands to the payment client (payType 1: an Alipay order string; else WeChat prepay fields).
     * When the payment service reports the order paid ({@link MallServer#paid}), onPaid runs once.
     */
    static Object payOrder(Call c, String subject, BigDecimal money, Runnable onPaid) {
        String sn = "P" + stamp("yyyyMMddHHmmss") + String.format("%04d", c.store.unpaid.size() % 10000);
        c.store.unpaid.put(sn, onPaid);
        if (c.get("payType").equals("1")) {
            // A real Alipay app order string also carries the app id, the method, the business
            // content as JSON and an RSA signature. This stub returns only out_trade_no,
            // total_amount and subject, so the real Alipay SDK cannot pay it.
            return "out_trade_no=" + sn + "&total_amount=" + yuan(money) + "&subject=" + subject;
        }
        Map<String, Object> wx = new LinkedHashMap<>();
        // WeChat Pay expects partnerid to be the merchant number and sign to be the merchant-key
        // signature (MD5 or HMAC-SHA256) over the app payment fields. Here partnerid is fixed text
        // and sign is only a Java hash of the order number and amount, so the real WeChat SDK
        // would reject these fields.
        wx.put("partnerid", "mallserver");
        wx.put("prepayid", sn);
        wx.put("noncestr", Integer.toHexString(sn.hashCode()));
        wx.put("timestamp", System.currentTimeMillis() / 1000);
        wx.put("sign", Integer.toHexString((sn + money).hashCode()));
        return wx;
    }

    /** 货款: `all` the balance; the month's rows (startTime yyyy-MM, "" for all) a page at a time. */
    static Reply payment(Call c) {
        Funds f = c.store.funds(c.account());
        if (f.payments.isEmpty()) throw Reply.fail("暂无货款账户");
        String month = c.get("startTime");
        List<Funds.Payment> rows = new ArrayList<>();
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO, allIn = BigDecimal.ZERO, allOut = BigDecimal.ZERO;
        for (Funds.Payment p : f.payments) {
            BigDecimal amount = new BigDecimal(p.amount);
            boolean inMonth = p.payTime.startsWith(month);
            if (p.type == 1) allIn = allIn.add(amount);
            else allOut = allOut.add(amount);
            if (!inMonth) continue;
            rows.add(p);
            if (p.type == 1) in = in.add(amount);
            else out = out.add(amount);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all", yuan(f.payment()));
        data.put("timeMoney", in);
        data.put("expenditure", out.setScale(0, RoundingMode.HALF_UP).intValue());
        data.put("allmoney", allIn);
        data.put("allExpenditure", allOut.setScale(0, RoundingMode.HALF_UP).intValue());
        data.put("data", page(c, rows));
        return Reply.ok("获取成功", data);
    }

    /** The withdrawal records of the month (startTime yyyy-MM), a page at a time. */
    static Reply withdrawals(Call c) {
        String month = c.get("startTime");
        return Reply.ok("获取成功", page(c, filter(c.store.funds(c.account()).withdrawals, w -> w.addTime.startsWith(month))));
    }

    /**
     * bankId, money, business (the pay password), type 1 货款 / 2 店铺保证金 / 3 活动保证金: lowers
     * that balance and records the withdrawal (审核中).
     */
    static Reply askWithdraw(Call c) {
        Account a = c.account();
        Funds f = c.store.funds(a);
        Funds.BankCard card = f.card(number(c.get("bankId"), "请选择银行卡").intValue());
        if (card == null) throw Reply.fail("请选择银行卡");
        BigDecimal money = money(c.get("money"), "请输入正确的提现金额");
        if (a.payPassword.isEmpty()) throw Reply.fail("请先设置支付密码");
        if (!a.payPassword.equals(c.get("business"))) throw Reply.fail("支付密码错误");
        String type = c.get("type"), now = stamp("yyyy-MM-dd HH:mm:ss");
        if (type.equals("1")) {
            if (f.payment().compareTo(money) < 0) throw Reply.fail("余额不足");
            Funds.Payment p = new Funds.Payment();
            p.orderSn = "TX" + stamp("yyyyMMddHHmmss") + f.withdrawals.size();
            p.amount = yuan(money);
            p.payTime = now;
            p.type = 2;
            p.payType = 5;
            f.payments.add(p);
        } else if (type.equals("2") || type.equals("3")) {
            List<Funds.MarginRow> rows = type.equals("2") ? f.shopMargins : f.actMargins;
            if (Funds.margin(rows).compareTo(money) < 0) throw Reply.fail("余额不足");
            addMargin(a, rows, money.negate(), "提现到" + card.bankName);
        } else {
            throw Reply.fail("提现类型错误");
        }
        Funds.Withdrawal w = new Funds.Withdrawal();
        w.bankName = card.bankName;
        w.money = yuan(money);
        w.rate = "0.00";
        w.addTime = now;
        w.status = 1;
        f.withdrawals.add(w);
        return Reply.ok("提现申请已提交，请等待审核");
    }

    /** 店铺保证金 (shop) or 活动保证金: balance, limit and its rows, a page at a time. */
    static Reply margin(Call c, boolean shop) {
        Funds f = c.store.funds(c.account());
        List<Funds.MarginRow> rows = shop ? f.shopMargins : f.actMargins;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(shop ? "shopMargin" : "actMargin", yuan(Funds.margin(rows)));
        data.put(shop ? "shop_limit" : "act_limit", shop ? f.shopLimit : f.actLimit);
        data.put("data", page(c, rows));
        return Reply.ok("获取成功", data);
    }

    /** money, payType, type 1 店铺保证金 / 2 活动保证金: an order that raises that deposit once paid. */
    static Reply recharge(Call c) {
        Account a = c.account();
        Funds f = c.store.funds(a);
        BigDecimal money = money(c.get("money"), "请输入正确的充值金额");
        String type = c.get("type");
        if (!type.equals("1") && !type.equals("2")) throw Reply.fail("充值类型错误");
        List<Funds.MarginRow> rows = type.equals("1") ? f.shopMargins : f.actMargins;
        String memo = type.equals("1") ? "店铺保证金充值" : "活动保证金充值";
        return Reply.ok("下单成功", payOrder(c, memo, money, () -> addMargin(a, rows, money, memo)));
    }

    static Reply banks(Call c) {
        c.account();
        return Reply.ok("获取成功", c.store.banks);
    }

    static Reply bankList(Call c) {
        return Reply.ok("获取成功", c.store.funds(c.account()).cards);
    }

    /** [id], realname, idcard, number, bankName, phone, code (SMS type 4): binds a card or edits card id. */
    static Reply addBank(Call c) {
        Funds f = c.store.funds(c.account());
        Funds.BankCard card = new Funds.BankCard();
        if (c.has("id")) {
            card = f.card(number(c.get("id"), "银行卡不存在").intValue());
            if (card == null) throw Reply.fail("银行卡不存在");
        }
        String realname = c.get("realname").trim(), idcard = c.get("idcard").trim(), number = c.get("number").replace(" ", "");
        String bankName = c.get("bankName"), phone = c.get("phone").trim();
        if (realname.isEmpty()) throw Reply.fail("请输入姓名");
        if (!idcard.matches("\\d{17}[\\dXx]")) throw Reply.fail("请输入正确的身份证号");
        if (!number.matches("\\d{12,19}")) throw Reply.fail("请输入正确的银行卡号");
        if (!c.store.banks.contains(bankName)) throw Reply.fail("请选择开户行");
        c.store.useSmsCode(phone, "4", c.get("code"));
        if (!c.has("id")) {
            for (Funds other : c.store.funds) for (Funds.BankCard b : other.cards) card.id = Math.max(card.id, b.id);
            card.id++;
            f.cards.add(card);
        }
        card.realname = realname;
        card.idcard = idcard;
        card.number = number;
        card.bankName = bankName;
        card.phone = phone;
        return Reply.ok(c.has("id") ? "修改成功" : "绑定成功");
    }

    /** Points: `all` the total, `today` today's gain, the month's rows a page at a time. */
    static Reply score(Call c) {
        Account a = c.account();
        Funds f = c.store.funds(a);
        String month = c.get("startTime"), today = stamp("yyyy-MM-dd");
        int gained = 0;
        for (Funds.ScoreRow r : f.scores) if (r.type == 1 && r.createTime.startsWith(today)) gained += Integer.parseInt(r.score);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all", String.valueOf(a.score));
        data.put("today", String.valueOf(gained));
        data.put("data", page(c, filter(f.scores, r -> r.createTime.startsWith(month))));
        return Reply.ok("获取成功", data);
    }

    /** shoScore, the ratio text and exchange: how many 推广币 the points buy. */
    static Reply exchangeInfo(Call c) {
        Account a = c.account();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shoScore", String.valueOf(a.score));
        data.put("extension", PromoteApi.RATIO + "积分=1推广币");
        data.put("exchange", BigDecimal.valueOf(a.score).divide(BigDecimal.valueOf(PromoteApi.RATIO), 2, RoundingMode.DOWN));
        return Reply.ok("获取成功", data);
    }

    /** exchange (推广币): lowers the points by exchange × ratio and raises the promotion account by exchange. */
    static Reply exchange(Call c) {
        Account a = c.account();
        BigDecimal amount = money(c.get("exchange"), "请输入正确的兑换数量");
        BigDecimal points = amount.multiply(BigDecimal.valueOf(PromoteApi.RATIO)).stripTrailingZeros();
        if (points.scale() > 0) throw Reply.fail("请输入正确的兑换数量");
        if (points.compareTo(BigDecimal.valueOf(a.score)) > 0) throw Reply.fail("积分不足");
        c.store.funds(a).score(a, -points.intValue(), "兑换" + amount.toPlainString() + "推广币");
        c.store.promotion(a).book(amount.doubleValue(), "积分兑换", points.toPlainString() + "积分兑换推广金");
        return Reply.ok("兑换成功");
    }

    /** gid, title, max, money, totalNum, limitNum, startTime, endTime (yyyy-MM-dd): a coupon on the goods. */
    static Reply addCoupon(Call c) {
        Funds f = c.store.funds(c.account());
        Goods g = c.store.goods(number(c.get("gid"), "请选择商品").intValue());
        if (g == null) throw Reply.fail("请选择商品");
        Funds.Coupon k = new Funds.Coupon();
        k.gid = g.id;
        k.goodsName = g.title;
        k.title = c.get("title").trim();
        if (k.title.isEmpty()) throw Reply.fail("请输入优惠券名称");
        k.max = money(c.get("max"), "请输入正确的最低订单金额").toPlainString();
        k.money = money(c.get("money"), "请输入正确的优惠券面额").toPlainString();
        BigDecimal total = number(c.get("totalNum"), "请输入正确的发行张数");
        if (total.signum() <= 0 || total.stripTrailingZeros().scale() > 0) throw Reply.fail("请输入正确的发行张数");
        k.totalNum = total.intValue();
        k.limitNum = c.get("limitNum");
        long start = day(c.get("startTime"), "请选择开始时间"), end = day(c.get("endTime"), "请选择结束时间") + 86399;
        if (end < start) throw Reply.fail("结束时间不能早于开始时间");
        k.startTime = String.valueOf(start);
        k.endTime = String.valueOf(end);
        f.coupons.add(k);
        return Reply.ok("添加成功");
    }

    /** type 1 领取中 (not ended), 2 已失效 (ended), a page at a time. */
    static Reply coupons(Call c) {
        boolean ended = c.get("type").equals("2");
        long now = System.currentTimeMillis() / 1000;
        return Reply.ok("获取成功", page(c, filter(c.store.funds(c.account()).coupons, k -> Long.parseLong(k.endTime) < now == ended)));
    }

    // ---- helpers ----

    /** A yyyy-MM-dd day as Unix seconds at its start. */
    private static long day(String text, String error) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(text).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw Reply.fail(error);
        }
    }

    private static void addMargin(Account a, List<Funds.MarginRow> rows, BigDecimal money, String memo) {
        Funds.MarginRow r = new Funds.MarginRow();
        r.shopId = a.id;
        r.createTime = stamp("yyyy-MM-dd HH:mm:ss");
        r.after = yuan(Funds.margin(rows).add(money));
        r.money = (money.signum() < 0 ? "" : "+") + yuan(money);
        r.memo = memo;
        rows.add(r);
    }

    /** The rows newest first, one page of them: page (below 1 reads as 1), limit or num (10). */
    private static <T> List<T> page(Call c, List<T> rows) {
        List<T> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        int page = Math.max(1, number(c.has("page") ? c.get("page") : "1", "页码错误").intValue());
        int size = number(c.has("limit") ? c.get("limit") : c.has("num") ? c.get("num") : "10", "页码错误").intValue();
        int from = Math.min(newest.size(), (page - 1) * size);
        return newest.subList(from, Math.min(newest.size(), from + size));
    }

    private static <T> List<T> filter(List<T> rows, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T r : rows) if (keep.test(r)) out.add(r);
        return out;
    }

    private static BigDecimal number(String text, String error) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw Reply.fail(error);
        }
    }

    /** A positive amount with at most 2 decimals. */
    static BigDecimal money(String text, String error) {
        BigDecimal m = number(text, error);
        if (m.signum() <= 0 || m.scale() > 2) throw Reply.fail(error);
        return m;
    }

    static String yuan(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String stamp(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}

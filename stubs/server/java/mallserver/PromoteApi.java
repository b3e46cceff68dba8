// Stand-in for the mall server: the promotion account (promote/*, recharge/index, recharge/log).
package mallserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PromoteApi {
    /** Points for one yuan of promotion credit (bl). */
    static final int RATIO = 10;

    private PromoteApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/promote/shops", PromoteApi::shops);
        routes.put("factory/promote/swit", PromoteApi::swit);
        routes.put("factory/promote/goods", PromoteApi::goods);
        routes.put("factory/recharge/log", PromoteApi::log);
        routes.put("factory/recharge/index", PromoteApi::recharge);
        routes.put("factory/promote/myScore", PromoteApi::myScore);
        routes.put("factory/promote/exchange", PromoteApi::exchange);
    }

    /** page, num: the promoted shops and the balance. */
    static Reply shops(Call c) {
        Promotion p = c.store.promotion(c.account());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Promotion.PromotedShop s : GoodsApi.page(c, p.shops)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shopId", s.shopId);
            row.put("shopName", c.store.shop(s.shopId).name);
            row.put("max", s.max);
            row.put("status", s.status);
            list.add(row);
        }
        return Reply.ok("获取成功", result(p, list));
    }

    /** shopId: turns that shop's promotion on or off. */
    static Reply swit(Call c) {
        Promotion p = c.store.promotion(c.account());
        for (Promotion.PromotedShop s : p.shops) {
            if (String.valueOf(s.shopId).equals(c.get("shopId"))) {
                s.status = s.status == 1 ? 0 : 1;
                return Reply.ok(s.status == 1 ? "已开启店铺推广" : "已关闭店铺推广");
            }
        }
        throw Reply.fail("未找到推广店铺");
    }

    /** page, num: the promoted goods and the balance. */
    static Reply goods(Call c) {
        Promotion p = c.store.promotion(c.account());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Promotion.PromotedGoods g : GoodsApi.page(c, p.goods)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.goodsId);
            row.put("goodsName", c.store.goods(g.goodsId).title);
            row.put("max", g.max);
            row.put("totalMoney", g.totalMoney);
            list.add(row);
        }
        return Reply.ok("获取成功", result(p, list));
    }

    /** page, num: the ledger, newest first. */
    static Reply log(Call c) {
        return Reply.ok("获取成功", GoodsApi.page(c, c.store.promotion(c.account()).log));
    }

    /** money, payType (1 Alipay, 2 WeChat): a recharge order; paying it raises the balance. */
    static Reply recharge(Call c) {
        Promotion p = c.store.promotion(c.account());
        BigDecimal money = MoneyApi.money(c.get("money"), "请输入正确的充值金额");
        return Reply.ok("下单成功", MoneyApi.payOrder(c, "推广充值", money,
                () -> p.book(money.doubleValue(), "推广充值", "推广账户充值")));
    }

    /** The points held and the ratio (points for one yuan). */
    static Reply myScore(Call c) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", String.valueOf(c.account().score));
        data.put("bl", String.valueOf(RATIO));
        return Reply.ok("获取成功", data);
    }

    /** score: exchanges that many points for promotion credit at the ratio. */
    static Reply exchange(Call c) {
        Account a = c.account();
        int score;
        try {
            score = Integer.parseInt(c.get("score").trim());
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score <= 0) throw Reply.fail("请输入兑换数量");
        if (score > a.score) throw Reply.fail("超出可兑换数量");
        c.store.funds(a).score(a, -score, "兑换推广金");
        c.store.promotion(a).book((double) score / RATIO, "积分兑换", score + "积分兑换推广金");
        return Reply.ok("兑换成功");
    }

    private static Map<String, Object> result(Promotion p, List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("promote_account", Promotion.money(p.balance));
        data.put("list", list);
        return data;
    }
}

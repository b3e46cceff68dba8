// Stand-in for the mall server: sale orders (销售单) and the draft box.
package mallserver;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class SaleApi {
    private SaleApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/order/createCode", SaleApi::createCode);
        routes.put("factory/order/moveBox", SaleApi::moveBox);
        routes.put("factory/order/saveUser", SaleApi::saveUser);
        routes.put("factory/order/box", SaleApi::box);
        routes.put("factory/order/enum", SaleApi::setNum);
        routes.put("factory/order/delGoods", SaleApi::delGoods);
        routes.put("factory/order/sure", SaleApi::sure);
    }

    /** A new empty sale order of the shop: data.orderSn. */
    static Reply createCode(Call c) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderSn", c.store.newSaleOrder(c.account()).orderSn);
        return Reply.ok("创建成功", data);
    }

    /** orderSn: the sale order with its customer and goods lines. */
    static Reply moveBox(Call c) {
        SaleOrder o = order(c);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderSn", o.orderSn);
        data.put("realname", o.realname);
        data.put("addr", o.addr);
        data.put("phone", o.phone);
        data.put("memo", o.memo);
        data.put("goods", o.goods);
        data.put("goods_num", o.pieces());
        data.put("amount", o.amount());
        return Reply.ok("获取成功", data);
    }

    /** orderSn, realname, addr, phone, uid [, memo]: keeps the customer and puts the order in the draft box. */
    static Reply saveUser(Call c) {
        SaleOrder o = open(c);
        customer(c, o);
        o.uid = c.get("uid").matches("\\d+") ? Integer.parseInt(c.get("uid")) : 0;
        if (c.has("memo")) o.memo = c.get("memo");
        o.state = SaleOrder.DRAFT;
        o.updateTime = System.currentTimeMillis() / 1000;
        return Reply.ok("保存成功");
    }

    /** page, num: the shop's drafts, newest first. */
    static Reply box(Call c) {
        int shopId = c.store.shopOf(c.account()).id;
        int page = Math.max(1, number(c.get("page"), 1)), size = number(c.has("num") ? c.get("num") : c.get("limit"), 10);
        List<Map<String, Object>> rows = c.store.saleOrders.stream()
                .filter(o -> o.shopId == shopId && o.state == SaleOrder.DRAFT)
                .sorted(Comparator.comparingLong((SaleOrder o) -> o.updateTime).thenComparing(o -> o.orderSn).reversed())
                .skip((long) (page - 1) * size).limit(size)
                .map(o -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("orderSn", o.orderSn);
                    row.put("realname", o.realname);
                    row.put("phone", o.phone);
                    row.put("updateTime", String.valueOf(o.updateTime));
                    return row;
                }).collect(Collectors.toList());
        return Reply.ok("获取成功", rows);
    }

    /** id (a goods line), num 1..1000. */
    static Reply setNum(Call c) {
        int shopId = c.store.shopOf(c.account()).id;
        int num = number(c.get("num"), 0);
        if (num < 1 || num > 1000) throw Reply.fail("数量须在1~1000之间");
        for (SaleOrder o : c.store.saleOrders) {
            if (o.shopId != shopId || o.state == SaleOrder.CONFIRMED) continue;
            for (SaleOrder.Line l : o.goods) {
                if (String.valueOf(l.id).equals(c.get("id"))) {
                    l.num = num;
                    return Reply.ok("修改成功");
                }
            }
        }
        throw Reply.fail("商品不存在");
    }

    /** orderSn, goodsIds: comma list of line ids to remove. */
    static Reply delGoods(Call c) {
        SaleOrder o = open(c);
        List<String> ids = Arrays.asList(c.get("goodsIds").split(","));
        if (!o.goods.removeIf(l -> ids.contains(String.valueOf(l.id)))) throw Reply.fail("请选择商品");
        return Reply.ok("删除成功");
    }

    /** orderSn, payType, credit (1 cash, 2 UnionPay), realname, addr, phone, memo: confirms the order. */
    static Reply sure(Call c) {
        SaleOrder o = open(c);
        if (o.goods.isEmpty()) throw Reply.fail("请选择商品");
        int credit = number(c.get("credit"), 0);
        if (credit != 1 && credit != 2) throw Reply.fail("请选择入账方式");
        customer(c, o);
        o.memo = c.get("memo");
        o.payType = number(c.get("payType"), 0);
        o.credit = credit;
        o.state = SaleOrder.CONFIRMED;
        o.updateTime = System.currentTimeMillis() / 1000;
        return Reply.ok("订单已确认");
    }

    private static void customer(Call c, SaleOrder o) {
        String realname = c.get("realname").trim(), addr = c.get("addr").trim(), phone = c.get("phone").trim();
        if (realname.isEmpty()) throw Reply.fail("请输入客户名称");
        if (addr.isEmpty()) throw Reply.fail("请输入客户地址");
        if (phone.isEmpty()) throw Reply.fail("请输入联系方式");
        o.realname = realname;
        o.addr = addr;
        o.phone = phone;
    }

    /** The account's sale order of param orderSn. */
    private static SaleOrder order(Call c) {
        SaleOrder o = c.store.saleOrder(c.account(), c.get("orderSn"));
        if (o == null) throw Reply.fail("销售单不存在");
        return o;
    }

    /** As order(), and not yet confirmed. */
    private static SaleOrder open(Call c) {
        SaleOrder o = order(c);
        if (o.state == SaleOrder.CONFIRMED) throw Reply.fail("销售单已确认");
        return o;
    }

    private static int number(String s, int otherwise) {
        return s.matches("-?\\d{1,9}") ? Integer.parseInt(s) : otherwise;
    }
}

// Stand-in for the mall server: sale orders (销售单) and the draft box.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class SaleApi {
    private static final Gson GSON = new Gson();

    /** One element of saveGoods' spec_num: a quantity of the SKU that specArr's last entry names. */
    private static final class Pick {
        int number;
        List<Map<String, String>> specArr = new ArrayList<>();
    }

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
        routes.put("factory/order/myUser", SaleApi::myUser);
        routes.put("factory/order/scanCode", SaleApi::scanCode);
        routes.put("factory/order/getGoods", SaleApi::getGoods);
        routes.put("factory/order/spec", SaleApi::spec);
        routes.put("factory/order/saveGoods", SaleApi::saveGoods);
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
        data.put("goods", OrderApi.lineRows(c, o.goods));
        data.put("goods_num", o.pieces());
        data.put("amount", o.amount());
        return Reply.ok("获取成功", data);
    }

    /** orderSn, realname, addr, phone, uid [, memo]: keeps the customer and puts the order in the draft box. */
    static Reply saveUser(Call c) {
        SaleOrder o = open(c);
        customer(c, o);
        o.uid = Math.max(0, number(c.get("uid"), 0));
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
            for (Order.Line l : o.goods) {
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

    /**
     * orderSn, payType, credit (1 cash, 2 UnionPay), realname, addr, phone, memo: confirms the sale order; its
     * customer (added to the shop's customers when new) gets an order of it, to be shipped.
     */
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
        Account a = c.account();
        if (c.store.customer(o.uid) == null) {
            Customer u = new Customer();
            u.uid = o.uid = c.store.customers.stream().mapToInt(x -> x.uid).max().orElse(0) + 1;
            u.shopId = o.shopId;
            u.realname = o.realname;
            u.phone = o.phone;
            u.address = o.addr;
            c.store.customers.add(u);
        }
        Order order = c.store.addOrder(a);
        order.uid = o.uid;
        order.realname = o.realname;
        order.phone = o.phone;
        order.address = o.addr;
        order.remark = o.memo;
        order.order_status = 2;
        order.shipType = 1;
        order.payType = o.payType;
        order.lines.addAll(o.goods);
        return Reply.ok("订单已确认");
    }

    /** The shop's buyers: uid, realname, phone, address, num (their orders at this shop). */
    static Reply myUser(Call c) {
        int shopId = c.store.shopOf(c.account()).id;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Customer u : c.store.customers) {
            if (u.shopId != shopId) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", u.uid);
            row.put("realname", u.realname);
            row.put("phone", u.phone);
            row.put("address", u.address);
            row.put("num", c.store.orders.stream().filter(o -> o.shopId == shopId && o.uid == u.uid).count());
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** code: the shop's on-sale goods with this barcode: data.id. */
    static Reply scanCode(Call c) {
        for (Shop.Shelf s : c.store.shopOf(c.account()).goods) {
            Goods g = c.store.goods(s.goodsId);
            if (s.status == 1 && g != null && g.barcode.equals(c.get("code").trim())) {
                return Reply.ok("查询成功", Map.of("id", g.id));
            }
        }
        throw Reply.fail("未查询到商品");
    }

    /** goodsId: banner, title, price, barcode, promotion, service and the escaped HTML detail. */
    static Reply getGoods(Call c) {
        c.account();
        Goods g = goods(c);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner", g.images.stream().map(p -> Map.of("path", GoodsApi.url(c, p))).collect(Collectors.toList()));
        return Reply.ok("获取成功", GoodsApi.details(data, g));
    }

    /** goodsId: the spec groups, each SKU with its stock and price. */
    static Reply spec(Call c) {
        c.account();
        return Reply.ok("获取成功", goods(c).specs);
    }

    /** goodsId, orderSn, spec_num (JSON [{number, specArr:[{id, name, value}, ...]}]): adds the picked SKUs. */
    static Reply saveGoods(Call c) {
        SaleOrder o = open(c);
        Goods g = goods(c);
        List<Pick> picks;
        try {
            picks = GSON.fromJson(c.get("spec_num"), new TypeToken<List<Pick>>() { }.getType());
        } catch (JsonParseException e) {
            picks = null;
        }
        if (picks == null || picks.stream().noneMatch(p -> p.number > 0)) throw Reply.fail("请选择商品规格");
        List<Goods.Sku> skus = new ArrayList<>();
        for (Pick p : picks) {
            String id = p.specArr.isEmpty() ? "" : p.specArr.get(p.specArr.size() - 1).get("id");
            Goods.Sku k = id != null && id.matches("\\d{1,9}") ? g.sku(Integer.parseInt(id)) : null;
            if (k == null) throw Reply.fail("商品规格不存在");
            if (p.number > k.stock) throw Reply.fail("库存不足");
            skus.add(k);
        }
        for (int i = 0; i < picks.size(); i++) {
            Pick p = picks.get(i);
            if (p.number <= 0) continue;
            String spec = p.specArr.stream().map(e -> e.get("value")).filter(v -> v != null && !v.isEmpty()).collect(Collectors.joining(" "));
            o.add(c.store.nextSaleLineId(), g, spec, skus.get(i).sellPrice, p.number);
        }
        o.updateTime = System.currentTimeMillis() / 1000;
        return Reply.ok("添加成功");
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

    private static Goods goods(Call c) {
        Goods g = c.store.goods(number(c.get("goodsId"), 0));
        if (g == null) throw Reply.fail("商品不存在");
        return g;
    }

    private static int number(String s, int otherwise) {
        return s.matches("-?\\d{1,9}") ? Integer.parseInt(s) : otherwise;
    }
}

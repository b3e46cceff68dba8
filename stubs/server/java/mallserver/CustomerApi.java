// Stand-in for the mall server: customer shops per goods and their classes, a manufacturer's agencies (customer/*, Customer/*).
package mallserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A shop's customer shops are the buyers (Customer.buyerShopId) of its own shop; their class for a
 * goods is their shelf's moneyType (0 = not a customer for it). A manufacturer's agencies are the
 * shops whose shelf holds one of its goods with a sale state (Shelf.sale, 0 = none).
 */
final class CustomerApi {
    private CustomerApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/customer/customerGoods", CustomerApi::customerGoods);
        routes.put("factory/customer/customerType", CustomerApi::customerType);
        routes.put("factory/customer/editCustomerType", CustomerApi::editCustomerType);
        routes.put("factory/customer/orders", CustomerApi::orders);
        routes.put("factory/Customer/goodsInfo", CustomerApi::goodsInfo);
        routes.put("factory/Customer/sale", CustomerApi::sale);
        routes.put("factory/Customer/upStatus", CustomerApi::upStatus);
    }

    /** The goods that the account's shop sells or makes and that a customer shop buys in some class. */
    static Reply customerGoods(Call c) {
        Shop mine = c.store.shopOf(c.account());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : c.store.goods) {
            boolean own = mine.shelf(g.id) != null || g.factoryId == c.account().id;
            if (own && !classed(c, mine, g.id, 0).isEmpty()) list.add(goodsRow(g));
        }
        return Reply.ok("获取成功", list);
    }

    /** page, limit, moneyType 1-3, goodsId ("" = any of the shop's goods): the customer shops in that class. */
    static Reply customerType(Call c) {
        Shop mine = c.store.shopOf(c.account());
        int type = number(c.get("moneyType"));
        Set<Shop> shops = new LinkedHashSet<>();
        for (Shop.Shelf s : mine.goods) {
            if (c.get("goodsId").isEmpty() || String.valueOf(s.goodsId).equals(c.get("goodsId"))) {
                shops.addAll(classed(c, mine, s.goodsId, type));
            }
        }
        return Reply.ok("获取成功", rows(c, c.account(), GoodsApi.page(c, new ArrayList<>(shops))));
    }

    /** moneyType 1-3 (move) or 4 (delete), shopId (comma list), goodsId: sets the checked customers' class. */
    static Reply editCustomerType(Call c) {
        Shop mine = c.store.shopOf(c.account());
        int type = number(c.get("moneyType"));
        if (type < 1 || type > 4) throw Reply.fail("请选择客户类别");
        int goodsId = number(c.get("goodsId"));
        if (mine.shelf(goodsId) == null) throw Reply.fail("请选择商品");
        List<Shop> customers = classed(c, mine, goodsId, 0);
        List<Shop.Shelf> picked = new ArrayList<>();
        for (String id : c.get("shopId").split(",")) {
            Shop s = c.store.shop(number(id));
            if (s == null || !customers.contains(s)) throw Reply.fail("请选择店铺");
            picked.add(s.shelf(goodsId));
        }
        for (Shop.Shelf s : picked) {
            s.moneyType = type == 4 ? 0 : type;
            if (type == 4) s.sale = 0;
        }
        return Reply.ok(type == 4 ? "删除成功" : "修改成功");
    }

    /** page, limit, time (yyyy-MM), shopId: the customer shop's orders at the account's shop that month. */
    static Reply orders(Call c) {
        Account a = c.account();
        String month = c.get("time").length() >= 7 ? c.get("time").substring(0, 7) : c.get("time");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : ordersBy(c, a, number(c.get("shopId")))) {
            if (o.createTime.startsWith(month)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderSn", o.orderSn);
                row.put("createTime", o.createTime);
                list.add(row);
            }
        }
        return Reply.ok("获取成功", GoodsApi.page(c, list));
    }

    /** page, limit, search (title or barcode, may be ""): the manufacturer's goods. */
    static Reply goodsInfo(Call c) {
        Account a = c.account();
        String search = c.get("search").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : c.store.goods) {
            if (g.factoryId == a.id && (g.title.contains(search) || g.barcode.contains(search))) list.add(goodsRow(g));
        }
        return Reply.ok("获取成功", GoodsApi.page(c, list));
    }

    /** page, limit, status (1 上架销售, 2 暂停销售, -1 强制下架), goodsId: the shops selling the goods so. */
    static Reply sale(Call c) {
        Account a = c.account();
        List<Shop> shops = agencies(c, a, number(c.get("goodsId")));
        shops.removeIf(s -> s.shelf(number(c.get("goodsId"))).sale != number(c.get("status")));
        return Reply.ok("获取成功", rows(c, a, GoodsApi.page(c, shops)));
    }

    /** status (1, 2, -1; 3 ends the agency), shopId (comma list), goodsId. */
    static Reply upStatus(Call c) {
        Account a = c.account();
        int status = number(c.get("status")), goodsId = number(c.get("goodsId"));
        if (status != 1 && status != 2 && status != -1 && status != 3) throw Reply.fail("请选择操作");
        Goods g = c.store.goods(goodsId);
        if (g == null || g.factoryId != a.id) throw Reply.fail("请选择商品");
        List<Shop> shops = agencies(c, a, goodsId);
        List<Shop.Shelf> picked = new ArrayList<>();
        for (String id : c.get("shopId").split(",")) {
            Shop s = c.store.shop(number(id));
            if (s == null || !shops.contains(s)) throw Reply.fail("请选择店铺");
            picked.add(s.shelf(goodsId));
        }
        for (Shop.Shelf s : picked) s.sale = status == 3 ? 0 : status;
        return Reply.ok(status == 3 ? "已删除招商" : "修改成功");
    }

    /** The shop's customer shops that buy the goods in class type (0 = any class). */
    private static List<Shop> classed(Call c, Shop mine, int goodsId, int type) {
        List<Shop> list = new ArrayList<>();
        for (Customer k : c.store.customers) {
            Shop s = k.shopId == mine.id ? c.store.shop(k.buyerShopId) : null;
            Shop.Shelf shelf = s == null ? null : s.shelf(goodsId);
            if (shelf != null && shelf.moneyType > 0 && (type == 0 || shelf.moneyType == type) && !list.contains(s)) list.add(s);
        }
        return list;
    }

    /** The shops other than the manufacturer's own that sell its goods in some sale state. */
    private static List<Shop> agencies(Call c, Account a, int goodsId) {
        Goods g = c.store.goods(goodsId);
        List<Shop> list = new ArrayList<>();
        if (g == null || g.factoryId != a.id) return list;
        for (Shop s : c.store.shops) {
            Shop.Shelf shelf = s.shelf(goodsId);
            if (s.accountId != a.id && shelf != null && shelf.sale != 0) list.add(s);
        }
        return list;
    }

    /** Orders at the account's shop whose buyer is the shop buyerShopId. */
    private static List<Order> ordersBy(Call c, Account a, int buyerShopId) {
        List<Order> list = new ArrayList<>();
        for (Order o : c.store.ordersOf(a)) {
            Customer k = c.store.customer(o.uid);
            if (k != null && k.buyerShopId == buyerShopId) list.add(o);
        }
        return list;
    }

    private static List<Map<String, Object>> rows(Call c, Account a, List<Shop> shops) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shop s : shops) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("logo", GoodsApi.url(c, s.logo));
            row.put("name", s.name);
            row.put("number", s.number);
            row.put("count", ordersBy(c, a, s.id).size());
            row.put("kefu", GoodsApi.url(c, s.kefu));
            list.add(row);
        }
        return list;
    }

    private static Map<String, Object> goodsRow(Goods g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", g.id);
        row.put("title", g.title);
        row.put("barcode", g.barcode);
        return row;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

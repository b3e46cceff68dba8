// Stand-in for the mall server: the customer-service tab's endpoints (chat list, manufacturer messages).
package mallserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {
    private MessageApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/Message/chatList", MessageApi::chatList);
        routes.put("factory/message/csmsg", MessageApi::received);
        routes.put("factory/message/lookMsg", MessageApi::read);
        routes.put("factory/Message/shop", MessageApi::merchants);
        routes.put("factory/Message/goods", MessageApi::factoryGoods);
        routes.put("factory/Message/factoryMessage", MessageApi::send);
        routes.put("factory/message/check", MessageApi::applications);
        routes.put("factory/message/checkInfo", MessageApi::application);
        routes.put("factory/message/submitCheck", MessageApi::review);
        routes.put("factory/message/overtimcheck", MessageApi::overdue);
        routes.put("factory/message/orderMsg", MessageApi::orderNotices);
    }

    /** Unreviewed applications older than this are overdue (超时未审核). */
    static final long REVIEW_HOURS = 72;

    /** The account's chat conversations (the chat itself runs on the chat service). */
    static Reply chatList(Call c) {
        Account a = c.account();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Chat chat : c.store.chats) {
            if (chat.accountId != a.id) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("img", c.baseUrl + chat.img);
            row.put("sName", chat.sName);
            row.put("lastMessage", Map.of("content", chat.lastMessage));
            row.put("time", chat.time);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** page, limit: the manufacturers' messages sent to the account's shop, newest first. */
    static Reply received(Call c) {
        Account a = c.account();
        List<Store.FactoryMessage> mine = new ArrayList<>();
        Shop shop = c.store.shopOf(a);
        for (Store.FactoryMessage m : c.store.factoryMessages) if (m.type == 2 && m.toId == shop.id) mine.add(0, m);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.FactoryMessage m : HomeApi.page(mine, c, "limit")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.id);
            row.put("titel", m.title);
            row.put("content", m.content);
            row.put("createTime", m.createTime);
            row.put("read", m.read ? 1 : 0);
            rows.add(row);
        }
        return Reply.ok("获取成功", Map.of("data", rows));
    }

    /** type 1, id: marks the account's message read. */
    static Reply read(Call c) {
        Shop shop = c.store.shopOf(c.account());
        for (Store.FactoryMessage m : c.store.factoryMessages) {
            if (m.type == 2 && m.toId == shop.id && String.valueOf(m.id).equals(c.get("id"))) {
                m.read = true;
                return Reply.ok("获取成功");
            }
        }
        throw Reply.fail("消息不存在");
    }

    /** The shops that are agents of the manufacturer's goods: who its 商家端 messages can go to. */
    static List<Shop> merchantsOf(Call c, Account factory) {
        List<Shop> out = new ArrayList<>();
        for (Shop s : c.store.shops) {
            for (Shop.Shelf shelf : s.goods) {
                Goods g = c.store.goods(shelf.goodsId);
                if (shelf.sale != 0 && g != null && g.factoryId == factory.id) {
                    out.add(s);
                    break;
                }
            }
        }
        return out;
    }

    static Reply merchants(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Shop s : merchantsOf(c, c.account())) rows.add(Map.of("id", s.id, "name", s.name, "number", s.number));
        return Reply.ok("获取成功", rows);
    }

    static Reply factoryGoods(Call c) {
        Account a = c.account();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : c.store.goods) {
            if (g.factoryId == a.id) rows.add(Map.of("id", g.id, "title", g.title, "barcode", g.barcode));
        }
        return Reply.ok("获取成功", rows);
    }

    /**
     * type 2, shopId "1,2": one message to each of those merchant shops; type 1, goodsId "1,2":
     * one to each customer who bought those goods. title, content.
     */
    static Reply send(Call c) {
        Account a = c.account();
        String title = c.get("title").trim(), content = c.get("content").trim(), type = c.get("type");
        if (title.isEmpty()) throw Reply.fail("请输入标题");
        if (content.isEmpty()) throw Reply.fail("请输入内容");
        List<Integer> to = new ArrayList<>();
        if (type.equals("2")) {
            List<Shop> allowed = merchantsOf(c, a);
            for (int id : ids(c.get("shopId"))) {
                if (allowed.stream().noneMatch(s -> s.id == id)) throw Reply.fail("只能给本厂商的商家发送消息");
                to.add(id);
            }
        } else if (type.equals("1")) {
            for (int id : ids(c.get("goodsId"))) {
                Goods g = c.store.goods(id);
                if (g == null || g.factoryId != a.id) throw Reply.fail("只能选择本厂商的商品");
                for (int uid : customersOf(c, id)) if (!to.contains(uid)) to.add(uid);
            }
            if (to.isEmpty() && !ids(c.get("goodsId")).isEmpty()) throw Reply.fail("所选商品暂无客户");
        } else {
            throw Reply.fail("消息类型错误");
        }
        if (to.isEmpty()) throw Reply.fail(type.equals("2") ? "请选择商家" : "请选择商品");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int id : to) {
            Store.FactoryMessage m = new Store.FactoryMessage();
            m.id = c.store.factoryMessages.size() + 1;
            m.fromAccountId = a.id;
            m.type = Integer.parseInt(type);
            m.toId = id;
            m.title = title;
            m.content = content;
            m.createTime = now;
            c.store.factoryMessages.add(m);
        }
        return Reply.ok("发送成功，共" + to.size() + "位接收人");
    }

    /** The uids of the customers who ordered the goods, in any shop. */
    static List<Integer> customersOf(Call c, int goodsId) {
        List<Integer> uids = new ArrayList<>();
        for (Order o : c.store.orders) {
            if (o.lines.stream().anyMatch(l -> l.goodsId == goodsId) && !uids.contains(o.uid)) uids.add(o.uid);
        }
        return uids;
    }

    /**
     * page, limit: the shop's orders, newest first, each with its state in the notices' own codes:
     * -1 已退款, 0 待支付, 1 待发货, 2 待收货, 3 退款中, 4 交易关闭, 5 交易成功.
     */
    static Reply orderNotices(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : HomeApi.page(c.store.ordersOf(c.account()), c, "limit")) {
            int[] codes = {4, 0, 1, 2, 2, 5, 5};
            int status = codes[o.order_status];
            if (o.refund != null && o.refund.status != 2) status = o.refund.status == 3 ? -1 : 3;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderSn", o.orderSn);
            row.put("createTime", o.createTime);
            row.put("status", status);
            rows.add(row);
        }
        return Reply.ok("获取成功", Map.of("data", rows));
    }

    private static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String id : list.split(",")) if (!id.trim().isEmpty()) out.add(HomeApi.number(id, -1));
        return out;
    }

    // ---- agency applications (权限审核) ----

    static long createdAt(Call c, Store.Application app) {
        return c.store.started - app.hoursAgo * 3_600_000L;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static Map<String, Object> row(Call c, Store.Application app) {
        Shop s = c.store.shop(app.shopId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", app.id);
        row.put("logo", c.baseUrl + s.logo);
        row.put("shopName", s.name);
        row.put("createTime", time(createdAt(c, app)));
        return row;
    }

    /** The applications to the account's shop, newest first. */
    private static List<Store.Application> toReview(Call c) {
        Shop shop = c.store.shopOf(c.account());
        List<Store.Application> out = new ArrayList<>();
        for (Store.Application app : c.store.applications) if (app.parentId == shop.id) out.add(app);
        out.sort((x, y) -> Integer.compare(x.hoursAgo, y.hoursAgo));
        return out;
    }

    /** type (0/1/2 the review state), page, limit: count and one page of rows. */
    static Reply applications(Call c) {
        List<Store.Application> state = new ArrayList<>();
        for (Store.Application app : toReview(c)) if (String.valueOf(app.check).equals(c.get("type"))) state.add(app);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Application app : HomeApi.page(state, c, "limit")) rows.add(row(c, app));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", state.size());
        data.put("data", rows);
        return Reply.ok("获取成功", data);
    }

    private static Store.Application find(Call c) {
        for (Store.Application app : toReview(c)) if (String.valueOf(app.id).equals(c.get("id"))) return app;
        throw Reply.fail("申请不存在");
    }

    static Reply application(Call c) {
        Store.Application app = find(c);
        Goods g = c.store.goods(app.goodsId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", app.id);
        data.put("img", c.baseUrl + g.img);
        data.put("title", g.title);
        data.put("barcode", g.barcode);
        data.put("shopType", app.shopType);
        data.put("createTime", time(createdAt(c, app)));
        return Reply.ok("获取成功", data);
    }

    /** id, check 1 approve / 2 reject; an approved shop becomes an agent of the goods (sale 1). */
    static Reply review(Call c) {
        Store.Application app = find(c);
        String check = c.get("check");
        if (!check.equals("1") && !check.equals("2")) throw Reply.fail("审核参数错误");
        if (app.check != 0) throw Reply.fail("该申请已审核");
        app.check = Integer.parseInt(check);
        if (app.check == 2) return Reply.ok("已拒绝该申请");
        Shop s = c.store.shop(app.shopId);
        Shop.Shelf shelf = s.shelf(app.goodsId);
        if (shelf == null) {
            Goods g = c.store.goods(app.goodsId);
            shelf = new Shop.Shelf();
            shelf.goodsId = g.id;
            shelf.cate1 = g.cate1;
            shelf.cate2 = g.cate2;
            shelf.cate3 = g.cate3;
            s.goods.add(shelf);
        }
        shelf.sale = 1;
        return Reply.ok("审核通过");
    }

    /** page, limit: unreviewed applications older than REVIEW_HOURS. */
    static Reply overdue(Call c) {
        List<Store.Application> late = new ArrayList<>();
        for (Store.Application app : toReview(c)) if (app.check == 0 && System.currentTimeMillis() - createdAt(c, app) > REVIEW_HOURS * 3_600_000L) late.add(app);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Application app : HomeApi.page(late, c, "limit")) rows.add(row(c, app));
        return Reply.ok("获取成功", rows);
    }
}

// Stand-in for the mall server: buyer orders (lists, details, payment reminders, shipping, logistics, pick-up),
// their after-sale requests and their import into a sale order.
package mallserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class OrderApi {
    private OrderApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/order/index", OrderApi::list);
        routes.put("factory/order/detail", OrderApi::detail);
        routes.put("factory/order/reminder", OrderApi::reminder);
        routes.put("factory/order/shipCompany", OrderApi::carriers);
        routes.put("factory/order/sureShip", OrderApi::ship);
        routes.put("factory/order/ship", OrderApi::logistics);
        routes.put("factory/order/pickCode", OrderApi::pickCode);
        routes.put("factory/order/pickUp", OrderApi::pickUp);
        routes.put("factory/order/afterSale", OrderApi::afterSale);
        routes.put("factory/order/deal", OrderApi::deal);
        routes.put("factory/order/refund", OrderApi::refund);
        routes.put("factory/order/importOrder", OrderApi::importOrder);
    }

    /** type 0 all, else the order_status; page, num. Newest first. */
    static Reply list(Call c) {
        int type = Integer.parseInt(c.get("type").isEmpty() ? "0" : c.get("type"));
        List<Order> all = c.store.ordersOf(c.account()).stream()
                .filter(o -> type == 0 || o.order_status == type).collect(Collectors.toList());
        return Reply.ok("获取成功", GoodsApi.page(c, all).stream().map(OrderApi::row).collect(Collectors.toList()));
    }

    /** orderSn: the order with its goods lines. */
    static Reply detail(Call c) {
        Order o = c.store.order(c.account(), c.get("orderSn"));
        Map<String, Object> d = row(o);
        d.put("id", o.id);
        d.put("remark", o.remark);
        d.put("orderTime", o.endTime());
        d.put("goods", lineRows(c, o.lines));
        return Reply.ok("获取成功", d);
    }

    /** The goods lines as the order and sale-order details show them. */
    static List<Map<String, Object>> lineRows(Call c, List<Order.Line> lines) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Order.Line l : lines) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", l.id);
            g.put("goodsId", l.goodsId);
            g.put("img", GoodsApi.url(c, l.img));
            g.put("title", l.title);
            g.put("price", l.price);
            g.put("barcode", l.barcode);
            g.put("spec", l.spec);
            g.put("num", l.num);
            goods.add(g);
        }
        return goods;
    }

    /** orderSn of an unpaid order: reminds the buyer to pay. */
    static Reply reminder(Call c) {
        Order o = c.store.order(c.account(), c.get("orderSn"));
        if (o.order_status != 1) throw Reply.fail("该订单无需催付");
        o.reminders++;
        System.out.println("Payment reminder for order " + o.orderSn + " sent to " + o.phone);
        return Reply.ok("已提醒买家付款");
    }

    static Reply carriers(Call c) {
        c.account();
        return Reply.ok("获取成功", c.store.carriers);
    }

    /** id, ShipperCode (courier orders): ships a 待发货 order; a pick-up order gets its pick-up code. */
    static Reply ship(Call c) {
        Account a = c.account();
        Order o = null;
        for (Order x : c.store.ordersOf(a)) if (String.valueOf(x.id).equals(c.get("id"))) o = x;
        if (o == null) throw Reply.fail("订单不存在");
        if (o.order_status != 2) throw Reply.fail("该订单不是待发货状态");
        if (o.shipType == 1) {
            Order.Carrier carrier = null;
            for (Order.Carrier x : c.store.carriers) if (x.ShipperCode.equals(c.get("ShipperCode"))) carrier = x;
            if (carrier == null) throw Reply.fail("请选择物流公司");
            o.ShipperCode = carrier.ShipperCode;
            o.LogisticCode = carrier.ShipperCode + String.format("%010d", System.currentTimeMillis() % 10_000_000_000L);
            Order.Trace t = new Order.Trace();
            t.AcceptTime = Store.time(System.currentTimeMillis());
            t.AcceptStation = "商家已发货，等待" + carrier.name + "揽收";
            t.Remark = "";
            o.traces.add(0, t);
            o.order_status = 3;
            return Reply.ok("发货成功");
        }
        String code;
        do {
            code = String.format("%06d", (long) (Math.random() * 1_000_000));
        } while (byPickCode(c.store, a, code) != null);
        o.pickCode = code;
        o.order_status = 4;
        System.out.println("Pick-up code for order " + o.orderSn + " sent to " + o.phone + ": " + code);
        return Reply.ok("提货码已发送");
    }

    /** orderSn: what shipping stored, in the carrier query's format, traces newest first. */
    static Reply logistics(Call c) {
        Order o = c.store.order(c.account(), c.get("orderSn"));
        if (o.LogisticCode.isEmpty()) throw Reply.fail("该订单暂无物流信息");
        Map<String, Object> data = new LinkedHashMap<>();
        // A real carrier-query reply fills EBusinessID with the querying merchant's id and takes
        // State from the carrier's tracking. This stub leaves the id empty and derives State only
        // from the order status: 3 (signed for) once the order is 待评价 or later, otherwise 2 (in
        // transit).
        data.put("EBusinessID", "");
        data.put("OrderCode", o.orderSn);
        data.put("ShipperCode", o.ShipperCode);
        data.put("LogisticCode", o.LogisticCode);
        data.put("Success", true);
        data.put("State", o.order_status >= 5 ? 3 : 2);
        data.put("Reason", "");
        List<Map<String, String>> traces = new ArrayList<>();
        for (Order.Trace t : o.traces) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("AcceptTime", t.AcceptTime);
            m.put("AcceptStation", t.AcceptStation);
            m.put("Remark", t.Remark);
            traces.add(m);
        }
        data.put("Traces", traces);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", data);
        d.put("info", Collections.singletonMap("address", o.address));
        return Reply.ok("获取成功", d);
    }

    /** pickCode: the shop's order waiting for pick-up with this code. */
    static Reply pickCode(Call c) {
        return Reply.ok("获取成功", row(waiting(c)));
    }

    /** pickCode: the buyer has picked the order up; it waits for the buyer's review. */
    static Reply pickUp(Call c) {
        waiting(c).order_status = 5;
        return Reply.ok("提货成功");
    }

    /** page, num: the shop's after-sale requests, newest first. */
    static Reply afterSale(Call c) {
        List<Order> all = c.store.ordersOf(c.account()).stream().filter(o -> o.refund != null)
                .sorted((x, y) -> y.refund.createTime.compareTo(x.refund.createTime)).collect(Collectors.toList());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : GoodsApi.page(c, all)) {
            Map<String, Object> r = row(o);
            r.put("refundSn", o.refund.refundSn);
            r.put("createTime", o.refund.createTime);
            r.put("amount", o.refund.amount);
            r.put("num", o.refund.num);
            r.put("status", o.refund.status);
            r.put("type", o.refund.type);
            r.put("reason", o.refund.reason);
            r.put("dealContext", o.refund.dealContext);
            rows.add(r);
        }
        return Reply.ok("获取成功", rows);
    }

    /** refundSn, status (1 agree, 2 reject), dealContext, dealImg: the merchant's decision on a pending request. */
    static Reply deal(Call c) {
        Order.Refund r = refundOf(c);
        String status = c.get("status");
        if (!status.equals("1") && !status.equals("2")) throw Reply.fail("参数错误");
        if (r.status != 0) throw Reply.fail("该售后申请已处理");
        r.status = Integer.parseInt(status);
        r.dealContext = c.get("dealContext");
        r.dealImg = c.get("dealImg");
        return Reply.ok(r.status == 1 ? "已同意售后申请" : "已驳回售后申请");
    }

    /** refundSn, money: refunds an agreed request, at most the order's amount. */
    static Reply refund(Call c) {
        Order.Refund r = refundOf(c);
        BigDecimal money;
        try {
            money = new BigDecimal(c.get("money").trim());
        } catch (NumberFormatException e) {
            throw Reply.fail("请输入退款金额");
        }
        if (money.signum() <= 0) throw Reply.fail("请输入退款金额");
        if (r.status != 1) throw Reply.fail(r.status == 3 ? "该售后已退款" : "请先同意售后申请");
        for (Order o : c.store.ordersOf(c.account()))
            if (o.refund == r && money.compareTo(new BigDecimal(o.amount())) > 0) throw Reply.fail("退款金额不能超过订单金额");
        r.status = 3;
        r.refundMoney = money.toPlainString();
        return Reply.ok("退款成功");
    }

    /** orderSn of a buyer order: a new sale order copied from it (customer, address, note, goods lines). */
    static Reply importOrder(Call c) {
        Account a = c.account();
        Order o = c.store.order(a, c.get("orderSn"));
        SaleOrder s = c.store.newSaleOrder(a);
        s.uid = o.uid;
        s.realname = o.realname;
        s.addr = o.address;
        s.phone = o.phone;
        s.memo = o.remark;
        for (Order.Line l : o.lines) {
            Order.Line copy = new Order.Line();
            copy.id = c.store.nextSaleLineId();
            copy.goodsId = l.goodsId;
            copy.img = l.img;
            copy.title = l.title;
            copy.price = l.price;
            copy.barcode = l.barcode;
            copy.spec = l.spec;
            copy.num = l.num;
            s.goods.add(copy);
        }
        return Reply.ok("导入成功", Collections.singletonMap("orderSn", s.orderSn));
    }

    /** An order row as the lists read it. */
    static Map<String, Object> row(Order o) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderSn", o.orderSn);
        r.put("realname", o.realname);
        r.put("phone", o.phone);
        r.put("address", o.address);
        r.put("createTime", o.createTime);
        r.put("endTime", o.endTime());
        r.put("amount", o.amount());
        r.put("goods_num", o.pieces());
        r.put("order_status", o.order_status);
        r.put("addType", o.shipType);
        r.put("shipType", o.shipType);
        r.put("payType", o.payType);
        r.put("pickCode", o.pickCode);
        return r;
    }

    private static Order byPickCode(Store store, Account a, String code) {
        for (Order o : store.ordersOf(a)) if (o.order_status == 4 && o.pickCode.equals(code)) return o;
        return null;
    }

    private static Order waiting(Call c) {
        String code = c.get("pickCode").trim();
        if (code.isEmpty()) throw Reply.fail("请输入提货码");
        Order o = byPickCode(c.store, c.account(), code);
        if (o == null) throw Reply.fail("提货码错误");
        return o;
    }

    private static Order.Refund refundOf(Call c) {
        for (Order o : c.store.ordersOf(c.account()))
            if (o.refund != null && o.refund.refundSn.equals(c.get("refundSn"))) return o.refund;
        throw Reply.fail("售后申请不存在");
    }
}

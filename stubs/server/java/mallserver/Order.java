// Stand-in for the mall server: a buyer's order of one shop, with its goods lines, shipping and after-sale.
package mallserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/** Field names are the seed file's keys (and, where the app reads them, its JSON keys). */
final class Order {
    /** A goods line: a snapshot of the goods as bought. */
    static final class Line {
        /** Line id, unique within the order. */
        int id;
        int goodsId;
        /** Image path on this server (no leading slash). */
        String img;
        String title;
        /** A decimal string. */
        String price;
        String barcode;
        String spec;
        int num;
    }

    /** One logistics event, KDNiao style. */
    static final class Trace {
        String AcceptTime;
        /** In the seed, in place of AcceptTime. */
        int minutesAgo;
        String AcceptStation;
        String Remark;
    }

    /** A carrier offered by order/shipCompany. */
    static final class Carrier {
        String name;
        String ShipperCode;
    }

    /** The buyer's after-sale request on the order. */
    static final class Refund {
        String refundSn;
        /** 0 待处理, 1 同意申请, 2 拒绝申请, 3 退款成功. */
        int status;
        /** 1 refund only, 2 return the goods too. */
        int type;
        String reason;
        /** Pieces concerned, and the amount the buyer asks back (a decimal string). */
        int num;
        String amount;
        String createTime;
        /** The merchant's note and images (order/deal), and the amount refunded (order/refund). */
        String dealContext = "";
        String dealImg = "";
        String refundMoney = "";
    }

    int id;
    String orderSn;
    /** The selling shop: Shop.id. */
    int shopId;
    /** The buyer: Customer.uid. */
    int uid;
    String realname;
    String phone;
    String address;
    String remark = "";
    /** yyyy-MM-dd HH:mm:ss; the seed may give minutesAgo instead (counted from the server's start). */
    String createTime;
    int minutesAgo;
    /** 0 交易关闭, 1 待付款, 2 待发货, 3 待收货, 4 待自提, 5 待评价, 6 已完成. */
    int order_status;
    /** 1 courier, 2 self pick-up. */
    int shipType;
    /** 0 none yet, 1 支付宝, 2 微信, 3 余额, 4 线下. */
    int payType;
    List<Line> lines = new ArrayList<>();
    /** Set by order/sureShip (courier). */
    String ShipperCode = "";
    String LogisticCode = "";
    List<Trace> traces = new ArrayList<>();
    /** Set by order/sureShip (pick-up); consumed by order/pickUp. */
    String pickCode = "";
    /** Payment reminders sent (order/reminder). */
    int reminders;
    Refund refund;

    /** Σ price × num, as a decimal string. */
    String amount() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : lines) sum = sum.add(new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.num)));
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    int pieces() {
        return lines.stream().mapToInt(l -> l.num).sum();
    }

    /** The pay deadline: {@link Store#PAY_MINUTES} after the order was placed. */
    String endTime() {
        return Store.time(Store.millis(createTime) + Store.PAY_MINUTES * 60_000L);
    }
}

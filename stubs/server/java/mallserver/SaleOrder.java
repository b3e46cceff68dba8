// Stand-in for the mall server: a sale order (销售单) a shop writes for a customer, and its goods lines.
package mallserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class SaleOrder {
    static final int OPEN = 0, DRAFT = 1, CONFIRMED = 2;

    String orderSn;
    /** The Shop.id of the shop that writes it. */
    int shopId;
    /** The customer picked from order/myUser, else 0. */
    int uid;
    String realname = "";
    String addr = "";
    String phone = "";
    String memo = "";
    /** OPEN while being written, DRAFT once its customer is saved (draft box), CONFIRMED by order/sure. */
    int state;
    /** Seconds. */
    long updateTime;
    /** As order/sure records them: payType (4 offline), credit (1 cash, 2 UnionPay). */
    int payType, credit;
    /** Line ids are unique over all sale orders: order/enum sends only the line id. */
    List<Order.Line> goods = new ArrayList<>();

    int pieces() {
        return goods.stream().mapToInt(l -> l.num).sum();
    }

    /** Σ price × num, two decimals. */
    String amount() {
        return goods.stream().map(l -> new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.num)))
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Adds num of the goods in this spec at price, onto an identical line if there is one; lineId names a new line. */
    void add(int lineId, Goods g, String spec, String price, int num) {
        for (Order.Line l : goods) {
            if (l.goodsId == g.id && l.spec.equals(spec) && l.price.equals(price)) {
                l.num = Math.min(1000, l.num + num);
                return;
            }
        }
        Order.Line l = new Order.Line();
        l.id = lineId;
        l.goodsId = g.id;
        l.title = g.title;
        l.img = g.img;
        l.barcode = g.barcode;
        l.spec = spec;
        l.price = price;
        l.num = Math.min(1000, num);
        goods.add(l);
    }
}

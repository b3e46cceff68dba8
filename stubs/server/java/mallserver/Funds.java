// Stand-in for the mall server: the money of one account (payment ledger, deposits, withdrawals, bank cards, points, coupons).
package mallserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Field names are the seed file's keys and the JSON keys the app reads; lists are newest last. */
final class Funds {
    /** The Account.id these belong to. */
    int account;
    /** 货款: buyer payments in (seeded: no request in the app makes them), withdrawals out. */
    List<Payment> payments = new ArrayList<>();
    /** Deposit limits shown beside 店铺保证金 / 活动保证金. */
    String shopLimit = "0";
    String actLimit = "0";
    List<MarginRow> shopMargins = new ArrayList<>();
    List<MarginRow> actMargins = new ArrayList<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    List<BankCard> cards = new ArrayList<>();
    /** The history of Account.score (seeded: no request earns points). */
    List<ScoreRow> scores = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();

    static final class Payment {
        String orderSn;
        String amount;
        String payTime;
        /** 1 income, 2 outgo. */
        int type;
        /** 1 支付宝 2 微信 3 银联 4 线下 5 银行卡. */
        int payType;
    }

    static final class MarginRow {
        int shopId;
        String createTime;
        /** The balance after this row. */
        String after;
        /** Signed, e.g. "+100.00". */
        String money;
        String memo;
    }

    static final class Withdrawal {
        String bankName;
        String money;
        /** The fee. */
        String rate;
        String addTime;
        /** 1 审核中 2 已到账 3 审核未通过 4 限制提现. */
        int status;
    }

    static final class BankCard {
        int id;
        String number;
        String bankName;
        String realname;
        String phone;
        String idcard;
    }

    static final class ScoreRow {
        String orderSn;
        String createTime;
        /** 1 gained, 2 spent. */
        int type;
        String score;
        String memo;
    }

    static final class Coupon {
        int gid;
        String goodsName;
        String title;
        String money;
        String max;
        int totalNum;
        /** How many one customer may claim. */
        String limitNum;
        /** Unix seconds, as strings. */
        String startTime;
        String endTime;
    }

    BigDecimal payment() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Payment p : payments) sum = p.type == 1 ? sum.add(new BigDecimal(p.amount)) : sum.subtract(new BigDecimal(p.amount));
        return sum;
    }

    static BigDecimal margin(List<MarginRow> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        for (MarginRow r : rows) sum = sum.add(new BigDecimal(r.money));
        return sum;
    }

    /** Adds points (negative spends) to the account's 积分 and writes the ledger row. */
    void score(Account a, int points, String memo) {
        a.score += points;
        ScoreRow r = new ScoreRow();
        r.orderSn = "JF" + MoneyApi.stamp("yyyyMMddHHmmss") + scores.size();
        r.createTime = MoneyApi.stamp("yyyy-MM-dd HH:mm:ss");
        r.type = points >= 0 ? 1 : 2;
        r.score = String.valueOf(Math.abs(points));
        r.memo = memo;
        scores.add(r);
    }

    BankCard card(int id) {
        for (BankCard c : cards) if (c.id == id) return c;
        return null;
    }
}

// Stand-in for the mall server: a shop's promotion account (推广账户): balance, ledger, promoted shops and goods.
package mallserver;

import java.util.ArrayList;
import java.util.List;

/** Field names are the seed file's keys; one per account that has a promotion account. */
final class Promotion {
    /** A shop this account promotes; status 1 = promotion on. */
    static final class PromotedShop {
        int shopId;
        String max;
        int status;
    }

    /** A goods this account promotes, with its limit and the money spent on it so far. */
    static final class PromotedGoods {
        int goodsId;
        String max;
        String totalMoney;
    }

    /** A ledger row as promote/log answers it: type label, time, memo, signed amount. */
    static final class Log {
        String type;
        String createTime;
        String memo;
        String money;
    }

    int accountId;
    /** promote_account, in yuan. */
    double balance;
    List<PromotedShop> shops = new ArrayList<>();
    List<PromotedGoods> goods = new ArrayList<>();
    /** Newest first. */
    List<Log> log = new ArrayList<>();

    /** Adds amount (negative spends) to the balance and writes the ledger row. */
    void book(double amount, String type, String memo) {
        balance += amount;
        Log row = new Log();
        row.type = type;
        row.createTime = MoneyApi.stamp("yyyy-MM-dd HH:mm:ss");
        row.memo = memo;
        row.money = (amount >= 0 ? "+" : "") + money(amount);
        log.add(0, row);
    }

    static String money(double yuan) {
        return String.format("%.2f", yuan);
    }
}

// Stand-in for the mall server: the home tabs' endpoints (PC scan login, platform notices, help centre).
package mallserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeApi {
    private HomeApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/index/index", HomeApi::index);
        routes.put("factory/index/scan", HomeApi::scan);
        routes.put("factory/message/index", HomeApi::notices);
        routes.put("factory/auto/cate", HomeApi::helpCates);
        routes.put("factory/auto/content", HomeApi::helpArticles);
    }

    /**
     * The shop's figures of the last 24 hours (customers, orders placed, paid amount), the platform's
     * commission ratio, its orders counted by state and open after-sales, and the banners.
     */
    static Reply index(Call c) {
        List<Order> orders = c.store.ordersOf(c.account());
        long since = System.currentTimeMillis() - 24 * 3_600_000L;
        Set<Integer> buyers = new HashSet<>();
        int placed = 0, afterSale = 0;
        int[] byState = new int[7];
        BigDecimal paid = BigDecimal.ZERO;
        for (Order o : orders) {
            byState[o.order_status]++;
            if (o.refund != null && o.refund.status < 2) afterSale++;
            if (Store.millis(o.createTime) < since) continue;
            placed++;
            buyers.add(o.uid);
            if (o.order_status >= 2) paid = paid.add(new BigDecimal(o.amount()));
        }
        List<Map<String, Object>> banner = new ArrayList<>();
        for (String img : c.store.banners) banner.add(Map.of("img", c.baseUrl + img));
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("nopay", byState[1]);
        counts.put("nosend", byState[2]);
        counts.put("noget", byState[3]);
        counts.put("noself", byState[4]);
        counts.put("nocomment", byState[5]);
        counts.put("after_sale", afterSale);
        counts.put("banner", banner);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("day_user", buyers.size());
        data.put("order_count", placed);
        data.put("order_money", paid);
        data.put("bl", c.store.commission);
        data.put("order", counts);
        return Reply.ok("获取成功", data);
    }

    /** code: the QR code of a PC back-office login waiting for an account; logs that session in. */
    static Reply scan(Call c) {
        Account a = c.account();
        String code = c.get("code").trim();
        if (code.isEmpty() || !c.store.pcLogins.containsKey(code)) throw Reply.fail("二维码无效或已过期，请刷新后重新扫描");
        if (c.store.pcLogins.get(code) != null) throw Reply.fail("二维码已使用，请刷新后重新扫描");
        c.store.pcLogins.put(code, a.id);
        return Reply.ok("扫码成功，电脑端已登录");
    }

    /** page, num: the platform notices, newest first. */
    static Reply notices(Call c) {
        c.account();
        List<Store.Notice> all = new ArrayList<>(c.store.notices);
        all.sort((x, y) -> Long.compare(y.createTime, x.createTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Notice n : page(all, c, "num")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", n.id);
            row.put("title", n.title);
            row.put("content", n.content);
            row.put("createTime", String.valueOf(n.createTime));
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    static Reply helpCates(Call c) {
        c.account();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.HelpCate h : c.store.helpCates) rows.add(Map.of("id", h.id, "name", h.name));
        return Reply.ok("获取成功", rows);
    }

    /** cid, page (no login): the category's articles, 100 a page, content entity-escaped. */
    static Reply helpArticles(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.HelpCate h : c.store.helpCates) {
            if (!String.valueOf(h.id).equals(c.get("cid"))) continue;
            for (Store.Article a : h.articles) rows.add(Map.of("title", a.title, "content", AccountApi.escape(a.content)));
        }
        return Reply.ok("获取成功", page(rows, c, "num", 100));
    }

    /** The 1-based page of rows the call asks for (page <= 0 reads as 1), sizeKey ("num" or "limit") rows a page. */
    static <T> List<T> page(List<T> rows, Call c, String sizeKey) {
        return page(rows, c, sizeKey, 10);
    }

    /** As page, with defaultSize rows a page where the call sends no size. */
    static <T> List<T> page(List<T> rows, Call c, String sizeKey, int defaultSize) {
        int page = Math.max(1, number(c.get("page"), 1)), size = Math.max(1, number(c.get(sizeKey), defaultSize));
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

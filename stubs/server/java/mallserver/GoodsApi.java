// Stand-in for the mall server: categories, the shop's goods and shelf, platform goods search, goods detail.
package mallserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/Category/goodsOneCate", c -> categories(c, 0));
        routes.put("factory/Category/goodsTwoCate", c -> categories(c, number(c, "id")));
        routes.put("factory/Category/goodsThreeCate", c -> categories(c, number(c, "id")));
        routes.put("factory/Category/goodsList", GoodsApi::goodsList);
        routes.put("factory/category/add", GoodsApi::add);
        routes.put("factory/Category/goodsMerchants", GoodsApi::goodsMerchants);
        routes.put("factory/Goods/goodsDetalis", GoodsApi::detail);
        routes.put("factory/goods/putaway", GoodsApi::putaway);
        routes.put("factory/goods/goodsCate", GoodsApi::goodsCate);
    }

    /** The children of parent (0: the level-1 categories) as [{id, name}]. */
    static Reply categories(Call c, int parent) {
        c.account();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Category k : c.store.categories) {
            if (k.parentId != parent) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", k.id);
            row.put("name", k.name);
            rows.add(row);
        }
        if (parent != 0 && rows.isEmpty()) throw Reply.fail("该分类没有下级分类");
        return Reply.ok("获取成功", rows);
    }

    /**
     * cateId (level 1, 0 = all), status (1 on sale, 0 off, 2 all), page, limit: the shop's goods.
     * With a keyword: the platform goods whose title or barcode holds it, is_add 1 for those on the shelf.
     */
    static Reply goodsList(Call c) {
        Shop shop = c.store.shopOf(c.account());
        List<Map<String, Object>> rows = new ArrayList<>();
        if (c.has("keyword")) {
            String keyword = c.get("keyword").trim();
            if (keyword.isEmpty()) throw Reply.fail("请输入搜索内容");
            for (Goods g : c.store.goods) {
                if (g.delist == -1 && (g.title.contains(keyword) || g.barcode.contains(keyword)))
                    rows.add(goodsRow(c, shop, g, shop.shelf(g.id) != null ? 1 : 0));
            }
        } else {
            int cate = number(c, "cateId"), status = number(c, "status");
            for (Shop.Shelf s : shop.goods) {
                if ((cate == 0 || s.cate1 == cate) && (status == 2 || s.status == status))
                    rows.add(goodsRow(c, shop, c.store.goods(s.goodsId), 1));
            }
        }
        return Reply.ok("获取成功", page(c, rows));
    }

    private static Map<String, Object> goodsRow(Call c, Shop shop, Goods g, int added) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", g.id);
        row.put("shopId", shop.id);
        row.put("img", url(c, g.img));
        row.put("title", g.title);
        row.put("barcode", g.barcode);
        row.put("sellPrice", g.sellPrice);
        row.put("stock", g.stock());
        row.put("is_add", added);
        return row;
    }

    /** cateId (level 1; 0 keeps the platform's), goodsId (comma list): puts platform goods on the shop's shelf. */
    static Reply add(Call c) {
        Shop shop = c.store.shopOf(c.account());
        int cate = number(c, "cateId");
        Category one = c.store.category(cate);
        if (cate != 0 && (one == null || one.level != 1)) throw Reply.fail("分类不存在");
        List<Goods> adding = new ArrayList<>();
        for (int id : ids(c, "goodsId")) {
            Goods g = c.store.goods(id);
            if (g == null || g.delist != -1) throw Reply.fail("商品不存在或已退市");
            if (shop.shelf(id) == null && !adding.contains(g)) adding.add(g);
        }
        if (adding.isEmpty()) throw Reply.fail("所选商品已在店铺中");
        for (Goods g : adding) {
            Shop.Shelf s = new Shop.Shelf();
            s.goodsId = g.id;
            boolean own = cate == 0 || cate == g.cate1;
            s.cate1 = own ? g.cate1 : cate;
            s.cate2 = own ? g.cate2 : 0;
            s.cate3 = own ? g.cate3 : 0;
            shop.goods.add(s);
        }
        return Reply.ok("添加成功");
    }

    /**
     * The manufacturer's goods: type 1 在售中, 2 退市商品 (delist 1 退市中, 0 已退市, -1 both), 0 all;
     * cateId (level 1, 0 = all), page, limit.
     */
    static Reply goodsMerchants(Call c) {
        Account a = c.account();
        int type = number(c, "type"), cate = number(c, "cateId"), delist = number(c, "delist");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : c.store.goods) {
            if (g.factoryId != a.id || cate != 0 && g.cate1 != cate) continue;
            if (type == 1 && g.delist != -1 || type == 2 && (g.delist == -1 || delist != -1 && g.delist != delist)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.id);
            row.put("img", url(c, g.img));
            row.put("title", g.title);
            row.put("barcode", g.barcode);
            row.put("sellPrice", g.sellPrice);
            row.put("stock", g.stock());
            rows.add(row);
        }
        return Reply.ok("获取成功", page(c, rows));
    }

    /** goodsId: the detail, img a list of banner URLs, content escaped HTML. */
    static Reply detail(Call c) {
        c.account();
        Goods g = c.store.goods(number(c, "goodsId"));
        if (g == null) throw Reply.fail("商品不存在");
        List<String> images = new ArrayList<>();
        for (String path : g.images) images.add(url(c, path));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", g.id);
        data.put("img", images);
        return Reply.ok("获取成功", details(data, g));
    }

    /** Puts the goods' title, price, barcode, promotion, service and escaped HTML detail into data. */
    static Map<String, Object> details(Map<String, Object> data, Goods g) {
        data.put("title", g.title);
        data.put("sellPrice", g.sellPrice);
        data.put("barcode", g.barcode);
        data.put("sales", g.sales);
        data.put("salesDet", g.salesDet);
        data.put("serve", g.serve);
        data.put("content", AccountApi.escape(g.content));
        return data;
    }

    /** status 1 上架 / -1 下架, shopId (the caller's shop or one of its son shops), goodsId (comma list). */
    static Reply putaway(Call c) {
        Shop own = c.store.shopOf(c.account());
        int status = number(c, "status");
        if (status != 1 && status != -1) throw Reply.fail("状态错误");
        Shop shop = c.store.shop(number(c, "shopId"));
        if (shop == null || shop != own && shop.parentId != own.id) throw Reply.fail("无权管理该店铺");
        List<Shop.Shelf> shelves = new ArrayList<>();
        for (int id : ids(c, "goodsId")) {
            Shop.Shelf s = shop.shelf(id);
            if (s == null) throw Reply.fail("店铺没有该商品");
            shelves.add(s);
        }
        for (Shop.Shelf s : shelves) s.status = status == 1 ? 1 : 0;
        return Reply.ok(status == 1 ? "上架成功" : "下架成功");
    }

    /** oneCate, twoCate, threeCate (a chain of the tree), goodsIds (comma list): re-categorises the shop's goods. */
    static Reply goodsCate(Call c) {
        Shop shop = c.store.shopOf(c.account());
        Category one = c.store.category(number(c, "oneCate")), two = c.store.category(number(c, "twoCate")),
                three = c.store.category(number(c, "threeCate"));
        if (one == null || two == null || three == null || one.level != 1 || two.parentId != one.id || three.parentId != two.id)
            throw Reply.fail("分类错误");
        List<Shop.Shelf> shelves = new ArrayList<>();
        for (int id : ids(c, "goodsIds")) {
            Shop.Shelf s = shop.shelf(id);
            if (s == null) throw Reply.fail("店铺没有该商品");
            shelves.add(s);
        }
        for (Shop.Shelf s : shelves) {
            s.cate1 = one.id;
            s.cate2 = two.id;
            s.cate3 = three.id;
        }
        return Reply.ok("修改成功");
    }

    // ---- helpers shared by the goods and shop endpoints ----

    /** The int param; a missing or malformed one answers 参数错误. */
    static int number(Call c, String key) {
        try {
            return Integer.parseInt(c.get(key).trim());
        } catch (NumberFormatException e) {
            throw Reply.fail("参数错误");
        }
    }

    /** A comma list of ints; empty answers 请选择商品. */
    static List<Integer> ids(Call c, String key) {
        List<Integer> ids = new ArrayList<>();
        for (String s : c.get(key).split(",")) {
            if (s.isBlank()) continue;
            try {
                ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw Reply.fail("参数错误");
            }
        }
        if (ids.isEmpty()) throw Reply.fail("请选择商品");
        return ids;
    }

    /** The rows of page (1-based; 0 counts as 1) of limit (or num) rows, 10 when not sent. */
    static <T> List<T> page(Call c, List<T> rows) {
        int page = c.has("page") ? Math.max(1, number(c, "page")) : 1;
        int size = c.has("limit") ? number(c, "limit") : c.has("num") ? number(c, "num") : 10;
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A stored path as a URL of this server; "" stays "". */
    static String url(Call c, String path) {
        return path == null || path.isEmpty() ? "" : c.baseUrl + path;
    }
}

// Stand-in for the mall server: son shops (list, profile, goods, rights) and any shop's profile.
package mallserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {
    private ShopApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/shop/sonShopList", ShopApi::sonShopList);
        routes.put("factory/Shop/sonShopInfo", ShopApi::info);
        routes.put("factory/shop/goods", ShopApi::goods);
        routes.put("factory/shop/roleDisplay", ShopApi::roleDisplay);
        routes.put("factory/shop/role", ShopApi::role);
    }

    /** The caller's son shops: [{id, logo, name, realname}]. */
    static Reply sonShopList(Call c) {
        Shop own = c.store.shopOf(c.account());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Shop s : c.store.shops) {
            if (s.parentId != own.id) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("logo", GoodsApi.url(c, s.logo));
            row.put("name", s.name);
            row.put("realname", s.realname);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** shopId: the profile of any shop (a son shop, a customer shop). */
    static Reply info(Call c) {
        c.account();
        Shop s = c.store.shop(GoodsApi.number(c, "shopId"));
        if (s == null) throw Reply.fail("店铺不存在");
        List<String> img2 = new ArrayList<>();
        for (String path : s.img2) img2.add(GoodsApi.url(c, path));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", s.name);
        data.put("number", s.number);
        data.put("realname", s.realname);
        data.put("phone", s.phone);
        data.put("address", s.address);
        data.put("logo", GoodsApi.url(c, s.logo));
        data.put("card", s.card);
        data.put("img1", GoodsApi.url(c, s.img1));
        data.put("img2", img2);
        data.put("intro", AccountApi.escape(s.intro));
        return Reply.ok("获取成功", data);
    }

    /** shopId, page, limit: the son shop's goods on sale (goodsLower would list those off the shelf). */
    static Reply goods(Call c) {
        Shop s = sonShop(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Shop.Shelf shelf : s.goods) {
            if (shelf.status != 1) continue;
            Goods g = c.store.goods(shelf.goodsId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goodsId", g.id);
            row.put("img", GoodsApi.url(c, g.img));
            row.put("title", g.title);
            row.put("barcode", g.barcode);
            rows.add(row);
        }
        return Reply.ok("获取成功", GoodsApi.page(c, rows));
    }

    /** shopId: the son shop's rights, 0/1 each. */
    static Reply roleDisplay(Call c) {
        Shop s = sonShop(c);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goodsRole", s.goodsRole);
        data.put("promote", s.promote);
        data.put("goodsMoney", s.goodsMoney);
        data.put("payment", s.payment);
        return Reply.ok("获取成功", data);
    }

    /** shopId, type (1 商品推广, 2 店铺推广, 3 打款权限 and 打款查询, 4 打款权限, 5 打款查询), status 0/1. */
    static Reply role(Call c) {
        Shop s = sonShop(c);
        int type = GoodsApi.number(c, "type"), status = GoodsApi.number(c, "status");
        if (status != 0 && status != 1) throw Reply.fail("状态错误");
        switch (type) {
            case 1: s.goodsRole = status; break;
            case 2: s.promote = status; break;
            case 3: s.goodsMoney = status; s.payment = status; break;
            case 4: s.goodsMoney = status; break;
            case 5: s.payment = status; break;
            default: throw Reply.fail("权限类型错误");
        }
        return Reply.ok(status == 1 ? "已开启" : "已关闭");
    }

    /** The shop of shopId, which must be a son shop of the caller's shop. */
    private static Shop sonShop(Call c) {
        Shop own = c.store.shopOf(c.account());
        Shop s = c.store.shop(GoodsApi.number(c, "shopId"));
        if (s == null || s.parentId != own.id) throw Reply.fail("无权管理该店铺");
        return s;
    }
}

// Stand-in for the mall server: one platform goods (the source that shops put on their shelves).
package mallserver;

import java.util.ArrayList;
import java.util.List;

/** Field names are the seed file's keys; image paths are relative to the server's base URL. */
final class Goods {
    int id;
    /** Account id of the manufacturer that makes it; 0 = another maker, not a user of this server. */
    int factoryId;
    String title;
    /** Unique; the key of order/scanCode and of the goods search. */
    String barcode;
    /** Listing price, a numeric string. */
    String sellPrice;
    /** Main image. */
    String img;
    /** Banner images (goodsDetalis img list, getGoods banner paths). */
    List<String> images = new ArrayList<>();
    /** HTML of the detail, raw (answers escape it). */
    String content = "";
    String sales = "";
    String salesDet = "";
    String serve = "";
    /** Platform category ids of the three levels. */
    int cate1, cate2, cate3;
    /** The manufacturer's market state: -1 在售中, 1 退市中, 0 已退市 (goodsMerchants' delist values). */
    int delist = -1;
    /** Spec groups; one group with an empty name is a flat list of SKUs. Never empty. */
    List<Spec> specs = new ArrayList<>();

    /** A spec group (e.g. 口味) and its SKUs. */
    static final class Spec {
        int id;
        String name;
        String value;
        List<Sku> spec = new ArrayList<>();
    }

    /** One SKU: its own stock and price. */
    static final class Sku {
        int id;
        String name;
        String value;
        int stock;
        /** A numeric string. */
        String sellPrice;
    }

    /** Stock of all SKUs. */
    int stock() {
        int n = 0;
        for (Spec s : specs) for (Sku k : s.spec) n += k.stock;
        return n;
    }

    Sku sku(int skuId) {
        for (Spec s : specs) for (Sku k : s.spec) if (k.id == skuId) return k;
        return null;
    }
}

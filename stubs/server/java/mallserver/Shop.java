// Stand-in for the mall server: one shop (an account's own shop, a son shop, a merchant shop) and its shelf.
package mallserver;

import java.util.ArrayList;
import java.util.List;

/** Field names are the seed file's keys; image paths are relative to the server's base URL. */
final class Shop {
    int id;
    /** The account that logs in as this shop; 0 for a shop without a login here. */
    int accountId;
    /** The head shop's id for a son shop (子店铺), else 0. */
    int parentId;
    String name;
    /** Shop number (店铺ID), shown as text. */
    String number;
    String logo = "";
    String realname;
    String phone;
    String address = "";
    /** 营业资质编号. */
    String card = "";
    /** Licence image. */
    String img1 = "";
    List<String> img2 = new ArrayList<>();
    /** HTML, raw (answers escape it). */
    String intro = "";
    /** Customer-service page URL. */
    String kefu = "";
    /** A son shop's rights granted by its head shop, 0/1: 商品推广, 店铺推广, 打款权限, 打款查询. */
    int goodsRole, promote, goodsMoney, payment;
    /** The goods this shop sells. */
    List<Shelf> goods = new ArrayList<>();

    /** One goods on this shop's shelf. */
    static final class Shelf {
        int goodsId;
        /** 1 出售中, 0 已下架. */
        int status = 1;
        /** The shop's category of the goods, three levels (the platform's tree). */
        int cate1, cate2, cate3;
        /** Customer class of this shop for a manufacturer's goods: 1-3 (第一/二/三类), 0 none. */
        int moneyType;
        /** Agency state for a manufacturer's goods: 1 上架销售, 2 暂停销售, -1 强制下架, 0 not an agency. */
        int sale;
    }

    Shelf shelf(int goodsId) {
        for (Shelf s : goods) if (s.goodsId == goodsId) return s;
        return null;
    }
}

// Stand-in for the mall server: an end buyer of one shop.
package mallserver;

import java.util.HashMap;
import java.util.Map;

/** Field names are the seed file's keys. */
final class Customer {
    int uid;
    String realname;
    String phone;
    String address;
    /** The shop whose customer this is: the id of its merchant Account. */
    int shopId;
    /** Where the buyer is itself a shop: that shop's id, else 0. */
    int buyerShopId;
    /** Customer class (1, 2, 3 = 第一/二/三类) per goods id. */
    Map<String, Integer> classes = new HashMap<>();
}

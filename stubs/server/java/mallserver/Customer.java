// Stand-in for the mall server: an end buyer of one shop.
package mallserver;

/** Field names are the seed file's keys. */
final class Customer {
    int uid;
    String realname;
    String phone;
    String address;
    /** The shop whose customer this is: Shop.id. */
    int shopId;
    /** Where the buyer is itself a shop: its Shop.id (its class per goods is that shop's Shelf.moneyType), else 0. */
    int buyerShopId;
}

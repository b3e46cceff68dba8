// Stand-in for the mall server: one merchant account and its shop.
package mallserver;

/** Field names are the seed file's keys. */
final class Account {
    int id;
    String phone;
    String password;
    /** 6 digits; empty until set (a new account sets it through the SMS reset). */
    String payPassword = "";
    String realname;
    /** Role the account registered with: 1 生产厂商, 2 代理商, 3 零售商 (the app's "from"). */
    int from;
    /** 1 = a manufacturer's sub-shop (厂商子店铺), else 0. */
    int type;
    String shopName;
    /** Membership term (mine/factory, up/info), yyyy-MM-dd. */
    String startTime;
    String endTime;
    /** Business licence checked: 1 yes, 0 not yet. */
    int check;
    /** Membership: 1 trial, 2 formal. */
    int rztype = 1;
    /** The shop's chat account. */
    String thirdId;
    String thirdPwd;
    /** Points (积分). */
    int score;
}

// Stand-in for the mall server: the in-memory state, loaded from the seed file.
package mallserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Seeded fields are filled by Gson from seed.json; transient fields are what requests create. */
final class Store {
    /** Minutes a buyer has to pay an order. */
    static final int PAY_MINUTES = 30;

    /** A title and its text (raw HTML), for the registration protocol and the help pages. */
    static final class Article {
        String title;
        String content;
    }

    /** A platform notice; createTime in epoch seconds. */
    static final class Notice {
        int id;
        String title;
        String content;
        long createTime;
    }

    /** A help-centre category and its articles. */
    static final class HelpCate {
        int id;
        String name;
        List<Article> articles = new ArrayList<>();
    }

    /** A chat conversation of an account, as the chat service last reported it. */
    static final class Chat {
        int accountId;
        String img;
        String sName;
        String lastMessage;
        String time;
    }

    /** A lower shop's application to be an agent of a goods, reviewed by the shop it applies to. */
    static final class Application {
        int id;
        /** The applying shop. */
        int shopId;
        /** The reviewing shop. */
        int parentId;
        int goodsId;
        /** 1 区域代理, 2 地区代理, 3 县市代理. */
        int shopType;
        /** Age at the server's start, so the seed keeps its meaning whatever day it runs. */
        int hoursAgo;
        /** 0 未审核, 1 审核通过, 2 审核不通过. */
        int check;
    }

    /** A manufacturer's message to one recipient; createTime as yyyy-MM-dd HH:mm:ss. */
    static final class FactoryMessage {
        int id;
        int fromAccountId;
        /** 1: toId is a customer's uid (客户端); 2: toId is a shop id (商家端). */
        int type;
        int toId;
        String title;
        String content;
        String createTime;
        boolean read;
    }

    List<Account> accounts = new ArrayList<>();
    Article protocol;
    /** Pages served at api/help/index/id/{key}.html. */
    Map<String, Article> pages = new HashMap<>();
    /** The platform's goods; the seed's only, no request creates goods. */
    List<Goods> goods = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    /** Accounts' own shops (made on first use), son shops and merchant shops. */
    List<Shop> shops = new ArrayList<>();
    /** Buyer orders of every shop (placed outside this app, so seeded), newest last. */
    List<Order> orders = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    /** The carriers order/shipCompany offers. */
    List<Order.Carrier> carriers = new ArrayList<>();
    /** Created by order/createCode (and order/importOrder). */
    List<SaleOrder> saleOrders = new ArrayList<>();
    /** The money of each account that has any; see {@link #funds(Account)}. */
    List<Funds> funds = new ArrayList<>();
    /** The banks a card can be bound at. */
    List<String> banks = new ArrayList<>();
    MineApi.Prices prices;
    MineApi.About about;
    MineApi.Release release;
    List<Promotion> promotions = new ArrayList<>();
    /** Home banner images; the platform's commission ratio (提成比例, percent). */
    List<String> banners = new ArrayList<>();
    double commission;
    List<Notice> notices = new ArrayList<>();
    List<HelpCate> helpCates = new ArrayList<>();
    List<Chat> chats = new ArrayList<>();
    List<Application> applications = new ArrayList<>();
    final transient List<FactoryMessage> factoryMessages = new ArrayList<>();

    final transient long started = System.currentTimeMillis();
    private final transient SecureRandom random = new SecureRandom();
    private final transient Map<String, Account> tokens = new HashMap<>();
    /** "phone|type" to the last code sent. */
    private final transient Map<String, String> smsCodes = new HashMap<>();
    /** Phones whose forgot-password code was verified (one password reset each). */
    private final transient Set<String> verified = new HashSet<>();
    private transient int saleLines;
    /** Orders handed to Alipay or WeChat and not yet paid: order number to what paying does. */
    final transient Map<String, Runnable> unpaid = new HashMap<>();
    final transient Map<String, MineApi.UpgradeOrder> upgradeOrders = new HashMap<>();
    final transient List<MineApi.Feedback> feedback = new ArrayList<>();
    /** PC back-office login codes: null while waiting for a scan, then the account id that scanned it. */
    final transient Map<String, Integer> pcLogins = new HashMap<>();

    static Store load(String resource) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(in, Store.class);
            long now = System.currentTimeMillis();
            for (Order o : s.orders) {
                if (o.createTime == null) o.createTime = time(now - o.minutesAgo * 60_000L);
                for (Order.Trace t : o.traces) if (t.AcceptTime == null) t.AcceptTime = time(now - t.minutesAgo * 60_000L);
                if (o.refund != null && o.refund.createTime == null) o.refund.createTime = o.createTime;
            }
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed " + resource, e);
        }
    }

    Account byPhone(String phone) {
        for (Account a : accounts) if (a.phone.equals(phone)) return a;
        return null;
    }

    Account byToken(String token) {
        return tokens.get(token);
    }

    String issueToken(Account a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        tokens.put(sb.toString(), a);
        return sb.toString();
    }

    Account addAccount(String phone, String password, String realname, int from) {
        Account a = new Account();
        a.id = accounts.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        a.phone = phone;
        a.password = password;
        a.realname = realname;
        a.from = from;
        a.shopName = realname + "的店铺";
        a.startTime = LocalDate.now().toString();
        a.endTime = LocalDate.now().plusMonths(1).toString();
        a.thirdId = "shop" + a.id;
        a.thirdPwd = Integer.toHexString(random.nextInt());
        accounts.add(a);
        return a;
    }

    Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    Shop shop(int id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    /** The account's own shop; an account without one (a new registration) gets an empty one. */
    Shop shopOf(Account a) {
        for (Shop s : shops) if (s.accountId == a.id) return s;
        Shop s = new Shop();
        s.id = shops.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        s.accountId = a.id;
        s.name = a.shopName;
        s.number = String.valueOf(100000 + s.id);
        s.realname = a.realname;
        s.phone = a.phone;
        shops.add(s);
        return s;
    }

    String newSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone + "|" + type, code);
        return code;
    }

    String smsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    /** Checks and uses up the code; throws the error the screen shows. */
    void useSmsCode(String phone, String type, String code) {
        String sent = smsCode(phone, type);
        if (sent == null) throw Reply.fail("请先获取验证码");
        if (!sent.equals(code)) throw Reply.fail("验证码错误");
        smsCodes.remove(phone + "|" + type);
    }

    /** A code the PC back office shows as its login QR code, waiting for a scan. */
    String newPcLoginCode() {
        String code = String.format("PC%08d", random.nextInt(100_000_000));
        pcLogins.put(code, null);
        return code;
    }

    void markVerified(String phone) {
        verified.add(phone);
    }

    boolean useVerified(String phone) {
        return verified.remove(phone);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis);
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time " + time, e);
        }
    }

    /** The orders sold by the account's shop, newest first. */
    List<Order> ordersOf(Account a) {
        int shopId = shopOf(a).id;
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.shopId == shopId) list.add(o);
        list.sort((x, y) -> y.createTime.compareTo(x.createTime));
        return list;
    }

    /** The account's shop's order with this orderSn; throws the error the screens toast. */
    Order order(Account a, String orderSn) {
        for (Order o : ordersOf(a)) if (o.orderSn.equals(orderSn)) return o;
        throw Reply.fail("订单不存在");
    }

    /** A new order (id and orderSn filled, placed now) of the account's shop, added to the orders. */
    Order addOrder(Account a) {
        Order o = new Order();
        o.id = orders.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        o.orderSn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(System.currentTimeMillis())
                + String.format("%04d", o.id % 10000);
        o.shopId = shopOf(a).id;
        o.createTime = time(System.currentTimeMillis());
        orders.add(o);
        return o;
    }

    Customer customer(int uid) {
        for (Customer c : customers) if (c.uid == uid) return c;
        return null;
    }

    /** A new empty sale order of the account's shop, with a unique orderSn. */
    SaleOrder newSaleOrder(Account a) {
        SaleOrder o = new SaleOrder();
        o.orderSn = String.format("XS%1$tY%1$tm%1$td%2$05d", new java.util.Date(), saleOrders.size() + 1);
        o.shopId = shopOf(a).id;
        o.updateTime = System.currentTimeMillis() / 1000;
        saleOrders.add(o);
        return o;
    }

    /** The account's shop's sale order orderSn, or null. */
    SaleOrder saleOrder(Account a, String orderSn) {
        int shopId = shopOf(a).id;
        for (SaleOrder o : saleOrders) if (o.shopId == shopId && o.orderSn.equals(orderSn)) return o;
        return null;
    }

    /** A fresh id for a sale order's goods line. */
    int nextSaleLineId() {
        return ++saleLines;
    }

    /** The account's money, empty until something is put in. */
    Funds funds(Account a) {
        for (Funds f : funds) if (f.account == a.id) return f;
        Funds f = new Funds();
        f.account = a.id;
        funds.add(f);
        return f;
    }

    /** The account's promotion account, opened empty on first use. */
    Promotion promotion(Account a) {
        for (Promotion p : promotions) if (p.accountId == a.id) return p;
        Promotion p = new Promotion();
        p.accountId = a.id;
        promotions.add(p);
        return p;
    }
}

// Stand-in for the mall server: the HTTP server the app talks to, on 127.0.0.1 only.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every API path is a signed form POST answered with the BaseResp envelope; the help pages are GETs.
 * Endpoints sit in {@link #routes}, keyed by path as the app writes it (matched ignoring case).
 */
public final class MallServer {
    /** The app's Constant.SIGN_CONST_VALUE, used when the starter passes none. */
    public static final String DEFAULT_SIGN_CONST = "YOUR_SIGN_CONST_VALUE";
    private static final Pattern PAGE = Pattern.compile("api/help/index/id/(\\d+)\\.html");
    /** A shop's customer-service page (Shop.kefu). */
    private static final Pattern KEFU = Pattern.compile("kefu/shop/(\\d+)\\.html");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Endpoint> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Store store = Store.load("/mallserver/seed.json");
    private final String signConst;
    private HttpServer http;
    /** The pictures posted to api/common/avatar, served back at their path. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Paths whose next call fails with no answer body, as on a failing network (set by tests). */
    private final Set<String> failing = new HashSet<>();

    private MallServer(String signConst) {
        this.signConst = signConst;
        AccountApi.register(routes);
        SaleApi.register(routes);
        OrderApi.register(routes);
        MoneyApi.register(routes);
        GoodsApi.register(routes);
        ShopApi.register(routes);
        MineApi.register(routes);
        PromoteApi.register(routes);
        HomeApi.register(routes);
        MessageApi.register(routes);
        CustomerApi.register(routes);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the default sign constant. */
    public static MallServer start(int port) {
        return start(port, DEFAULT_SIGN_CONST);
    }

    public static MallServer start(int port, String signConst) {
        MallServer s = new MallServer(signConst);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        System.out.println("PC back-office login code (scan it in the app): " + s.newPcLoginCode());
        return s;
    }

    /** e.g. "http://127.0.0.1:8080/": what RequestUrls.BASE_URL is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : DEFAULT_SIGN_CONST);
        System.out.println("Mall server stand-in running at " + s.baseUrl());
    }

    // ---- state, for tests ----

    /** The last SMS code sent to phone for type ("2" register, "3" forgot password, "4" bank card), or null. */
    public synchronized String smsCode(String phone, String type) {
        return store.smsCode(phone, type);
    }

    /** A new PC back-office login code, waiting for an account to scan it. */
    public synchronized String newPcLoginCode() {
        return store.newPcLoginCode();
    }

    /** The phone of the account that scanned the PC login code, or null while nobody has. */
    public synchronized String pcLoginPhone(String code) {
        Integer id = store.pcLogins.get(code);
        for (Account a : store.accounts) if (id != null && a.id == id) return a.phone;
        return null;
    }

    /** The account's login password, or null when no account has this phone. */
    public synchronized String password(String phone) {
        Account a = store.byPhone(phone);
        return a == null ? null : a.password;
    }

    /** The account's pay password ("" when unset), or null when no account has this phone. */
    public synchronized String payPassword(String phone) {
        Account a = store.byPhone(phone);
        return a == null ? null : a.payPassword;
    }

    /** A fresh login of the account as the login endpoint answers it (JSON of data), or null. */
    public synchronized String loginData(String phone) {
        Account a = store.byPhone(phone);
        return a == null ? null : GSON.toJson(AccountApi.loginData(new Call(store, Map.of(), baseUrl()), a));
    }

    /** The sale order orderSn as stored (JSON), or null. */
    public synchronized String saleOrder(String orderSn) {
        for (SaleOrder o : store.saleOrders) if (o.orderSn.equals(orderSn)) return GSON.toJson(o);
        return null;
    }

    /** The stored order with this orderSn as JSON (seed field names), or null. */
    public synchronized String order(String orderSn) {
        for (Order o : store.orders) if (o.orderSn.equals(orderSn)) return GSON.toJson(o);
        return null;
    }

    /**
     * The payment service's notice that the Alipay or WeChat order outTradeNo was paid: the server
     * does what paying it does. False when no such order waits.
     */
    public synchronized boolean paid(String outTradeNo) {
        Runnable onPaid = store.unpaid.remove(outTradeNo);
        if (onPaid != null) onPaid.run();
        return onPaid != null;
    }

    /** How many Alipay or WeChat orders wait to be paid. */
    public synchronized int unpaidOrders() {
        return store.unpaid.size();
    }

    /** {status, cate1, cate2, cate3} of the goods on the shop's shelf, or null when it is not there. */
    public synchronized int[] shelf(int shopId, int goodsId) {
        Shop.Shelf s = store.shop(shopId).shelf(goodsId);
        return s == null ? null : new int[]{s.status, s.cate1, s.cate2, s.cate3};
    }

    /** A son shop's rights {goodsRole, promote, goodsMoney, payment}. */
    public synchronized int[] rights(int shopId) {
        Shop s = store.shop(shopId);
        return new int[]{s.goodsRole, s.promote, s.goodsMoney, s.payment};
    }

    /** The account's membership: rztype, then its term, e.g. "2 2026-03-01~2027-03-01"; null if no such account. */
    public synchronized String membership(String phone) {
        Account a = store.byPhone(phone);
        return a == null ? null : a.rztype + " " + a.startTime + "~" + a.endTime;
    }

    /** The feedback the account sent, as "title: content", oldest first. */
    public synchronized List<String> feedback(String phone) {
        List<String> out = new ArrayList<>();
        for (MineApi.Feedback f : store.feedback)
            if (store.byPhone(phone) != null && f.accountId == store.byPhone(phone).id) out.add(f.title + ": " + f.content);
        return out;
    }

    /** The account's coupons as stored (JSON), or null when no account has this phone. */
    public synchronized String coupons(String phone) {
        Account a = store.byPhone(phone);
        return a == null ? null : GSON.toJson(store.funds(a).coupons);
    }

    /** The account's promotion balance (promote_account) as the app shows it, or null. */
    public synchronized String promoteAccount(String phone) {
        Account a = store.byPhone(phone);
        return a == null ? null : Promotion.money(store.promotion(a).balance);
    }

    /** The next call to path (as the app writes it) fails: the app gets no answer and reports 服务异常. */
    public synchronized void failNext(String path) {
        failing.add(path.toLowerCase());
    }

    private synchronized boolean failsNow(String path) {
        return failing.remove(path.toLowerCase());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Matcher page = PAGE.matcher(path), kefu = KEFU.matcher(path);
            Endpoint ep = routes.get(path);
            byte[] file;
            if (failsNow(path)) {
                send(ex, 503, "text/plain; charset=utf-8", "unavailable: " + path);
            } else if (ex.getRequestMethod().equals("GET") && page.matches() && store.pages.containsKey(page.group(1))) {
                send(ex, 200, "text/html; charset=utf-8", html(store.pages.get(page.group(1))));
            } else if (ex.getRequestMethod().equals("GET") && kefu.matches() && store.shop(Integer.parseInt(kefu.group(1))) != null) {
                send(ex, 200, "text/html; charset=utf-8", html(kefuPage(store.shop(Integer.parseInt(kefu.group(1))))));
            } else if (ex.getRequestMethod().equals("POST") && ep != null) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer(ep, form(ex))));
            } else if (ex.getRequestMethod().equals("POST") && path.equals("api/common/avatar")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(upload(ex)));
            } else if (ex.getRequestMethod().equals("GET") && uploads.containsKey(path)) {
                send(ex, 200, "image/jpeg", uploads.get(path));
            } else if ((file = file(path)) != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", file);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "server error: " + e);
        } finally {
            ex.close();
        }
    }

    private synchronized Reply answer(Endpoint ep, Map<String, String> params) {
        try {
            if (!signature(params, signConst).equals(params.get("signature"))) throw Reply.fail("签名错误");
            return ep.handle(new Call(store, params, baseUrl()));
        } catch (Reply.Failure f) {
            return f.reply;
        }
    }

    /** md5(hex sha1(key-sorted "k=v&..." of all params but signature) + signConst), lowercase hex. */
    public static String signature(Map<String, String> params, String signConst) {
        StringJoiner pairs = new StringJoiner("&");
        new TreeMap<>(params).forEach((k, v) -> {
            if (!k.equals("signature")) pairs.add(k + "=" + v);
        });
        return hex("MD5", hex("SHA-1", pairs.toString()) + signConst);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static Store.Article kefuPage(Shop shop) {
        Store.Article a = new Store.Article();
        a.title = shop.name + " 客服";
        a.content = "<p>负责人：" + shop.realname + "</p><p>电话：<a href=\"tel:" + shop.phone + "\">" + shop.phone + "</a></p>";
        return a;
    }

    private static String html(Store.Article a) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.title + "</title></head><body><h1>"
                + a.title + "</h1>" + a.content + "</body></html>";
    }

    /** The multipart part "file" (unsigned, no token): keeps the picture and answers its URL. */
    private synchronized Reply upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int boundary = type.indexOf("boundary="), part = text.indexOf("name=\"file\"");
        if (boundary < 0 || part < 0) return Reply.fail("请选择图片").reply;
        int start = text.indexOf("\r\n\r\n", part) + 4, end = text.indexOf("\r\n--" + type.substring(boundary + 9), start);
        String path = "upload/" + (uploads.size() + 1) + ".jpg";
        uploads.put(path, Arrays.copyOfRange(body, start, end));
        return Reply.ok("上传成功", Map.of("url", baseUrl() + path));
    }

    private synchronized byte[] file(String path) throws IOException {
        return MineApi.file(store, baseUrl(), path);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

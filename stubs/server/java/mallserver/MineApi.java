// Stand-in for the mall server: the mine tab (shop profile, membership upgrade, platform service,
// about, feedback), the version check with its update file, and the shop QR image.
package mallserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class MineApi {
    /** The membership price: money per year (a numeric string), money1 a manufacturer's maintenance fee. */
    static final class Prices {
        String money;
        double money1;
        Store.Article article;
    }

    static final class About {
        String tel, about1, about2, about3, about4, about5;
    }

    /** The latest app release that auto/hot offers; its file is served at download/. */
    static final class Release {
        String version;
        String memo;
        int is_force;
    }

    static final class UpgradeOrder {
        String orderSn;
        int accountId;
        double money;
        /** 1 Alipay, 2 WeChat, once a payment was asked for; 0 before. */
        int payType;
        boolean paid;
    }

    static final class Feedback {
        int accountId;
        String title, content, createTime;
    }

    private MineApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/mine/factory", MineApi::shopInfo);
        routes.put("factory/up/info", MineApi::upgradeInfo);
        routes.put("factory/up/pay", MineApi::upgradeOrder);
        routes.put("factory/up/sure", MineApi::upgradePay);
        routes.put("factory/Mine/dialogues", MineApi::platformService);
        routes.put("factory/Mine/about", MineApi::about);
        routes.put("factory/Mine/feedback", MineApi::feedback);
        routes.put("factory/auto/hot", MineApi::checkVersion);
    }

    /** The caller's shop: name, certification (type 1 no, 2 yes), term, QR image, chat account, profile. */
    static Reply shopInfo(Call c) {
        Account a = c.account();
        Shop s = c.store.shopOf(a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", s.name);
        data.put("type", a.check == 1 ? 2 : 1);
        data.put("logo", s.logo.isEmpty() ? "" : c.baseUrl + s.logo);
        data.put("code", c.baseUrl + "qr/" + a.id + ".png");
        data.put("startTime", a.startTime);
        data.put("endTime", a.endTime);
        data.put("thirdId", a.thirdId);
        data.put("thirdPwd", a.thirdPwd);
        data.put("mainType", mainType(c.store, s));
        data.put("number", s.number);
        data.put("stype", a.from);
        data.put("intro", AccountApi.escape(s.intro));
        return Reply.ok("获取成功", data);
    }

    /** 主营类目: the top category most of the shop's goods on sale are in, "" for an empty shelf. */
    static String mainType(Store store, Shop s) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Shop.Shelf shelf : s.goods) if (shelf.status == 1) counts.merge(shelf.cate1, 1, Integer::sum);
        Category top = counts.isEmpty() ? null
                : store.category(Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey());
        return top == null ? "" : top.name;
    }

    /** The membership and the price of one more year; manufacturers also pay the maintenance fee. */
    static Reply upgradeInfo(Call c) {
        Account a = c.account();
        Prices p = c.store.prices;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("check", a.check);
        info.put("name", a.phone);
        info.put("rztype", a.rztype);
        info.put("startTime", a.startTime);
        info.put("endTime", a.endTime);
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("title", p.article.title);
        article.put("content", AccountApi.escape(p.article.content));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", p.money);
        data.put("money1", p.money1);
        data.put("count", c.store.customers.stream().filter(x -> x.shopId == c.store.shopOf(a).id).count());
        data.put("info", info);
        data.put("article", article);
        return Reply.ok("获取成功", data);
    }

    /** Opens an unpaid upgrade order for the price the caller pays and returns its orderSn. */
    static Reply upgradeOrder(Call c) {
        Account a = c.account();
        UpgradeOrder o = new UpgradeOrder();
        o.orderSn = "UP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", c.store.upgradeOrders.size() + 1);
        o.accountId = a.id;
        o.money = Double.parseDouble(c.store.prices.money) + (a.from == 1 ? c.store.prices.money1 : 0);
        c.store.upgradeOrders.put(o.orderSn, o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderSn", o.orderSn);
        return Reply.ok("订单已生成", data);
    }

    /**
     * orderSn, money, payType: the payment request for the pay service (an Alipay order string for
     * 1, WeChat prepay fields otherwise). The order is upgraded only once that service reports it
     * paid, which no payment stand-in does.
     */
    static Reply upgradePay(Call c) {
        Account a = c.account();
        UpgradeOrder o = c.store.upgradeOrders.get(c.get("orderSn"));
        if (o == null || o.accountId != a.id) throw Reply.fail("订单不存在");
        if (o.paid) throw Reply.fail("订单已支付");
        double money;
        try {
            money = Double.parseDouble(c.get("money"));
        } catch (NumberFormatException e) {
            throw Reply.fail("支付金额有误");
        }
        if (Math.abs(money - o.money) > 0.001) throw Reply.fail("支付金额有误");
        o.payType = c.get("payType").equals("1") ? 1 : 2;
        String amount = String.format("%.2f", o.money);
        if (o.payType == 1) {
            return Reply.ok("获取成功", "out_trade_no=" + o.orderSn + "&total_amount=" + amount + "&subject=会员服务升级");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("partnerid", "stand-in");
        data.put("prepayid", "wx" + o.orderSn);
        data.put("noncestr", Long.toHexString(System.nanoTime()));
        data.put("timestamp", System.currentTimeMillis() / 1000);
        data.put("sign", Integer.toHexString((o.orderSn + amount).hashCode()));
        return Reply.ok("获取成功", data);
    }

    /** The platform customer-service page, served by the stand-in. */
    static Reply platformService(Call c) {
        c.account();
        return Reply.ok("获取成功", c.baseUrl + "api/help/index/id/6.html");
    }

    static Reply about(Call c) {
        c.account();
        About about = c.store.about;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tel", about.tel);
        data.put("about1", AccountApi.escape(about.about1));
        data.put("about2", AccountApi.escape(about.about2));
        data.put("about3", AccountApi.escape(about.about3));
        data.put("about4", AccountApi.escape(about.about4));
        data.put("about5", AccountApi.escape(about.about5));
        return Reply.ok("获取成功", data);
    }

    /** title, content: stored for the platform. */
    static Reply feedback(Call c) {
        Account a = c.account();
        Feedback f = new Feedback();
        f.accountId = a.id;
        f.title = c.get("title").trim();
        f.content = c.get("content").trim();
        if (f.title.isEmpty()) throw Reply.fail("请输入你的意见或建议");
        if (f.content.isEmpty()) throw Reply.fail("请具体说明");
        f.createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        c.store.feedback.add(f);
        return Reply.ok("感谢您的反馈");
    }

    /** The app sends no version, so the latest release is offered; none stored gives no data. */
    static Reply checkVersion(Call c) {
        c.account();
        Release r = c.store.release;
        if (r == null) return Reply.ok("已是最新版本");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("memo", r.memo);
        data.put("is_force", r.is_force);
        data.put("path", c.baseUrl + "download/" + apkName(r));
        return Reply.ok("发现新版本" + r.version, data);
    }

    static String apkName(Release r) {
        return "aoshopingbs-" + r.version + ".apk";
    }

    /** The files under qr/ (a shop's QR code, of its web address) and download/; null for others. */
    static byte[] file(Store store, String baseUrl, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.matches("qr/\\d+\\.png")) {
            int id = Integer.parseInt(path.substring(3, path.length() - 4));
            if (store.accounts.stream().noneMatch(a -> a.id == id)) return null;
            BitMatrix m;
            try {
                m = new QRCodeWriter().encode(baseUrl + "shop/" + id, BarcodeFormat.QR_CODE, 300, 300);
            } catch (Exception e) {
                throw new IOException(e);
            }
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ImageIO.write(img, "png", out);
        } else if (store.release != null && path.equals("download/" + apkName(store.release))) {
            // The release package: a zip, as an APK is, that names its version.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(store.release.version.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.matches("static/(goods|shop|banner)/\\d+\\.png")) {
            // A seeded picture: a plain square, one colour per kind.
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = path.startsWith("static/goods") ? 0xF5A623 : path.startsWith("static/shop") ? 0x4A90E2 : 0x7ED321;
            for (int x = 0; x < 120; x++)
                for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb);
            ImageIO.write(img, "png", out);
        } else {
            return null;
        }
        return out.toByteArray();
    }
}

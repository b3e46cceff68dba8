// Stand-in for the mall server: sign-in endpoints (login, SMS codes, register, protocol, password reset).
package mallserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/login/sms", AccountApi::sms);
        routes.put("factory/login/register", AccountApi::register);
        routes.put("factory/login/login", AccountApi::login);
        routes.put("factory/login/xieyi", AccountApi::protocol);
        routes.put("factory/mine/verify", AccountApi::verify);
        routes.put("factory/mine/editPassword", AccountApi::editPassword);
    }

    /** phone, type (2 register, 3 forgot password, 4 bank card): keeps a fresh code, sends nothing. */
    static Reply sms(Call c) {
        String phone = c.get("phone").trim(), type = c.get("type");
        if (!phone.matches("1\\d{10}")) throw Reply.fail("请输入正确的手机号");
        boolean known = c.store.byPhone(phone) != null;
        switch (type) {
            case "2": if (known) throw Reply.fail("该手机号已注册"); break;
            case "3": if (!known) throw Reply.fail("该手机号未注册"); break;
            case "4": break;
            default: throw Reply.fail("验证码类型错误");
        }
        String code = c.store.newSmsCode(phone, type);
        System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
        return Reply.ok("验证码已发送");
    }

    /** phone, realname, code (type 2), password, password_confirm, from: creates the account, logs it in. */
    static Reply register(Call c) {
        String phone = c.get("phone").trim(), realname = c.get("realname").trim(), password = c.get("password");
        if (realname.isEmpty()) throw Reply.fail("请输入真实姓名");
        if (!phone.matches("1\\d{10}")) throw Reply.fail("请输入正确的手机号");
        if (password.length() < 6 || password.length() > 18) throw Reply.fail("6~18位字母数字符号组成");
        if (!password.equals(c.get("password_confirm"))) throw Reply.fail("两次输入的密码不一致");
        int from = role(c.get("from"));
        if (c.store.byPhone(phone) != null) throw Reply.fail("该手机号已注册");
        c.store.useSmsCode(phone, "2", c.get("code"));
        Account a = c.store.addAccount(phone, password, realname, from);
        return Reply.ok("注册成功", loginData(c, a));
    }

    /** phone, password, from: issues a userAccessToken. */
    static Reply login(Call c) {
        String phone = c.get("phone").trim();
        if (phone.isEmpty()) throw Reply.fail("请输入账号");
        Account a = c.store.byPhone(phone);
        if (a == null) throw Reply.fail("账号不存在");
        if (!a.password.equals(c.get("password"))) throw Reply.fail("密码错误");
        if (a.from != role(c.get("from"))) throw Reply.fail("账号身份不符，请选择正确的身份");
        return Reply.ok("登录成功", loginData(c, a));
    }

    /** The registration protocol: title and entity-escaped HTML content. */
    static Reply protocol(Call c) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", c.store.protocol.title);
        data.put("content", escape(c.store.protocol.content));
        return Reply.ok("获取成功", data);
    }

    /** phone, code (type 3) [, userAccessToken]: allows one password reset for the phone. */
    static Reply verify(Call c) {
        String phone = c.get("phone").trim();
        if (c.has("userAccessToken") && !c.account().phone.equals(phone)) throw Reply.fail("手机号与当前账号不符");
        if (c.store.byPhone(phone) == null) throw Reply.fail("该手机号未注册");
        c.store.useSmsCode(phone, "3", c.get("code"));
        c.store.markVerified(phone);
        return Reply.ok("验证成功");
    }

    /**
     * type 1 login / 2 pay password; status 0: oldPassword checked (logged in);
     * status 1: after verify, by userAccessToken or phone. newPassword, confirmPassword.
     */
    static Reply editPassword(Call c) {
        String type = c.get("type"), status = c.get("status"), pwd = c.get("newPassword");
        if (!type.equals("1") && !type.equals("2")) throw Reply.fail("密码类型错误");
        if (pwd.isEmpty()) throw Reply.fail("请输入新密码");
        if (!pwd.equals(c.get("confirmPassword"))) throw Reply.fail("两次输入的密码不一致");
        if (type.equals("1") && (pwd.length() < 6 || pwd.length() > 18)) throw Reply.fail("密码为6~18位字母数字符号");
        if (type.equals("2") && !pwd.matches("\\d{6}")) throw Reply.fail("支付密码为6位数字");
        Account a;
        if (status.equals("1")) {
            a = c.has("userAccessToken") ? c.account() : c.store.byPhone(c.get("phone").trim());
            if (a == null) throw Reply.fail("该手机号未注册");
            if (!c.store.useVerified(a.phone)) throw Reply.fail("请先验证手机号");
        } else if (status.equals("0")) {
            a = c.account();
            String old = type.equals("1") ? a.password : a.payPassword;
            if (old.isEmpty()) throw Reply.fail("尚未设置支付密码，请通过短信验证设置");
            if (!old.equals(c.get("oldPassword"))) throw Reply.fail(type.equals("1") ? "原密码错误" : "原支付密码错误");
        } else {
            throw Reply.fail("参数错误");
        }
        if (type.equals("1")) a.password = pwd;
        else a.payPassword = pwd;
        return Reply.ok("密码修改成功");
    }

    /** The login data the app stores: userAccessToken and info{phone, realname, type, url}. */
    static Map<String, Object> loginData(Call c, Account a) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("phone", a.phone);
        info.put("realname", a.realname);
        info.put("type", a.type);
        info.put("url", c.baseUrl + "shop/" + a.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userAccessToken", c.store.issueToken(a));
        data.put("info", info);
        return data;
    }

    private static int role(String from) {
        if (!from.matches("[123]")) throw Reply.fail("请选择身份");
        return Integer.parseInt(from);
    }

    static String escape(String html) {
        return html.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

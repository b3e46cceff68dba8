// Stand-in for the mall server: the in-memory state, loaded from the seed file.
package mallserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Seeded fields are filled by Gson from seed.json; transient fields are what requests create. */
final class Store {
    /** A title and its text (raw HTML), for the registration protocol and the help pages. */
    static final class Article {
        String title;
        String content;
    }

    List<Account> accounts = new ArrayList<>();
    Article protocol;
    /** Pages served at api/help/index/id/{key}.html. */
    Map<String, Article> pages = new HashMap<>();
    /** The money of each account that has any; see {@link #funds(Account)}. */
    List<Funds> funds = new ArrayList<>();
    /** The banks a card can be bound at. */
    List<String> banks = new ArrayList<>();
    /** Points that buy one 推广币. */
    int scoreRatio = 10;

    private final transient SecureRandom random = new SecureRandom();
    private final transient Map<String, Account> tokens = new HashMap<>();
    /** "phone|type" to the last code sent. */
    private final transient Map<String, String> smsCodes = new HashMap<>();
    /** Phones whose forgot-password code was verified (one password reset each). */
    private final transient Set<String> verified = new HashSet<>();
    /** Orders handed to Alipay or WeChat and not yet paid: order number to what paying does. */
    final transient Map<String, Runnable> unpaid = new HashMap<>();

    static Store load(String resource) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Store.class);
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
        accounts.add(a);
        return a;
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

    void markVerified(String phone) {
        verified.add(phone);
    }

    boolean useVerified(String phone) {
        return verified.remove(phone);
    }

    /** The account's money, empty until something is put in. */
    Funds funds(Account a) {
        for (Funds f : funds) if (f.account == a.id) return f;
        Funds f = new Funds();
        f.account = a.id;
        funds.add(f);
        return f;
    }
}

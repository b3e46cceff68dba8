// Stand-in for the mall server: one incoming request (its form params and the state it acts on).
package mallserver;

import java.util.Map;

public final class Call {
    final Store store;
    final Map<String, String> params;
    final String baseUrl;

    Call(Store store, Map<String, String> params, String baseUrl) {
        this.store = store;
        this.params = params;
        this.baseUrl = baseUrl;
    }

    /** The param's value, "" when absent. */
    String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    boolean has(String key) {
        return params.containsKey(key);
    }

    /** The account of userAccessToken; a missing or unknown token answers the relogin code. */
    Account account() {
        Account a = store.byToken(get("userAccessToken"));
        if (a == null) throw Reply.relogin();
        return a;
    }
}

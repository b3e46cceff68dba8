// Stand-in for the mall server: the customer-service tab's endpoints (chat list, manufacturer messages).
package mallserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {
    private MessageApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("factory/Message/chatList", MessageApi::chatList);
        routes.put("factory/message/csmsg", MessageApi::received);
        routes.put("factory/message/lookMsg", MessageApi::read);
    }

    /** The account's chat conversations (the chat itself runs on the chat service). */
    static Reply chatList(Call c) {
        Account a = c.account();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Chat chat : c.store.chats) {
            if (chat.accountId != a.id) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("img", c.baseUrl + chat.img);
            row.put("sName", chat.sName);
            row.put("lastMessage", Map.of("content", chat.lastMessage));
            row.put("time", chat.time);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** page, limit: the manufacturers' messages sent to the account's shop, newest first. */
    static Reply received(Call c) {
        Account a = c.account();
        List<Store.FactoryMessage> mine = new ArrayList<>();
        for (Store.FactoryMessage m : c.store.factoryMessages) if (m.toAccountId == a.id) mine.add(0, m);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.FactoryMessage m : HomeApi.page(mine, c, "limit")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.id);
            row.put("titel", m.title);
            row.put("content", m.content);
            row.put("createTime", m.createTime);
            row.put("read", m.read ? 1 : 0);
            rows.add(row);
        }
        return Reply.ok("获取成功", Map.of("data", rows));
    }

    /** type 1, id: marks the account's message read. */
    static Reply read(Call c) {
        Account a = c.account();
        for (Store.FactoryMessage m : c.store.factoryMessages) {
            if (m.toAccountId == a.id && String.valueOf(m.id).equals(c.get("id"))) {
                m.read = true;
                return Reply.ok("获取成功");
            }
        }
        throw Reply.fail("消息不存在");
    }
}

/*
 * Stand-in backend (see Backend.java): the notification inbox (transaction, marketing and back in
 * stock), paged, with read marks kept, from data/notifications.json; and the web pages that web
 * links name (statweb/<page>, pages/<page>), from its "pages".
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class NotificationRoutes {
    private NotificationRoutes() {
    }

    static final String[] TYPES = {"transaction", "marketing", "backinstock"};

    static List<JsonObject> of(Store s, String type) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject all = s.backend.data("notifications.json").getAsJsonObject();
        for (String t : TYPES) {
            if (type != null && !type.isEmpty() && !t.equalsIgnoreCase(type.replace("_", ""))) continue;
            for (JsonElement e : all.getAsJsonArray(t)) {
                JsonObject n = e.getAsJsonObject();
                n.addProperty("isRead", String.valueOf(s.readNotifications.contains(Store.str(n, "notificationId"))));
                out.add(n);
            }
        }
        return out;
    }

    static int unread(Store s, String type) {
        int n = 0;
        for (JsonObject o : of(s, type)) if (!"true".equals(Store.str(o, "isRead")) && !s.seenNotifications.contains(Store.str(o, "notificationId"))) n++;
        return n;
    }

    static void register(Backend b, Store s) {
        Backend.Handler inbox = r -> {
            String type = r.param("inboxType");
            if (type == null && !r.path.contains("secure")) type = "marketing";
            List<JsonObject> list = of(s, type);
            int size = r.param("size") == null ? 30 : Integer.parseInt(r.param("size"));
            int from = r.param("next") == null || r.param("next").isEmpty() ? 0 : Integer.parseInt(r.param("next"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + size); i++) page.add(list.get(i));
            JsonObject o = new JsonObject();
            o.add("dataItems", page);
            // the cursor always moves on: asking past the last page answers no items, which ends the app's paging
            o.addProperty("next", String.valueOf(Math.min(from + size, list.size())));
            o.addProperty("transactionTotalUnread", String.valueOf(unread(s, "transaction")));
            o.addProperty("marketingTotalUnread", String.valueOf(unread(s, "marketing")));
            o.addProperty("backInStockTotalUnread", String.valueOf(unread(s, "backinstock")));
            return o;
        };
        b.route("GET", "v4/inbox", inbox);
        b.route("GET", "v4/secure/users/inbox", inbox);
        // marks read: the listed notification ids; "badge" marks those of its category seen (the count drops)
        b.route("POST", "v4/secure/users/inbox", r -> {
            JsonObject body = r.json();
            String category = null;
            boolean badge = false;
            for (JsonElement v : body.asMap().values()) {
                if (!v.isJsonPrimitive()) continue;
                badge |= v.getAsString().equalsIgnoreCase("badge");
                for (String t : TYPES) if (v.getAsString().equalsIgnoreCase(t)) category = t;
            }
            if (badge) {
                for (JsonObject n : of(s, category)) s.seenNotifications.add(Store.str(n, "notificationId"));
            } else {
                // an order's updates are marked: the order's notification is read
                for (JsonObject n : of(s, "transaction")) {
                    if (Store.str(n, "orderId") != null && Store.str(n, "orderId").equals(Store.str(body, "orderId"))) {
                        s.readNotifications.add(Store.str(n, "notificationId"));
                    }
                }
                for (JsonElement v : body.asMap().values()) {
                    if (v.isJsonArray()) for (JsonElement id : v.getAsJsonArray()) s.readNotifications.add(id.getAsString());
                }
            }
            return new JsonObject();
        });
        Backend.Handler page = r -> {
            JsonObject pages = s.backend.data("notifications.json", "pages");
            JsonObject p = pages.getAsJsonObject(r.param("page"));
            StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>");
            if (p == null) {
                html.append("Not found</title></head><body><h1>Page not found</h1></body></html>");
                return new Backend.Response(404, html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            html.append(Store.str(p, "title")).append("</title></head><body><h1>").append(Store.str(p, "title")).append("</h1>");
            for (JsonElement para : p.getAsJsonArray("body")) html.append("<p>").append(para.getAsString()).append("</p>");
            html.append("</body></html>");
            return new Backend.Response(200, html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        };
        b.route("GET", "statweb/{page}", page);
        b.route("GET", "pages/{page}", page);
    }
}

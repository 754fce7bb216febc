/*
 * What the stand-in backend keeps in memory (see Backend.java): the catalog of data/catalog.json and
 * what calls change (cart, saved for later, notify-me list, addresses, pincode, ship mode and slot,
 * promo code, orders, read notifications, profile, sign-in), shared by the route groups. The
 * shopping list lives on the device; its suggestions and searches are BrowseRoutes'.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    static final String OTP = "123456";
    static final String TOKEN = "stub-dm-token";
    /** How a day is shown (an order's display text). */
    static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);

    final Backend backend;
    final JsonObject catalog;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> productOfSku = new HashMap<>();

    // state changed by calls
    final Map<String, Integer> cart = new LinkedHashMap<>();
    final Map<String, Integer> saved = new LinkedHashMap<>();
    final Set<String> notifyMe = new LinkedHashSet<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Set<String> readNotifications = new LinkedHashSet<>();
    final Set<String> seenNotifications = new LinkedHashSet<>();
    final Set<String> deletedCards = new LinkedHashSet<>();
    /** Numbers with an account (the data set's user and those signed up), and names of sign-ups awaiting their OTP. */
    final Set<String> registered = new LinkedHashSet<>();
    final Map<String, JsonObject> signups = new HashMap<>();
    final Map<String, JsonObject> links = new HashMap<>();
    final Map<String, JsonObject> ratings = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    JsonObject user;
    String pincode = "400001";
    String area = "Fort";
    String storeId = "10151";
    String favouritePup = "";
    String promoCode;
    String shipMode = "HD";
    String addressId;
    String slot;
    String userId;
    boolean loggedIn;
    int nextOrder = 50010001;
    int nextAddress = 7101;
    String orderId = String.valueOf(nextOrder++);

    Store(Backend backend) {
        this.backend = backend;
        catalog = backend.data("catalog.json").getAsJsonObject();
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("productId").getAsString(), p);
            for (JsonElement s : p.getAsJsonArray("sKUs")) productOfSku.put(sku(s.getAsJsonObject()), p);
        }
        JsonObject account = backend.data("account.json").getAsJsonObject();
        user = account.getAsJsonObject("user");
        registered.add(str(user, "phone"));
        for (JsonElement e : backend.data("places.json").getAsJsonObject().getAsJsonArray("addresses")) {
            addresses.add(e.getAsJsonObject());
        }
        for (JsonElement e : backend.data("orders.json").getAsJsonObject().getAsJsonArray("orders")) {
            orders.add(order(e.getAsJsonObject()));
        }
    }

    /** Whether a request carries the token of the signed-in user (a guest's cart token is the same string here). */
    boolean signedIn(Backend.Request r) {
        return loggedIn && TOKEN.equals(r.headers.get("dm_token"));
    }

    static String sku(JsonObject sku) {
        return sku.get("skuUniqueID").getAsString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double num(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** A copy of a product; with skuId, only that SKU, carrying the quantity and its totals. */
    JsonObject product(String productId, String skuId, int quantity) {
        JsonObject p = products.get(productId);
        if (p == null) p = productOfSku.get(productId);
        if (p == null) return null;
        p = p.deepCopy();
        if (skuId != null) {
            JsonArray only = new JsonArray();
            for (JsonElement s : p.getAsJsonArray("sKUs")) {
                JsonObject sku = s.getAsJsonObject();
                if (!sku(sku).equals(skuId)) continue;
                sku.addProperty("quantity", String.valueOf(quantity));
                sku.addProperty("defaultVariant", "Y");
                sku.addProperty("qtyIntoPrice", money(num(sku, "priceSALE") * quantity));
                sku.addProperty("qtyIntoSavePrice", money(num(sku, "savePrice") * quantity));
                sku.addProperty("totalMRP", money(num(sku, "priceMRP") * quantity));
                sku.addProperty("totalSalePrice", money(num(sku, "priceSALE") * quantity));
                sku.addProperty("totalSavePrice", money(num(sku, "savePrice") * quantity));
                only.add(sku);
            }
            p.add("sKUs", only);
        }
        return p;
    }

    JsonObject skuOf(String skuId) {
        JsonObject p = productOfSku.get(skuId);
        if (p == null) return null;
        for (JsonElement s : p.getAsJsonArray("sKUs")) if (sku(s.getAsJsonObject()).equals(skuId)) return s.getAsJsonObject();
        return null;
    }

    static boolean available(JsonObject sku) {
        return "A".equals(str(sku, "invType")) && num(sku, "invStatus") > 0;
    }

    /** Products of a cart-like map (SKU id to quantity), one per line. */
    JsonArray lines(Map<String, Integer> lines) {
        JsonArray out = new JsonArray();
        lines.forEach((skuId, qty) -> {
            JsonObject p = product(productOfSku.get(skuId).get("productId").getAsString(), skuId, qty);
            if (p != null) out.add(p);
        });
        return out;
    }

    int cartItems() {
        return cart.values().stream().mapToInt(Integer::intValue).sum();
    }

    double total(String field) {
        double sum = 0;
        for (Map.Entry<String, Integer> e : cart.entrySet()) sum += num(skuOf(e.getKey()), field) * e.getValue();
        return sum;
    }

    /** Delivery charge: free from 1000 on, as the data set's offers text says. */
    double delivery() {
        return cart.isEmpty() || total("priceSALE") >= 1000 || "PUP".equals(shipMode) ? 0 : 49;
    }

    /** The promo code's discount: the valid code takes 50 off from 500 on. */
    double discount() {
        return promoCode != null && total("priceSALE") >= 500 ? 50 : 0;
    }

    double grandTotal() {
        return total("priceSALE") + delivery() - discount();
    }

    JsonObject address(String id) {
        for (JsonObject a : addresses) if (id != null && (id.equals(str(a, "addressId")) || id.equals(str(a, "addressUniqueId")))) return a;
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    JsonObject order(String id) {
        for (JsonObject o : orders) if (o.get("orderId").getAsString().equals(id)) return o;
        return null;
    }

    /** Replaces the data set's "items": [[skuId, quantity], ...] of each shipment by its products. */
    JsonObject order(JsonObject o) {
        double mrp = 0, sale = 0;
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("shipments")) {
            JsonObject shipment = e.getAsJsonObject();
            JsonArray products = new JsonArray();
            double shipmentSale = 0, shipmentSave = 0;
            int line = 1;
            for (JsonElement i : shipment.getAsJsonArray("items")) {
                String skuId = i.getAsJsonArray().get(0).getAsString();
                int qty = i.getAsJsonArray().get(1).getAsInt();
                JsonObject p = product(skuId, skuId, qty);
                JsonObject ordered = p.getAsJsonArray("sKUs").get(0).getAsJsonObject();
                ordered.addProperty("orderItemId", o.get("orderId").getAsString() + line++);
                // an ordered item's first image (the order pages read one) and whether it may be removed
                ordered.addProperty("binaryImgCode", "1");
                ordered.addProperty("itemCancelAllowed", "true".equals(str(o, "isOrderItemCancelAllowed")) ? "1" : "0");
                products.add(p);
                JsonObject sku = skuOf(skuId);
                mrp += num(sku, "priceMRP") * qty;
                sale += num(sku, "priceSALE") * qty;
                shipmentSale += num(sku, "priceSALE") * qty;
                shipmentSave += num(sku, "savePrice") * qty;
                count += qty;
            }
            shipment.remove("items");
            shipment.add("products", products);
            shipment.addProperty("shipmentItemCount", String.valueOf(products.size()));
            shipment.addProperty("totalProductPrice", money(shipmentSale));
            shipment.addProperty("totalSavings", money(shipmentSave));
        }
        double delivery = num(o, "totalShippingCharge");
        o.addProperty("orderItemCount", String.valueOf(count));
        o.addProperty("totalProductPrice", money(sale));
        o.addProperty("totalSavings", money(mrp - sale));
        o.addProperty("dmartSavingAmount", money(mrp - sale));
        double total = sale + delivery - num(o, "discountAmount");
        o.addProperty("grandTotal", money(total));
        // the details' "Amount to pay" (orderDate, shown as it comes): an open cash-on-delivery order's total, else nothing
        boolean due = "COD".equals(str(o, "paymentType")) && "C".equals(str(o, "orderStatus"));
        o.addProperty("orderDate", "\u20b9" + new java.math.BigDecimal(money(due ? total : 0)).stripTrailingZeros().toPlainString());
        return o;
    }

    /** A copy of the given keys (space-separated) of an object, those it has. */
    static JsonObject pick(JsonObject from, String keys) {
        JsonObject o = new JsonObject();
        for (String key : keys.split(" ")) if (from.has(key)) o.add(key, from.get(key).deepCopy());
        return o;
    }

    /** Delivery days from today on: date (yyyy-MM-dd) and day name, for slots. */
    static List<String[]> days(int n) {
        List<String[]> out = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            out.add(new String[] {d.toString(), d.format(DateTimeFormatter.ofPattern("EEEE", Locale.US)),
                d.format(DateTimeFormatter.ofPattern("dd MMM", Locale.US))});
        }
        return out;
    }

    /**
     * Fills a data set value: a string "@products:id,id" becomes those products, "@product:id" one
     * product, "@cart" the cart's lines, "@categories" the category tree; other values are copied.
     */
    JsonElement expand(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("@products:")) {
                JsonArray out = new JsonArray();
                for (String id : s.substring(10).split(",")) {
                    JsonObject p = product(id.trim(), null, 0);
                    if (p != null) out.add(p);
                }
                return out;
            }
            if (s.startsWith("@product:")) return product(s.substring(9), null, 0);
            if (s.equals("@cart")) return lines(cart);
            if (s.equals("@categories")) return catalog.getAsJsonArray("categories").deepCopy();
            return new JsonPrimitive(s);
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(expand(x));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), expand(x.getValue()));
            return out;
        }
        return e.deepCopy();
    }

    /** A member of a data file with its "@..." values filled (see expand). */
    JsonObject data(String file, String member) {
        return expand(backend.data(file, member)).getAsJsonObject();
    }
}

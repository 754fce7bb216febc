/*
 * Stand-in backend (see Backend.java): order list and details, active orders, cancel (order,
 * shipment, items), slot change and reschedule, reorder, savings, recently bought, from
 * data/orders.json and the orders placed through CartRoutes.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static boolean active(JsonObject order) {
        return "C".equals(Store.str(order, "orderStatus"));
    }

    /** What the user saved over all delivered and open orders (savings meter, my account). */
    static JsonObject savings(Store s) {
        double mrp = 0, paid = 0;
        int count = 0;
        for (JsonObject o : s.orders) {
            if ("X".equals(Store.str(o, "orderStatus"))) continue;
            paid += Store.num(o, "totalProductPrice");
            mrp += Store.num(o, "totalProductPrice") + Store.num(o, "totalSavings");
            count++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalMRPValue", Store.money(mrp));
        d.addProperty("youPaidValue", Store.money(paid));
        d.addProperty("youSavedValue", Store.money(mrp - paid));
        d.addProperty("totalOrderCount", String.valueOf(count));
        d.addProperty("averageSavings", Store.money(count == 0 ? 0 : (mrp - paid) / count));
        d.addProperty("youSavedPercentage", String.valueOf(mrp == 0 ? 0 : Math.round((mrp - paid) * 100 / mrp)));
        d.addProperty("recentSavedValue", s.orders.isEmpty() ? "0.00" : Store.str(s.orders.get(0), "totalSavings"));
        return d;
    }

    static JsonObject shipment(JsonObject order, String shipmentId) {
        for (JsonElement e : order.getAsJsonArray("shipments")) {
            if (shipmentId == null || shipmentId.equals(Store.str(e.getAsJsonObject(), "shipmentId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Cancels a shipment; an order whose shipments are all cancelled is cancelled. */
    static void cancel(JsonObject order, JsonObject shipment) {
        shipment.addProperty("shipmentStatus", "X");
        shipment.addProperty("shipmentStatusText", "Cancelled");
        for (String flag : new String[] {"isShipmentCancelAllowed", "isChangeSlotAllowed", "isOrderRescheduleAllowed"}) shipment.addProperty(flag, "false");
        for (JsonElement e : order.getAsJsonArray("shipments")) if (!"X".equals(Store.str(e.getAsJsonObject(), "shipmentStatus"))) return;
        order.addProperty("orderStatus", "X");
        order.addProperty("orderStatusText", "Cancelled");
        order.addProperty("orderDate", "\u20b90");
        for (String flag : new String[] {"isOrderCancelAllowed", "isOrderItemCancelAllowed", "itemPartialCancelAllowed", "isAddOnEligible",
            "isOrderRescheduleAllowed"}) order.addProperty(flag, "false");
        order.addProperty("isRefundAvailable", String.valueOf(!"COD".equals(Store.str(order, "paymentType"))));
    }

    static Backend.Response notFound() {
        return Backend.error(404, "We could not find this order.", "ORDER_NOT_FOUND");
    }

    // the keys of the order actions' answers
    static final String SUCCESS = "success message";
    static final String ERROR_CODE = "success errorCode message";
    static final String RESPONSE_CODE = "errorCode responseCode message";
    static final String STATUS = "status message";
    static final String ACTIVE = "orderId orderStatus orderDate orderStatusText deliveryMode isPaymentFailed isArchivalOrder orderOtp totalAmount "
        + "totalSavings addOnEligible shipments isOrderRescheduleAllowed isDelayedOrderCancelAllowed";
    static final String ACTIVE_SHIPMENT = "shipmentId shipmentName shipmentStatus shipmentStatusText shipmentSlotDate shipmentSlotTime "
        + "isOrderRescheduleAllowed revisedTime";
    static final String HUB = ACTIVE + " orderSinceDays isContactUsEnabled orderPlacedDate orderItemCount totalSalesTax grandTotal totalProductPrice mrpTotal";
    static final String HUB_SHIPMENT = "shipmentId shipmentName shipmentStatus shipmentStatusText shipmentSlotDate shipmentSlotTime shipmentType "
        + "shipmentItemCount isChangeSlotAllowed isShipmentCancelAllowed totalSavings shipmentDeliveryDate totalWeight products";

    /** The answer of an order action, in the keys of its model (one of the lists above). */
    static JsonObject result(boolean ok, String message, String keys) {
        JsonObject o = new JsonObject();
        o.addProperty("success", String.valueOf(ok));
        o.addProperty("status", ok ? "success" : "failure");
        o.addProperty("message", message);
        o.addProperty("errorCode", ok ? "" : "NOT_ALLOWED");
        o.addProperty("responseCode", ok ? "200" : "400");
        return Store.pick(o, keys);
    }

    /** An order in a smaller list shape (active orders, orders hub), with its shipments so too. */
    static JsonObject summary(JsonObject order, String keys, String shipmentKeys) {
        JsonObject a = order.deepCopy();
        a.addProperty("totalAmount", Store.str(order, "grandTotal"));
        a.addProperty("addOnEligible", Store.str(order, "isAddOnEligible"));
        a.addProperty("mrpTotal", Store.money(Store.num(order, "totalProductPrice") + Store.num(order, "totalSavings")));
        a.addProperty("orderSinceDays", "0");
        JsonArray shipments = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("shipments")) shipments.add(Store.pick(e.getAsJsonObject(), shipmentKeys));
        a.add("shipments", shipments);
        return Store.pick(a, keys);
    }

    static void register(Backend b, Store s) {
        addOlderOrders(b, s);
        b.route("GET", "v3/secure/orders/list", r -> {
            int size = r.param("size") == null ? 10 : Integer.parseInt(r.param("size"));
            int page = r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(s.orders.size(), page * size); i++) list.add(s.orders.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("totalRecords", s.orders.size());
            o.add("orderList", list);
            return o;
        });
        b.route("GET", "v3/secure/orders/details/{orderId}", r -> {
            JsonObject order = s.order(r.param("orderId"));
            return order == null ? notFound() : order;
        });
        b.route("GET", "v3/secure/orders/active", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : s.orders) if (active(order)) list.add(summary(order, ACTIVE, ACTIVE_SHIPMENT));
            JsonObject o = new JsonObject();
            o.addProperty("totalRecords", list.size());
            o.add("orderList", list);
            return o;
        });
        // the orders hub: open, delivered and reorderable orders
        b.route("GET", "v3/secure/orders/actionhub", r -> {
            JsonArray open = new JsonArray(), delivered = new JsonArray(), reorder = new JsonArray();
            for (JsonObject order : s.orders) {
                JsonObject a = summary(order, HUB, HUB_SHIPMENT);
                if (active(order)) open.add(a);
                if ("D".equals(Store.str(order, "orderStatus"))) delivered.add(a);
                if ("true".equals(Store.str(order, "isReorderEnabled")) && !active(order)) reorder.add(a);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalRecords", s.orders.size());
            o.add("activeOrderList", open);
            o.add("deliveredOrderList", delivered);
            o.add("reOrderList", reorder);
            return o;
        });
        b.route("GET", "v3/secure/orders/shipment/cancel/eligibility/{orderId}", r -> {
            JsonObject order = s.order(r.param("orderId"));
            if (order == null) return notFound();
            JsonArray list = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("shipments")) {
                JsonObject sh = e.getAsJsonObject();
                if (!"true".equals(Store.str(sh, "isShipmentCancelAllowed"))) continue;
                JsonObject x = new JsonObject();
                x.add("shipmentId", sh.get("shipmentId"));
                x.add("shipmentName", sh.get("shipmentName"));
                list.add(x);
            }
            JsonObject o = result(list.size() > 0, list.size() > 0 ? "" : "This order can no longer be cancelled.", SUCCESS);
            o.add("shipments", list);
            return o;
        });
        b.route("POST", "v3/secure/orders/shipment/cancel", r -> {
            JsonObject req = r.json();
            JsonObject order = s.order(Store.str(req, "orderId"));
            JsonObject sh = order == null ? null : shipment(order, Store.str(req, "shipmentId"));
            if (sh == null || !"true".equals(Store.str(sh, "isShipmentCancelAllowed"))) return result(false, "This shipment can no longer be cancelled.", ERROR_CODE);
            cancel(order, sh);
            return result(true, "Your shipment has been cancelled.", ERROR_CODE);
        });
        // remove items from an open order: updatedQty is the quantity that stays
        b.route("POST", "v3/secure/orders/cancelitem", r -> {
            JsonObject req = r.json();
            JsonObject order = s.order(Store.str(req, "orderId"));
            if (order == null || !active(order)) return result(false, "Items can no longer be removed from this order.", STATUS);
            for (JsonElement e : req.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                for (JsonElement she : order.getAsJsonArray("shipments")) {
                    JsonArray products = she.getAsJsonObject().getAsJsonArray("products");
                    for (int i = products.size() - 1; i >= 0; i--) {
                        JsonObject sku = products.get(i).getAsJsonObject().getAsJsonArray("sKUs").get(0).getAsJsonObject();
                        if (!Store.sku(sku).equals(Store.str(item, "uniqueId")) && !String.valueOf(Store.str(sku, "orderItemId")).equals(Store.str(item, "orderItemId"))) continue;
                        int keep = (int) Store.num(item, "updatedQty");
                        int was = (int) Store.num(sku, "quantity");
                        sku.addProperty("cancelquantity", String.valueOf(was - keep));
                        if (keep <= 0) products.remove(i);
                        else sku.addProperty("quantity", String.valueOf(keep));
                    }
                }
            }
            rebuild(s, order);
            return result(true, "The items have been removed from your order.", STATUS);
        });
        // change the slot of a shipment: GET the choices, PUT the chosen one
        b.route("GET", "v3/secure/orders/shipment/slots", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("resourcePoolkey", "RP-" + s.storeId);
            o.add("slotList", CartRoutes.slots(s));
            return o;
        });
        b.route("PUT", "v3/secure/orders/shipment/slots", r -> {
            JsonObject req = r.json();
            JsonObject order = s.order(Store.str(req, "orderId"));
            JsonObject sh = order == null ? null : shipment(order, Store.str(req, "shipmentId"));
            if (sh == null || !"true".equals(Store.str(sh, "isChangeSlotAllowed"))) return result(false, "The slot of this shipment can't be changed.", RESPONSE_CODE);
            JsonObject slot = CartRoutes.slot(s, Store.str(req, "slotKey"));
            sh.addProperty("shipmentSlotDate", Store.str(req, "slotDate"));
            sh.addProperty("shipmentDeliveryDate", Store.str(req, "slotDate"));
            sh.addProperty("shipmentSlotTime", slot != null && Store.str(req, "slotKey") != null ? Store.str(slot, "slotText")
                : Store.str(req, "slotStartTime") + " - " + Store.str(req, "slotEndTime"));
            return result(true, "Your delivery slot has been changed.", RESPONSE_CODE);
        });
        b.route("GET", "v3/secure/orders/shipment/reschedule/slots/{orderId}", r -> {
            JsonObject order = s.order(r.param("orderId"));
            if (order == null) return notFound();
            JsonArray list = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("shipments")) {
                JsonObject sh = e.getAsJsonObject();
                if (!"true".equals(Store.str(sh, "isOrderRescheduleAllowed"))) continue;
                JsonObject x = new JsonObject();
                for (String key : new String[] {"shipmentId", "shipmentName", "shipmentType"}) x.add(key, sh.get(key));
                x.addProperty("type", Store.str(sh, "shipmentType"));
                x.addProperty("shipMode", Store.str(sh, "shipmentType"));
                x.addProperty("status", "AVAILABLE");
                x.addProperty("currentSlot", Store.str(sh, "shipmentSlotDate") + ", " + Store.str(sh, "shipmentSlotTime"));
                x.addProperty("slotRevisionId", "rev-" + Store.str(sh, "shipmentId"));
                x.addProperty("isEditable", "true");
                x.add("availableSlots", CartRoutes.slots(s));
                list.add(x);
            }
            JsonObject o = result(list.size() > 0, list.size() > 0 ? "" : "This order can't be rescheduled.", SUCCESS);
            o.add("shipments", list);
            return o;
        });
        b.route("POST", "v3/secure/orders/shipment/reschedule/slots", r -> {
            JsonObject req = r.json();
            JsonObject order = s.order(Store.str(req, "orderId"));
            if (order == null) return notFound();
            for (JsonElement e : req.getAsJsonArray("slotInfo")) {
                JsonObject info = e.getAsJsonObject();
                JsonObject sh = shipment(order, Store.str(info, "shipmentId"));
                if (sh == null) continue;
                JsonObject slot = CartRoutes.slot(s, Store.str(info, "slotId") != null ? Store.str(info, "slotId") : Store.str(info, "slotKey"));
                sh.addProperty("shipmentSlotDate", Store.str(info, "slotDate"));
                sh.addProperty("shipmentDeliveryDate", Store.str(info, "slotDate"));
                sh.addProperty("shipmentSlotTime", slot != null ? Store.str(slot, "slotText") : Store.str(info, "slotStartTime") + " - " + Store.str(info, "slotEndTime"));
                sh.addProperty("revisedTime", Store.str(sh, "shipmentSlotTime"));
            }
            return result(true, "Your order has been rescheduled.", ERROR_CODE);
        });
        // cancel an open order (isreorder false) or put a past order's items into the cart (isreorder true)
        Backend.Handler cancelOrReorder = r -> {
            JsonObject req = r.json();
            String id = Store.str(req, "fromOrderId") != null ? Store.str(req, "fromOrderId") : Store.str(req, "orderId");
            JsonObject order = s.order(id);
            if (order == null) return notFound();
            if (req.has("isreorder") && req.get("isreorder").getAsBoolean()) {
                for (JsonElement she : order.getAsJsonArray("shipments")) {
                    for (JsonElement pe : she.getAsJsonObject().getAsJsonArray("products")) {
                        JsonObject sku = pe.getAsJsonObject().getAsJsonArray("sKUs").get(0).getAsJsonObject();
                        if (Store.available(s.skuOf(Store.sku(sku)))) s.cart.merge(Store.sku(sku), (int) Store.num(sku, "quantity"), Integer::sum);
                    }
                }
            } else {
                if (!active(order)) return Backend.error(400, "This order can no longer be cancelled.", "NOT_ALLOWED");
                for (JsonElement she : order.getAsJsonArray("shipments")) cancel(order, she.getAsJsonObject());
            }
            return "";
        };
        b.route("POST", "v1/secure/orders", cancelOrReorder);
        b.route("PUT", "v1/secure/orders", cancelOrReorder);
        b.route("GET", "v1/secure/orders/savings", r -> {
            JsonObject o = new JsonObject();
            o.add("static", b.data("orders.json", "savings").get("static"));
            o.add("dynamic", Store.pick(savings(s), "totalMRPValue youPaidValue youSavedValue"));
            return o;
        });
        b.route("GET", "v3/secure/widgets/savings", r -> {
            JsonObject o = new JsonObject();
            o.add("static", b.data("orders.json", "savings").get("static"));
            o.add("dynamic", savings(s));
            return o;
        });
        b.route("GET", "v4/secure/users/products/bought", r -> {
            Set<String> skus = new LinkedHashSet<>();
            for (JsonObject order : s.orders) {
                for (JsonElement she : order.getAsJsonArray("shipments")) {
                    for (JsonElement pe : she.getAsJsonObject().getAsJsonArray("products")) skus.add(Store.sku(pe.getAsJsonObject().getAsJsonArray("sKUs").get(0).getAsJsonObject()));
                }
            }
            JsonArray list = new JsonArray();
            for (String sku : skus) list.add(AccountRoutes.message("uniqueId", sku));
            JsonObject o = new JsonObject();
            o.addProperty("totalRecords", list.size());
            o.add("products", list);
            return o;
        });
    }

    /**
     * The data set's "olderOrders": that many delivered orders before the listed ones (copies of
     * the last delivered one, a week apart), so that the order list has more than one page.
     */
    static void addOlderOrders(Backend b, Store s) {
        JsonObject older = b.data("orders.json").getAsJsonObject().getAsJsonObject("olderOrders");
        JsonObject template = null;
        for (JsonObject o : s.orders) if ("D".equals(Store.str(o, "orderStatus"))) template = o;
        if (older == null || template == null) return;
        long id = older.get("firstId").getAsLong();
        java.time.LocalDate date = java.time.LocalDate.parse(Store.str(template, "orderPlacedDate"));
        for (int i = 0; i < older.get("count").getAsInt(); i++) {
            JsonObject o = template.deepCopy();
            String orderId = String.valueOf(id + i);
            String day = date.minusWeeks(i + 1).toString();
            o.addProperty("orderId", orderId);
            o.addProperty("orderDisplayText", date.minusWeeks(i + 1).format(Store.SHOWN_DATE));
            for (String key : new String[] {"orderPlacedDate", "orderDeliveredDate"}) o.addProperty(key, day);
            int n = 1;
            for (JsonElement e : o.getAsJsonArray("shipments")) {
                JsonObject sh = e.getAsJsonObject();
                sh.addProperty("shipmentId", orderId + "0" + n);
                sh.addProperty("releaseNo", orderId + "0" + n++ + "R");
                for (String key : new String[] {"shipmentSlotDate", "shipmentDeliveryDate"}) sh.addProperty(key, day);
            }
            s.orders.add(o);
        }
    }

    /** Recomputes an order's counts and totals after items changed. */
    static void rebuild(Store s, JsonObject order) {
        for (JsonElement she : order.getAsJsonArray("shipments")) {
            JsonArray items = new JsonArray();
            for (JsonElement pe : she.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject sku = pe.getAsJsonObject().getAsJsonArray("sKUs").get(0).getAsJsonObject();
                JsonArray line = new JsonArray();
                line.add(Store.sku(sku));
                line.add((int) Store.num(sku, "quantity"));
                items.add(line);
            }
            she.getAsJsonObject().add("items", items);
        }
        s.order(order);
    }
}

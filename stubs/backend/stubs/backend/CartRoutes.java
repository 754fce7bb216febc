/*
 * Stand-in backend (see Backend.java): cart, saved for later, shared cart, offers and promo codes,
 * checkout with ship modes and delivery slots, payment (it always succeeds and places the order),
 * order confirmation, add-on orders and customer feedback forms, from data/cart.json (forms from
 * data/account.json). Totals and savings are computed from the catalog's prices.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class CartRoutes {
    private CartRoutes() {
    }

    static final String FILE = "cart.json";
    static final double MIN_ORDER = 200;

    /** The cart in the CartResponse shape. */
    static JsonObject cart(Store s) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", s.orderId);
        o.addProperty("cartTotalItem", s.cartItems());
        o.addProperty("cartValue", Store.money(s.total("priceSALE")));
        o.addProperty("yourSavings", Store.money(s.total("savePrice")));
        o.addProperty("orderMinThreshold", Store.money(MIN_ORDER));
        o.add("products", s.lines(s.cart));
        o.add("cartDelta", new JsonArray());
        o.add("backInStock", new JsonArray());
        o.add("freeProducts", new JsonArray());
        o.add("alertMessage", new JsonArray());
        o.add("eligibleFlags", new JsonArray());
        o.addProperty("isDCWaiverEligible", String.valueOf(s.delivery() == 0));
        o.addProperty("addonCartMaxThreshold", "5000.00");
        o.addProperty("isOfferApplicable", "true");
        o.addProperty("totalPromoOrders", "0");
        return o;
    }

    // the keys of the checkout steps' answers (CheckoutMigrate/CheckoutReserve, ConfirmCheckout,
    // SlotSelectionApiResponse, DPPApiResponse, ValidateAddOnResponse)
    static final String PLACE = "preferredPIN preferredStore preferredArea formattedAddress areaLocationId lat long";
    static final String MIGRATE = "orderId cartTotalAmount grandTotal cartTotalItems shipModeId hasCartDelta hasCartUpdated deltaProducts "
        + "newOrderId newStoreId newShipmodeId unAllocatedOrderItems " + PLACE;
    static final String CONFIRM = "message childOrderId parentOrderId addressId grandTotal cartTotalAmount savingAmount dmartSavingAmount "
        + "deliveryCharges oldDeliveryCharges isDCWaiverEligible discountAmount discountAmountWithoutDC cartTotalItems hasCartDelta "
        + "hasCartUpdated orderId shipModeId deltaProducts offersV2 hasFreeGift " + PLACE;
    static final String SHIPMODES = "orderId cartTotalAmount savingAmount dmartSavingAmount grandTotal lastOrderShipMode taxAmount "
        + "discountAmount discountAmountWithoutDC eligibleFlags offersV2";
    static final String PAYMENT = "orderId cartTotalAmount cartTotalMRP deliveryCharges oldDeliveryCharges isDCWaiverEligible grandTotal "
        + "savingAmount dmartSavingAmount taxAmount discountAmount discountAmountWithoutDC eligibleFlags offersV2 addressId shipModeId "
        + "isCustomerEligibleForCouponPromo isPendingCart isCartLocked";
    static final String ADDON = "parentOrderId childOrderId cartTotalItems message hasCartDelta cartTotalAmount isSuccess " + PLACE;

    /** The amounts and place of the cart, only the given keys (one of the lists above). */
    static JsonObject amounts(Store s, String keys) {
        JsonObject all = new JsonObject();
        all.addProperty("orderId", s.orderId);
        all.addProperty("newOrderId", s.orderId);
        all.addProperty("childOrderId", s.orderId);
        all.addProperty("parentOrderId", s.orderId);
        all.addProperty("cartTotalAmount", Store.money(s.total("priceSALE")));
        all.addProperty("cartTotalMRP", Store.money(s.total("priceMRP")));
        all.addProperty("cartTotalItems", String.valueOf(s.cartItems()));
        all.addProperty("savingAmount", Store.money(s.total("savePrice") + s.discount()));
        all.addProperty("dmartSavingAmount", Store.money(s.total("savePrice")));
        all.addProperty("deliveryCharges", Store.money(s.delivery()));
        all.addProperty("oldDeliveryCharges", "49.00");
        all.addProperty("isDCWaiverEligible", String.valueOf(s.delivery() == 0));
        all.addProperty("discountAmount", Store.money(s.discount()));
        all.addProperty("discountAmountWithoutDC", Store.money(s.discount()));
        all.addProperty("taxAmount", "0.00");
        all.addProperty("grandTotal", Store.money(s.grandTotal()));
        JsonObject pin = AddressRoutes.pincode(s, s.pincode);
        all.addProperty("preferredPIN", s.pincode);
        all.addProperty("preferredStore", s.storeId);
        all.addProperty("newStoreId", s.storeId);
        all.addProperty("preferredArea", s.area);
        all.addProperty("formattedAddress", s.area + ", " + s.pincode);
        all.addProperty("areaLocationId", "area-" + s.pincode);
        all.addProperty("lat", Store.str(pin, "lat"));
        all.addProperty("long", Store.str(pin, "long"));
        all.addProperty("shipModeId", "PUP".equals(s.shipMode) ? "2" : "1");
        all.addProperty("newShipmodeId", "PUP".equals(s.shipMode) ? "2" : "1");
        all.addProperty("lastOrderShipMode", s.shipMode);
        all.addProperty("addressId", s.addressId);
        all.addProperty("hasCartDelta", "false");
        all.addProperty("hasCartUpdated", "false");
        all.addProperty("hasFreeGift", "false");
        all.addProperty("message", "success");
        all.addProperty("isSuccess", "true");
        all.addProperty("isCustomerEligibleForCouponPromo", "true");
        all.addProperty("isPendingCart", "false");
        all.addProperty("isCartLocked", "false");
        all.add("deltaProducts", new JsonArray());
        all.add("unAllocatedOrderItems", new JsonArray());
        all.add("eligibleFlags", new JsonArray());
        all.add("offersV2", offers(s));
        JsonObject o = new JsonObject();
        for (String key : keys.split(" ")) o.add(key, all.get(key));
        return o;
    }

    /** Offers in the PromotionsResponseV2 shape: the codes on offer and the one applied. */
    static JsonObject offers(Store s) {
        JsonArray codes = s.backend.data(FILE).getAsJsonObject().getAsJsonArray("promoCodes");
        JsonArray applied = new JsonArray();
        for (JsonElement c : codes) {
            boolean on = Store.str(c.getAsJsonObject(), "promotionCode").equals(s.promoCode);
            c.getAsJsonObject().addProperty("isApplied", String.valueOf(on));
            if (on) applied.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("appliedOffers", offerLists(applied, new JsonArray()));
        o.add("eligiblePromotions", offerLists(codes, s.expand(s.backend.data(FILE).getAsJsonObject().get("productPromotions")).getAsJsonArray()));
        return o;
    }

    static JsonObject offerLists(JsonArray codes, JsonArray products) {
        JsonObject o = new JsonObject();
        JsonArray order = new JsonArray();
        for (JsonElement c : codes) if ("ORDER".equals(Store.str(c.getAsJsonObject(), "offerType"))) order.add(c);
        o.add("promoCodes", codes);
        o.add("productLevelPromotions", products);
        o.add("orderLevelPromotions", order);
        o.add("shippingLevelPromotions", new JsonArray());
        o.add("browsingLevelPromotions", new JsonArray());
        return o;
    }

    /** Delivery days with their time slots; the chosen slot is marked recommended. */
    static JsonArray slots(Store s) {
        JsonArray days = new JsonArray();
        for (String[] day : Store.days(3)) {
            JsonObject d = new JsonObject();
            d.addProperty("slotDate", day[0]);
            d.addProperty("dayOfTheWeek", day[1]);
            JsonArray times = new JsonArray();
            for (JsonElement t : s.backend.data(FILE).getAsJsonObject().getAsJsonArray("timeSlots")) {
                JsonArray w = t.getAsJsonArray();
                String id = day[0] + "_" + w.get(0).getAsString();
                JsonObject slot = new JsonObject();
                slot.addProperty("slotId", id);
                slot.addProperty("timeCode", id);
                slot.addProperty("stdDate", day[0]);
                slot.addProperty("startTime", w.get(0).getAsString());
                slot.addProperty("endTime", w.get(1).getAsString());
                slot.addProperty("slotText", w.get(2).getAsString());
                slot.addProperty("displayDateTime", day[2] + ", " + w.get(2).getAsString());
                slot.addProperty("availability", 1);
                slot.addProperty("isRecommended", id.equals(s.slot));
                times.add(slot);
            }
            d.add("timeSlots", times);
            days.add(d);
        }
        return days;
    }

    static JsonObject slot(Store s, String id) {
        JsonArray days = slots(s);
        for (JsonElement d : days) {
            for (JsonElement t : d.getAsJsonObject().getAsJsonArray("timeSlots")) {
                if (id == null || id.equals(Store.str(t.getAsJsonObject(), "slotId"))) return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** A widget page: the data file's context and widgets with the computed apiResponse. */
    static JsonObject page(Store s, String member, String key, JsonObject api) {
        JsonObject page = s.data(FILE, member);
        page.getAsJsonObject("data").add("apiResponse", api);
        JsonObject o = new JsonObject();
        o.add(key, page);
        return o;
    }

    static JsonObject status(String key, String value, String message) {
        JsonObject o = AccountRoutes.message(key, value);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    /** Places the cart as an order: the order list shows it and a new cart begins. */
    static JsonObject placeOrder(Store s, String paymentType, String parentOrderId) {
        JsonObject existing = s.order(s.orderId);
        if (existing != null || s.cart.isEmpty()) return existing;
        JsonObject slot = slot(s, s.slot);
        JsonObject address = s.address(s.addressId);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> e : s.cart.entrySet()) {
            JsonArray line = new JsonArray();
            line.add(e.getKey());
            line.add(e.getValue());
            items.add(line);
        }
        JsonObject shipment = s.backend.data("orders.json").getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject()
            .getAsJsonArray("shipments").get(0).getAsJsonObject();
        shipment.addProperty("shipmentId", s.orderId + "01");
        shipment.addProperty("releaseNo", s.orderId + "01R");
        shipment.addProperty("shipmentType", s.shipMode);
        shipment.addProperty("shipmentStatus", "C");
        shipment.addProperty("shipmentStatusText", "Confirmed");
        shipment.addProperty("shipmentSlotDate", Store.str(slot, "stdDate"));
        shipment.addProperty("shipmentSlotTime", Store.str(slot, "slotText"));
        shipment.addProperty("shipmentDeliveryDate", Store.str(slot, "stdDate"));
        shipment.addProperty("shipmentPaymentType", paymentType);
        shipment.addProperty("deliveryCharges", Store.money(s.delivery()));
        for (String flag : new String[] {"isShipmentCancelAllowed", "isChangeSlotAllowed", "isOrderRescheduleAllowed"}) shipment.addProperty(flag, "true");
        shipment.add("items", items);
        JsonObject order = s.backend.data("orders.json").getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        order.addProperty("orderId", s.orderId);
        order.addProperty("orderDisplayText", java.time.LocalDate.now().format(Store.SHOWN_DATE));
        order.addProperty("orderStatus", "C");
        order.addProperty("orderStatusText", "Order confirmed");
        order.addProperty("orderPlacedDate", java.time.LocalDate.now().toString());
        order.addProperty("orderDeliveredDate", "");
        order.addProperty("deliveryMode", "PUP".equals(s.shipMode) ? "Pickup Point" : "Home Delivery");
        order.addProperty("paymentType", paymentType);
        order.addProperty("orderOtp", "4321");
        order.addProperty("totalShippingCharge", Store.money(s.delivery()));
        order.addProperty("discountAmount", Store.money(s.discount()));
        order.addProperty("parentOrderId", parentOrderId == null ? "" : parentOrderId);
        for (String flag : new String[] {"isOrderCancelAllowed", "isOrderItemCancelAllowed", "itemPartialCancelAllowed", "isAddOnEligible",
            "isOrderRescheduleAllowed"}) order.addProperty(flag, "true");
        JsonObject ship = order.getAsJsonObject("shippingAddress");
        JsonObject point = "PUP".equals(s.shipMode) ? AddressRoutes.pup(s, s.addressId) : null;
        if (point != null) {
            ship.addProperty("name", Store.str(point, "storeName"));
            ship.addProperty("address", Store.str(point, "address"));
            ship.addProperty("area", Store.str(point, "area"));
            ship.addProperty("pinCode", Store.str(point, "postalCode"));
        } else if (address != null) {
            ship.addProperty("name", Store.str(address, "name"));
            ship.addProperty("address", Store.str(address, "apartmentDetails") + ", " + Store.str(address, "addressDetails"));
            ship.addProperty("area", Store.str(address, "area"));
            ship.addProperty("pinCode", Store.str(address, "pincode"));
        }
        JsonArray shipments = new JsonArray();
        shipments.add(shipment);
        order.add("shipments", shipments);
        JsonObject placed = s.order(order);
        s.orders.add(0, placed);
        s.cart.clear();
        s.promoCode = null;
        s.orderId = String.valueOf(s.nextOrder++);
        return placed;
    }

    static void register(Backend b, Store s) {
        // add, change (quantity) and remove (quantity 0) lines; read as AddtoCart_Post or CartDetails
        b.route("POST", "v1/secure/cart", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("orderItem")) {
                JsonObject line = e.getAsJsonObject();
                String skuId = Store.str(line, "productId");
                int qty = (int) Store.num(line, "quantity");
                JsonObject sku = s.skuOf(skuId);
                JsonObject item = new JsonObject();
                item.addProperty("productId", skuId);
                if (sku == null) {
                    item.addProperty("status", 400);
                    item.addProperty("message", "This product is not available.");
                } else if (qty > 0 && !Store.available(sku)) {
                    item.addProperty("status", 400);
                    item.addProperty("message", "This product is out of stock.");
                } else {
                    int max = (int) Store.num(sku, "maxQuantity");
                    if (qty <= 0) s.cart.remove(skuId);
                    else s.cart.put(skuId, Math.min(qty, max));
                    item.addProperty("status", 200);
                    item.addProperty("quantity", String.valueOf(s.cart.getOrDefault(skuId, 0)));
                    if (qty > max) item.addProperty("message", "You can buy up to " + max + " of this product.");
                }
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("orderItem", items);
            o.addProperty("orderId", s.orderId);
            o.addProperty("orderid", s.orderId);
            o.addProperty("dm_token", Store.TOKEN);
            o.addProperty("carttotalitem", s.cartItems());
            o.addProperty("carttotalamount", Store.money(s.total("priceSALE")));
            o.addProperty("totalSavingamount", Store.money(s.total("savePrice")));
            o.addProperty("orderMinThreshold", Store.money(MIN_ORDER));
            o.addProperty("isSaveForLaterEligible", true);
            o.add("cartDelta", new JsonArray());
            JsonArray byCategory = new JsonArray();
            for (JsonElement pe : s.lines(s.cart)) {
                JsonObject p = pe.getAsJsonObject();
                JsonObject sku = p.getAsJsonArray("sKUs").get(0).getAsJsonObject();
                JsonObject ci = new JsonObject();
                ci.addProperty("uniqueId", Store.sku(sku));
                ci.addProperty("articleId", Store.str(sku, "articleNumber"));
                ci.addProperty("name", Store.str(sku, "name"));
                ci.addProperty("addedquantity", Integer.parseInt(Store.str(sku, "quantity")));
                ci.addProperty("price_MRP", Store.str(sku, "priceMRP"));
                ci.addProperty("price_SALE", Store.str(sku, "priceSALE"));
                ci.addProperty("save_price", Store.str(sku, "savePrice"));
                ci.addProperty("qtyIntoPrice", Store.str(sku, "qtyIntoPrice"));
                ci.addProperty("qtyIntoSaveprice", Store.str(sku, "qtyIntoSavePrice"));
                ci.addProperty("imagekey", Store.str(sku, "imageKey"));
                ci.addProperty("productImageKey", Store.str(sku, "productImageKey"));
                ci.addProperty("maxQuantity", Store.str(sku, "maxQuantity"));
                ci.addProperty("isBulk", "N");
                ci.addProperty("buyable", "true");
                ci.addProperty("invstatus", 2);
                ci.addProperty("parentcatentryid", Store.str(p, "productId"));
                JsonObject group = null;
                for (JsonElement g : byCategory) if (Store.str(g.getAsJsonObject(), "categoryId").equals(Store.str(p, "categoryId"))) group = g.getAsJsonObject();
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("categoryId", Store.str(p, "categoryId"));
                    group.addProperty("categoryname", Store.str(p, "categoryname"));
                    group.add("items", new JsonArray());
                    byCategory.add(group);
                }
                group.getAsJsonArray("items").add(ci);
                group.addProperty("categoryItemCount", group.getAsJsonArray("items").size());
            }
            o.add("productbycategory", byCategory);
            return o;
        });
        // the cart, read as CartResponse or as the cart page's DVCResponse
        b.route("GET", "v5/secure/cart", r -> {
            JsonObject o = cart(s);
            o.add("dynamicViewCart", page(s, "dvc", "dynamicViewCart", cart(s)).get("dynamicViewCart"));
            return o;
        });
        b.route("POST", "v5/secure/cart/removeall", r -> {
            s.cart.clear();
            return AccountRoutes.message("status", "success");
        });
        b.route("POST", "v5/secure/cart/removeoositem", r -> {
            for (JsonElement e : r.json().getAsJsonArray("exceptionItems")) s.cart.remove(e.getAsString());
            return AccountRoutes.message("status", "success");
        });
        b.route("POST", "v5/secure/cart/validate", r -> {
            JsonArray delta = new JsonArray();
            for (String skuId : s.cart.keySet()) {
                JsonObject sku = s.skuOf(skuId);
                if (Store.available(sku)) continue;
                JsonObject d = new JsonObject();
                for (String key : new String[] {"skuUniqueID", "name", "imageKey", "productImageKey", "binaryImgCode", "invType", "invStatus",
                    "availabilityType", "availability", "availableQty"}) d.add(key, sku.get(key));
                d.add("articleId", sku.get("articleNumber"));
                delta.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderId", s.orderId);
            o.add("deltaProducts", delta);
            o.addProperty("cartValue", Store.money(s.total("priceSALE")));
            o.addProperty("isCartUpdated", String.valueOf(delta.size() > 0));
            return o;
        });
        // saved for later; each entry carries the product too
        b.route("GET", "v3/secure/mylists/saved", r -> {
            JsonArray products = new JsonArray();
            for (String skuId : s.saved.keySet()) {
                JsonObject p = s.product(skuId, null, 0);
                p.addProperty("uniqueId", skuId);
                p.addProperty("articleId", "ART" + skuId);
                p.addProperty("storeId", s.storeId);
                products.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalRecords", products.size());
            o.add("products", products);
            return o;
        });
        b.route("POST", "v3/secure/mylists/saved", r -> {
            for (JsonElement e : r.json().getAsJsonArray("listItems")) {
                JsonObject item = e.getAsJsonObject();
                String skuId = Store.str(item, "uniqueId");
                if (s.skuOf(skuId) == null) continue;
                if (Store.num(item, "quantity") <= 0) s.saved.remove(skuId);
                else s.saved.put(skuId, (int) Store.num(item, "quantity"));
            }
            return AccountRoutes.message("status", "success");
        });
        b.route("GET", "v1/secure/cart/share", r -> {
            JsonObject o = s.data(FILE, "shareCart");
            o.addProperty("isEligible", !s.cart.isEmpty());
            return o;
        });
        b.route("POST", "v1/secure/cart/share", r -> AccountRoutes.message("status", s.cart.isEmpty() ? "failure" : "success"));
        b.route("GET", "v1/secure/promotions/promocodes", r -> offers(s));
        b.route("GET", "v1/promotions/store", r -> offers(s));
        b.route("GET", "v1/promotions/eligibility", r -> offers(s));
        b.route("GET", "v1/secure/promotions/eligibility", r -> offers(s));
        b.route("GET", "v1/promotions/byIds", r -> {
            JsonArray list = new JsonArray();
            String ids = r.param("promoIds") == null ? "" : r.param("promoIds");
            for (JsonElement p : s.expand(b.data(FILE).getAsJsonObject().get("productPromotions")).getAsJsonArray()) {
                if (ids.contains(Store.str(p.getAsJsonObject(), "promoUniqueId"))) list.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("promotionList", list);
            return o;
        });
        b.route("POST", "v1/secure/promotions/promocode/apply", r -> {
            String code = String.valueOf(Store.str(r.json(), "promoCode")).trim().toUpperCase();
            JsonObject invalid = b.data(FILE).getAsJsonObject().getAsJsonObject("invalidPromoCodes");
            JsonObject o = status("success", "false", null);
            o.addProperty("orderId", s.orderId);
            o.addProperty("promoCode", code);
            if (code.equals("SAVE50") && s.total("priceSALE") >= 500) {
                s.promoCode = code;
                o.addProperty("success", "true");
                o.addProperty("message", "SAVE50 applied. You save Rs. 50.");
            } else if (code.equals("SAVE50")) {
                o.addProperty("message", "Add items worth Rs. " + Store.money(500 - s.total("priceSALE")) + " more to use SAVE50.");
            } else {
                o.addProperty("message", invalid.has(code) ? invalid.get(code).getAsString() : "This code is not valid.");
            }
            return o;
        });
        b.route("POST", "v1/secure/promotions/promocode/remove", r -> {
            JsonObject o = status("success", "true", "Code removed.");
            o.addProperty("promoCode", s.promoCode);
            o.addProperty("orderId", s.orderId);
            s.promoCode = null;
            return o;
        });
        // checkout: address and ship mode, slots, confirmation
        Backend.Handler checkout = r -> {
            if (s.cart.isEmpty()) return Backend.error(400, "Your cart is empty.", "CART_EMPTY");
            if (s.total("priceSALE") < MIN_ORDER) {
                return Backend.error(400, "Add items worth Rs. " + Store.money(MIN_ORDER - s.total("priceSALE")) + " more to place the order.", "MIN_ORDER");
            }
            JsonObject body = r.json();
            if (body.has("addressId")) s.addressId = Store.str(body, "addressId");
            // the migrate step names the mode by its type (the slot screen's deliveryType), the others by its id
            if ("2".equals(Store.str(body, "shipModeId")) || "PUP".equals(Store.str(body, "shipModeId"))) s.shipMode = "PUP";
            else if (body.has("shipModeId")) s.shipMode = "HD";
            return amounts(s, MIGRATE);
        };
        b.route("POST", "v3/secure/checkout/migrate", checkout);
        b.route("POST", "v3/secure/checkout/reserve", checkout);
        b.route("GET", "v3/secure/shipmodes/{orderId}", r -> {
            JsonObject api = amounts(s, SHIPMODES);
            JsonArray modes = new JsonArray();
            for (JsonElement m : b.data(FILE).getAsJsonObject().getAsJsonArray("shipModes")) {
                JsonObject mode = m.getAsJsonObject();
                boolean pup = "PUP".equals(Store.str(mode, "type"));
                JsonObject ship = new JsonObject();
                JsonObject a = pup ? null : s.address(s.addressId);
                JsonObject point = pup ? AddressRoutes.pup(s, "PUP".equals(s.shipMode) ? s.addressId : s.favouritePup) : null;
                ship.addProperty("addressId", pup ? Store.str(point, "addressId") : Store.str(a, "addressId"));
                ship.addProperty("pupIdentifier", pup ? Store.str(point, "addressIdentifier") : "");
                ship.addProperty("shipmentAddress", pup ? Store.str(point, "address") : Store.str(a, "addressDetails"));
                ship.add("addressArray", pup ? point.get("addressArray") : a.get("addressArray"));
                ship.addProperty("latitude", pup ? Store.str(point, "latitude") : Store.str(a, "addressLat"));
                ship.addProperty("longitude", pup ? Store.str(point, "longitude") : Store.str(a, "addressLng"));
                ship.addProperty("addressTag", pup ? "Pick up point" : Store.str(a, "addressTag"));
                ship.addProperty("resolvingStatus", "RESOLVED");
                mode.add("defaultShippingData", ship);
                mode.addProperty("shippingTotalCharges", pup ? "0.00" : Store.money(s.total("priceSALE") >= 1000 ? 0 : 49));
                mode.addProperty("isDCWaiverEligible", String.valueOf(pup || s.total("priceSALE") >= 1000));
                modes.add(mode);
            }
            api.add("shipModes", modes);
            return page(s, "slotPage", "shippingAddressPage", api);
        });
        b.route("POST", "v3/secure/slots", r -> {
            JsonObject shipment = new JsonObject();
            shipment.addProperty("shipmentId", s.orderId + "01");
            shipment.addProperty("shipmentName", "Shipment 1");
            shipment.addProperty("shipmentType", s.shipMode);
            shipment.addProperty("shipMode", s.shipMode);
            shipment.addProperty("type", s.shipMode);
            shipment.addProperty("status", "AVAILABLE");
            shipment.addProperty("fcId", "MUM01");
            shipment.addProperty("ifcCode", "MUM01");
            shipment.addProperty("isEditable", "true");
            shipment.addProperty("hasSlotError", "false");
            shipment.addProperty("resourcePoolkey", "RP-" + s.storeId);
            shipment.add("availableSlots", slots(s));
            JsonObject pre = slot(s, s.slot);
            if (pre != null) shipment.add("preSelectedSlot", pre);
            JsonArray products = new JsonArray();
            for (JsonElement pe : s.lines(s.cart)) {
                JsonObject sku = pe.getAsJsonObject().getAsJsonArray("sKUs").get(0).getAsJsonObject();
                JsonObject p = new JsonObject();
                p.add("productId", sku.get("skuUniqueID"));
                p.add("articleId", sku.get("articleNumber"));
                for (String key : new String[] {"name", "imageKey", "productImageKey", "binaryImgCode", "priceSALE", "quantity", "variantTextValue"}) p.add(key, sku.get(key));
                products.add(p);
            }
            shipment.add("products", products);
            JsonArray shipments = new JsonArray();
            shipments.add(shipment);
            JsonObject o = new JsonObject();
            o.add("shipments", shipments);
            return o;
        });
        b.route("POST", "v3/secure/slots/validate", r -> {
            JsonObject o = AccountRoutes.message("status", s.cart.isEmpty() ? "failure" : "success");
            o.addProperty("redirectToCart", String.valueOf(s.cart.isEmpty()));
            return o;
        });
        Backend.Handler confirm = r -> {
            if (s.cart.isEmpty()) return Backend.error(400, "Your cart is empty.", "CART_EMPTY");
            JsonObject body = r.json();
            if (body.has("addressId")) s.addressId = Store.str(body, "addressId");
            JsonArray info = body.getAsJsonArray("slotInfo");
            if (info != null && info.size() > 0) {
                JsonObject slot = info.get(0).getAsJsonObject();
                String key = Store.str(slot, "slotKey");
                s.slot = key != null && slot(s, key) != null ? key : Store.str(slot, "slotDate") + "_" + Store.str(slot, "slotStartTime");
            }
            JsonObject o = amounts(s, CONFIRM);
            if (Store.str(body, "parentOrderId") != null) o.add("parentOrderId", body.get("parentOrderId"));
            return o;
        };
        b.route("POST", "v3/secure/checkout/confirm", confirm);
        b.route("GET", "v4/secure/payment/native/{orderId}", r -> {
            JsonObject api = amounts(s, PAYMENT);
            api.add("paymentMethods", b.data(FILE).getAsJsonObject().get("paymentMethods"));
            api.add("paymentMessages", new JsonArray());
            api.add("paymentRelatedIssues", new JsonArray());
            return page(s, "paymentPage", "dynamicPaymentPage", api);
        });
        // payment always succeeds: the order is placed; read as PayAndPlaceOrderResponse or RazorPayAPIResponse
        b.route("POST", "v3/secure/payment", r -> {
            JsonObject body = r.json();
            JsonObject info = body.getAsJsonObject("paymentInfo");
            String method = info == null ? "COD" : String.valueOf(Store.str(info, "paymentMethod") != null ? Store.str(info, "paymentMethod") : Store.str(info, "method"));
            String amount = Store.money(s.grandTotal());
            String orderId = s.orderId;
            if (s.order(orderId) == null && placeOrder(s, "COD".equalsIgnoreCase(method) ? "COD" : "ONLINE", null) == null) {
                return Backend.error(400, "Your cart is empty.", "CART_EMPTY");
            }
            JsonObject o = status("PaymentSuccess", "true", null);
            o.addProperty("eligibleForPayment", "true");
            o.addProperty("rpKey", "rzp_stub_key");
            o.addProperty("ppcpayinstid", "ppc-" + orderId);
            JsonObject options = new JsonObject();
            options.addProperty("order_id", "order_" + orderId);
            options.addProperty("amount", amount);
            options.addProperty("currency", "INR");
            o.add("razorPayOptions", options);
            return o;
        });
        b.route("POST", "v3/secure/payment/punchout", r -> status("success", "true", null));
        b.route("GET", "v3/secure/orders/confirm/{orderId}", r -> {
            JsonObject order = s.order(r.param("orderId"));
            if (order == null) return Backend.error(404, "We could not find this order.", "ORDER_NOT_FOUND");
            JsonObject api = new JsonObject();
            api.add("offersV2", offers(s));
            for (String key : new String[] {"orderId", "orderStatus", "deliveryMode", "paymentType", "grandTotal", "discountAmount", "totalWeight"}) {
                if (order.has(key)) api.add(key, order.get(key));
            }
            api.addProperty("paymentMode", Store.str(order, "paymentType"));
            api.addProperty("paymentStatus", "SUCCESS");
            api.addProperty("isPaymentProcessed", "true");
            api.addProperty("cartTotalAmount", Store.str(order, "totalProductPrice"));
            api.addProperty("savingAmount", Store.str(order, "totalSavings"));
            api.addProperty("deliveryCharges", Store.str(order, "totalShippingCharge"));
            api.addProperty("oldDeliveryCharges", "49.00");
            api.addProperty("isDCWaiverEligible", String.valueOf(Store.num(order, "totalShippingCharge") == 0));
            api.addProperty("discountAmountWithoutDC", Store.str(order, "discountAmount"));
            api.addProperty("taxAmount", "0.00");
            api.add("eligibleFlags", new JsonArray());
            return page(s, "confirmationPage", "dynamicOrderConfirmation", api);
        });
        // add-on orders: items added to an order that is not yet delivered
        b.route("GET", "v1/secure/orders/addon", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : s.orders) {
                if (!"C".equals(Store.str(order, "orderStatus"))) continue;
                JsonObject a = new JsonObject();
                a.add("parentOrderId", order.get("orderId"));
                a.addProperty("shipmodeId", "Pickup Point".equals(Store.str(order, "deliveryMode")) ? "2" : "1");
                a.add("deliveryMode", order.get("deliveryMode"));
                a.add("paymentType", order.get("paymentType"));
                a.add("cartTotal", order.get("totalProductPrice"));
                a.add("orderTotal", order.get("grandTotal"));
                a.add("shippingCharges", order.get("totalShippingCharge"));
                a.add("slotDay", order.getAsJsonArray("shipments").get(0).getAsJsonObject().get("shipmentSlotDate"));
                a.addProperty("billingAddressId", s.addressId);
                a.addProperty("isBulkOrder", false);
                a.addProperty("addOnType", "ADDON");
                list.add(a);
            }
            JsonObject o = new JsonObject();
            o.addProperty("isAddOnEligible", list.size() > 0);
            o.add("orderList", list);
            return o;
        });
        b.route("POST", "v3/secure/checkout/addon/validate", r -> {
            JsonObject o = amounts(s, ADDON);
            boolean ok = s.order(Store.str(r.json(), "parentOrderId")) != null && !s.cart.isEmpty();
            o.addProperty("isSuccess", String.valueOf(ok));
            o.addProperty("message", ok ? "Items can be added to your order." : "Items can't be added to this order.");
            o.add("parentOrderId", r.json().get("parentOrderId"));
            o.addProperty("childOrderId", s.orderId);
            return o;
        });
        b.route("POST", "v3/secure/checkout/addon", r -> {
            Object o = confirm.handle(r);
            if (o instanceof JsonObject) placeOrder(s, "COD", Store.str(r.json(), "parentOrderId"));
            return o;
        });
        // the earliest delivery and pick-up slots (EarliestSlotResponse), or one ship mode's (EarliestSlotModel)
        b.route("GET", "v3/secure/earliestslot", r -> {
            JsonObject first = slot(s, null);
            JsonArray list = new JsonArray();
            for (String mode : new String[] {"HD", "PUP"}) {
                JsonObject e = new JsonObject();
                e.addProperty("type", mode);
                e.addProperty("slotId", Store.str(first, "slotId"));
                e.addProperty("timeSlot", Store.str(first, "displayDateTime"));
                e.addProperty("slotArea", s.area);
                e.addProperty("pincode", s.pincode);
                e.addProperty("availability", "true");
                if (mode.equals("PUP")) e.addProperty("pupIdentifier", Store.str(AddressRoutes.pup(s, s.favouritePup), "addressIdentifier"));
                list.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("slots", list);
            o.addProperty("isSlotAvailable", "true");
            o.addProperty("type", r.param("shipmode") == null ? "HD" : r.param("shipmode"));
            JsonObject replace = new JsonObject();
            replace.addProperty("#slot", Store.str(first, "displayDateTime"));
            replace.addProperty("#pincode", s.pincode);
            o.add("dataToBeReplace", replace);
            return o;
        });
        // customer feedback forms (by name, the list, and answers)
        b.route("GET", "v2/secure/customerfeedback/", r -> s.data("account.json", "cff"));
        b.route("GET", "v2/secure/customerfeedback/{name}", r -> s.data("account.json", "cff"));
        b.route("GET", "v2/customerfeedback/{name}", r -> s.data("account.json", "cff"));
        Backend.Handler feedback = r -> {
            s.feedback.add(r.json());
            return status("success", "true", null);
        };
        b.route("POST", "v2/secure/customerfeedback/", feedback);
        b.route("POST", "v2/secure/customerfeedback/submit", feedback);
        b.route("POST", "v2/customerfeedback/submit", feedback);
    }
}

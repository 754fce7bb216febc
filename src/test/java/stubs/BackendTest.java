package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.address.v4.AddressList;
import in.dmart.dataprovider.model.address.v4.response.AddUserAddressResponse;
import in.dmart.dataprovider.model.addtocart.post.AddtoCart_Post;
import in.dmart.dataprovider.model.cart.CartResponse;
import in.dmart.dataprovider.model.cartdetails.CartDetails;
import in.dmart.dataprovider.model.dpdp.DynamicPDPResponse;
import in.dmart.dataprovider.model.dppv2.payandplaceorder.PayAndPlaceOrderResponse;
import in.dmart.dataprovider.model.dvc.DVCResponse;
import in.dmart.dataprovider.model.homepage_nordetra.HomePage;
import in.dmart.dataprovider.model.login.receive.LoginData;
import in.dmart.dataprovider.model.orders.OrderItemV3;
import in.dmart.dataprovider.model.orders.OrderV3Response;
import in.dmart.dataprovider.model.otp.OtpValidateResponse;
import in.dmart.dataprovider.model.plp_v2.ProductListV2Resp;
import in.dmart.dataprovider.model.razorpay.RazorPayAPIResponse;
import in.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateResponse;
import in.dmart.dataprovider.model.slotSelection.checkoutReserve.CheckoutReserveResponse;
import in.dmart.dataprovider.model.slotSelection.confirmCheckout.ConfirmCheckoutResponse;
import in.dmart.dataprovider.model.topcat.TopCategory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import stubs.backend.Backend;

/** The stand-in backend answers in the shapes of the app's models and keeps what calls change. */
public class BackendTest {
    private final Gson gson = new Gson();
    /**
     * Overwritten by every call(), so a test must check it right after the call it is about, as
     * the wrong-OTP check does with 400.
     */
    private int status;

    /**
     * Clears the cart, orders and addresses between tests; counts such as the cart's 3 items and 0
     * after ordering assume an empty start.
     */
    @Before
    public void freshData() {
        Backend.get().reset();
    }

    /**
     * Returns the body text for both success and error answers, so error bodies can be parsed as
     * ErrorBody too.
     */
    private String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("dmart.backendPort", Backend.PORT) + "/" + path).openConnection();
        c.setRequestMethod(method);
        // A request without a body (GETs, the DELETE) sends nothing, so no output stream is
        // opened.
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Sends the request and reads the status; this must come before picking a stream, since
        // HttpURLConnection's getInputStream throws for 4xx and 5xx codes.
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Parses the answer into the model; every key of the answer must be read by the model or by one
     * of the other models sharing the endpoint (a String names a key of a model not in the build).
     */
    private <T> T read(String json, Class<T> model, Object... shared) {
        // This parse is what gets returned; the loop below parses again for each model only to
        // find unread keys.
        T parsed = gson.fromJson(json, model);
        List<List<String>> flagged = new ArrayList<>();
        // Skips the String entries. Each model's parse is serialized back to a tree, which holds
        // only the fields the model has; keys of the answer missing from that tree are the model's
        // unread keys.
        for (Object m : concat(model, shared)) {
            if (!(m instanceof Class)) continue;
            List<String> keys = new ArrayList<>();
            unknownKeys(JsonParser.parseString(json), gson.toJsonTree(gson.fromJson(json, (Class<?>) m)), "", keys);
            flagged.add(keys);
        }
        List<String> unknown = new ArrayList<>();
        for (List<String> keys : flagged) for (String k : keys) {
            // A key is unread only if every model flags it or an ancestor of it. For example, if
            // one model flags "orderItem" and another flags "orderItem.0.status", then
            // "orderItem.0.status" is unread by both.
            boolean readByNone = flagged.stream().allMatch(f -> f.stream().anyMatch(x -> k.equals(x) || k.startsWith(x + ".")));
            // String entries excuse a key and everything under it, as "orderItem.0.status" does
            // for the add-to-cart answer.
            boolean named = List.of(shared).stream().anyMatch(x -> k.equals(x) || k.startsWith(x + "."));
            // The same key appears in several models' lists, so it is added only once.
            if (readByNone && !named && !unknown.contains(k)) unknown.add(k);
        }
        assertTrue(model.getSimpleName() + " does not read " + unknown, unknown.isEmpty());
        return parsed;
    }

    /**
     * Puts the main model first, ahead of the shared entries, in one list.
     */
    private static List<Object> concat(Object first, Object[] rest) {
        List<Object> all = new ArrayList<>(List.of(rest));
        all.add(0, first);
        return all;
    }

    /**
     * Walks the sent tree alongside the read tree and records dotted paths of keys the read object
     * lacks. For example, sent {"a":{"b":1,"c":2}} read as {"a":{"b":1}} gives "a.c".
     */
    private static void unknownKeys(JsonElement sent, JsonElement read, String at, List<String> out) {
        if (sent.isJsonObject() && read != null && read.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
                if (!read.getAsJsonObject().has(e.getKey())) out.add(at + e.getKey());
                else unknownKeys(e.getValue(), read.getAsJsonObject().get(e.getKey()), at + e.getKey() + ".", out);
            }
        } else if (sent.isJsonArray() && read != null && read.isJsonArray() && sent.getAsJsonArray().size() > 0) {
            // Only each array's first element is compared, under the path segment "0."; an empty
            // array or a mismatched kind ends the walk there.
            unknownKeys(sent.getAsJsonArray().get(0), read.getAsJsonArray().get(0), at + "0.", out);
        }
    }

    @Test
    public void browseAnswersInTheModelShapes() throws Exception {
        HomePage home = read(call("GET", "v4/homepage?profile=details&channel=mobile&page=1&size=10", null), HomePage.class);
        assertTrue(home.getHomePageObject().getData().getWidgets().size() > 3);
        assertEquals(4, (int) read(call("GET", "v1/categories/top", null), TopCategory.class).getTotalRecords());
        ProductListV2Resp dal = read(call("GET", "v3/search/dal?page=1&size=20", null), ProductListV2Resp.class);
        assertEquals(3, dal.getTotalRecords());
        assertEquals(3, read(call("GET", "v3/plp/rice?page=1&size=20", null), ProductListV2Resp.class).getProducts().size());
        DynamicPDPResponse pdp = read(call("GET", "v2/pdp/10001?profile=details&channel=mobile", null), DynamicPDPResponse.class);
        assertEquals("Premia Toor Dal", pdp.getDynamicPDP().getData().getProductData().getName());
        assertEquals(2, pdp.getDynamicPDP().getData().getProductData().getSKUs().size());
    }

    @Test
    public void signInCartCheckoutAndOrder() throws Exception {
        // A userId that is not a full mobile number is refused with the INVALID_MOBILE error type.
        assertEquals("INVALID_MOBILE", read(call("POST", "v1/secure/otp", "{\"userId\":\"123\"}"), ErrorBody.class).getErrorType());
        read(call("POST", "v1/secure/otp", "{\"userId\":\"9876543210\",\"otpLogin\":\"true\"}"), OtpValidateResponse.class);
        // A wrong OTP gives status 400 with a message; only 123456 signs in.
        ErrorBody wrong = read(call("POST", "v1/secure/login?profile=details", "{\"userid\":\"9876543210\",\"otp\":\"000000\"}"), ErrorBody.class);
        assertEquals(400, status);
        assertNotNull(wrong.getMessage());
        LoginData login = read(call("POST", "v1/secure/login?profile=details", "{\"userid\":\"9876543210\",\"otp\":\"123456\"}"), LoginData.class);
        assertNotNull(login.getDm_token());

        // Two lines with quantities 2 and 1 give 3 items in the cart total, while the cart holds 2
        // products.
        CartDetails added = read(call("POST", "v1/secure/cart?profile=summary",
            "{\"orderItem\":[{\"productId\":\"100011\",\"quantity\":\"2\"},{\"productId\":\"100041\",\"quantity\":\"1\"}]}"), CartDetails.class,
            AddtoCart_Post.class, "orderItem.0.status", "orderItem.0.message"); // read by app/dispatch/DynamicWidgetHolder (OrderItem_Post lacks them)
        assertEquals(3, added.getCarttotalitem());
        // The same endpoint answers in the DVC shape for profile=details, so DVCResponse is shared
        // and keys read by either model are accepted; the line below does the reverse.
        CartResponse cart = read(call("GET", "v5/secure/cart?profile=summary&channel=mobile", null), CartResponse.class, DVCResponse.class);
        assertEquals(2, cart.getProducts().size());
        assertEquals("797.00", cart.getCartValue());
        assertEquals("2", cart.getProducts().get(0).getSkusList().get(0).getQuantity());
        DVCResponse page = read(call("GET", "v5/secure/cart?profile=details&channel=mobile", null), DVCResponse.class, CartResponse.class);
        assertEquals(2, page.getDynamicViewCart().getData().getApiResponse().getProducts().size());

        // The confirm step's orderId carries through payment by COD to the orders list, whose
        // first entry must be that order.
        read(call("POST", "v3/secure/checkout/migrate", "{\"addressId\":\"7001\",\"shipModeId\":\"1\"}"), CheckoutMigrateResponse.class,
            CheckoutReserveResponse.class);
        ConfirmCheckoutResponse confirmed = read(call("POST", "v3/secure/checkout/confirm", "{\"addressId\":\"7001\",\"shipModeId\":\"1\"}"), ConfirmCheckoutResponse.class);
        String orderId = confirmed.getOrderId();
        PayAndPlaceOrderResponse paid = read(call("POST", "v3/secure/payment", "{\"orderId\":\"" + orderId + "\",\"paymentInfo\":{\"paymentMethod\":\"COD\"}}"),
            PayAndPlaceOrderResponse.class, RazorPayAPIResponse.class);
        assertEquals("true", paid.getPaymentSuccess());
        OrderV3Response orders = read(call("GET", "v3/secure/orders/list?page=1&size=10", null), OrderV3Response.class);
        assertEquals(orderId, orders.getOrderList().get(0).getOrderId());
        OrderItemV3 order = read(call("GET", "v3/secure/orders/details/" + orderId, null), OrderItemV3.class);
        assertEquals(2, order.getShipments().get(0).getProducts().size());
        // Placing the order empties the cart, so its total item count is 0.
        assertEquals(0, (int) read(call("GET", "v5/secure/cart", null), CartResponse.class, DVCResponse.class).getCartTotalItem());
    }

    @Test
    public void addressesAreAddedAndDeleted() throws Exception {
        AddUserAddressResponse added = read(call("POST", "v4/secure/users/address",
            "{\"name\":\"Asha\",\"pincode\":\"400069\",\"addressDetails\":\"5, Link Road\",\"area\":\"Andheri East\",\"city\":\"Mumbai\"}"),
            AddUserAddressResponse.class);
        AddressList list = read(call("GET", "v4/secure/users/address", null), AddressList.class);
        assertTrue(list.getAddressList().stream().anyMatch(a -> a.getAddressId().equals(added.getAddressId())));
        // The delete's answer is not parsed; the list read right after must no longer hold the
        // added id.
        call("DELETE", "v4/secure/users/address/" + added.getAddressId(), null);
        list = read(call("GET", "v4/secure/users/address", null), AddressList.class);
        assertTrue(list.getAddressList().stream().noneMatch(a -> a.getAddressId().equals(added.getAddressId())));
    }
}

/*
 * Stand-in backend (see Backend.java): sign-in with OTP, profile, my account, saved cards,
 * account deletion and referral, from data/account.json. Any 10-digit number gets an OTP; the one
 * OTP Store.OTP is accepted, any other is refused with the app's error shape.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountRoutes {
    private AccountRoutes() {
    }

    /** The first 10-digit number among the body's values: the mobile number, whatever its key. */
    static String mobile(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("\\d{10}")) return e.getValue().getAsString();
        }
        return null;
    }

    /** Whether one of the body's values is the accepted OTP, whatever its key. */
    static boolean otpOk(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive() && Store.OTP.equals(e.getValue().getAsString())) return true;
        }
        return false;
    }

    static Backend.Response badMobile() {
        return Backend.error(400, "Please enter a valid 10 digit mobile number.", "INVALID_MOBILE");
    }

    static Backend.Response badOtp() {
        return Backend.error(400, "The OTP you entered is incorrect. Please try again.", "INVALID_OTP");
    }

    static Backend.Response page(String title, String body) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Backend.Response(200, html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    static JsonObject message(String key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty(key, text);
        return o;
    }

    /** Signs in the user of this number (the data set's profile, under this number). */
    static void signIn(Store s, String number) {
        s.loggedIn = true;
        if (number != null) {
            s.user.addProperty("userId", number);
            s.user.addProperty("logonId", number);
            s.user.addProperty("phone", number);
        }
    }

    static void register(Backend b, Store s) {
        String file = "account.json";
        // an OTP to log in (otpLogin "true") needs an account; any other request (sign-up resend,
        // change of number) just sends one
        b.route("POST", "v1/secure/otp", r -> {
            JsonObject body = r.json();
            String number = mobile(body);
            if (number == null) return badMobile();
            if ("true".equals(Store.str(body, "otpLogin")) && !s.registered.contains(number)
                    && !"true".equals(Store.str(body, "resendOtp"))) {
                JsonObject o = message("message", "This number is not registered with us.");
                o.addProperty("status", 400);
                o.addProperty("error_code", "userNotRegistered");
                o.addProperty("infoMessage", "Looks like you are new here. Tell us your name to create your account.");
                return Backend.status(400, o);
            }
            JsonObject o = message("message", "OTP sent");
            o.addProperty("infoMessage", "We have sent an OTP to +91 " + number);
            return o;
        });
        // a sign-up (otpRegistration "true") creates the account with the names given at sign-up
        b.route("POST", "v1/secure/otp/validate", r -> {
            JsonObject body = r.json();
            if (!otpOk(body)) return badOtp();
            String number = mobile(body);
            JsonObject signup = number == null ? null : s.signups.remove(number);
            if ("true".equals(Store.str(body, "otpRegistration")) && signup != null) {
                s.user.addProperty("firstname", Store.str(signup, "firstName"));
                s.user.addProperty("lastname", Store.str(signup, "lastName"));
                s.user.addProperty("email", "");
            }
            if (number != null) s.registered.add(number);
            signIn(s, number);
            JsonObject o = message("message", "OTP verified");
            o.addProperty("dm_token", Store.TOKEN);
            return o;
        });
        b.route("POST", "v1/secure/login", r -> {
            JsonObject body = r.json();
            if (mobile(body) == null) return badMobile();
            if (!otpOk(body)) return badOtp();
            signIn(s, mobile(body));
            JsonObject o = new JsonObject();
            o.addProperty("firstname", Store.str(s.user, "firstname"));
            o.addProperty("middlename", Store.str(s.user, "middlename"));
            o.addProperty("lastname", Store.str(s.user, "lastname"));
            o.addProperty("preferredPIN", s.pincode);
            o.addProperty("preferredStore", s.storeId);
            o.addProperty("carttotalitem", String.valueOf(s.cartItems()));
            o.addProperty("carttotalamount", Store.money(s.total("priceSALE")));
            o.addProperty("dm_token", Store.TOKEN);
            return o;
        });
        // sign-up keeps the names until the OTP is verified, and sends the OTP
        b.route("POST", "v1/secure/signup", r -> {
            JsonObject body = r.json();
            String number = mobile(body);
            if (number == null) return badMobile();
            s.signups.put(number, body);
            JsonObject o = message("message", "OTP sent");
            o.addProperty("infoMessage", "Welcome " + Store.str(body, "firstName") + "! We have sent an OTP to +91 " + number);
            return o;
        });
        b.route("DELETE", "v1/secure/logout", r -> {
            s.loggedIn = false;
            return "";
        });
        b.route("GET", "v1/secure/users", r -> {
            JsonObject o = s.user.deepCopy();
            o.addProperty("preferredPIN", s.pincode);
            o.addProperty("preferredArea", s.area);
            o.addProperty("preferredStore", s.storeId);
            o.addProperty("favouritePUPId", s.favouritePup);
            o.addProperty("orderid", s.orderId);
            o.addProperty("carttotalitem", s.cartItems());
            o.addProperty("carttotalamount", Store.money(s.total("priceSALE")));
            return o;
        });
        // the profile edit (name, e-mail) and the change-number OTP request share the PUT
        b.route("PUT", "v1/secure/users", r -> {
            JsonObject body = r.json();
            if (body.has("userId")) {
                String number = mobile(body);
                return number == null ? badMobile() : message("message", "We have sent an OTP to +91 " + number);
            }
            for (String key : new String[] {"firstname", "lastname", "email", "email1"}) {
                if (body.has(key)) s.user.add(key, body.get(key));
            }
            return message("message", "Your profile has been updated.");
        });
        b.route("PUT", "v1/secure/users/changeUserId", r -> {
            JsonObject body = r.json();
            if (!otpOk(body)) return badOtp();
            signIn(s, mobile(body));
            return message("message", "Your mobile number has been updated.");
        });
        b.route("POST", "v1/secure/users/sendverification", r -> message("message", "We have sent a verification link to your e-mail."));
        b.route("GET", "v4/secure/users/myaccount", r -> {
            JsonObject o = s.data(file, "myAccount");
            // a guest gets the page without a user's details
            if (!s.signedIn(r)) return o;
            JsonObject api = Store.pick(OrderRoutes.savings(s), "totalMRPValue youPaidValue youSavedValue totalOrderCount averageSavings");
            api.addProperty("firstName", Store.str(s.user, "firstname"));
            api.addProperty("lastName", Store.str(s.user, "lastname"));
            api.addProperty("phone", Store.str(s.user, "phone"));
            o.getAsJsonObject("myAccount").getAsJsonObject("data").add("apiResponse", api);
            return o;
        });
        b.route("GET", "v4/secure/users/cards", r -> {
            JsonArray cards = new JsonArray();
            for (JsonElement c : b.data(file).getAsJsonObject().getAsJsonArray("cards")) {
                if (!s.deletedCards.contains(Store.str(c.getAsJsonObject(), "uniqueId"))) cards.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("cards", cards);
            return o;
        });
        // deleting a card posts its id to the cards path
        b.route("POST", "v4/secure/users/cards", r -> {
            s.deletedCards.add(Store.str(r.json(), "uniqueId"));
            return message("status", "success");
        });
        b.route("POST", "v3/secure/users/account/sendotp", r -> {
            return mobile(r.json()) == null ? badMobile() : new JsonObject();
        });
        b.route("POST", "v3/secure/users/account/validateotp", r -> {
            JsonObject body = r.json();
            return otpOk(body) ? message("hashKey", "delete-" + mobile(body)) : badOtp();
        });
        b.route("POST", "v3/secure/users/account/delete", r -> {
            s.loggedIn = false;
            s.registered.remove(Store.str(s.user, "phone"));
            return new JsonObject();
        });
        b.route("GET", "v3/espots/conf/contactUsData", r -> s.data(file, "contactUs"));
        // the help page and the delete-account terms, which the app shows in a web view
        b.route("POST", "help/", r -> page("Help", "<p>How can we help you?</p><p>Orders, payments, delivery and your account.</p>"));
        b.route("GET", "help/", r -> page("Help", "<p>How can we help you?</p>"));
        b.route("GET", "terms/delete-account", r -> page("Delete account",
                "<ul><li>Your profile, saved addresses and saved cards are removed.</li>"
                + "<li>Your order history can no longer be seen.</li><li>This cannot be undone.</li></ul>"));
        b.route("GET", "v1/secure/referral/eligibility", r -> s.data(file, "referral"));
        b.route("POST", "v1/secure/referral/validate", r -> {
            boolean ok = Store.str(s.data(file, "referral"), "referralId").equals(Store.str(r.json(), "referralId"));
            JsonObject o = message("isReferralValid", String.valueOf(ok));
            o.addProperty("message", ok ? "Referral applied to your next order." : "This referral link is not valid.");
            o.addProperty("reasonCode", ok ? "VALID" : "INVALID");
            return o;
        });
        b.route("POST", "v1/secure/referral/apply", r -> {
            JsonObject o = message("isReferralValid", "true");
            o.addProperty("addedToOfferSegment", "true");
            o.addProperty("title", "Referral applied");
            o.addProperty("message", "You get Rs. 50 off on your next order.");
            return o;
        });
    }
}

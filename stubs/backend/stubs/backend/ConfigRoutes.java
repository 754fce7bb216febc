/*
 * Stand-in backend (see Backend.java): config, home page, splash and the espot configs, from
 * data/home.json (the bundle's linkMaster from data/notifications.json); images for any path under images/.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class ConfigRoutes {
    private ConfigRoutes() {
    }

    static void register(Backend b, Store s) {
        String home = "home.json";
        // features for the app and the user (getConfigFeatures) and the side menu (getHamburgerMenu) share the path
        b.route("GET", "v1/secure/configs", r -> {
            JsonObject o = s.data(home, "features");
            o.addProperty("preferredPIN", s.pincode);
            o.addProperty("preferredArea", s.area);
            o.addProperty("preferredStore", s.storeId);
            o.addProperty("cartTotalItems", String.valueOf(s.cartItems()));
            JsonObject pin = AddressRoutes.pincode(s, s.pincode);
            o.addProperty("lat", Store.str(pin, "lat"));
            o.addProperty("long", Store.str(pin, "long"));
            o.addProperty("formattedAddress", s.area + ", " + s.pincode);
            if (s.loggedIn) {
                // the user type is "0" (the app's default) before sign-in and "1" after
                o.addProperty("userType", "1");
                o.addProperty("userId", Store.str(s.user, "userId"));
                o.addProperty("firstName", Store.str(s.user, "firstname"));
                o.addProperty("lastName", Store.str(s.user, "lastname"));
            }
            o.add("hamburgerMenu", s.data(home, "hamburger").get("hamburgerMenu"));
            return o;
        });
        for (String espot : new String[] {"bottomNavData", "earliestSlotData", "searchHintData", "offerDataV2", "inAppNudgeConfig", "quickReorderData"}) {
            b.route("GET", "v3/espots/conf/" + espot, r -> s.data(home, espot.equals("bottomNavData") ? "bottomNav" : espot));
        }
        // widget data that widgets and nudges fetch from the url in their config
        b.route("GET", "v3/espots/widget/{name}", r -> s.data(home, "widgets").get(r.param("name")));
        b.route("GET", "v3/nordetra/conf/shortcuts", r -> s.data(home, "shortcuts"));
        // the app's messages; the link settings that sharing reads come from data/notifications.json
        b.route("GET", "v1/bundle", r -> {
            JsonObject o = s.data(home, "bundle");
            o.getAsJsonObject("dmMessages").add("linkMaster", s.data("notifications.json", "linkMaster"));
            return o;
        });
        // the page a signed-in user gets names the user, so it is another version of the page
        b.route("GET", "v4/homepage/version", r -> {
            JsonObject v = s.data(home, "version");
            if (s.signedIn(r)) v.addProperty("version", Store.str(v, "version") + "-" + Store.str(s.user, "userId"));
            return v;
        });
        // the home page (or the tab that fileName names); pages after the first carry no more widgets
        b.route("GET", "v4/homepage", r -> {
            JsonObject tabs = s.data(home, "landingPages");
            JsonObject page = tabs.has(String.valueOf(r.param("fileName"))) ? tabs.getAsJsonObject(r.param("fileName")) : s.data(home, "homepage");
            String n = r.param("page");
            if (n != null && Integer.parseInt(n) > 1) {
                JsonObject data = page.getAsJsonObject("homepage").getAsJsonObject("data");
                data.add("widgets", new JsonArray());
            }
            // the greeting names a signed-in user
            return s.signedIn(r) ? Backend.GSON.fromJson(page.toString().replace("#firstName", Store.str(s.user, "firstname")), JsonObject.class) : page;
        });
        b.route("GET", "v2/landingpage/{page}", r -> {
            JsonObject pages = s.data(home, "landingPages");
            String name = r.param("page").replaceAll("^.*/", "");
            return pages.has(name) ? pages.get(name) : Backend.error(404, "This page is not available.", "PAGE_NOT_FOUND");
        });
        b.route("GET", "v1/healthchk", r -> "");
        b.route("GET", "v1/secure/checkaccess", r -> new JsonObject());
        // app links: a created link's short code (on the app links host) leads back to the original url
        b.route("POST", "v1/secure/dlinks/create", r -> {
            JsonObject req = r.json();
            String code = "l" + Integer.toHexString(Store.str(req, "originalUrl").hashCode());
            s.links.put(code, req);
            JsonObject o = new JsonObject();
            o.addProperty("shortUrl", "https://dmart.in/" + code);
            return o;
        });
        b.route("POST", "v1/dlinks/", r -> {
            String code = Store.str(r.json(), "shortCode");
            JsonObject link = code == null ? null : s.links.get(code.replaceAll("^.*/", ""));
            if (link == null) return Backend.error(404, "This link has expired.", "LINK_NOT_FOUND");
            return link;
        });
        b.route("GET", "images/{path*}", r -> image(r.param("path")));
    }

    /** A small PNG in a colour of its own for every path, so pictures tell apart; banners are wide (4:1), the rest square. */
    static Backend.Response image(String path) {
        int width = path.startsWith("banners/") ? 128 : 32;
        BufferedImage img = new BufferedImage(width, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < width; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Backend.Response(200, out.toByteArray(), "image/png");
    }
}

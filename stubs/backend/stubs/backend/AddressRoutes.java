/*
 * Stand-in backend (see Backend.java): saved addresses (list, add, edit, delete), place search and
 * reverse lookup, delivery pincode, pick-up points, from data/places.json. The map search answers
 * from the data set's serviceable pincodes.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class AddressRoutes {
    private AddressRoutes() {
    }

    static final String FILE = "places.json";

    static JsonArray all(Store s, String member) {
        return s.backend.data(FILE).getAsJsonObject().getAsJsonArray(member);
    }

    /** The data set's entry of a pincode, or null. */
    static JsonObject pincode(Store s, String pin) {
        for (JsonElement e : all(s, "pincodes")) if (e.getAsJsonObject().get("pincode").getAsString().equals(pin)) return e.getAsJsonObject();
        return null;
    }

    /** The nearest known pincode to a point. */
    static JsonObject nearest(Store s, double lat, double lng) {
        JsonObject best = null;
        double dist = Double.MAX_VALUE;
        for (JsonElement e : all(s, "pincodes")) {
            JsonObject p = e.getAsJsonObject();
            double d = Math.pow(Store.num(p, "lat") - lat, 2) + Math.pow(Store.num(p, "long") - lng, 2);
            if (d < dist) {
                dist = d;
                best = p;
            }
        }
        return best;
    }

    /** A pick-up point by id or identifier, else the first. */
    static JsonObject pup(Store s, String id) {
        JsonArray pups = all(s, "pups");
        for (JsonElement e : pups) {
            JsonObject p = e.getAsJsonObject();
            if (id != null && (id.equals(Store.str(p, "addressId")) || id.equals(Store.str(p, "addressIdentifier")))) return p;
        }
        return pups.get(0).getAsJsonObject();
    }

    /** A place (AddressByLatLng/ByPlaceId shape) for a known pincode. */
    static JsonObject place(JsonObject pin) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("apiMode", "stub");
        o.add("pinCode", pin.get("pincode"));
        o.add("area", pin.get("area"));
        o.add("city", pin.get("region"));
        o.add("state", pin.get("state"));
        o.addProperty("country", "India");
        o.add("latitude", pin.get("lat"));
        o.add("longitude", pin.get("long"));
        o.addProperty("placeId", "place-" + Store.str(pin, "pincode"));
        o.addProperty("addressLine1", Store.str(pin, "area"));
        o.addProperty("formattedAddress", Store.str(pin, "area") + ", " + Store.str(pin, "state") + " " + Store.str(pin, "pincode"));
        o.addProperty("isDeliveryServiceActive", Store.str(pin, "serviceable"));
        o.addProperty("mapsUrl", "");
        return o;
    }

    static JsonObject find(Store s, String id) {
        for (JsonObject a : s.addresses) if (Store.str(a, "addressId").equals(id) || Store.str(a, "addressUniqueId").equals(id)) return a;
        return null;
    }

    /** A saved address in the AddUserAddressResponse shape. */
    static JsonObject answer(JsonObject a) {
        JsonObject o = a.deepCopy();
        for (String key : new String[] {"addressArrayV2", "addressTag", "addressTagDetails", "mapAddressDetails", "addressUpdateType"}) o.remove(key);
        return o;
    }

    static JsonObject addressList(Store s, int size) {
        JsonArray list = new JsonArray();
        for (JsonObject a : s.addresses) if (list.size() < size) list.add(a.deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("phone", Store.str(s.user, "phone"));
        o.add("addressList", list);
        return o;
    }

    /** Copies the fields of an add or edit request into an address; a primary one makes the others not primary. */
    static JsonObject save(Store s, JsonObject a, JsonObject req) {
        for (String key : req.keySet()) if (!key.equals("storePincodeDetailsId")) a.add(key, req.get(key));
        a.addProperty("addressUniqueId", Store.str(a, "addressId"));
        JsonArray lines = new JsonArray();
        lines.add(String.valueOf(Store.str(a, "apartmentDetails")));
        lines.add(String.valueOf(Store.str(a, "addressDetails")));
        lines.add(Store.str(a, "area") + ", " + Store.str(a, "city") + " " + Store.str(a, "pincode"));
        a.add("addressArray", lines);
        a.add("addressArrayV2", lines.deepCopy());
        if ("true".equals(Store.str(a, "primary"))) {
            for (JsonObject other : s.addresses) if (other != a) other.addProperty("primary", "false");
        }
        return a;
    }

    static JsonObject pups(Store s, String term, Backend.Request r) {
        String t = term == null ? "" : term.toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement e : all(s, "pups")) {
            JsonObject p = e.getAsJsonObject();
            if (t.isEmpty() || t.equals("all") || "true".equals(r.param("includenearby")) || Store.str(p, "postalCode").startsWith(t.length() >= 3 ? t.substring(0, 3) : t)
                || Store.str(p, "area").toLowerCase(Locale.ROOT).contains(t) || t.equals(Store.str(p, "addressIdentifier").toLowerCase(Locale.ROOT))
                || t.equals(Store.str(p, "addressId"))) list.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalRecords", String.valueOf(list.size()));
        o.addProperty("pageRecords", list.size());
        o.addProperty("totalPages", 1);
        o.add("storeList", list);
        o.add("suggestions", new JsonArray());
        if (list.size() == 0) o.addProperty("message", "No pick up points near " + term);
        return o;
    }

    static void register(Backend b, Store s) {
        b.route("GET", "v4/secure/users/address", r -> addressList(s, Integer.MAX_VALUE));
        b.route("GET", "v4/secure/users/address/list/recent", r -> addressList(s, r.param("size") == null ? 3 : Integer.parseInt(r.param("size"))));
        b.route("POST", "v4/secure/users/address", r -> {
            JsonObject req = r.json();
            if (pincode(s, Store.str(req, "pincode")) == null || !"true".equals(Store.str(pincode(s, Store.str(req, "pincode")), "serviceable"))) {
                return Backend.error(400, "We don't deliver to this pincode yet.", "PINCODE_NOT_SERVICEABLE");
            }
            JsonObject a = new JsonObject();
            a.addProperty("addressId", String.valueOf(s.nextAddress++));
            a.addProperty("resolvingStatus", "RESOLVED");
            a.addProperty("country", "India");
            s.addresses.add(save(s, a, req));
            return answer(a);
        });
        b.route("PUT", "v4/secure/users/address", r -> {
            JsonObject req = r.json();
            JsonObject a = find(s, Store.str(req, "addressId") != null ? Store.str(req, "addressId") : Store.str(req, "addressUniqueId"));
            return a == null ? Backend.error(404, "This address no longer exists.", "ADDRESS_NOT_FOUND") : answer(save(s, a, req));
        });
        b.route("DELETE", "v4/secure/users/address/{id}", r -> {
            JsonObject a = find(s, r.param("id"));
            if (a == null) return Backend.error(404, "This address no longer exists.", "ADDRESS_NOT_FOUND");
            s.addresses.remove(a);
            return AccountRoutes.message("addressId", r.param("id"));
        });
        b.route("POST", "v4/secure/users/address/suggestions", r -> {
            JsonObject req = r.json();
            String text = String.valueOf(Store.str(req, "searchText")).toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            for (JsonElement e : all(s, "pincodes")) {
                JsonObject p = e.getAsJsonObject();
                if (!(Store.str(p, "area").toLowerCase(Locale.ROOT).contains(text) || Store.str(p, "pincode").startsWith(text))) continue;
                JsonObject res = new JsonObject();
                res.addProperty("placeId", "place-" + Store.str(p, "pincode"));
                res.addProperty("suggestedAddress", Store.str(p, "area") + ", " + Store.str(p, "state") + " " + Store.str(p, "pincode"));
                results.add(res);
            }
            req.add("searchResult", results);
            return req;
        });
        b.route("POST", "v4/secure/users/address/bypid", r -> {
            JsonObject pin = pincode(s, String.valueOf(Store.str(r.json(), "placeId")).replace("place-", ""));
            return pin == null ? Backend.error(404, "We could not find this place.", "PLACE_NOT_FOUND") : place(pin);
        });
        b.route("POST", "v4/secure/users/address/bylatlong", r -> {
            JsonObject o = place(nearest(s, Store.num(r.json(), "lat"), Store.num(r.json(), "long")));
            o.remove("status");
            return o;
        });
        b.route("POST", "v2/pincodes/suggestions", r -> {
            JsonObject req = r.json();
            String text = String.valueOf(Store.str(req, "searchText")).toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            for (JsonElement e : all(s, "pincodes")) {
                JsonObject p = e.getAsJsonObject();
                if (!(Store.str(p, "pincode").startsWith(text) || Store.str(p, "area").toLowerCase(Locale.ROOT).contains(text))) continue;
                JsonObject res = new JsonObject();
                res.add("uniqueId", p.get("pincode"));
                res.add("pincode", p.get("pincode"));
                res.add("area", p.get("area"));
                res.addProperty("apiMode", "stub");
                res.addProperty("primaryText", Store.str(p, "pincode") + " - " + Store.str(p, "area"));
                res.addProperty("secondaryText", Store.str(p, "state"));
                res.addProperty("tag", "");
                results.add(res);
            }
            req.addProperty("totalRecords", String.valueOf(results.size()));
            req.add("searchResult", results);
            return req;
        });
        b.route("POST", "v2/pincodes/details", r -> {
            JsonObject req = r.json();
            String asked = Store.str(req, "pincode") != null ? Store.str(req, "pincode") : Store.str(req, "uniqueId");
            JsonObject pin = req.has("currentLat") && asked == null ? nearest(s, Store.num(req, "currentLat"), Store.num(req, "currentLng")) : pincode(s, asked);
            JsonObject o = new JsonObject();
            if (pin == null || !"true".equals(Store.str(pin, "serviceable"))) {
                o = s.data(FILE, "unserviceable");
                o.addProperty("isPincodeServiceable", "false");
                o.addProperty("pincode", asked);
                JsonArray suggested = new JsonArray();
                JsonObject near = pincode(s, "400001");
                JsonObject sug = new JsonObject();
                sug.add("pincode", near.get("pincode"));
                sug.add("area", near.get("area"));
                suggested.add(sug);
                o.add("suggestedPincode", suggested);
                return o;
            }
            JsonObject details = new JsonObject();
            for (String key : new String[] {"area", "pincode", "isHDEnabled", "isPUPEnabled", "state", "storeId", "region"}) details.add(key, pin.get(key));
            details.addProperty("storePincodeDetailsId", "spd-" + Store.str(pin, "pincode"));
            o.addProperty("isPincodeServiceable", "true");
            o.add("storePincodeDetails", details);
            o.add("pincode", pin.get("pincode"));
            o.add("lat", pin.get("lat"));
            o.add("long", pin.get("long"));
            o.addProperty("formattedAddress", Store.str(pin, "area") + ", " + Store.str(pin, "pincode"));
            o.addProperty("areaLocationId", "area-" + Store.str(pin, "pincode"));
            o.addProperty("showView", "true");
            return o;
        });
        // the chosen pincode becomes the delivery pincode; the cart stays as it is
        b.route("POST", "v4/secure/users/pincode", r -> {
            JsonObject req = r.json();
            JsonObject pin = pincode(s, Store.str(req, "pincode"));
            if (pin == null || !"true".equals(Store.str(pin, "serviceable"))) return Backend.error(400, "We don't deliver to this pincode yet.", "PINCODE_NOT_SERVICEABLE");
            String oldStore = s.storeId;
            s.pincode = Store.str(pin, "pincode");
            s.area = Store.str(req, "area") != null ? Store.str(req, "area") : Store.str(pin, "area");
            s.storeId = Store.str(pin, "storeId");
            JsonObject o = new JsonObject();
            o.addProperty("pinCodeResp", s.pincode);
            o.addProperty("preferredPIN", s.pincode);
            o.addProperty("storeId", s.storeId);
            o.addProperty("storeIdResp", s.storeId);
            o.addProperty("newStoreId", s.storeId.equals(oldStore) ? "" : s.storeId);
            o.addProperty("catalogId", "10051");
            o.addProperty("orderId", s.orderId);
            o.addProperty("cartTotalItems", String.valueOf(s.cartItems()));
            o.addProperty("cartTotalAmount", Store.money(s.total("priceSALE")));
            o.addProperty("hasCartDelta", "false");
            o.addProperty("areaLocationId", "area-" + s.pincode);
            o.addProperty("viewTaskName", "PincodeConfirm");
            return o;
        });
        // pick-up points by pincode, area or id (read as PickUpPointsResponse or PupListDetails)
        b.route("GET", "v2/pups/{term}", r -> pups(s, r.param("term"), r));
        b.route("GET", "v1/secure/users/pups", r -> {
            JsonObject pin = r.param("lat") == null ? pincode(s, s.pincode) : nearest(s, Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lon")));
            return pups(s, Store.str(pin, "pincode"), r);
        });
        b.route("POST", "v1/secure/users/favouritepup", r -> {
            JsonObject req = r.json();
            boolean remove = "remove".equalsIgnoreCase(Store.str(req, "action")) || "delete".equalsIgnoreCase(Store.str(req, "action"));
            s.favouritePup = remove ? "" : Store.str(req, "pupid");
            JsonObject o = AccountRoutes.message("action", Store.str(req, "action"));
            o.addProperty("favouritePUPId", s.favouritePup);
            return o;
        });
        b.route("GET", "v3/nordetra/DynamicPUPInfo_V2", r -> s.data(FILE, "pupInfo"));
    }
}

/*
 * Stand-in backend (see Backend.java): product detail page, size chart, ratings and notify-me, from
 * data/catalog.json and data/product.json.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProductRoutes {
    private ProductRoutes() {
    }

    static void register(Backend b, Store s) {
        String file = "product.json";
        // the page of one product: the product (by product or SKU id) and the widgets around it
        b.route("GET", "v2/pdp/{id}", r -> {
            JsonObject p = s.product(r.param("id"), null, 0);
            if (p == null) return Backend.error(404, "This product is not available.", "PRODUCT_NOT_FOUND");
            JsonObject page = b.data(file).getAsJsonObject();
            p.addProperty("categoryName", Store.str(p, "categoryname"));
            p.remove("categoryname");
            p.addProperty("seo_token_ntk", Store.str(p, "name").toLowerCase().replace(' ', '-'));
            p.addProperty("manufacturer", "Store brand");
            p.addProperty("isItemShareable", "true");
            // products in more than one pack size have a size chart (v3/sizechart/{name})
            if (p.getAsJsonArray("sKUs").size() > 1) p.addProperty("sizeChartData", "packsizes");
            p.addProperty("showRating", "true");
            p.addProperty("ratingsEnabled", "true");
            p.add("ratingsView", page.get("ratingsView"));
            for (JsonElement sku : p.getAsJsonArray("sKUs")) sku.getAsJsonObject().addProperty("isNotified", s.notifyMe.contains(Store.sku(sku.getAsJsonObject())));
            // the gallery shows one image per "1" of binaryImgCode (two images each here) and the
            // product's videos from data/product.json
            JsonElement videos = page.getAsJsonObject("videos").get(Store.str(p, "productId"));
            for (JsonElement e : p.getAsJsonArray("sKUs")) {
                JsonObject sku = e.getAsJsonObject();
                if (Store.str(sku, "binaryImgCode") == null || Store.str(sku, "binaryImgCode").isEmpty()) sku.addProperty("binaryImgCode", "11");
                if (videos != null) sku.add("videoUrls", videos.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("productData", p);
            JsonElement widgets = s.expand(page.get("widgets"));
            // a product in stock in no pack size: the gallery's bar says so (the slider widget
            // picks its invTypes entry by the SKU's invType)
            if (p.getAsJsonArray("sKUs").asList().stream().noneMatch(k -> Store.available(k.getAsJsonObject()))) {
                JsonObject bar = new JsonObject();
                bar.addProperty("type", Store.str(p.getAsJsonArray("sKUs").get(0).getAsJsonObject(), "invType"));
                bar.addProperty("text", "Out of stock");
                bar.addProperty("textColor", "#C62828");
                JsonArray invTypes = new JsonArray();
                invTypes.add(bar);
                widgets.getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("data").add("invTypes", invTypes);
            }
            data.add("widgets", widgets);
            data.add("theming", page.get("theming"));
            JsonObject pdp = new JsonObject();
            pdp.add("context", page.get("context"));
            pdp.add("data", data);
            JsonObject o = new JsonObject();
            o.add("dynamicPDP", pdp);
            return o;
        });
        b.route("GET", "v3/sizechart/{name}", r -> s.data(file, "sizeChart"));
        b.route("GET", "v4/secure/users/products/review/eligibility/{id}", r -> {
            JsonObject p = s.product(r.param("id"), null, 0);
            JsonArray skus = new JsonArray();
            if (p != null) {
                for (JsonElement e : p.getAsJsonArray("sKUs")) {
                    JsonObject k = new JsonObject();
                    String id = Store.sku(e.getAsJsonObject());
                    JsonObject mine = s.ratings.get(id);
                    k.addProperty("uniqueId", id);
                    k.addProperty("alreadyRated", String.valueOf(mine != null));
                    if (mine != null) {
                        k.add("rating", mine.get("ratings"));
                        k.add("reviewTitle", mine.get("reviewTitle"));
                        k.add("reviewText", mine.get("reviewText"));
                    }
                    skus.add(k);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("isEligible", String.valueOf(s.loggedIn && p != null));
            o.add("sKUs", skus);
            return o;
        });
        b.route("POST", "v4/secure/users/products/review", r -> {
            JsonObject body = r.json();
            s.ratings.put(Store.str(body, "uniqueId"), body);
            return AccountRoutes.message("status", "success");
        });
        // the subscribed list, read as a summary (MySubscribedListSummary) or as products
        // (ProductListV2Resp): each entry carries the fields of both
        b.route("GET", "v4/secure/users/notifyme/products", r -> {
            JsonArray products = new JsonArray();
            for (String sku : s.notifyMe) {
                JsonObject item = s.product(sku, null, 0);
                item.addProperty("uniqueId", sku);
                item.addProperty("articleId", "ART" + sku);
                item.addProperty("notifyUniqueId", "nr-" + sku);
                item.addProperty("storeId", s.storeId);
                products.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("products", products);
            o.addProperty("totalRecords", String.valueOf(s.notifyMe.size()));
            return o;
        });
        b.route("POST", "v4/secure/users/notifyme/products", r -> {
            for (JsonElement e : r.json().getAsJsonArray("articleList")) {
                JsonObject a = e.getAsJsonObject();
                String status = String.valueOf(Store.str(a, "notifyStatus")).toLowerCase();
                if (status.startsWith("un") || status.equals("false") || status.equals("n")) s.notifyMe.remove(Store.str(a, "uniqueId"));
                else s.notifyMe.add(Store.str(a, "uniqueId"));
            }
            return AccountRoutes.message("status", "success");
        });
    }
}

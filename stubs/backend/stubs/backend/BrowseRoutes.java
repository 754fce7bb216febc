/*
 * Stand-in backend (see Backend.java): category tree, search, suggestions and product lists, from
 * data/catalog.json, and the search landing, buy-more-save-more and past-order pages of
 * data/browse.json.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class BrowseRoutes {
    private BrowseRoutes() {
    }

    /** Products of one page that match, in the ProductListV2Resp shape, with sort and filter options. */
    static JsonObject list(Store s, Backend.Request r, Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : s.products.values()) if (match.test(p)) found.add(p);
        JsonObject sortFilter = sortFilter(s, found);
        String category = r.param("categoryid") != null ? r.param("categoryid") : r.param("category");
        if (category != null) found.removeIf(p -> Arrays.stream(category.split(",")).noneMatch(c -> inCategory(p, c)));
        if (r.param("brandname") != null) found.removeIf(p -> !lower(p, "name").contains(r.param("brandname").toLowerCase(Locale.ROOT)));
        String sort = r.param("sort");
        if (sort != null && sort.startsWith("price")) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> Store.num(p.getAsJsonArray("sKUs").get(0).getAsJsonObject(), "priceSALE"));
            found.sort(sort.endsWith("desc") ? byPrice.reversed() : byPrice);
        }
        int size = r.param("size") == null ? 20 : Integer.parseInt(r.param("size"));
        int page = r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        JsonArray products = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) products.add(found.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("totalRecords", found.size());
        o.add("products", products);
        o.add("spellcheck", new JsonArray());
        o.add("sortFilterData", sortFilter);
        return o;
    }

    /** The sort and filter options; the category filter offers the categories of the unfiltered list, with their counts. */
    static JsonObject sortFilter(Store s, List<JsonObject> found) {
        JsonObject sf = s.catalog.getAsJsonObject("sortFilterData").deepCopy();
        for (JsonElement f : sf.getAsJsonArray("filterData")) {
            if (!"category".equals(Store.str(f.getAsJsonObject(), "filterQueryId"))) continue;
            JsonArray options = new JsonArray();
            for (JsonElement e : f.getAsJsonObject().getAsJsonArray("filterOptions")) {
                long n = found.stream().filter(p -> inCategory(p, Store.str(e.getAsJsonObject(), "value"))).count();
                if (n > 0) {
                    e.getAsJsonObject().addProperty("count", String.valueOf(n));
                    options.add(e);
                }
            }
            f.getAsJsonObject().add("filterOptions", options);
        }
        return sf;
    }

    static String lower(JsonObject o, String key) {
        String v = Store.str(o, key);
        return v == null ? "" : v.toLowerCase(Locale.ROOT);
    }

    static boolean inCategory(JsonObject p, String category) {
        for (JsonElement id : p.getAsJsonArray("parentCategoryIds")) if (id.getAsString().equals(category)) return true;
        return false;
    }

    /** A search term matches a product by its name, its category or its department. */
    static boolean matches(Store s, JsonObject p, String term) {
        String t = term.toLowerCase(Locale.ROOT).trim();
        if (t.isEmpty()) return false;
        if (lower(p, "name").contains(t) || lower(p, "categoryname").contains(t) || inCategory(p, t)) return true;
        for (String word : t.split("\\s+")) if (word.length() > 2 && lower(p, "name").contains(word)) return true;
        return false;
    }

    /** The list for a category (department or leaf), a product id, or else a search term. */
    static JsonObject listFor(Store s, Backend.Request r, String id) {
        if (category(s, id) != null) return list(s, r, p -> inCategory(p, id));
        if (s.products.containsKey(id)) return list(s, r, p -> p.get("productId").getAsString().equals(id));
        return list(s, r, p -> matches(s, p, id));
    }

    static JsonObject category(Store s, String id) {
        for (JsonElement l1 : s.catalog.getAsJsonArray("categories")) {
            JsonObject c = l1.getAsJsonObject();
            if (c.get("uniqueId").getAsString().equals(id)) return c;
            for (JsonElement l2 : c.getAsJsonArray("categories")) {
                if (l2.getAsJsonObject().get("uniqueId").getAsString().equals(id)) return l2.getAsJsonObject();
            }
        }
        return null;
    }

    static void register(Backend b, Store s) {
        b.route("GET", "v1/categories/top", r -> {
            JsonObject o = new JsonObject();
            JsonArray tree = s.catalog.getAsJsonArray("categories").deepCopy();
            o.addProperty("totalRecords", tree.size());
            o.add("categories", tree);
            return o;
        });
        b.route("GET", "v3/category/subcategory/{id}", r -> {
            JsonObject parent = category(s, r.param("id"));
            JsonArray from = parent != null && parent.has("categories") ? parent.getAsJsonArray("categories") : s.catalog.getAsJsonArray("categories");
            JsonArray list = new JsonArray();
            for (JsonElement e : from) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("categories");
                c.remove("seoToken");
                c.addProperty("parentCatalogGroupID", Store.str(c, "parentUniqueId"));
                c.remove("parentUniqueId");
                c.addProperty("tag", "");
                list.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalRecords", list.size());
            o.add("categoryList", list);
            return o;
        });
        b.route("GET", "v3/search/{term}", r -> {
            JsonObject o = list(s, r, p -> matches(s, p, r.param("term")));
            if (o.get("totalRecords").getAsInt() == 0) {
                o.addProperty("suggestedTerm", "dal");
                o.add("moreSuggestionView", list(s, r, p -> matches(s, p, "dal")).get("products"));
            }
            return o;
        });
        b.route("GET", "v3/plp/{id}", r -> listFor(s, r, r.param("id")));
        b.route("GET", "v3/productslist", r -> {
            List<String> ids = Arrays.asList(r.param("ids") == null ? new String[0] : r.param("ids").split(","));
            JsonObject o = list(s, r, p -> ids.contains(p.get("productId").getAsString())
                || p.getAsJsonArray("sKUs").asList().stream().anyMatch(k -> ids.contains(Store.sku(k.getAsJsonObject()))));
            // a product asked for by a SKU id lists that SKU first
            for (JsonElement p : o.getAsJsonArray("products")) {
                JsonArray skus = p.getAsJsonObject().getAsJsonArray("sKUs");
                for (int i = 1; i < skus.size() && !ids.contains(Store.sku(skus.get(0).getAsJsonObject())); i++) {
                    if (ids.contains(Store.sku(skus.get(i).getAsJsonObject()))) skus.set(i, skus.set(0, skus.get(i)));
                }
            }
            return o;
        });
        b.route("GET", "v3/suggestions/{term}", r -> {
            String term = r.param("term");
            JsonArray suggestions = new JsonArray();
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (JsonObject p : s.products.values()) {
                if (!matches(s, p, term)) continue;
                JsonObject sug = new JsonObject();
                sug.addProperty("term", p.get("name").getAsString());
                sug.addProperty("actionURL", "srp/" + p.get("name").getAsString());
                sug.addProperty("subText", "in " + p.get("categoryname").getAsString());
                suggestions.add(sug);
                JsonObject c = new JsonObject();
                c.addProperty("categoryId", p.get("categoryId").getAsString());
                c.addProperty("categoryName", p.get("categoryname").getAsString());
                c.addProperty("name", p.get("categoryname").getAsString());
                c.addProperty("categoryType", "L2");
                categories.put(p.get("categoryId").getAsString(), c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalRecords", suggestions.size());
            o.add("suggestions", suggestions);
            JsonArray cats = new JsonArray();
            categories.values().forEach(cats::add);
            o.add("categoriesSuggestion", cats);
            o.add("brandsSuggestion", new JsonArray());
            return o;
        });
        b.route("GET", "v1/dslp", r -> s.data("browse.json", "dslp"));
        b.route("GET", "v1/dslp/empty", r -> s.data("browse.json", "dslpEmpty"));
        b.route("GET", "v2/clp/{term}", r -> s.data("browse.json", "bogo"));
        b.route("GET", "v3/mivofen/{name}", r -> s.data("home.json", "widgets").get("mivofen"));
        // a reel as a "mivofen/<path>" link names it (the link is cut at "mivofen/", so its path can't hold that word)
        b.route("GET", "v3/reels/{name}", r -> s.data("home.json", "widgets").get("mivofen"));
        // products of past orders by category, and others to try
        b.route("GET", "v2/secure/orders/past", r -> {
            Map<String, JsonObject> byCategory = new LinkedHashMap<>();
            for (JsonObject order : s.orders) {
                for (JsonElement sh : order.getAsJsonArray("shipments")) {
                    for (JsonElement pe : sh.getAsJsonObject().getAsJsonArray("products")) {
                        JsonObject p = s.product(pe.getAsJsonObject().get("productId").getAsString(), null, 0);
                        JsonObject group = byCategory.computeIfAbsent(p.get("categoryId").getAsString(), k -> {
                            JsonObject g = new JsonObject();
                            g.addProperty("categoryId", k);
                            g.addProperty("categoryname", p.get("categoryname").getAsString());
                            g.addProperty("categoryThumbnail", k);
                            g.add("products", new JsonArray());
                            return g;
                        });
                        JsonArray products = group.getAsJsonArray("products");
                        if (products.asList().stream().noneMatch(x -> x.getAsJsonObject().get("productId").equals(p.get("productId")))) products.add(p);
                        group.addProperty("categoryOrderCount", String.valueOf(products.size()));
                    }
                }
            }
            JsonArray groups = new JsonArray();
            byCategory.values().forEach(groups::add);
            JsonObject past = new JsonObject();
            past.addProperty("totalRecords", groups.size());
            past.add("orderList", groups);
            JsonObject recommended = new JsonObject();
            recommended.addProperty("headerName", "You may also like");
            recommended.add("products", s.expand(new JsonPrimitive("@products:10013,10016,10025")));
            recommended.addProperty("totalRecords", 3);
            JsonObject o = new JsonObject();
            o.add("pastOrders", past);
            o.add("recommendedProducts", recommended);
            JsonObject selected = new JsonObject();
            selected.addProperty("count", r.param("count") == null ? "5" : r.param("count"));
            o.add("filtersSelected", selected);
            JsonObject options = new JsonObject();
            JsonArray counts = new JsonArray();
            counts.add("5");
            counts.add("10");
            options.add("count", counts);
            o.add("filterOptions", options);
            return o;
        });
        // any other v3 path (a product list by path): the last segment names a category, product or term
        b.route("GET", "v3/{path*}", r -> {
            String path = r.param("path");
            if (path.startsWith("search/")) return list(s, r, p -> matches(s, p, path.substring(7)));
            return listFor(s, r, path.replaceAll("^.*/", ""));
        });
    }
}

/*
 * Stores app data as strings in the private DMART_PREF shared preferences, with lists kept as Gson
 * JSON under fixed keys. Each access uses the given context, or AppGlobals.appContext when that is
 * null, and does nothing or returns null when neither exists. Readers turn a missing value or a
 * parse failure into an empty list, except search history, which is seeded with defaults.
 */
package in.dmart.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.ShoppingListItemData;
import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;
import in.dmart.dataprovider.model.search.SearchHistoryData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import core.AppGlobals;

import com.google.gson.Gson;

import search.SearchHistoryDefaults;

public final class SharedPrefUtilKt {
    public static final SharedPrefUtilKt INSTANCE = new SharedPrefUtilKt();

    /**
     * Returns null, not defaultValue, when neither context is available.
     */
    public static String getPreference(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = null;
        if (context == null) {
            context = AppGlobals.appContext;
        }
        if (context != null) sharedPreferences = context.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getString(key, defaultValue) : null;
    }

    /**
     * Writes are queued with apply, so they reach disk asynchronously; with no context at all the
     * value is silently dropped.
     */
    public static void putPreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = null;
        SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE) : null;
        if (sharedPreferences == null) {
            Context context2 = AppGlobals.appContext;
            sharedPreferences = context2 != null ? context2.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE) : null;
        }
        if (sharedPreferences != null) editor = sharedPreferences.edit();
        if (editor != null) editor.putString(key, value);
        if (editor != null) editor.apply();
    }

    /**
     * A missing key, or JSON that parses to null or an empty list, loads the defaults, saves them
     * as JSON and returns them; any exception, including malformed JSON, yields an empty list and
     * leaves the stored value alone.
     */
    public static ArrayList<SearchHistoryData> getSearchHistory(Context context) {
        try {
            String searchHistoryJson = getPreference(context, "keySearchHistory", null);
            ArrayList<SearchHistoryData> items = null;
            if (searchHistoryJson != null) {
                Gson converter = new Gson();
                Type type = new TypeToken<List<? extends SearchHistoryData>>() {}.b;
                Object objFromJson = converter.fromJson(searchHistoryJson, new TypeToken<>(type));
                List list = (List) objFromJson;
                if (list == null || list.isEmpty()) {
                    // Nothing stored yet: persist and return the default entries
                    items = SearchHistoryDefaults.load(context);
                    String defaultsJson = new Gson().toJson(items);
                    putPreference(context, "keySearchHistory", defaultsJson);
                } else
                    return new ArrayList<>((Collection) objFromJson);
            } else {
                // Same seeding as the empty-list case above, for when the key has never been
                // written.
                items = SearchHistoryDefaults.load(context);
                String defaultsJson = new Gson().toJson(items);
                putPreference(context, "keySearchHistory", defaultsJson);
            }
            return items;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * An empty list removes the key instead of storing an empty array, so a later getShoppingList
     * falls through to a new empty list; a null list throws here.
     */
    public static void saveShoppingList(Context context, ArrayList<ShoppingListItemData> items) {
        if (items.isEmpty()) {
            clearShoppingList(context);
            return;
        }
        Gson converter = new Gson();
        String json = converter.toJson(items);
        putPreference(context, "keyShoppingList", json);
    }

    /**
     * A missing key or any parse exception gives a fresh empty list; otherwise the list Gson
     * builds is returned directly.
     */
    public static ArrayList<ShoppingListItemData> getShoppingList(Context context) {
        try {
            String json = getPreference(context, "keyShoppingList", null);
            if (json != null) {
                Gson converter = new Gson();
                Type type = new TypeToken<List<? extends ShoppingListItemData>>() {
                }.b;
                return converter.fromJson(json, new TypeToken<>(type));
            }
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }

    /**
     * Uses the same context fallback as putPreference and is a no-op when no context exists.
     */
    public static void clearShoppingList(Context context) {
        SharedPreferences.Editor editor = null;
        SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE) : null;
        if (sharedPreferences == null) {
            Context context2 = AppGlobals.appContext;
            sharedPreferences = context2 != null ? context2.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE) : null;
        }
        if (sharedPreferences != null) editor = sharedPreferences.edit();
        if (editor != null) editor.remove("keyShoppingList");
        if (editor != null) editor.apply();
    }

    /**
     * Copies the parsed list into a new ArrayList; a null parse result makes that copy throw,
     * which is caught and turned into an empty list like a missing key.
     */
    public static ArrayList<SearchResultItem> getPinCodeRecentSearch(Context context) {
        try {
            String json = getPreference(context, "keyPinCodeRecentSearch", null);
            if (json != null) {
                Gson converter = new Gson();
                Type type = new TypeToken<List<? extends SearchResultItem>>() {
                }.b;
                List list = converter.fromJson(json, new TypeToken<>(type));
                return new ArrayList<>(list);
            }
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }
}

/*
 * Thin static helpers over Android APIs that take a class token or a flag object: typed Bundle and
 * Intent extra reads, PackageManager flag objects, a package lookup, single-result geocoding and
 * back-callback registration. Each method is one delegating call with no shared state, so its
 * result or exception comes straight from the platform. Every overload used here exists only from
 * API level 33, so calls need to sit behind a version check.
 */
package app.cart;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;

import android.window.OnBackInvokedCallback;

import in.dmart.dataprovider.model.bogo.Selection;
import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse;
import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;
import in.dmart.dataprovider.model.promocoupons.ApplyPromoCodeResponse;
import in.dmart.dataprovider.model.dorromex.DorroMexStyling;
import in.dmart.dataprovider.model.sortfilter.SortFilterModel;
import in.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One-line wrappers for typed Bundle/Intent extras, package manager flags,
 * geocoding and back-callback registration.
 */
public abstract class ParcelableExtras {
    /**
     * Returns the value under the key only if it is a SortFilterModel; a missing key or an object
     * of another class gives null, and the other single-object getters behave the same.
     */
    public static Object getSortFilterModel(Bundle bundle) {
        return bundle.getParcelable("sortFilterBundleObj", SortFilterModel.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getDialogIntent(Bundle bundle) {
        return bundle.getParcelable("dialog.intent", PendingIntent.class);
    }

    public static Object getNavSelection(Bundle bundle) {
        return bundle.getParcelable("navStyle", Selection.class);
    }

    /**
     * Wraps the raw mask 128 as an ApplicationInfoFlags object; the None variant further down
     * wraps 0, which means no flags.
     */
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlagsWithMeta() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlagsDefault() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Only the outer ArrayList class is checked, not the element type, so callers cast the
     * elements themselves.
     */
    public static Serializable getSubcategoryList(Intent intent) {
        return intent.getSerializableExtra("subcatarraylist", ArrayList.class);
    }

    public static Object getPinCodeDetails(Intent intent) {
        return intent.getParcelableExtra("pinCodeDetailApiResponse", PinCodeDetailsResponse.class);
    }

    public static Object getDorroMexStyling(Bundle bundle) {
        return bundle.getParcelable("styling", DorroMexStyling.class);
    }

    public static ArrayList getCategorySuggestions(Intent intent) {
        return intent.getParcelableArrayListExtra("catSuggestionModel", CategoriesSuggestionsModel.class);
    }

    /**
     * Items are read as CategoriesSuggestionsModel, the same class the Intent-based suggestion
     * getter uses.
     */
    public static ArrayList getSearchSuggestionList(Bundle bundle) {
        return bundle.getParcelableArrayList("INTENT_SCOPE_SEARCH_SUGGESTION_LIST", CategoriesSuggestionsModel.class);
    }

    /**
     * Nothing is returned: the lookup result is dropped, and the only signal is
     * NameNotFoundException when no package by that name is installed, so a normal return means
     * installed.
     */
    public static void verifyPackageInstalled(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, flags);
    }

    /**
     * Asks for at most one address; results arrive asynchronously through the listener, not as a
     * return value.
     */
    public static void reverseGeocode(android.location.Geocoder geocoder, double lat, double lng, android.location.Geocoder.GeocodeListener listener) {
        geocoder.getFromLocation(lat, lng, 1, listener);
    }

    public static void forwardGeocode(android.location.Geocoder geocoder, String locationName, android.location.Geocoder.GeocodeListener listener) {
        geocoder.getFromLocationName(locationName, 1, listener);
    }

    /**
     * Registers with a fixed priority of 1000000; the dispatcher calls higher-priority callbacks
     * ahead of lower ones.
     */
    public static void registerBackCallback(android.window.OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlagsNone() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static Object getSearchResultItem(Intent intent) {
        return intent.getParcelableExtra("searchResultObject", SearchResultItem.class);
    }

    public static Object getSortFilterData(Bundle bundle) {
        return bundle.getParcelable("getSortFilterData", SortFilterModel.class);
    }

    public static Object getApplyPromoResponse(Intent intent) {
        return intent.getParcelableExtra("apply_promo", ApplyPromoCodeResponse.class);
    }
}

/*
 * Subclassing TypeToken keeps the List<? extends SearchResultItem> type, element type included,
 * for Gson at runtime.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;

import java.util.List;

public final class SharedPrefUtil$getRecentPinCodeSearchList$type$1 extends TypeToken<List<? extends SearchResultItem>> {
}

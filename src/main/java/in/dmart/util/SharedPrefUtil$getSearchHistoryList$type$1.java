/*
 * Subclassing TypeToken keeps List<? extends SearchHistoryData>, with its element type, for Gson
 * at runtime.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.search.SearchHistoryData;

import java.util.List;

public final class SharedPrefUtil$getSearchHistoryList$type$1 extends TypeToken<List<? extends SearchHistoryData>> {
}

/*
 * Captures the generic type List<? extends DataModel> so Gson can deserialize a JSON array into
 * it.
 */
package in.dmart.adapters.viewholders;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;

import java.util.List;

public final class ProductSuggestionItemVideoLoadVideosResponseType extends TypeToken<List<? extends DataModel>> {
}

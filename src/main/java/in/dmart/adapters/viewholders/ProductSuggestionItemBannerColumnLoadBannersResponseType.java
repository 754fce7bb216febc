/*
 * Captures the generic type List<? extends MultiBannersItem> so Gson can turn a JSON array into a
 * typed list.
 */
package in.dmart.adapters.viewholders;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem;

import java.util.List;

public final class ProductSuggestionItemBannerColumnLoadBannersResponseType extends TypeToken<List<? extends MultiBannersItem>> {
}

/*
 * Captures the generic type List<? extends MultiBannersItem> so Gson can deserialize a JSON array
 * into it.
 */
package in.dmart.adapters;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem;

import java.util.List;

public final class ProductListRVAdapterBannerImpressionResponseType extends TypeToken<List<? extends MultiBannersItem>> {
}

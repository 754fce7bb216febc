/*
 * Keeps the List of ProductTagsArrayV2Item type at runtime so Gson can parse it.
 */
package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.ProductTagsArrayV2Item;

import java.util.List;

public final class ExternalUtilsKT$getPlpV2ProductTagsV2Array$1 extends TypeToken<List<? extends ProductTagsArrayV2Item>> {
}

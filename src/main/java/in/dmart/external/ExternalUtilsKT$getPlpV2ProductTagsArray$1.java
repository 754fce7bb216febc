/*
 * TypeToken subclass that records List<? extends ProductTagsArrayItem> so Gson keeps the element
 * type.
 */
package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.ProductTagsArrayItem;

import java.util.List;

public final class ExternalUtilsKT$getPlpV2ProductTagsArray$1 extends TypeToken<List<? extends ProductTagsArrayItem>> {
}

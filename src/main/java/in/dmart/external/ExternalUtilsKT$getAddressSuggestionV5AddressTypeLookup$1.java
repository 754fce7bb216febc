/*
 * Keeps the List of AddressTypeLookup element type readable at runtime, so Gson can parse it.
 */
package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.AddressTypeLookup;

import java.util.List;

public final class ExternalUtilsKT$getAddressSuggestionV5AddressTypeLookup$1 extends TypeToken<List<? extends AddressTypeLookup>> {
}

/*
 * Keeps the List of AddressMapTypeLookup type readable at runtime, so Gson can parse it.
 */
package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.AddressMapTypeLookup;

import java.util.List;

public final class ExternalUtilsKT$getPinCodeMapPageMapTypeLookup$list$1 extends TypeToken<List<? extends AddressMapTypeLookup>> {
}

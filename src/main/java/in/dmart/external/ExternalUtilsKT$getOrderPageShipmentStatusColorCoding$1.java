/*
 * TypeToken subclass that captures the single type ShipmentStatusColorCodingItem, not a list, for
 * Gson.
 */
package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.ShipmentStatusColorCodingItem;

public final class ExternalUtilsKT$getOrderPageShipmentStatusColorCoding$1 extends TypeToken<ShipmentStatusColorCodingItem> {
}

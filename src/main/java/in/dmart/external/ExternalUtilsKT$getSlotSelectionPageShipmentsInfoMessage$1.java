/*
 * TypeToken subclass that records List<? extends ShipmentModeInfoMessage> so Gson can build that
 * typed list.
 */
package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.ShipmentModeInfoMessage;

import java.util.List;

public final class ExternalUtilsKT$getSlotSelectionPageShipmentsInfoMessage$1 extends TypeToken<List<? extends ShipmentModeInfoMessage>> {
}

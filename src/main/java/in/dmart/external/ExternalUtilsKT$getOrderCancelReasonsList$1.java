package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.CancelReasons;

import java.util.List;

/**
 * Subclass that keeps the cancel reasons list type readable at runtime despite erasure.
 */
public final class ExternalUtilsKT$getOrderCancelReasonsList$1 extends TypeToken<List<? extends CancelReasons>> {
}

package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.NotificationType;

import java.util.List;

/**
 * Captures the list type of the notification permission config's NotificationType entries.
 */
public final class ExternalUtilsKT$getNotificationPermissionTypeList$1 extends TypeToken<List<? extends NotificationType>> {
}

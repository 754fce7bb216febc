package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.externalMessage.NotificationType;

/**
 * Captures the single object type NotificationType, not a list type.
 */
public final class ExternalUtilsKT$getNotificationPermissionTypeList$1 extends TypeToken<NotificationType> {
}

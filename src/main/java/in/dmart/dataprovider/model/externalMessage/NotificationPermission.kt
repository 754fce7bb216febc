/*
 * Pairs a list of notification types with a denial panel, which Gson parses from their same-named
 * JSON keys and leaves null when absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

data class NotificationPermission (

    @JsonName("notificationType")
    var notificationType : List<NotificationType>?=null,
    @JsonName("notificationPanelDenial")
    var notificationPanelDenial : NotificationPanelDenial?=null

) {
    override fun toString(): String {
        return "NotificationPermission(notificationType=$notificationType, notificationPanelDenial=$notificationPanelDenial)"
    }
}

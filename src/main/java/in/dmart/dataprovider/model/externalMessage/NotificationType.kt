/*
 * Describes one notification type as plain strings that Gson parses; enable is text, not a
 * boolean, so callers must compare its value as a string.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

data class NotificationType(

    @JsonName("type")
    var type: String?=null,
    @JsonName("enable")
    var enable: String?=null,
    @JsonName("imageUrl")
    var imageUrl: String?=null,
    @JsonName("titleMsg")
    var titleMsg: String?=null,
    @JsonName("descriptionMsg")
    var descriptionMsg: String?=null,
    @JsonName("positiveActionMsg")
    var positiveActionMsg: String?=null,
    @JsonName("negativeActionMsg")
    var negativeActionMsg: String?=null,
) {
    /**
     * Prints all seven properties in declaration order, and this text appears for each list entry
     * when NotificationPermission prints itself.
     */
    override fun toString(): String {
        return "NotificationType(type=$type, enable=$enable, imageUrl=$imageUrl, titleMsg=$titleMsg, descriptionMsg=$descriptionMsg, positiveActionMsg=$positiveActionMsg, negativeActionMsg=$negativeActionMsg)"
    }
}

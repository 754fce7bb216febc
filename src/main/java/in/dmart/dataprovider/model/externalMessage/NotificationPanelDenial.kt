/*
 * Holds the panel texts and an info list, which Gson reads from JSON through the aliased
 * SerializedName; any key absent from the JSON leaves its property null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

data class NotificationPanelDenial(
    @JsonName("infoArray")
    var infoArray: ArrayList<InfoArray>? =null,
    @JsonName("infoFooter")
    var infoFooter: String?=null,
    @JsonName("infoHeader")
    var infoHeader: String?=null,
    @JsonName("negativeActionMsg")
    var negativeActionMsg: String?=null,
    @JsonName("positiveActionMsg")
    var positiveActionMsg: String?=null,
    @JsonName("title")
    var title: String?=null,
) {
    /**
     * Prints all six properties in declaration order, with null values shown as the text null.
     */
    override fun toString(): String {
        return "NotificationPanelDenial(infoArray=$infoArray, infoFooter=$infoFooter, infoHeader=$infoHeader, negativeActionMsg=$negativeActionMsg, positiveActionMsg=$positiveActionMsg, title=$title)"
    }
}

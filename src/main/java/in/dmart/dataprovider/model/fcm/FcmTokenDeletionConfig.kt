/*
 * Holds Gson-mapped config fields as nullable strings defaulting to null, so any key absent from
 * the JSON simply stays null.
 */
package `in`.dmart.dataprovider.model.fcm

import com.google.gson.annotations.SerializedName as JsonName

data class FcmTokenDeletionConfig (
    @JsonName("lastCleanupVersion")
    var lastCleanupVersion: String? = null,

    @JsonName("iOSVersion")
    var iOSVersion: String? = null,

    @JsonName("androidVersion")
    var androidVersion: String? = null,

    @JsonName("ids")
    var ids: String? = null,

    @JsonName("interval")
    var interval: String? = null,
)

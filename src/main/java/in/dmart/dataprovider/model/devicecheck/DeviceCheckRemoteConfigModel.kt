/*
 * Gson model with one flag, isAndDeviceER, kept as a nullable string rather than a boolean.
 */
package `in`.dmart.dataprovider.model.devicecheck

import com.google.gson.annotations.SerializedName as JsonKey

data class DeviceCheckRemoteConfigModel(
    @JsonKey("isAndDeviceER")
    var isAndDeviceER : String? = null
)

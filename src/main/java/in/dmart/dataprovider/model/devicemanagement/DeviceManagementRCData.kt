/*
 * Gson model of device-management flags and texts. Every field has a default, so missing JSON keys
 * leave the flags false and the texts null.
 */
package `in`.dmart.dataprovider.model.devicemanagement

import com.google.gson.annotations.SerializedName as JsonKey

data class DeviceManagementRCData (
    @JsonKey("isDeviceManagementEnabled")
    var isDeviceManagementEnabled: Boolean = false,
    @JsonKey("defaultDeviceEnabled")
    var defaultDeviceEnabled: Boolean = false,
    @JsonKey("disabledText")
    var disabledText : String? = null,
    @JsonKey("disabledSubText")
    var disabledSubText : String? = null,
    @JsonKey("checkAgainBtnText")
    var checkAgainBtnText : String? = null,
)

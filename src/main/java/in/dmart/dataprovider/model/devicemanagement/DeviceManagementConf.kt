/*
 * Holds device fields without Gson keys; only enabled has a default, so every other field must be
 * passed.
 */
package `in`.dmart.dataprovider.model.devicemanagement

data class DeviceManagementConf(
    var appVersion : String,
    var uniqueId : String,
    var wcUserId : String,
    var enabled : Boolean = false,
    var dateTime : Long,
)

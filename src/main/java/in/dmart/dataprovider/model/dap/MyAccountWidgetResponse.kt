/*
 * Gson wrapper for the myAccount widget, which stays null when the JSON omits it.
 */
package `in`.dmart.dataprovider.model.dap

import com.google.gson.annotations.SerializedName as JsonKey

data class MyAccountWidgetResponse(
    @JsonKey("myAccount")
    var myAccount: MyAccountWidget? = null
)

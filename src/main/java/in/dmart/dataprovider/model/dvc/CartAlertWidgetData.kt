/*
 * Holds cart alert message lines and their text color, parsed by Gson; both stay null when absent.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonField

data class CartAlertWidgetData(
    @JsonField("alertMessage")
    var alertMessage: List<String>? = null,
    @JsonField("textColor")
    var textColor: String? = null
)

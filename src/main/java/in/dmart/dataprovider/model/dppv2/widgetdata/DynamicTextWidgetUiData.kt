/*
 * Wraps Android-specific settings read from the JSON key "android"; null if absent.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName

data class DynamicTextWidgetUiData(
    @SerializedName("android")
    var android: Android?=null
)

/*
 * Gson model for a greeting widget's header and description text, font colors, left and right
 * image paths and action URL; each field is null when its key is absent.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key matches its property name, so renaming a property must keep the key to
 * bind.
 */
data class GreetingWidgetModel(
    @SerializedName("headerText")
    val headerText: String? = null,
    @SerializedName("descriptionFontColor")
    val descriptionFontColor: String? = null,
    @SerializedName("headerFontColor")
    val headerFontColor: String? = null,
    @SerializedName("descriptonText")
    val descriptonText: String? = null,
    @SerializedName("leftImagePath")
    val leftImagePath: String? = null,
    @SerializedName("actionUrl")
    val actionUrl: String? = null,
    @SerializedName("rightImagePath")
    val rightImagePath: String? = null
)

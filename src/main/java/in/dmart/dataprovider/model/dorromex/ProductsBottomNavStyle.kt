/*
 * Parcelable style settings for a bottom navigation bar: background, icon tint, stroke and text
 * colours, plus next and previous labels.
 */
package `in`.dmart.dataprovider.model.dorromex

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable String, so a missing key leaves null and colour values arrive unparsed
 * for the caller to convert.
 */
@Parcelize
data class ProductsBottomNavStyle(
    @SerializedName("bgColor")
    var bgColor: String? = null,
    @SerializedName("iconTint")
    var iconTint: String? = null,
    @SerializedName("nextText")
    var nextText: String? = null,
    @SerializedName("previousText")
    var previousText: String? = null,
    @SerializedName("strokeColor")
    var strokeColor: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null
): Parcelable

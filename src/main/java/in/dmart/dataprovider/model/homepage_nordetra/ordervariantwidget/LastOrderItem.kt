/*
 * Holds the display data for one last-order card as Gson parses it from JSON: text strings, colour
 * strings, an animation URL, an inner header and a list of button models. Each property reads the
 * JSON key named in its annotation. The annotation is imported under the alias JsonField and
 * placed on the backing field, which is where Gson looks for it.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget

import com.google.gson.annotations.SerializedName as JsonField

import java.util.ArrayList

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor that Gson
 * can call, and any key missing from the JSON leaves its property null. Values such as
 * showProductCount are typed as String rather than Boolean, so they are kept as the JSON text.
 */
data class LastOrderItem(
    @field:JsonField("type") val type: String? = null ,
    @field:JsonField("innerHeader") val innerHeader: InnerHeaderModel? = null ,
    @field:JsonField("bgColor") val bgColor: String? = null ,
    @field:JsonField("titleBgColor") val titleBgColor: String? = null ,
    @field:JsonField("titleText") val titleText: String? = null ,
    @field:JsonField("titleTextColor") val titleTextColor: String? = null ,
    @field:JsonField("subtitleText") val subtitleText: String? = null ,
    @field:JsonField("subtitleTextColor") val subtitleTextColor: String? = null ,
    @field:JsonField("showProductCount") val showProductCount: String? = null ,
    @field:JsonField("productViewAll") val productViewAll: String? = null ,
    @field:JsonField("productViewAllColor") val productViewAllColor: String? = null ,
    @field:JsonField("paidAmountText") val paidAmountText: String? = null ,
    @field:JsonField("paidAmountTextColor") val paidAmountTextColor: String? = null ,
    @field:JsonField("savingsText") val savingsText: String? = null ,
    @field:JsonField("savingsTextColor") val savingsTextColor: String? = null ,
    @field:JsonField("savingsBgColor") val savingsBgColor: String? = null ,
    @field:JsonField("savingsIcon") val savingsIcon: String? = null ,
    @field:JsonField("lottieJsonUrl") val lottieJsonUrl: String? = null ,
    @field:JsonField("strokeColor") val strokeColor: String? = null ,
    @field:JsonField("buttonLayoutBgColor") val buttonLayoutBgColor: String? = null ,
    @field:JsonField("buttons") val buttons: ArrayList<ButtonsUIModel>? = null
)

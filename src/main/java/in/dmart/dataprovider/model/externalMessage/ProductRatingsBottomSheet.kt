/*
 * Holds the wording, colours and input settings for a product-ratings bottom sheet, filled from
 * JSON by Gson. It covers the star-rating header, the description field and its submit button, and
 * two nested ProductRatingVariant objects, one for the selected state and one for the unselected
 * state.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The description character limit and the description regex both arrive as strings and are not
 * parsed here, and every colour is kept as raw text. Any conversion, and a null default for each
 * absent key, falls to the code that reads this object.
 */
data class ProductRatingsBottomSheet(
    @field:JsonField("headerTextColor")
    var headerTextColor: String? = null,

    @field:JsonField("headerText")
    var headerText: String? = null,

    @field:JsonField("descHint")
    var descHint: String? = null,

    @field:JsonField("androidDescRegex")
    var androidDescRegex: String? = null,

    @field:JsonField("descTitleTextColor")
    var descTitleTextColor: String? = null,

    @field:JsonField("submitBtnText")
    var submitBtnText: String? = null,

    @field:JsonField("descHintColor")
    var descHintColor: String? = null,

    @field:JsonField("descTextColor")
    var descTextColor: String? = null,

    @field:JsonField("descMaxCharLimit")
    var descMaxCharLimit: String? = null,

    @field:JsonField("descTitleText")
    var descTitleText: String? = null,

    @field:JsonField("variantSelected")
    var variantSelected: ProductRatingVariant? = null,

    @field:JsonField("startRatingHeader")
    var startRatingHeader: String? = null,

    @field:JsonField("variantUnSelected")
    var variantUnSelected: ProductRatingVariant? = null,

    @field:JsonField("starRatingHeaderTextColor")
    var starRatingHeaderTextColor: String? = null
)

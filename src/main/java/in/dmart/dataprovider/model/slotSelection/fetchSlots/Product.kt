/*
 * Carries one product entry from JSON, with ids, image keys, name, sale price, quantity and
 * variant text.
 */
package `in`.dmart.dataprovider.model.slotSelection.fetchSlots

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field, price and quantity included, is a nullable String defaulting to null, so numbers
 * must be parsed by callers.
 */
data class Product(
    @JsonKey("articleId")
    var articleId: String? = null,
    @JsonKey("binaryImgCode")
    var binaryImgCode: String? = null,
    @JsonKey("imageKey")
    var imageKey: String? = null,
    @JsonKey("name")
    var name: String? = null,
    @JsonKey("orderItemId")
    var orderItemId: String? = null,
    @JsonKey("priceSALE")
    var priceSALE: String? = null,
    @JsonKey("productId")
    var productId: String? = null,
    @JsonKey("productImageKey")
    var productImageKey: String? = null,
    @JsonKey("quantity")
    var quantity: String? = null,
    @JsonKey("variantTextValue")
    var variantTextValue: String? = null
)

/*
 * Holds Gson-mapped texts and image paths for a COD bottom sheet, each nullable and null by
 * default.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * codImagesPath holds several paths as a mutable list.
 */
data class CODBottomSheet(
    @JsonField("codImagesPath")
    var codImagesPath : MutableList<String>? = null,
    @JsonField("codMessage")
    var codMessage : String? = null,
    @JsonField("amountToPayText")
    var amountToPayText : String? = null,
    @JsonField("codTitle")
    var codTitle : String? = null,
    @JsonField("confirmButtonText")
    var confirmButtonText : String? = null
)

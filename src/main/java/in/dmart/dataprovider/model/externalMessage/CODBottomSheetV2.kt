/*
 * Holds Gson-mapped texts, an image path, and header and body colours for a COD bottom sheet, all
 * null by default.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Reuses CODBottomSheet's text keys but takes a single imagePath instead of a path list.
 */
data class CODBottomSheetV2(
    @JsonField("imagePath")
    var imagePath : String? = null,
    @JsonField("codMessage")
    var codMessage : String? = null,
    @JsonField("amountToPayText")
    var amountToPayText : String? = null,
    @JsonField("codTitle")
    var codTitle : String? = null,
    @JsonField("confirmButtonText")
    var confirmButtonText : String? = null,
    @JsonField("headerBgColor")
    var headerBgColor : String? = null,
    @JsonField("bodyBgColor")
    var bodyBgColor : String? = null
)

/*
 * Gson-mapped model of display text, text style and colour, an icon path, an action URL with its
 * title and an optional nested bottom sheet; every field is nullable and defaults to null.
 */
package `in`.dmart.dataprovider.model.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class GarveTix(
    @JsonKey("bottomSheet") var bottomSheet: PABottomSheet? = null,
    @JsonKey("displayTag") var displayTag: String? = null,
    @JsonKey("garveTixTerm") var garveTixTerm: String? = null,
    @JsonKey("actionURL") var actionURL: String? = null,
    @JsonKey("actionURLTitle") var actionURLTitle: String? = null,
    @JsonKey("iconPath") var iconPath: String? = null,
    @JsonKey("textStyle") var textStyle: String? = null,
    @JsonKey("textColor") var textColor: String? = null,
) : Parcelable

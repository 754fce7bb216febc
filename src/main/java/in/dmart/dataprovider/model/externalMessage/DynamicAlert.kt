/*
 * Holds alert settings read from JSON: an image path, header text and colour, a title, an action
 * URL, a reason code, a list of flags, and two buttons (negative and dynamic), each with its own
 * text, background colour, text colour and stroke colour.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey
import java.util.ArrayList

data class DynamicAlert(
    @field:JsonKey("reasonCode")
    var reasonCode: String? = null,
    @field:JsonKey("checkForFlags")
    var checkForFlags: ArrayList<String>? = null,
    @field:JsonKey("imagePath")
    var imagePath: String? = null,
    @field:JsonKey("headerText")
    var headerText: String? = null,
    @field:JsonKey("headerTextColor")
    var headerTextColor: String? = null,
    @field:JsonKey("negativeBtnText")
    var negativeBtnText: String? = null,
    @field:JsonKey("negativeBtnBgColor")
    var negativeBtnBgColor: String? = null,
    @field:JsonKey("negativeBtnTxtColor")
    var negativeBtnTxtColor: String? = null,
    @field:JsonKey("negativeBtnStrokeColor")
    var negativeBtnStrokeColor: String? = null,
    @field:JsonKey("dynamicBtnText")
    var dynamicBtnText: String? = null,
    @field:JsonKey("dynamicBtnBgColor")
    var dynamicBtnBgColor: String? = null,
    @field:JsonKey("dynamicBtnTxtColor")
    var dynamicBtnTxtColor: String? = null,
    @field:JsonKey("dynamicBtnStrokeColor")
    var dynamicBtnStrokeColor: String? = null,
    @field:JsonKey("title")
    var title: String? = null,
    @field:JsonKey("actionURL")
    var actionURL: String? = null
)

package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Missing keys leave their text null, so callers need fallback text.
 */
data class MoveToCartAlert(
    @field:b_2("title") var title: String? = null, @field:b_2("subTitle") var subTitle: String? = null,
    @field:b_2("confirmBtnText") var confirmBtnText: String? = null
) {
    override fun toString(): String {
        return "MoveToCartAlert(title=$title, subTitle=$subTitle, confirmBtnText=$confirmBtnText)"
    }
}

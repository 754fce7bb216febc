/*
 * Gson-mapped alert holding a title, a subtitle and a confirm-button label, each left null when
 * its JSON key is missing.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class MoveToCartAlert(
    @field:SerializedName("title") var title: String? = null, @field:SerializedName("subTitle") var subTitle: String? = null,
    @field:SerializedName("confirmBtnText") var confirmBtnText: String? = null
) {
    override fun toString(): String {
        return "MoveToCartAlert(title=$title, subTitle=$subTitle, confirmBtnText=$confirmBtnText)"
    }
}

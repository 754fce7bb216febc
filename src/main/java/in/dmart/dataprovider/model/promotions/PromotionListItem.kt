/*
 * Carries one promotion entry of three nullable strings that Gson fills by key and that travels
 * through a Parcel. writeToParcel and createFromParcel pass the fields in one fixed order: offer
 * text, unique id, then name.
 */
package `in`.dmart.dataprovider.model.promotions

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class PromotionListItem(
    @field:JsonKey("offerTextForBrowsing")
    var offerTextForBrowsing: String? = null,
    @field:JsonKey("promoUniqueId")
    var promoUniqueId: String? = null,
    @field:JsonKey("promotionName")
    var promotionName: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerTextForBrowsing)
        parcel.writeString(promoUniqueId)
        parcel.writeString(promotionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionListItem> {
        override fun createFromParcel(parcel: Parcel): PromotionListItem {
            // The arguments are read by position in the write order; since all three are strings,
            // reordering either side would silently swap values rather than fail.
            return PromotionListItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromotionListItem?> {
            return arrayOfNulls(size)
        }
    }
}

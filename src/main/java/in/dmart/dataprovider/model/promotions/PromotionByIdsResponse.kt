/*
 * Holds the promotion list from a response that Gson maps by the "promotionList" key, and moves it
 * across a Parcel by hand. writeToParcel writes a presence flag, then a count, then each item's
 * own fields. CREATOR reads them back in that same order, so both sides must change together.
 */
package `in`.dmart.dataprovider.model.promotions

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class PromotionByIdsResponse(
    @field:JsonKey("promotionList")
    var promotionList: List<PromotionsObj>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = promotionList
        if (list == null) {
            // A lone 0 lets the reader rebuild null instead of an empty list.
            parcel.writeInt(0)
        } else {
            // Presence flag, then the size, then each item written directly
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                // Items carry no per-item null marker, so the reader hands each one straight to
                // PromotionsObj.CREATOR.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionByIdsResponse> {
        override fun createFromParcel(parcel: Parcel): PromotionByIdsResponse {
            val list: ArrayList<PromotionsObj>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(PromotionsObj.CREATOR.createFromParcel(parcel))
                }
            }
            return PromotionByIdsResponse(list)
        }

        override fun newArray(size: Int): Array<PromotionByIdsResponse?> {
            return arrayOfNulls(size)
        }
    }
}

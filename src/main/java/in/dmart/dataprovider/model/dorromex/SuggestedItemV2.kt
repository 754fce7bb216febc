/*
 * holds a suggestion group made of a key, an optional see-more flag and an optional list of
 * PLPProductResp, mapped from JSON by Gson and Parcelable; the nullable Boolean and nullable list
 * are each preceded by a 1/0 presence flag, and the list also by its size, and the parcel
 * constructor reads all of it back in the order writeToParcel writes it
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import java.util.ArrayList

data class SuggestedItemV2(
    @JsonKey("suggestedKey")
    var suggestedKey: String? = null,
    @JsonKey("isSeemoreVisible")
    var isSeemoreVisible: Boolean? = null,
    @JsonKey("suggestedProducts")
    var suggestedProducts: List<PLPProductResp>? = null
) : Parcelable {
    /**
     * e.g. key "k", isSeemoreVisible false and two products write "k", 1, 0, 1, 2, then two
     * products; reading sees flag 1 then 0 so false, then flag 1, count 2, and loops twice
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a 0 flag marks a missing value, otherwise the boolean follows as an int
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        // a 0 flag marks a missing list, otherwise its size and items follow
        if (parcel.readInt() != 0) {
            val count = parcel.readInt()
            val list = ArrayList<PLPProductResp>(count)
            var index = 0
            // a count of 0 gives an empty list, which stays distinct from the null list marked by
            // the 0 flag
            while (index != count) {
                list.add(PLPProductResp.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        } else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(suggestedKey)
        // copied to a local so the null check smart-casts on the mutable property
        val seemoreVisible = isSeemoreVisible
        if (seemoreVisible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (seemoreVisible) 1 else 0)
        }
        val products = suggestedProducts
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // the size goes before the items so the reader knows how many products to create
            parcel.writeInt(products.size)
            for (product in products) {
                // each product writes itself inline, so the reader must consume exactly what
                // PLPProductResp writes
                product.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuggestedItemV2> {
        override fun createFromParcel(parcel: Parcel): SuggestedItemV2 {
            return SuggestedItemV2(parcel)
        }

        override fun newArray(size: Int): Array<SuggestedItemV2?> {
            return arrayOfNulls(size)
        }
    }

}

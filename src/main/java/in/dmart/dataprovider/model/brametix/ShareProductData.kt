/*
 * Holds one shared cart item, an id and a quantity both kept as strings, mapped from the JSON keys
 * sId and qty and sent between Android components as a Parcelable.
 */
package `in`.dmart.dataprovider.model.brametix

import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Parcel
import android.os.Parcelable

data class ShareProductData(
        @JsonKey("sId")
        var skuUniqueId: String? =null,
        @JsonKey("qty")
        var addedQuantity: String? = null):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(skuUniqueId)
        dest.writeString(addedQuantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareProductData> {
        override fun createFromParcel(parcel: Parcel): ShareProductData {
            // Reads the fields in the order writeToParcel wrote them, so swapping either side
            // swaps id and quantity.
            return ShareProductData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ShareProductData?> {
            return arrayOfNulls(size)
        }
    }
}

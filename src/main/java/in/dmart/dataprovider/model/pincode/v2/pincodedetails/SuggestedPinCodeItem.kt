/*
 * Holds one suggested pincode, its area and a selection flag, and flattens them into a Parcel so
 * the item can pass between Android components. createFromParcel rebuilds the item by reading the
 * values back in the same order that writeToParcel wrote them.
 */
package `in`.dmart.dataprovider.model.pincode.v2.pincodedetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuggestedPinCodeItem(
    @field:SerializedName("pincode")
    var pincode: String? = null,

    @field:SerializedName("area")
    var area: String? = null,

    var isSelected: Boolean = false

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pincode)
        dest.writeString(area)
        // A Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as
        // true for any nonzero value.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuggestedPinCodeItem> {
        override fun createFromParcel(parcel: Parcel): SuggestedPinCodeItem {
            return SuggestedPinCodeItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SuggestedPinCodeItem?> {
            return arrayOfNulls(size)
        }
    }
}

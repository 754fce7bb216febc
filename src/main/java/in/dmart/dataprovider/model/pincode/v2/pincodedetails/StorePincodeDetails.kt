/*
 * Holds the store-level details for a pincode, filled from JSON by Gson through the annotated keys
 * and carried through Parcels as eight nullable strings. PinCodeDetailsResponse writes these
 * fields inline after its own presence flag and reads them back through CREATOR.
 */
package `in`.dmart.dataprovider.model.pincode.v2.pincodedetails

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcel
import android.os.Parcelable

data class StorePincodeDetails(
    @JsonName("area")
    var area: String? = null,

    @JsonName("pincode")
    var pincode: String? = null,

    @JsonName("isHDEnabled")
    var isHDEnabled: String? = null,

    @JsonName("isPUPEnabled")
    var isPUPEnabled: String? = null,

    @JsonName("state")
    var state: String? = null,

    @JsonName("storeId")
    var storeId: String? = null,

    @JsonName("region")
    var region: String? = null,

    @JsonName("storePincodeDetailsId")
    var storePincodeDetailsId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(pincode)
        parcel.writeString(isHDEnabled)
        parcel.writeString(isPUPEnabled)
        parcel.writeString(state)
        parcel.writeString(storeId)
        parcel.writeString(region)
        parcel.writeString(storePincodeDetailsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorePincodeDetails> {
        /**
         * The strings are read positionally in constructor order. Reordering the constructor or
         * writeToParcel without the other would silently swap values between fields.
         */
        override fun createFromParcel(parcel: Parcel): StorePincodeDetails {
            return StorePincodeDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StorePincodeDetails?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the serviceability result for a pincode, filled from JSON by Gson through the annotated
 * keys, and lets the object travel through Android Parcels. writeToParcel writes every field in a
 * fixed order and createFromParcel reads them back in that same order, so the two must always
 * change together. Nested StorePincodeDetails and SuggestedPinCodeItem values are written by their
 * own writeToParcel and rebuilt by their CREATOR. Each nullable nested value is preceded by an int
 * flag of 0 or 1.
 */
package `in`.dmart.dataprovider.model.pincode.v2.pincodedetails

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcel
import android.os.Parcelable

data class PinCodeDetailsResponse(

    @JsonName("unavailableMsg")
    var unavailableMsg: String? = null,

    @JsonName("suggestedPincode")
    var suggestedPincode: List<SuggestedPinCodeItem?>? = null,

    @JsonName("isPincodeServiceable")
    var isPincodeServiceable: String? = null,

    @JsonName("unavailableIcon")
    var unavailableIcon: String? = null,

    @JsonName("storePincodeDetails")
    var storePincodeDetails: StorePincodeDetails? = null,

    @JsonName("unavailableTitle")
    var unavailableTitle: String? = null,

    @JsonName("pincode")
    var pincode: String? = null,

    @JsonName("lat")
    var lat: String? = null,

    @JsonName("long")
    var long: String? = null,

    @JsonName("showView")
    var showView: String? = null,

    @JsonName("formattedAddress")
    var formattedAddress: String? = null,

    @JsonName("areaLocationId")
    var areaLocationId: String? = null
) : Parcelable {

    /**
     * Strings carry their own null marker in the Parcel, but the list and the nested objects need
     * explicit int flags so the reader knows whether fields follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unavailableMsg)
        // Presence flag, then size, then a presence flag before each item
        val items = suggestedPincode
        // For example, a list [a, null] writes 1, 2, 1, then a's fields, then 0. An empty list
        // writes 1 then 0, so it comes back as an empty list, not null.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(isPincodeServiceable)
        parcel.writeString(unavailableIcon)
        // Copying the var property into a local lets Kotlin smart-cast it to non-null inside the
        // else branch.
        val details = storePincodeDetails
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
        parcel.writeString(unavailableTitle)
        parcel.writeString(pincode)
        parcel.writeString(lat)
        parcel.writeString(long)
        parcel.writeString(showView)
        parcel.writeString(formattedAddress)
        parcel.writeString(areaLocationId)
    }

    /**
     * Nothing here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<PinCodeDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): PinCodeDetailsResponse {
            val unavailableMsg = parcel.readString()
            // A flag of 0 restores null. Any other value means a size and the items follow.
            val suggestedPincode: ArrayList<SuggestedPinCodeItem?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<SuggestedPinCodeItem?>(size)
                var index = 0
                // Each element consumes its own presence flag before its fields. A size or flag
                // out of step with writeToParcel misaligns every read after it.
                while (index != size) {
                    list.add(if (parcel.readInt() == 0) null else SuggestedPinCodeItem.CREATOR.createFromParcel(parcel))
                    index++
                }
                list
            }
            val isPincodeServiceable = parcel.readString()
            val unavailableIcon = parcel.readString()
            // Any nonzero flag counts as present, which matches the 1 written for a non-null
            // value.
            val storePincodeDetails = if (parcel.readInt() != 0) {
                StorePincodeDetails.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val unavailableTitle = parcel.readString()
            val pincode = parcel.readString()
            val lat = parcel.readString()
            val long = parcel.readString()
            val showView = parcel.readString()
            val formattedAddress = parcel.readString()
            val areaLocationId = parcel.readString()
            return PinCodeDetailsResponse(
                unavailableMsg,
                suggestedPincode,
                isPincodeServiceable,
                unavailableIcon,
                storePincodeDetails,
                unavailableTitle,
                pincode,
                lat,
                long,
                showView,
                formattedAddress,
                areaLocationId
            )
        }

        override fun newArray(size: Int): Array<PinCodeDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one pickup location decoded by Gson from the JSON keys named in @SerializedName, with
 * every field nullable and coordinates and distance kept as strings. As a Parcelable it can pass
 * between Android components: writeToParcel writes the sixteen fields in order, and the nested
 * Creator, reached through the static CREATOR field, reads them back into the constructor. Writer,
 * reader and constructor order must change together.
 */
package `in`.dmart.dataprovider.model.pickupstore

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PickUpPoint(
        @SerializedName("area")
        var area: String ?= null,
        @SerializedName("country")
        var country: String ?= null,
        @SerializedName("address")
        var address: String ?= null,
        @SerializedName("distance")
        var distance : String ?= null,
        @SerializedName("city")
        var city: String ?= null,
        @SerializedName("postalCode")
        var postalCode: String ?= null,
        @SerializedName("latitude")
        var latitude: String ?= null,
        @SerializedName("earliestTimeSlot")
        var earliestTimeSlot: String ?= null,
        @SerializedName("availability")
        var availability: String ?= null,
        @SerializedName("addressId")
        var addressId: String ?= null,
        @SerializedName("storeName")
        var storeName: String ?= null,
        @SerializedName("state")
        var state: String ?= null,
        @SerializedName("addressIdentifier")
        var addressIdentifier: String ?= null,
        @SerializedName("landmark")
        var landmark: String ?= null,
        @SerializedName("addressArray")
        var addressArray: List<String>? = null,
        @SerializedName("longitude")
        var longitude: String ?= null
) : Parcelable {

        /**
         * Values are written by position with no keys, so this sequence must match the constructor
         * parameter order that createFromParcel depends on; longitude comes last, after
         * addressArray, not next to latitude.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(area)
                parcel.writeString(country)
                parcel.writeString(address)
                parcel.writeString(distance)
                parcel.writeString(city)
                parcel.writeString(postalCode)
                parcel.writeString(latitude)
                parcel.writeString(earliestTimeSlot)
                parcel.writeString(availability)
                parcel.writeString(addressId)
                parcel.writeString(storeName)
                parcel.writeString(state)
                parcel.writeString(addressIdentifier)
                parcel.writeString(landmark)
                // The list uses its own call pair; a null list is written as a marker that
                // createStringArrayList turns back into null.
                parcel.writeStringList(addressArray)
                parcel.writeString(longitude)
        }

        override fun describeContents(): Int {
                // Zero means the parcel holds no file descriptors or other special objects.
                return 0
        }

        class Creator : Parcelable.Creator<PickUpPoint> {
                /**
                 * Reads the same sixteen values in write order straight into constructor
                 * positions, so one reordered field shifts every later value into the wrong
                 * property.
                 */
                override fun createFromParcel(parcel: Parcel): PickUpPoint {
                        return PickUpPoint(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.createStringArrayList(),
                                parcel.readString())
                }

                override fun newArray(size: Int): Array<PickUpPoint?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                /**
                 * Android finds the unmarshalling factory through a static field named CREATOR,
                 * and JvmField exposes this companion property as that field rather than as a
                 * getter.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<PickUpPoint> = Creator()
        }
}

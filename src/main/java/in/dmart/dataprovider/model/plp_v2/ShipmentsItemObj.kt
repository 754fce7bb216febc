/*
 * Bundles four nullable shipment strings (id, name, slot date, slot time) so they can pass through
 * an Android Parcel. writeToParcel writes them in declaration order, and Creator reads them back
 * in that same order into the constructor, so both sides must change together.
 */
package `in`.dmart.dataprovider.model.plp_v2

import android.os.Parcel
import android.os.Parcelable

data class ShipmentsItemObj(
    var shipmentId: String? = null,
    var shipmentName: String? = null,
    var shipmentSlotDate: String? = null,
    var shipmentSlotTime: String? = null
) : Parcelable {
    companion object{
        @JvmField val CREATOR : Parcelable.Creator<ShipmentsItemObj> = Creator()
    }

    /**
     * The write order is the parcel layout, so swapping two writes swaps fields on read; for
     * example, the date would land in shipmentSlotTime.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shipmentId)
        dest.writeString(shipmentName)
        dest.writeString(shipmentSlotDate)
        dest.writeString(shipmentSlotTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShipmentsItemObj> {
        override fun createFromParcel(parcel: Parcel): ShipmentsItemObj {
            // Each readString fills the next constructor parameter by position, mirroring
            // writeToParcel.
            return ShipmentsItemObj(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShipmentsItemObj?> {
            return arrayOfNulls(size)
        }
    }

}

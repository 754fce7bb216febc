/*
 * Holds one feedback-form mapping that arrives as JSON, with fourteen optional text fields, and
 * can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel carries
 * no field names.
 */
package `in`.dmart.dataprovider.model.cff

import com.google.gson.annotations.SerializedName as JsonName

import android.os.Parcel
import android.os.Parcelable

data class CFFMapping(
    @JsonName("formName")
    var formName: String? = null,
    @JsonName("event")
    var event: String? = null,
    @JsonName("states")
    var states: String? = null,
    @JsonName("eventID")
    var eventID: String? = null,
    @JsonName("showTickler")
    var showTickler: String? = null,
    @JsonName("displayPage")
    var displayPage: String? = null,
    @JsonName("segment")
    var segment: String? = null,
    @JsonName("validFrom")
    var validFrom: String? = null,
    @JsonName("validTill")
    var validTill: String? = null,
    @JsonName("version")
    var version: String? = null,
    @JsonName("orderId")
    var orderId: String? = null,
    @JsonName("shipmentId")
    var shipmentId: String? = null,
    @JsonName("shipmentType")
    var shipmentType: String? = null,
    @JsonName("totalWeight")
    var totalWeight: String? = null,
    var isShown: Boolean = false,
    ) : Parcelable {

    /**
     * Writes the fourteen strings in constructor order, then isShown; writeString also accepts
     * null, so no presence flags are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formName)
        parcel.writeString(event)
        parcel.writeString(states)
        parcel.writeString(eventID)
        parcel.writeString(showTickler)
        parcel.writeString(displayPage)
        parcel.writeString(segment)
        parcel.writeString(validFrom)
        parcel.writeString(validTill)
        parcel.writeString(version)
        parcel.writeString(orderId)
        parcel.writeString(shipmentId)
        parcel.writeString(shipmentType)
        parcel.writeString(totalWeight)
        // Parcel has no boolean writer here, so the flag is stored as an int: true becomes 1 and
        // false becomes 0.
        parcel.writeInt(if (isShown) 1 else 0)
    }

    /**
     * Zero means no file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<CFFMapping> {
        override fun createFromParcel(parcel: Parcel): CFFMapping {
            // Arguments are positional, so each readString must line up with the matching
            // writeString; any nonzero int read last makes isShown true.
            return CFFMapping(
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
                parcel.readInt() != 0)
        }

        /**
         * Slots start out null.
         */
        override fun newArray(size: Int): Array<CFFMapping?> {
            return arrayOfNulls(size)
        }
    }
}

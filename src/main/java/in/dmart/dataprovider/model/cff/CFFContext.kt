/*
 * Holds a form's settings as seventeen nullable strings that Gson fills from JSON and that travel
 * across an Android Parcel. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back by position into the constructor. So both sequences
 * must change together whenever a field is added, removed or reordered. Flag-like and numeric
 * values such as skipAllowed and totalWeight stay as raw strings here, for callers to interpret.
 */
package `in`.dmart.dataprovider.model.cff

import com.google.gson.annotations.SerializedName as SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class CFFContext(
    @field:SerializedKey("channelType")
    var channelType: String? = null,

    @field:SerializedKey("formID")
    var formID: String? = null,

    @field:SerializedKey("formName")
    var formName: String? = null,

    @field:SerializedKey("formTitle")
    var formTitle: String? = null,

    @field:SerializedKey("eventType")
    var eventType: String? = null,

    @field:SerializedKey("eventID")
    var eventID: String? = null,

    @field:SerializedKey("skipAllowed")
    var skipAllowed: String? = null,

    @field:SerializedKey("skippedByUser")
    var skippedByUser: String? = null,

    @field:SerializedKey("skipTitle")
    var skipTitle: String? = null,

    @field:SerializedKey("submitTitle")
    var submitTitle: String? = null,

    @field:SerializedKey("submitActionURL")
    var submitActionURL: String? = null,

    @field:SerializedKey("submitActionURLTitle")
    var submitActionURLTitle: String? = null,

    @field:SerializedKey("skipActionURL")
    var skipActionURL: String? = null,

    @field:SerializedKey("skipActionURLTitle")
    var skipActionURLTitle: String? = null,

    @field:SerializedKey("subTitle")
    var formSubTitle: String? = null,

    @field:SerializedKey("msgConfmOnSubmit")
    var onSubmitMessage: String? = null,

    @field:SerializedKey("totalWeight")
    var totalWeight: String? = null


) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so an unset field still takes its slot in the parcel, and the
        // matching readString returns null for it.
        dest.writeString(channelType)
        dest.writeString(formID)
        dest.writeString(formName)
        dest.writeString(formTitle)
        dest.writeString(eventType)
        dest.writeString(eventID)
        dest.writeString(skipAllowed)
        dest.writeString(skippedByUser)
        dest.writeString(skipTitle)
        dest.writeString(submitTitle)
        dest.writeString(submitActionURL)
        dest.writeString(submitActionURLTitle)
        dest.writeString(skipActionURL)
        dest.writeString(skipActionURLTitle)
        dest.writeString(formSubTitle)
        dest.writeString(onSubmitMessage)
        dest.writeString(totalWeight)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CFFContext> = Creator()
    }

    class Creator : Parcelable.Creator<CFFContext> {
        override fun createFromParcel(parcel: Parcel): CFFContext {
            // Arguments are positional: the nth readString fills the nth constructor parameter,
            // matching the nth writeString in writeToParcel.
            return CFFContext(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CFFContext?> {
            // Returns an all-null array for the framework to fill when it unparcels arrays of this
            // type.
            return arrayOfNulls(size)
        }
    }
}

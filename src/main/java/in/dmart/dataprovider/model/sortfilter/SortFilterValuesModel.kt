/*
 * Holds one selectable sort or filter option, with Gson names for JSON and a Parcelable form for
 * passing it between Android components. writeToParcel and createFromParcel must handle the fields
 * in the same order: the seven strings first, then isChecked behind a presence flag so a null
 * value survives the round trip.
 */
package `in`.dmart.dataprovider.model.sortfilter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SortFilterValuesModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("count") var count: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("queryId") var queryId: String? = null,
    @SerializedName("isDefault") var isDefault: String? = null,
    @SerializedName("appliedText") var appliedText: String? = null,
    var isChecked: Boolean? = false,
) : Parcelable {

    /**
     * Fields are written in constructor order, and any new field must be written and read at the
     * same position, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(count)
        parcel.writeString(image)
        parcel.writeString(queryId)
        parcel.writeString(isDefault)
        parcel.writeString(appliedText)
        // Presence flag first, then the value itself when present
        val checked = isChecked
        if (checked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (checked) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortFilterValuesModel> {
        override fun createFromParcel(parcel: Parcel): SortFilterValuesModel {
            // The nested readInt runs only when the flag is nonzero, so a null isChecked takes one
            // int and a set one takes two; for example, true is read as 1 and then 1.
            return SortFilterValuesModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SortFilterValuesModel?> {
            return arrayOfNulls(size)
        }
    }

    /** Sets isChecked, under the name the sort-filter sheet calls it. */
    @JvmName("updateChecked")
    fun setChecked(checked: Boolean?) {
        // On the JVM the setter of isChecked is already named setChecked with the same parameter
        // type, so @JvmName keeps the two signatures apart.
        isChecked = checked
    }
}

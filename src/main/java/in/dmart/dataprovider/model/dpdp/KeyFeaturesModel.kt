/*
 * Carries a title and value pair that Gson parses from JSON and Android passes between components
 * as a Parcelable, so the write and read orders must match.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class KeyFeaturesModel(
    @JsonKey("title")
    var title: String? = null,
    @JsonKey("value")
    var value: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title first and then value, and both may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<KeyFeaturesModel> {
        override fun createFromParcel(parcel: Parcel): KeyFeaturesModel {
            // Reads title and then value, in write order; swapping the two reads would exchange
            // the fields.
            return KeyFeaturesModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<KeyFeaturesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyFeaturesModel> = Creator()
    }
}

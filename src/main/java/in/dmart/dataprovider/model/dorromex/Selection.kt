/*
 * holds color and image settings for a styled element, mapped from JSON keys by Gson and
 * Parcelable so SearchBarStyle can nest it; six nullable strings go out and come back in one fixed
 * order with no flags, because writeString and readString carry null themselves
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class Selection(

    @JsonKey("bgColor")
    var bgColor: String? = null,
    @JsonKey("bgImg")
    var bgImg: String? = null,
    @JsonKey("strokeColor")
    var strokeColor: String? = null,
    @JsonKey("textColor")
    var textColor: String? = null,
    @JsonKey("hintColor")
    var hintColor: String? = null,
    @JsonKey("tintColor")
    var tintColor: String? = null
) : Parcelable {
    /**
     * readString returns null for a string written as null, so each field round-trips without a
     * presence flag
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * SearchBarStyle reads its hint straight after these six strings, so adding or reordering a
     * field here must change both methods together
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        parcel.writeString(bgImg)
        parcel.writeString(strokeColor)
        parcel.writeString(textColor)
        parcel.writeString(hintColor)
        parcel.writeString(tintColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Selection> {
        override fun createFromParcel(parcel: Parcel): Selection {
            return Selection(parcel)
        }

        override fun newArray(size: Int): Array<Selection?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * holds a tab's showTab, text and url as nullable strings mapped from JSON by Gson, made
 * Parcelable by writing and reading the three strings in one fixed order
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class Tab2(
    @JsonKey("showTab")
    var showTab: String? = null,
    @JsonKey("text")
    var text: String? = null,
    @JsonKey("url")
    var url: String? = null
) : Parcelable {
    /**
     * positional reads: showTab, text, url, matching writeToParcel
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showTab)
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tab2> {
        override fun createFromParcel(parcel: Parcel): Tab2 {
            return Tab2(parcel)
        }

        override fun newArray(size: Int): Array<Tab2?> {
            return arrayOfNulls(size)
        }
    }

}

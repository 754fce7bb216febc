/*
 * holds search bar styling mapped from JSON keys by Gson and makes it Parcelable so it can pass
 * between Android components; the parcel constructor reads fields strictly in the order
 * writeToParcel writes them, with the nested Selection preceded by a 0/1 presence flag, so
 * changing the order on one side only would misread every later field
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class SearchBarStyle (
    @JsonKey("searchResultHeading")
    var searchResultHeading:String?=null,
    @JsonKey("bgColor")
    var bgColor:String?=null,
    @JsonKey("dividerColor")
    var dividerColor:String?=null,
    @JsonKey("searchBoxStyle")
    var searchBoxStyle:Selection?=null,
    @JsonKey("searchHint")
    var searchHint:String?=null
) : Parcelable {
    /**
     * reads are positional: three strings, the flagged Selection, then the hint, mirroring
     * writeToParcel
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a 0 flag marks a missing search box style
        if (parcel.readInt() == 0) null else Selection.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchResultHeading)
        parcel.writeString(bgColor)
        parcel.writeString(dividerColor)
        // copied to a local so the null check smart-casts, which a mutable property does not allow
        val style = searchBoxStyle
        if (style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            style.writeToParcel(parcel, flags)
        }
        parcel.writeString(searchHint)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * naming the companion CREATOR exposes it as the static field Android looks up when
     * unparcelling
     */
    companion object CREATOR : Parcelable.Creator<SearchBarStyle> {
        override fun createFromParcel(parcel: Parcel): SearchBarStyle {
            return SearchBarStyle(parcel)
        }

        override fun newArray(size: Int): Array<SearchBarStyle?> {
            return arrayOfNulls(size)
        }
    }

}

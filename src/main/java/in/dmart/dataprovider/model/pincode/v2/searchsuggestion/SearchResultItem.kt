/*
 * Describes one search-suggestion match with its ids, display texts, tag and coordinates, and
 * implements Parcelable so it can travel in an Intent or Bundle. writeToParcel writes all nine
 * strings in declaration order, and createFromParcel passes nine reads positionally to the
 * constructor.
 */
package `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchResultItem(

    @field:SerializedName("uniqueId")
    var uniqueId: String? = null,

    @field:SerializedName("pincode")
    var pincode: String? = null,

    @field:SerializedName("area")
    var area: String? = null,

    @field:SerializedName("apiMode")
    var apiMode: String? = null,

    @field:SerializedName("primaryText")
    var primaryText: String? = null,

    @field:SerializedName("secondaryText")
    var secondaryText: String? = null,

    @field:SerializedName("tag")
    var tag: String? = null,

    var latitude: String? = null,

    var longitude: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeString(pincode)
        dest.writeString(area)
        dest.writeString(apiMode)
        dest.writeString(primaryText)
        dest.writeString(secondaryText)
        dest.writeString(tag)
        // latitude and longitude have no SerializedName, so Gson matches them by field name unless
        // it is configured otherwise. They still go through the Parcel like every other field.
        dest.writeString(latitude)
        dest.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultItem> {
        override fun createFromParcel(parcel: Parcel): SearchResultItem {
            // Each read fills the next constructor parameter, so adding a field anywhere but the
            // end shifts every later value into the wrong property unless writeToParcel changes in
            // step.
            return SearchResultItem(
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

        override fun newArray(size: Int): Array<SearchResultItem?> {
            return arrayOfNulls(size)
        }
    }
}

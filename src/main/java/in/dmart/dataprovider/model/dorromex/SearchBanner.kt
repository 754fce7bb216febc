/*
 * Holds a Gson-mapped search banner made of five optional strings, with height kept as text, and
 * parcels them by hand in a fixed order.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcel
import android.os.Parcelable

data class SearchBanner(
    @field:JsonName("actionURL") var actionURL: String? = null,
    @field:JsonName("height") var height: String? = null,
    @field:JsonName("imagePath") var imagePath: String? = null,
    @field:JsonName("landingURL") var landingURL: String? = null,
    @field:JsonName("title") var title: String? = null
) : Parcelable {

    /**
     * All five values go through writeString, which accepts null, so unlike DorroMexStyling no
     * presence markers are needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionURL)
        parcel.writeString(height)
        parcel.writeString(imagePath)
        parcel.writeString(landingURL)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchBanner> {
        /**
         * Reads the strings in exactly the order they were written, and the positional constructor
         * arguments map them to actionURL, height, imagePath, landingURL and title.
         */
        override fun createFromParcel(parcel: Parcel): SearchBanner {
            return SearchBanner(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchBanner?> {
            return arrayOfNulls(size)
        }
    }
}

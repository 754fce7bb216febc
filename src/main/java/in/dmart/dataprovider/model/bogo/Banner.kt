/*
 * Banner fields are read from JSON by their Gson names and passed between Android components as a
 * Parcelable. writeToParcel writes the six nullable strings in declaration order. CREATOR reads
 * them back in that same order into the constructor, so adding or reordering a field means
 * changing both sides together.
 */
package `in`.dmart.dataprovider.model.bogo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("actionURL")
    var actionURL: String? = null,
    @SerializedName("height")
    var height: String? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null,
    @SerializedName("landingURL")
    var landingURL: String? = null,
    @SerializedName("position")
    var position: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Parcelable {

    /**
     * The strings go in without presence flags, because the reader uses plain readString calls in
     * the same positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionURL)
        parcel.writeString(height)
        parcel.writeString(imagePath)
        parcel.writeString(landingURL)
        parcel.writeString(position)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        /**
         * Each readString fills the next constructor parameter by position, so this order must
         * match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds how a highlighted chip is drawn, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes six strings then a flag, and Creator reads them
 * back.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HighlightChip(
    @SerializedName("badgeIconPath") var badgeIconPath: String? = null,
    @SerializedName("bgColor") var bgColor: String? = null,
    @SerializedName("iconAlignment") var iconAlignment: String? = null,
    @SerializedName("iconPath") var iconPath: String? = null,
    @SerializedName("strokeColor") var strokeColor: String? = null,
    @SerializedName("textColor") var textColor: String? = null,
    var isAnimate: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightChip> = Creator()
    }

    class Creator : Parcelable.Creator<HighlightChip> {
        override fun createFromParcel(parcel: Parcel): HighlightChip {
            // Reads are positional, so any change to the field order here must also be made in
            // writeToParcel.
            return HighlightChip(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<HighlightChip>(size)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(badgeIconPath)
        dest.writeString(bgColor)
        dest.writeString(iconAlignment)
        dest.writeString(iconPath)
        dest.writeString(strokeColor)
        dest.writeString(textColor)
        // The flag is sent as 1 or 0, and createFromParcel turns any nonzero int back into true.
        dest.writeInt(if (isAnimate) 1 else 0)
    }

    override fun describeContents() = 0

}

/*
 * Carries header display settings that Gson fills from the JSON keys named in the annotations, and
 * lets Android pass a Header between components as a Parcelable. writeToParcel writes all nineteen
 * properties as strings in declaration order. The nested Creator reads them back in that same
 * order through the primary constructor's positional parameters, and CREATOR exposes that Creator
 * to the platform. Adding, removing or reordering a property therefore needs matching edits in
 * both places.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.header

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Header(
    @SerializedName("actionURL")
    var actionURL: String? = null,
    @SerializedName("align")
    var align: String? = null,
    @SerializedName("bgColor")
    var bgColor: String? = null,
    @SerializedName("displayText")
    var displayText: String? = null,
    @SerializedName("secondaryText")
    var secondaryText: String? = null,
    @SerializedName("displayType")
    var displayType: String? = null,
    @SerializedName("headerShadowColor")
    var headerShadowColor: String? = null,
    @SerializedName("height")
    var height: String? = null,
    @SerializedName("iconPath")
    var iconPath: String? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null,
    @SerializedName("secondaryTextColor")
    var secondaryTextColor: String? = null,
    @SerializedName("textStyle")
    var textStyle: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("titleType")
    var titleType: String? = null,
    @SerializedName("viewAllText")
    var viewAllText : String? = null ,
    @SerializedName("viewAllTextColor")
    var viewAllTextColor : String? = null ,
    @SerializedName("position")
    var position : String? = null,
    @SerializedName("lottieJsonUrl")
    var lottieJsonUrl : String ? = null
): Parcelable {

    /**
     * The write order must match the constructor's parameter order and the reads in
     * createFromParcel. A mismatch does not fail; it silently shifts values into the wrong
     * properties. Null properties are written as null and come back as null from readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionURL)
        parcel.writeString(align)
        parcel.writeString(bgColor)
        parcel.writeString(displayText)
        parcel.writeString(secondaryText)
        parcel.writeString(displayType)
        parcel.writeString(headerShadowColor)
        parcel.writeString(height)
        parcel.writeString(iconPath)
        parcel.writeString(imagePath)
        parcel.writeString(textColor)
        parcel.writeString(secondaryTextColor)
        parcel.writeString(textStyle)
        parcel.writeString(title)
        parcel.writeString(titleType)
        parcel.writeString(viewAllText)
        parcel.writeString(viewAllTextColor)
        parcel.writeString(position)
        parcel.writeString(lottieJsonUrl)
    }

    /**
     * No property holds a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            // Each readString fills the next positional parameter, so the nth read becomes the nth
            // property: the first read becomes actionURL and the nineteenth becomes lottieJsonUrl.
            return Header(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null, which the parceling
         * machinery then fills.
         */
        override fun newArray(size: Int): Array<Header?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Header> = Creator()
    }
}

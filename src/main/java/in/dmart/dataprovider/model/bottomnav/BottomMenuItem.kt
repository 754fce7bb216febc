/*
 * Models one bottom navigation menu entry as fourteen nullable strings, which Gson fills from JSON
 * by the SerializedName keys, and lets the entry be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel rely only on field order: the parcel
 * holds no keys, just strings in constructor order. Adding, removing or reordering a field means
 * changing the constructor, the writes and the reads together.
 */
package `in`.dmart.dataprovider.model.bottomnav

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BottomMenuItem(
    @SerializedName("actionUrl")
    var actionUrl: String? = null,
    @SerializedName("selectedBgImgColor")
    var selectedBgImgColor: String? = null,
    @SerializedName("unselectedBgImgColor")
    var unselectedBgImgColor: String? = null,

    @SerializedName("landingTitle")
    var landingTitle: String? = null,
    @SerializedName("selectedIconPath")
    var selectedIconPath: String? = null,
    @SerializedName("selectedStrokeColor")
    var selectedStrokeColor: String? = null,
    @SerializedName("selectedTextColor")
    var selectedTextColor: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("unSelectedStrokeColor")
    var unSelectedStrokeColor: String? = null,
    @SerializedName("unselectedIconPath")
    var unselectedIconPath: String? = null,
    @SerializedName("unselectedTextColor")
    var unselectedTextColor: String? = null,
    @SerializedName("useBgImage")
    var useBgImage: String? = null,
    @SerializedName("isLoggedInMenu")
    var isLoggedInMenu: String? = null,
    @SerializedName("hideBottomNav")
    var hideBottomNav: String?= null,
    ): Parcelable{

    /**
     * Writes the fields in exactly the constructor's order. A null is written as a null string, so
     * it reads back as null. BottomNavItem also calls this method directly to write entries
     * inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionUrl)
        parcel.writeString(selectedBgImgColor)
        parcel.writeString(unselectedBgImgColor)
        parcel.writeString(landingTitle)
        parcel.writeString(selectedIconPath)
        parcel.writeString(selectedStrokeColor)
        parcel.writeString(selectedTextColor)
        parcel.writeString(text)
        parcel.writeString(unSelectedStrokeColor)
        parcel.writeString(unselectedIconPath)
        parcel.writeString(unselectedTextColor)
        parcel.writeString(useBgImage)
        parcel.writeString(isLoggedInMenu)
        parcel.writeString(hideBottomNav)
    }

    /**
     * No file descriptors are held, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BottomMenuItem> {
        /**
         * The arguments are positional, and Kotlin evaluates them left to right. The first read
         * becomes actionUrl and the fourteenth becomes hideBottomNav. If this order drifts from
         * writeToParcel, values land in the wrong fields without any error.
         */
        override fun createFromParcel(parcel: Parcel): BottomMenuItem {
            return BottomMenuItem(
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
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BottomMenuItem?> {
            return arrayOfNulls(size)
        }
    }

}

package `in`.dmart.dataprovider.model.bottomnav

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is a nullable String, including flag-like ones such as useBgImage and
 * isLoggedInMenu, so an absent key stays null.
 */
data class BottomMenuItem(
    @b_2("actionUrl")
    var actionUrl: String? = null,
    @b_2("selectedBgImgColor")
    var selectedBgImgColor: String? = null,
    @b_2("unselectedBgImgColor")
    var unselectedBgImgColor: String? = null,

    @b_2("landingTitle")
    var landingTitle: String? = null,
    @b_2("selectedIconPath")
    var selectedIconPath: String? = null,
    @b_2("selectedStrokeColor")
    var selectedStrokeColor: String? = null,
    @b_2("selectedTextColor")
    var selectedTextColor: String? = null,
    @b_2("text")
    var text: String? = null,
    @b_2("unSelectedStrokeColor")
    var unSelectedStrokeColor: String? = null,
    @b_2("unselectedIconPath")
    var unselectedIconPath: String? = null,
    @b_2("unselectedTextColor")
    var unselectedTextColor: String? = null,
    @b_2("useBgImage")
    var useBgImage: String? = null,
    @b_2("isLoggedInMenu")
    var isLoggedInMenu: String? = null,
    @b_2("hideBottomNav")
    var hideBottomNav: String?= null,
    ): Parcelable{

    /**
     * Fields are written in declaration order; createFromParcel reads them back by position, so
     * adding, removing or reordering a field means changing both together.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BottomMenuItem> {
        override fun createFromParcel(parcel: Parcel): BottomMenuItem {
            // Arguments fill constructor parameters by position, matching the write order. Since
            // every field is String?, a mismatch would silently swap values rather than fail.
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

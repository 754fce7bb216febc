/*
 * Groups the five bottom navigation menu entries and a top-level hideBottomNav string, for Gson
 * parsing and for passing as a Parcelable. writeToParcel writes hideBottomNav first. It then
 * writes each menu in a fixed order as an int flag, followed by the entry's own fields inline when
 * the entry is present. createFromParcel reads in the same order and uses each flag to choose
 * between BottomMenuItem.CREATOR and null, so the two methods must change together.
 */
package `in`.dmart.dataprovider.model.bottomnav

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BottomNavItem(
@SerializedName("hideBottomNav")
var hideBottomNav: String?=null,
@SerializedName("categoryMenu")
var categoryMenu: BottomMenuItem? = null,
@SerializedName("dynamicMenuOne")
var dynamicMenuOne: BottomMenuItem? = null,
@SerializedName("dynamicMenuTwo")
var dynamicMenuTwo: BottomMenuItem? = null,
@SerializedName("homeMenu")
var homeMenu: BottomMenuItem? = null,
@SerializedName("myAccountMenu")
var myAccountMenu: BottomMenuItem? = null): Parcelable {

    // Each nested menu is written as a presence flag (0 or 1) followed by its fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hideBottomNav)
        // Copied into a local val because Kotlin will not smart-cast a nullable var property to
        // non-null. The copy also ensures the value that is checked is the one that gets written.
        val categoryMenu = this.categoryMenu
        if (categoryMenu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No class name is written, so the reader must know the type and call
            // BottomMenuItem.CREATOR itself.
            categoryMenu.writeToParcel(parcel, flags)
        }
        val dynamicMenuOne = this.dynamicMenuOne
        if (dynamicMenuOne == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dynamicMenuOne.writeToParcel(parcel, flags)
        }
        val dynamicMenuTwo = this.dynamicMenuTwo
        if (dynamicMenuTwo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dynamicMenuTwo.writeToParcel(parcel, flags)
        }
        val homeMenu = this.homeMenu
        if (homeMenu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            homeMenu.writeToParcel(parcel, flags)
        }
        val myAccountMenu = this.myAccountMenu
        if (myAccountMenu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            myAccountMenu.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BottomNavItem> {
        override fun createFromParcel(parcel: Parcel): BottomNavItem {
            // Arguments are evaluated left to right, so each readInt runs just before that entry's
            // fields. For example, a flag of 0 for categoryMenu means the next int read is
            // dynamicMenuOne's flag.
            return BottomNavItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else BottomMenuItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BottomMenuItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BottomMenuItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BottomMenuItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BottomMenuItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BottomNavItem?> {
            return arrayOfNulls(size)
        }
    }

}

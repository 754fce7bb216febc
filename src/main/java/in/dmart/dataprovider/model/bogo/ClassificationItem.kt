/*
 * Describes one classification entry filled by Gson: banners, optional second-level child entries,
 * icon, title, action URL, offer and savings fields, tooltips, a saving-percent range kept as
 * strings, and a local isSelected flag. The type is recursive, because classificationL2Items holds
 * more ClassificationItem values, and both writeToParcel and createFromParcel call themselves for
 * each non-null child. Fields are parceled in declaration order and read back in that same order,
 * so adding or moving a field needs the matching change in both methods.
 */
package `in`.dmart.dataprovider.model.bogo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The defaults (empty lists, empty strings, "0" percents) apply only to constructor calls that
 * leave those arguments out; createFromParcel passes every field, so a null read from the parcel
 * stays null.
 */
data class ClassificationItem(
    @SerializedName("banner")
    var banners : List<Banner?>? = emptyList(),

    @SerializedName("classificationL2Items")
    var classificationL2Items : List<ClassificationItem?>? = null,

    @SerializedName("iconImg")
    var iconImg : String? = "",

    @SerializedName("titleText")
    var titleText : String? = "",

    @SerializedName("actionURL")
    var actionURL : String ? = "",

    @SerializedName("offerMsg")
    var offerMsg : String? = null,

    @SerializedName("showSavingsBadge")
    var showSavingsBadge : String? = null,

    @SerializedName("tooltip")
    var tooltip : List<Tooltip?>? = emptyList(),

    @SerializedName("minSavePercent")
    var minSavePercent : String? = "0",

    @SerializedName("maxSavePercent")
    var maxSavePercent : String? = "0",

    var isSelected : Boolean = false

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Lists are written as a presence flag, the size, then a presence flag before each element.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bannerList = banners
        if (bannerList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bannerList.size)
            for (banner in bannerList) {
                if (banner == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    banner.writeToParcel(dest, flags)
                }
            }
        }
        // Children are written depth-first, so a child's whole block, including its own children,
        // comes before the next child's flag.
        val l2Items = classificationL2Items
        if (l2Items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(l2Items.size)
            for (item in l2Items) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
        // The five strings are written as they are, nulls included, and must be read back in this
        // same sequence.
        dest.writeString(iconImg)
        dest.writeString(titleText)
        dest.writeString(actionURL)
        dest.writeString(offerMsg)
        dest.writeString(showSavingsBadge)
        val tooltips = tooltip
        if (tooltips == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tooltips.size)
            for (entry in tooltips) {
                if (entry == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    entry.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(minSavePercent)
        dest.writeString(maxSavePercent)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * This is the static CREATOR that Parcel uses to rebuild items, and it is also called
     * recursively for child items.
     */
    companion object CREATOR : Parcelable.Creator<ClassificationItem> {
        override fun createFromParcel(parcel: Parcel): ClassificationItem {
            val bannerList: ArrayList<Banner?>?
            if (parcel.readInt() == 0) {
                bannerList = null
            } else {
                // For example, a parcel holding 1, 2, 1, a banner's fields, 0 gives a two-slot
                // list with a Banner and then null.
                val size = parcel.readInt()
                bannerList = ArrayList(size)
                var index = 0
                while (index != size) {
                    bannerList.add(if (parcel.readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val l2Items: ArrayList<ClassificationItem?>?
            if (parcel.readInt() == 0) {
                l2Items = null
            } else {
                val size = parcel.readInt()
                l2Items = ArrayList(size)
                var index = 0
                while (index != size) {
                    // Calls this same createFromParcel for each present child, mirroring the
                    // depth-first writes; the recursion stops at items whose L2 flag is 0 or whose
                    // size is 0.
                    l2Items.add(if (parcel.readInt() == 0) null else createFromParcel(parcel))
                    index++
                }
            }
            val iconImg = parcel.readString()
            val titleText = parcel.readString()
            val actionURL = parcel.readString()
            val offerMsg = parcel.readString()
            val showSavingsBadge = parcel.readString()
            val tooltips: ArrayList<Tooltip?>?
            if (parcel.readInt() == 0) {
                tooltips = null
            } else {
                val size = parcel.readInt()
                tooltips = ArrayList(size)
                var index = 0
                while (index != size) {
                    tooltips.add(if (parcel.readInt() == 0) null else Tooltip.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val minSavePercent = parcel.readString()
            val maxSavePercent = parcel.readString()
            // Any nonzero int reads as true, which matches the 1 written for a selected item.
            val isSelected = parcel.readInt() != 0
            return ClassificationItem(
                bannerList,
                l2Items,
                iconImg,
                titleText,
                actionURL,
                offerMsg,
                showSavingsBadge,
                tooltips,
                minSavePercent,
                maxSavePercent,
                isSelected
            )
        }

        /**
         * Parcel uses this to allocate arrays of items, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ClassificationItem?> {
            return arrayOfNulls(size)
        }
    }

}

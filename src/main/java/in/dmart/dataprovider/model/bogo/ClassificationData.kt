/*
 * Holds a classification screen's data, filled by Gson from the JSON keys named in
 * @SerializedName: a list of classification items, a list of styles, a bottom-nav Selection and
 * the noProductsMsg string. Parceling is written by hand, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: items, styles, nav style,
 * then message. Each nested object is written and read by its own writeToParcel and CREATOR, so a
 * layout change in any nested type shifts every value that follows it.
 */
package `in`.dmart.dataprovider.model.bogo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClassificationData(

    @SerializedName("classificationItems")
    var classificationItems : List<ClassificationItem?>? = null,

    @SerializedName("classificationStyles")
    var classificationStyles : List<ClassificationStyle?>? = null,

    @SerializedName("productsBottomNavStyle")
    var productsBottomNavStyle : Selection? = null,

    @SerializedName("noProductsMsg")
    var noProductsMsg : String? = null

    ) : Parcelable {

    /**
     * Reports no special content flags for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Lists are written as a presence flag, the size, then a presence flag before each element.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes 1 and then size 0, and reads back as an empty list, while a null
        // list writes only 0 and reads back as null; for example, [a, null] writes 1, 2, 1, a's
        // fields, 0.
        val items = classificationItems
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
        val styles = classificationStyles
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(styles.size)
            for (style in styles) {
                if (style == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    style.writeToParcel(dest, flags)
                }
            }
        }
        // The single nested Selection uses only a presence flag, with no size.
        val navStyle = productsBottomNavStyle
        if (navStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            navStyle.writeToParcel(dest, flags)
        }
        // writeString accepts null, and readString returns it as null.
        dest.writeString(noProductsMsg)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * to rebuild this type.
     */
    companion object CREATOR : Parcelable.Creator<ClassificationData> {
        override fun createFromParcel(parcel: Parcel): ClassificationData {
            val items: ArrayList<ClassificationItem?>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                items = ArrayList(size)
                var index = 0
                // Reads exactly the count written before the elements, and each element's flag
                // chooses between null and a nested read.
                while (index != size) {
                    items.add(if (parcel.readInt() == 0) null else ClassificationItem.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val styles: ArrayList<ClassificationStyle?>?
            if (parcel.readInt() == 0) {
                styles = null
            } else {
                val size = parcel.readInt()
                styles = ArrayList(size)
                var index = 0
                while (index != size) {
                    styles.add(if (parcel.readInt() == 0) null else ClassificationStyle.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val navStyle = if (parcel.readInt() != 0) Selection.CREATOR.createFromParcel(parcel) else null
            val message = parcel.readString()
            return ClassificationData(items, styles, navStyle, message)
        }

        /**
         * Parcel uses this to allocate arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ClassificationData?> {
            return arrayOfNulls(size)
        }
    }

}

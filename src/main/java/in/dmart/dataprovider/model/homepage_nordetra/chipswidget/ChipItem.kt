/*
 * Models one chip in a home-page chips widget: Gson fills its style strings, action URL and
 * product list from JSON, while isAnimate, isSelected, frequency and searchTerm carry no
 * SerializedName, so Gson matches them by field name. The class is Parcelable by hand, so it can
 * pass through a Parcel: writeToParcel writes fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Any field added or moved must
 * change both methods together, or every later read gets the wrong value.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

data class ChipItem(

    @field:SerializedName("badgeIconPath")
    var badgeIconPath: String? = null,

    @field:SerializedName("bgColor")
    var bgColor: String? = null,

    @field:SerializedName("iconAlignment")
    var iconAlignment: String? = null,

    @field:SerializedName("iconPath")
    var iconPath: String? = null,

    @field:SerializedName("strokeColor")
    var strokeColor: String? = null,

    @field:SerializedName("text")
    var text: String? = null,

    @field:SerializedName("textColor")
    var textColor: String? = null,

    @field:SerializedName("actionURL")
    var actionUrl: String? = null,

    @field:SerializedName("products")
    var productList: List<PLPProductResp?>? = null,

    var isAnimate: Boolean = false,

    var isSelected: Boolean = false,

    var frequency: Int = 0,

    var searchTerm: String? = null,

    ) : Parcelable {

    /**
     * Order here is the wire format: eight strings, then the product list, then the two booleans
     * as ints, frequency, and searchTerm last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(badgeIconPath)
        dest.writeString(bgColor)
        dest.writeString(iconAlignment)
        dest.writeString(iconPath)
        dest.writeString(strokeColor)
        dest.writeString(text)
        dest.writeString(textColor)
        dest.writeString(actionUrl)
        // Presence flag, size, then a presence flag before each product
        val productList = productList
        if (productList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productList.size)
            // For a list [p, null] this writes 1, 2, then 1 and p's own data, then 0.
            for (product in productList) {
                if (product == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                product.writeToParcel(dest, flags)
            }
        }
        // Parcel has no boolean write here, so the flags go as 1 or 0 and are read back as != 0.
        dest.writeInt(if (isAnimate) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(frequency)
        dest.writeString(searchTerm)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reverses writeToParcel step by step; it reads nothing by name, only by position.
     */
    class Creator : Parcelable.Creator<ChipItem> {
        override fun createFromParcel(parcel: Parcel): ChipItem {
            val badgeIconPath = parcel.readString()
            val bgColor = parcel.readString()
            val iconAlignment = parcel.readString()
            val iconPath = parcel.readString()
            val strokeColor = parcel.readString()
            val text = parcel.readString()
            val textColor = parcel.readString()
            val actionUrl = parcel.readString()
            val productList: ArrayList<PLPProductResp?>?
            if (parcel.readInt() == 0) {
                productList = null
            } else {
                val size = parcel.readInt()
                productList = ArrayList(size)
                repeat(size) {
                    // Each element's own flag picks null or a PLPProductResp built from the
                    // following bytes.
                    productList.add(if (parcel.readInt() == 0) null else PLPProductResp.CREATOR.createFromParcel(parcel))
                }
            }
            // Kotlin evaluates arguments left to right, so the four inline reads consume
            // isAnimate, isSelected, frequency and searchTerm in the order they were written.
            return ChipItem(
                badgeIconPath,
                bgColor,
                iconAlignment,
                iconPath,
                strokeColor,
                text,
                textColor,
                actionUrl,
                productList,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ChipItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChipItem> = Creator()
    }
}

/*
 * Holds one banner entry of home page data: Gson fills most properties from the JSON keys named in
 * the annotations, and Parcelable lets the object travel between Android components. writeToParcel
 * writes all 24 properties as strings in a fixed order, and Creator reads them back in that same
 * order, passing them by position into the constructor. With no annotation, the four m-prefixed
 * properties use their own names as JSON keys under Gson's default naming.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

/**
 * Constructor parameter order is part of the parcel format, because Creator passes its reads to
 * the constructor by position; reordering parameters here silently swaps values after
 * unparcelling.
 */
data class BannerActionUrlArrayItem(
    @field:JsonKey("templateType")
    var templateType: String? = null,
    @field:JsonKey("imagePath")
    var imagePath: String? = null,
    @field:JsonKey("priceSuffixText")
    var priceSuffixText: String? = null,
    @field:JsonKey("textSize")
    var textSize: String? = null,
    @field:JsonKey("productId")
    var productId: String? = null,
    @field:JsonKey("sellingPrice")
    var sellingPrice: String? = null,
    @field:JsonKey("secondLine")
    var secondLine: String? = null,
    @field:JsonKey("show")
    var show: String? = null,
    @field:JsonKey("productImg")
    var productImg: String? = null,
    @field:JsonKey("actionURL")
    var actionURL: String? = null,
    @field:JsonKey("title")
    var title: String? = null,
    @field:JsonKey("align")
    var align: String? = null,
    @field:JsonKey("textColor")
    var textColor: String? = null,
    @field:JsonKey("strikedOutTextColor")
    var strikedOutTextColor: String? = null,
    @field:JsonKey("strikedOutTextStyle")
    var strikedOutTextStyle: String? = null,
    @field:JsonKey("textStyle")
    var textStyle: String? = null,
    @field:JsonKey("landingURL")
    var landingURL: String? = null,
    @field:JsonKey("isProduct")
    var isProduct: String? = null,
    @field:JsonKey("displayText")
    var displayText: String? = null,
    @field:JsonKey("bannerUniqueId")
    var bannerUniqueId: String? = null,

    var mUniqueId: String? = null,
    var mTncTitle1: String? = null,
    var mTncTitle2: String? = null,
    var mTncDescription: String? = null,


) : Parcelable {
    // Writes every property with writeString, in constructor order; writeString also accepts null,
    // so unset values are sent as null. A new property needs a write here and a read in Creator at
    // the same index, or every later value shifts by one slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateType)
        parcel.writeString(imagePath)
        parcel.writeString(priceSuffixText)
        parcel.writeString(textSize)
        parcel.writeString(productId)
        parcel.writeString(sellingPrice)
        parcel.writeString(secondLine)
        parcel.writeString(show)
        parcel.writeString(productImg)
        parcel.writeString(actionURL)
        parcel.writeString(title)
        parcel.writeString(align)
        parcel.writeString(textColor)
        parcel.writeString(strikedOutTextColor)
        parcel.writeString(strikedOutTextStyle)
        parcel.writeString(textStyle)
        parcel.writeString(landingURL)
        parcel.writeString(isProduct)
        parcel.writeString(displayText)
        parcel.writeString(bannerUniqueId)
        parcel.writeString(mUniqueId)
        parcel.writeString(mTncTitle1)
        parcel.writeString(mTncTitle2)
        parcel.writeString(mTncDescription)
    }

    // Returns 0 because the parcel holds only strings and no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BannerActionUrlArrayItem> {
        /**
         * The 24 reads match the writes one to one: the first goes to templateType, the twentieth
         * to bannerUniqueId and the twenty-first to mUniqueId. A count mismatch leaves the parcel
         * and the constructor arguments out of step.
         */
        override fun createFromParcel(parcel: Parcel): BannerActionUrlArrayItem {
            return BannerActionUrlArrayItem(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<BannerActionUrlArrayItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form Android looks up by name when
         * it rebuilds a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BannerActionUrlArrayItem> = Creator()
    }
}

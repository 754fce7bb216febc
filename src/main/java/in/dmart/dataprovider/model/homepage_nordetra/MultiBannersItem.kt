/*
 * Carries one banner entry's display and product settings, filled from JSON by Gson through the
 * aliased SerializedName keys and passed between Android components as a Parcelable. writeToParcel
 * lays the fields out in a fixed order, and Creator.createFromParcel reads them back in that same
 * order through the positional constructor. The two list fields nest their elements' own parcel
 * layouts, handled by BannerActionUrlArrayItem and PLPProductResp. Adding, removing or reordering
 * a property means changing the constructor call and writeToParcel together, or every later field
 * will be misread.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null. Sizes, counts and flags are kept as text and are not parsed here.
 */
data class MultiBannersItem(
    @field:JsonKey(value = "titleType")
    var titleType: String? = null,
    @field:JsonKey(value = "displayType")
    var displayType: String? = null,
    @field:JsonKey(value = "textSize")
    var textSize: String? = null,
    @field:JsonKey(value = "imagePath")
    var imagePath: String? = null,
    @field:JsonKey(value = "bgColor")
    var bgColor: String? = null,
    @field:JsonKey(value = "textStyle")
    var textStyle: String? = null,
    @field:JsonKey(value = "title")
    var title: String? = null,
    @field:JsonKey(value = "displayText")
    var displayText: String? = null,
    @field:JsonKey(value = "iconPath")
    var iconPath: String? = null,
    @field:JsonKey(value = "align")
    var align: String? = null,
    @field:JsonKey(value = "textColor")
    var textColor: String? = null,
    @field:JsonKey(value = "height")
    var height: String? = null,
    @field:JsonKey(value = "actionUrlArray")
    var actionUrlArray: List<BannerActionUrlArrayItem?>? = null,
    @field:JsonKey(value = "actionURL")
    var actionURL: String? = null,
    @field:JsonKey(value = "landingURL")
    var landingURL: String? = null,
    @field:JsonKey(value = "noOfSections")
    var noOfSections: String? = null,
    @field:JsonKey(value = "data")
    var data: List<PLPProductResp?>? = null,
    @field:JsonKey(value = "hasProductImgEmbedded")
    var hasProductImgEmbedded: String? = null,
    @field:JsonKey(value = "productIds")
    var productIds: String? = null,
    @field:JsonKey(value = "staticPositions")
    var staticPositions: String? = null,
    @field:JsonKey(value = "noOfSectionsOnMobileScreen")
    var noOfSectionsOnMobileScreen: String? = null,
    @field:JsonKey(value = "showOOS")
    var showOOS: String? = null,
    @field:JsonKey(value = "dividerMargin")
    var dividerMargin: String? = null,
    @field:JsonKey(value = "variant")
    var variant: String? = null,
    @field:JsonKey(value = "labelImagePath")
    var labelImagePath: String? = null,
    @field:JsonKey(value = "headerShadowColor")
    var headerShadowColor: String? = null,
    @field:JsonKey(value = "viewAllTextColor")
    var viewAllTextColor: String? = null,
    @field:JsonKey(value = "viewAllText")
    var viewAllText: String? = null,
    @field:JsonKey(value = "showPageIndicatorBelowImage")
    var showPageIndicatorBelowImage: String? = null,
    @field:JsonKey(value = "pageIndicatorBgColor")
    var pageIndicatorBgColor: String? = null,
    @field:JsonKey(value = "pageIndicatorSelectedColor")
    var pageIndicatorSelectedColor: String? = null,
    @field:JsonKey(value = "pageIndicatorUnSelectedColor")
    var pageIndicatorUnSelectedColor: String? = null,
    @field:JsonKey(value = "lottieJsonUrl")
    var lottieJsonUrl: String? = null,
    @field:JsonKey(value = "type")
    var type: String? = null,
    @field:JsonKey(value = "bannerUniqueId")
    var bannerUniqueId: String? = null
) : Parcelable {

    companion object {
        /**
         * JvmField turns CREATOR into a static Java field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MultiBannersItem> = Creator()
    }

    class Creator : Parcelable.Creator<MultiBannersItem> {
        override fun createFromParcel(parcel: Parcel): MultiBannersItem {
            // The arguments are positional and match the declaration order. The first twelve reads
            // fill titleType through height.
            return MultiBannersItem(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // A flag of 0 restores a null list, while a flag of 1 followed by a size of 0
                    // gives an empty list, so null and empty survive as different values.
                    val size = parcel.readInt()
                    val list = ArrayList<BannerActionUrlArrayItem?>(size)
                    repeat(size) {
                        // Each element has its own flag, so a null entry keeps its slot. For
                        // example, [a, null] is written as 1, 2, 1, a's fields, 0 and comes back
                        // as a two-item list.
                        list.add(
                            if (parcel.readInt() == 0) null else BannerActionUrlArrayItem.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                    // This list becomes actionUrlArray, and the next three reads fill actionURL,
                    // landingURL and noOfSections.
                    list
                }, parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The data list is read with the same flag, size and element-flag scheme, each
                    // element being rebuilt by PLPProductResp's creator.
                    val size = parcel.readInt()
                    val list = ArrayList<PLPProductResp?>(size)
                    repeat(size) {
                        list.add(
                            if (parcel.readInt() == 0) null else PLPProductResp.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                    // The remaining eighteen reads fill hasProductImgEmbedded through
                    // bannerUniqueId in declaration order.
                    list
                }, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<MultiBannersItem?> {
            return arrayOfNulls(size)
        }
    }

    // writeString accepts null, so every string field takes one slot whether or not it is set,
    // which keeps the reader's positions fixed.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleType)
        dest.writeString(displayType)
        dest.writeString(textSize)
        dest.writeString(imagePath)
        dest.writeString(bgColor)
        dest.writeString(textStyle)
        dest.writeString(title)
        dest.writeString(displayText)
        dest.writeString(iconPath)
        dest.writeString(align)
        dest.writeString(textColor)
        dest.writeString(height)
        // Lists are written as a presence flag, then each element with its own null flag
        val actionUrlArray = this.actionUrlArray
        // Copying the property into a local val lets the null check smart-cast it, because a var
        // property could change between the check and the use.
        if (actionUrlArray == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(actionUrlArray.size)
            val iterator = actionUrlArray.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next() as BannerActionUrlArrayItem?
                if (item == null) dest.writeInt(0) else dest.writeInt(1)
                // After a flag of 1, the element writes its own fields inline, so the reader must
                // use that same element type's creator at this point.
                item?.writeToParcel(dest, flags)
            }
        }

        dest.writeString(actionURL)
        dest.writeString(landingURL)
        dest.writeString(noOfSections)
        // The data list follows the same local-copy and flagging steps, placed after noOfSections
        // to match the read order.
        val data = this.data
        if (data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val resp = iterator.next() as PLPProductResp?
                if (resp == null) dest.writeInt(0) else dest.writeInt(1)
                resp?.writeToParcel(dest, flags)
            }
        }

        // The trailing strings are written in declaration order, matching the eighteen final reads
        // in createFromParcel.
        dest.writeString(hasProductImgEmbedded)
        dest.writeString(productIds)
        dest.writeString(staticPositions)
        dest.writeString(noOfSectionsOnMobileScreen)
        dest.writeString(showOOS)
        dest.writeString(dividerMargin)
        dest.writeString(variant)
        dest.writeString(labelImagePath)
        dest.writeString(headerShadowColor)
        dest.writeString(viewAllTextColor)
        dest.writeString(viewAllText)
        dest.writeString(showPageIndicatorBelowImage)
        dest.writeString(pageIndicatorBgColor)
        dest.writeString(pageIndicatorSelectedColor)
        dest.writeString(pageIndicatorUnSelectedColor)
        dest.writeString(lottieJsonUrl)
        dest.writeString(type)
        // This is the last value written and is read back by the constructor's final readString.
        dest.writeString(bannerUniqueId)
    }

    // Returning 0 declares that this class's own fields write no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }
}

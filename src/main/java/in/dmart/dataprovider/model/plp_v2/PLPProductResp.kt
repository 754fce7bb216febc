/*
 * Describes one product listing item. Gson fills the fields marked @SerializedName, and local code
 * sets display state such as the banner, cross-sell, navigation and selection flags. Parcelable is
 * written by hand: writeToParcel emits every constructor field in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so both methods and the constructor
 * call must change together. Nested objects use their own writeToParcel and their CREATOR or
 * parcelableCreator, and out-of-stock products nest recursively as PLPProductResp. The top-level
 * helpers choose which SKU a listing shows and mark that choice selected.
 */
package `in`.dmart.dataprovider.model.plp_v2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.product.GarveTix
import `in`.dmart.dataprovider.model.productsuggestioncard.ProductListingConf
import `in`.dmart.dataprovider.model.dorromex.SuggestedItemV2
import kotlinx.parcelize.parcelableCreator

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. When Gson
 * builds the object through it, fields missing from the JSON keep these defaults, such as -1 for
 * seeMoreListSize and true for isProductAvailable.
 */
data class PLPProductResp(

        @SerializedName("name")
        var productName : String?= null,

        @SerializedName("productId")
        var productId: String? = null,

        @SerializedName("sKUs")
        var skusList: List<ProductSKU>? = null,

        var bannerActionUrl: String? = null,

        var bannerImageUrl: String? = null,

        var bannerHeading: String? = null,

        var bannerImageAdded: Boolean = false,

        var isShowSeeMoreLabel: Boolean = false,

        var seeMoreListSize: Int = -1,

        var xSaleItemPosition: Int = -1,

        var xSaleItemAdded: Boolean = false,

        var suggestedData: SuggestedItemV2? = null,

        var productStatus: String? = null,
        var isProductAvailable: Boolean = true,
        var categoryname: String? = null,
        var categoryId: String? = null,
        var categoryOrderCount: String? = null,

        @SerializedName("parentCategoryIds")
        var parentCategoryIds: List<String>? = null,

        var isProductSelected : Boolean=false,

        @SerializedName("notify")
        var notify: ProductNotify? = null,

        @SerializedName("garveTix")
        var garveTix: List<GarveTix?>? = null,
        var showQrBanner: Boolean = false,
        var isQrBanner: Boolean = false,
        var imagePath: String? = null,
        var actionURL: String? = null,
        var title: String? = null,

        var shipmentItemObj: ShipmentsItemObj? = null,
        var showBoGoTooltip: Boolean = false,

        var showBottomLeftNav: Boolean = false,
        var showBottomRightNav: Boolean = false,
        var isFirstPage: Boolean = false,
        var isLastPage: Boolean = false,

        var productSuggestionType: String? = null,

        var crossSellingBgColor: String? = null,
        var hideChipWhenSingle: Boolean = false,

        var productListingConf: ProductListingConf? = null,


        @SerializedName("offerData")
        var offerData : OfferData? = null,


        var mLocalOosProducts : List<PLPProductResp>? = null,

        val type: String? = "",
        var mIsRecentlyBought: Boolean = false,

        var mRecentProductsItem: RecentProductsItem? = null,


) : Parcelable {

        /** isProductSelected under the name ProductCarouselWidget reads it by (the product its details card shows). */
        var productSelected: Boolean
                get() = isProductSelected
                // isProductSelected already compiles to a JVM setter named setProductSelected, so
                // without this rename the two setters would share one signature and the class
                // would not compile.
                @JvmName("setProductSelectedAlias") set(value) {
                        isProductSelected = value
                }

        // Nullable objects and lists are preceded by a 0/1 presence flag; lists then carry their size.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Creator.createFromParcel reads in exactly this order. Adding, removing or
                // reordering any write here needs the same change there, or every later field is
                // read from the wrong bytes.
                parcel.writeString(productName)
                parcel.writeString(productId)
                // The var is copied to a local so the null check can smart-cast it; a mutable
                // property cannot be smart-cast.
                val skus = skusList
                if (skus == null) {
                        // A lone 0 means null, and the reader then skips the size and the
                        // elements.
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // For example, two SKUs write 1, then 2, then each SKU's own fields in
                        // turn.
                        parcel.writeInt(skus.size)
                        for (sku in skus) {
                                sku.writeToParcel(parcel, flags)
                        }
                }
                parcel.writeString(bannerActionUrl)
                parcel.writeString(bannerImageUrl)
                parcel.writeString(bannerHeading)
                // Booleans go as 1 or 0, and the reader treats any non-zero value as true.
                parcel.writeInt(if (bannerImageAdded) 1 else 0)
                parcel.writeInt(if (isShowSeeMoreLabel) 1 else 0)
                // Ints are written raw, including the -1 defaults, and are read back unchanged.
                parcel.writeInt(seeMoreListSize)
                parcel.writeInt(xSaleItemPosition)
                parcel.writeInt(if (xSaleItemAdded) 1 else 0)
                val suggested = suggestedData
                if (suggested == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        suggested.writeToParcel(parcel, flags)
                }
                parcel.writeString(productStatus)
                parcel.writeInt(if (isProductAvailable) 1 else 0)
                parcel.writeString(categoryname)
                parcel.writeString(categoryId)
                parcel.writeString(categoryOrderCount)
                // No presence flag is written here, because writeStringList records a null list
                // itself and createStringArrayList returns it as null.
                parcel.writeStringList(parentCategoryIds)
                parcel.writeInt(if (isProductSelected) 1 else 0)
                val productNotify = notify
                if (productNotify == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        productNotify.writeToParcel(parcel, flags)
                }
                // Both the list and each of its elements may be null, so a flag comes before the
                // size and another before each element. For example, [x, null] writes 1, 2, 1, x's
                // fields, 0.
                val announcements = garveTix
                if (announcements == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(announcements.size)
                        for (announcement in announcements) {
                                if (announcement == null) {
                                        parcel.writeInt(0)
                                } else {
                                        parcel.writeInt(1)
                                        announcement.writeToParcel(parcel, flags)
                                }
                        }
                }
                parcel.writeInt(if (showQrBanner) 1 else 0)
                parcel.writeInt(if (isQrBanner) 1 else 0)
                parcel.writeString(imagePath)
                parcel.writeString(actionURL)
                parcel.writeString(title)
                val shipment = shipmentItemObj
                if (shipment == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        shipment.writeToParcel(parcel, flags)
                }
                parcel.writeInt(if (showBoGoTooltip) 1 else 0)
                parcel.writeInt(if (showBottomLeftNav) 1 else 0)
                parcel.writeInt(if (showBottomRightNav) 1 else 0)
                parcel.writeInt(if (isFirstPage) 1 else 0)
                parcel.writeInt(if (isLastPage) 1 else 0)
                parcel.writeString(productSuggestionType)
                parcel.writeString(crossSellingBgColor)
                parcel.writeInt(if (hideChipWhenSingle) 1 else 0)
                val listingConf = productListingConf
                if (listingConf == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        listingConf.writeToParcel(parcel, flags)
                }
                val offer = offerData
                if (offer == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        offer.writeToParcel(parcel, flags)
                }
                // Each out-of-stock product is written by this same method, so nested lists
                // recurse as deep as the data goes.
                val oosProducts = mLocalOosProducts
                if (oosProducts == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(oosProducts.size)
                        for (product in oosProducts) {
                                product.writeToParcel(parcel, flags)
                        }
                }
                parcel.writeString(type)
                parcel.writeInt(if (mIsRecentlyBought) 1 else 0)
                val recentItem = mRecentProductsItem
                if (recentItem == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        recentItem.writeToParcel(parcel, flags)
                }
        }

        // No file descriptors are written, so no special content flags are reported.
        override fun describeContents(): Int {
                return 0
        }

        // Reads each value into a local in writeToParcel's order, then passes the locals to the
        // constructor by position.
        class Creator : Parcelable.Creator<PLPProductResp> {
                override fun createFromParcel(parcel: Parcel): PLPProductResp {
                        val productName = parcel.readString()
                        val productId = parcel.readString()
                        // It is an ArrayList so elements can be added while reading, and each
                        // branch assigns it exactly once.
                        val skusList: ArrayList<ProductSKU>?
                        if (parcel.readInt() == 0) {
                                skusList = null
                        } else {
                                // The size is only present when the flag was 1.
                                val size = parcel.readInt()
                                skusList = ArrayList(size)
                                repeat(size) {
                                        // parcelableCreator looks up ProductSKU's CREATOR, which
                                        // reads the fields that sku.writeToParcel wrote.
                                        skusList.add(parcelableCreator<ProductSKU>().createFromParcel(parcel))
                                }
                        }
                        val bannerActionUrl = parcel.readString()
                        val bannerImageUrl = parcel.readString()
                        val bannerHeading = parcel.readString()
                        // Here readInt() != 0 reverses the 1/0 encoding of booleans.
                        val bannerImageAdded = parcel.readInt() != 0
                        val isShowSeeMoreLabel = parcel.readInt() != 0
                        val seeMoreListSize = parcel.readInt()
                        val xSaleItemPosition = parcel.readInt()
                        val xSaleItemAdded = parcel.readInt() != 0
                        val suggestedData = if (parcel.readInt() == 0) null else SuggestedItemV2.CREATOR.createFromParcel(parcel)
                        val productStatus = parcel.readString()
                        val isProductAvailable = parcel.readInt() != 0
                        val categoryname = parcel.readString()
                        val categoryId = parcel.readString()
                        val categoryOrderCount = parcel.readString()
                        val parentCategoryIds = parcel.createStringArrayList()
                        val isProductSelected = parcel.readInt() != 0
                        val notify = if (parcel.readInt() == 0) null else ProductNotify.CREATOR.createFromParcel(parcel)
                        val garveTix: ArrayList<GarveTix?>?
                        if (parcel.readInt() == 0) {
                                garveTix = null
                        } else {
                                val size = parcel.readInt()
                                garveTix = ArrayList(size)
                                repeat(size) {
                                        // Each element has its own flag, matching the per-element
                                        // 0/1 written for garveTix.
                                        garveTix.add(
                                                if (parcel.readInt() == 0) null
                                                else parcelableCreator<GarveTix>().createFromParcel(parcel)
                                        )
                                }
                        }
                        val showQrBanner = parcel.readInt() != 0
                        val isQrBanner = parcel.readInt() != 0
                        val imagePath = parcel.readString()
                        val actionURL = parcel.readString()
                        val title = parcel.readString()
                        val shipmentItemObj = if (parcel.readInt() == 0) null else ShipmentsItemObj.CREATOR.createFromParcel(parcel)
                        val showBoGoTooltip = parcel.readInt() != 0
                        val showBottomLeftNav = parcel.readInt() != 0
                        val showBottomRightNav = parcel.readInt() != 0
                        val isFirstPage = parcel.readInt() != 0
                        val isLastPage = parcel.readInt() != 0
                        val productSuggestionType = parcel.readString()
                        val crossSellingBgColor = parcel.readString()
                        val hideChipWhenSingle = parcel.readInt() != 0
                        val productListingConf = if (parcel.readInt() == 0) null else ProductListingConf.CREATOR.createFromParcel(parcel)
                        // OfferData's creator comes from its @Parcelize-generated code, the
                        // counterpart of offer.writeToParcel.
                        val offerData = if (parcel.readInt() == 0) null else parcelableCreator<OfferData>().createFromParcel(parcel)
                        val mLocalOosProducts: ArrayList<PLPProductResp>?
                        if (parcel.readInt() == 0) {
                                mLocalOosProducts = null
                        } else {
                                val size = parcel.readInt()
                                mLocalOosProducts = ArrayList(size)
                                repeat(size) {
                                        // This is the companion's CREATOR, so each nested product
                                        // re-enters this same reader.
                                        mLocalOosProducts.add(CREATOR.createFromParcel(parcel))
                                }
                        }
                        val type = parcel.readString()
                        val mIsRecentlyBought = parcel.readInt() != 0
                        val mRecentProductsItem = if (parcel.readInt() == 0) null else RecentProductsItem.CREATOR.createFromParcel(parcel)
                        // Arguments are positional and must follow the constructor's order.
                        // Swapping two of the same type, such as showBottomLeftNav and
                        // showBottomRightNav, would still compile but would silently exchange
                        // their values.
                        return PLPProductResp(
                                productName,
                                productId,
                                skusList,
                                bannerActionUrl,
                                bannerImageUrl,
                                bannerHeading,
                                bannerImageAdded,
                                isShowSeeMoreLabel,
                                seeMoreListSize,
                                xSaleItemPosition,
                                xSaleItemAdded,
                                suggestedData,
                                productStatus,
                                isProductAvailable,
                                categoryname,
                                categoryId,
                                categoryOrderCount,
                                parentCategoryIds,
                                isProductSelected,
                                notify,
                                garveTix,
                                showQrBanner,
                                isQrBanner,
                                imagePath,
                                actionURL,
                                title,
                                shipmentItemObj,
                                showBoGoTooltip,
                                showBottomLeftNav,
                                showBottomRightNav,
                                isFirstPage,
                                isLastPage,
                                productSuggestionType,
                                crossSellingBgColor,
                                hideChipWhenSingle,
                                productListingConf,
                                offerData,
                                mLocalOosProducts,
                                type,
                                mIsRecentlyBought,
                                mRecentProductsItem
                        )
                }

                /**
                 * Returns an array of the given size filled with nulls; for example, 3 gives
                 * [null, null, null].
                 */
                override fun newArray(size: Int): Array<PLPProductResp?> {
                        return arrayOfNulls(size)
                }
        }

        // @JvmField exposes CREATOR as a static field on PLPProductResp, which is the form Android
        // looks up when it unparcels this type.
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PLPProductResp> = Creator()
        }
}

/**
 * A SKU counts as in stock only when invType equals "A" and invStatus parses to a positive number.
 * For example, " 5 " counts, while "0", "abc" or null parse to 0 or the default and do not; a null
 * SKU is never in stock.
 */
private fun checkIfSkuInStock(sku: ProductSKU?): Boolean {
    var inStock = false
    if (sku != null) {
        inStock = sku.invType == "A"
                && sku.invStatus.parseIntForModel(0) > 0
    }
    return inStock
}

/**
 * Picks the SKU to show in this order: one already marked selected, then a default variant that is
 * in stock, then any SKU in stock, then the first SKU. A null receiver, a null list or an empty
 * list gives null.
 */
fun PLPProductResp?.getDefaultVariantOrFirst(): ProductSKU? {
    // An SKU that is already selected is returned as is, and no flags are changed.
    var defaultSku = this?.skusList?.firstOrNull { it.isSelected }
    if (defaultSku == null) {
        // For SKUs [P: default "Y" but invStatus "0", Q: invStatus "3"], this search finds
        // nothing, and the next one picks Q.
        defaultSku = this?.skusList?.firstOrNull { it.defaultVariant == "Y" && checkIfSkuInStock(it) }
        if (defaultSku == null) {
            defaultSku = this?.skusList?.firstOrNull { checkIfSkuInStock(it) }
        }
        if (defaultSku == null)
            defaultSku = this?.skusList?.getOrNull(0)
        // Marking the pick selected means a later call stops at the first search and returns the
        // same SKU. When nothing was found, nothing is marked.
        defaultSku?.isSelected = true
    }
    return defaultSku
}

/**
 * The extension below also compiles to a static getFirstProductSku(PLPProductResp), so this
 * wrapper needs a different JVM name to avoid a signature clash.
 */
@JvmName("firstProductSkuOf")
fun getFirstProductSku(product: PLPProductResp?): ProductSKU? = product.getFirstProductSku()

/**
 * Returns null for a null receiver, a null list or an empty list.
 */
fun PLPProductResp?.getFirstProductSku(): ProductSKU? {
    return this?.skusList?.getOrNull(0)
}

// Returns the trimmed value as an Int, or defaultValue when null or not a number.
private fun String?.parseIntForModel(defaultValue: Int): Int {
    // Any parse failure leaves the default. For example, "12 " gives 12, while "1.5" or a value
    // beyond the Int range gives defaultValue.
    var result = defaultValue
    if (this != null) {
        try {
            result = this.trim().toString().toInt()
        } catch (e: Exception) {
        }
    }
    return result
}

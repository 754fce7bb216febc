/*
 * Holds one product or SKU as Gson reads it from JSON and as Android passes it between screens as
 * a Parcelable. Most served values stay as nullable strings, and sKUs nests further ProductSKU
 * objects into a variant tree. The constructor properties without a SerializedName hold screen and
 * cart state, such as selection, added quantity, promotions and save-for-later flags. The body
 * turns numeric text into Ints and gives JVM-safe alias names to a few members.
 */
package `in`.dmart.dataprovider.model.dpdp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.plp_v2.RecentProductsItem
import `in`.dmart.dataprovider.model.promotions.PromotionListItem
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so every served and screen-state field
 * travels through a Parcel, including the private maxQuantityText, but modifiedQuantity's
 * body-declared cache does not and is back to -1 after unparcelling.
 */
@Parcelize
data class ProductSKU(
    @field:SerializedName("variantImgValue")
    var variantImgValue: String? = null,

    @field:SerializedName("groceryType")
    var groceryType: String? = null,

    @field:SerializedName("sKUs")
    var sKUs: List<ProductSKU?>? = null,

    @field:SerializedName("maxQuantity")
    private var maxQuantityText: String? = null,

    @field:SerializedName("imageKey")
    var imageKey: String? = null,

    @field:SerializedName("variantType")
    var variantType: String? = null,

    @field:SerializedName("productOverview")
    var productOverview: String? = null,

    @field:SerializedName("offers")
    var offer: String? = null,

    @field:SerializedName("availabilityType")
    var availabilityType: String? = null,

    @field:SerializedName("variantInfoTxtValue")
    var variantInfoTxtValue: String? = null,

    @field:SerializedName("usp")
    var usp: String? = null,

    @field:SerializedName("defaultVariant")
    var defaultVariant: String? = null,

    @field:SerializedName("priceSALE")
    var priceSALE: String? = null,

    @field:SerializedName("serviceCenter")
    var serviceCenter: String? = null,

    @field:SerializedName("bulkQuantity")
    var bulkQuantity: String? = null,

    @field:SerializedName("bulkThreshold")
    var bulkThreshold: String? = null,

    @field:SerializedName("tags")
    var tags: List<String?>? = null,

    @field:SerializedName("welvaRen")
    var welvaRen: List<WelvaRenItem?>? = null,

    @field:SerializedName("invType")
    var invType: String? = null,

    @field:SerializedName("invStatus")
    var invStatus: String? = null,

    @field:SerializedName("savePrice")
    var savePrice: String? = null,

    @field:SerializedName("skuUniqueID")
    var skuUniqueID: String? = null,

    @field:SerializedName("articleNumber")
    var articleNumber: String? = null,

    @field:SerializedName("variantTextValue")
    var variantTextValue: String? = null,

    @field:SerializedName("otherInformation")
    var otherInformation: String? = null,

    @field:SerializedName("variantText")
    var variantText: String? = null,

    @field:SerializedName("minBulkQuantity")
    var minBulkQuantity: String? = null,

    @field:SerializedName("binaryImgCode")
    var binaryImgCode: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("priceMRP")
    var priceMRP: String? = null,

    @field:SerializedName("hasChildVariant")
    var hasChildVariant: String? = null,

    @field:SerializedName("videoPositions")
    var videoPositions: String? = null,

    @field:SerializedName("videoUrls")
    var videoUrls: List<String?>? = null,

    @field:SerializedName("productImageKey")
    var productImageKey: String? = null,

    @field:SerializedName("qtyIntoPrice")
    var qtyIntoPrice: String? = null,

    @field:SerializedName("qtyIntoSavePrice")
    var qtyIntoSavePrice: String? = null,

    @field:SerializedName("isBulk")
    var isBulk: String? = null,

    @field:SerializedName("quantity")
    var quantity: String? = null,

    @field:SerializedName("cancelquantity")
    var cancelquantity: String? = null,

    @field:SerializedName("rejectquantity")
    var rejectquantity: String? = null,

    @field:SerializedName("undeliveredquantity")
    var undeliveredquantity: String? = null,

    @field:SerializedName("removedquantity")
    var removedquantity: String? = null,

    @field:SerializedName("totalMRP")
    var totalMRP: String? = null,

    @field:SerializedName("totalSalePrice")
    var totalSalePrice: String? = null,

    @field:SerializedName("totalSavePrice")
    var totalSavePrice: String? = null,

    @field:SerializedName("orderItemId")
    var orderItemId: String? = null,

    @field:SerializedName("itemCancelAllowed")
    var itemCancelAllowed: String? = null,

    @field:SerializedName("popUpThreshold")
    var popUpThreshold: String? = null,

    @field:SerializedName("savingPercentage")
    var savingPercentage: Int? = null,

    @field:SerializedName("refundQuantity")
    var refundQuantity: String? = null,

    @field:SerializedName("refundAmount")
    var refundAmount: String? = null,

    @field:SerializedName("isProductUpdated")
    var isProductUpdated: String? = null,

    @field:SerializedName("availableQty")
    var availableQty: String? = null,

    @field:SerializedName("availability")
    var availability: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("isProductNotifiable")
    var isProductNotifiable: String? = null,

    @field:SerializedName("isFreeGift")
    var isFreeGift: String? = null,

    @SerializedName("confidenceTags")
    var confidenceTags: List<String>? = null,

    @SerializedName("keyFeatures")
    var keyFeatures: List<KeyFeaturesModel>? = null,
    var isSelected: Boolean = false,
    var isAddedToCart: Boolean = false,
    var addedDMartPrice: String? = null,
    var addedSavePrice: String? = null,
    var addedQuantity: Int = 0,
    var addedQuantityForPromo: Int = -1,
    var isSkuAvailable: Boolean = true,
    val skuStatus: String? = null,
    var shareQuantity: String? = null,
    var proposedQuantity: String? = null,
    var alreadyAddedQuantity: String? = null,
    var brameTixSelected: Boolean = false,
    var promoProductId: String? = null,
    var promotionList: ArrayList<PromotionListItem?>? = null,
    var isSavedForLater: Boolean = false,
    var isSaveForLaterClicked: Boolean = false,
    var isNotified:Boolean=false,
    var mIsRecentlyBought: Boolean = false,
    var mRecentProductsItem: RecentProductsItem? = null
) : Parcelable {

    // isSaveForLaterClicked under the name the save-for-later tap sets it by.
    var saveForLaterClicked: Boolean
        get() = isSaveForLaterClicked
        // On the JVM, isSaveForLaterClicked already owns the setter name setSaveForLaterClicked,
        // so this setter needs its own JvmName to avoid a platform declaration clash.
        @JvmName("setSaveForLaterClickedAlias") set(value) {
            // No separate backing field exists, so reads and writes through either name always see
            // the same value.
            isSaveForLaterClicked = value
        }

    // isSavedForLater under the name the save-for-later callbacks set it by.
    var savedForLater: Boolean
        get() = isSavedForLater
        // isSavedForLater already produces setSavedForLater on the JVM, so this alias setter is
        // renamed for the same clash reason.
        @JvmName("setSavedForLaterAlias") set(value) {
            // Writes straight through, keeping savedForLater and isSavedForLater as one value.
            isSavedForLater = value
        }

    // Starts at -1, meaning "not yet known", and is filled lazily from quantity on read unless
    // something sets it first.
    var modifiedQuantity: Int = -1
        get() {
            // Only a negative value triggers parsing, so once a value of zero or more is stored,
            // later changes to quantity are not picked up. For example, quantity "3" caches 3, and
            // a later quantity of "5" still reads 3.
            if (field < 0) {
                // Copying the mutable property into a local lets the null and empty check
                // smart-cast it to String.
                val localQuantity = quantity
                if (localQuantity != null && localQuantity.isNotEmpty()) {
                    try {
                        // On "abc" the exception is swallowed and the field stays -1, so each
                        // later read tries to parse again. A quantity of "-2" also stays negative
                        // and is re-parsed on every read.
                        field = localQuantity.toInt()
                    } catch (e: Exception) {
                    }
                }
            }
            // Returns -1 when quantity is null, empty or unparseable.
            return field
        }

    val bulkQuantityInInt: Int
        get() = try {
            // Local copy so the null check smart-casts the mutable var.
            val localBulQuantity = bulkQuantity
            if (localBulQuantity != null && localBulQuantity.isNotEmpty()) {
                // For example, "10" gives 10, and a null or empty string gives 0 through the else
                // branch.
                localBulQuantity.toInt()
            } else 0
        } catch (e: NumberFormatException) {
            // Text such as "10.5" or "ten" makes toInt throw, which is mapped to 0.
            0
        }

    val bulkThresholdInInt: Int
        get() {
            var bulkThresholdValue = 0
            val localBulkThreshold = bulkThreshold
            if (localBulkThreshold != null && localBulkThreshold.isNotEmpty()) {
                // Parses bulkThreshold with no catch around it, and only null or empty text is
                // mapped to 0.
                bulkThresholdValue = localBulkThreshold.toInt()
            }
            return bulkThresholdValue
        }

    //Minimum quantity that can be added for bulk quntity
    val minBulkQuntity: Int
        get() {
            // Defaults to 0 so a missing minBulkQuantity reads as no minimum.
            var minBulkQuntityValue = 0
            val localMinBulkQtn = minBulkQuantity
            if (localMinBulkQtn != null && localMinBulkQtn.isNotEmpty()) {
                // Reads the same text as minBulkQuantityInInt, but has no catch around toInt.
                minBulkQuntityValue = localMinBulkQtn.toInt()
            }
            return minBulkQuntityValue
        }

    //Minimum quantity that can be added for bulk quntity
    val minBulkQuantityInInt: Int
        get() = try {
            // This local shadows the property of the same name, and all checks below use the local
            // snapshot.
            val minBulkQuantity = minBulkQuantity
            if (minBulkQuantity != null && minBulkQuantity.isNotEmpty()) {
                // For example, "6" gives 6, and null or "" gives 0.
                minBulkQuantity.toInt()
            } else 0
        } catch (e: NumberFormatException) {
            // Non-numeric text such as "2kg" becomes 0 here, unlike minBulkQuntity, which has no
            // catch.
            0
        }

    // maxQuantityText is private, so this is its only reader. It gives 0 for null, empty or
    // non-numeric text.
    /** The child variants under the name the variant and rating code reads them. */
    val SKUs: List<ProductSKU?>?
        @JvmName("getSkuList") get() = sKUs

    /** The child variants, as the SKU tree walks in AppHelpers call them. */
    @JvmName("childSkus")
    fun getSKUs(): List<ProductSKU?>? = sKUs

    // The JSON key maxQuantity fills the private maxQuantityText, which leaves the name
    // maxQuantity free for this parsed Int view.
    val maxQuantity: Int get() = try {
        val maxQuantity = maxQuantityText
        if (maxQuantity != null && maxQuantity.isNotEmpty()) {
            // For example, "12" gives 12, while "12.0" throws inside toInt and falls to the catch.
            maxQuantity.toInt()
        } else 0
    } catch (e: NumberFormatException) {
        // A result of 0 stands for null, empty and unparseable text alike, so callers cannot tell
        // these cases apart by the value.
        0
    }
}

/*
 * Implements many small callbacks in one Function1, chosen by kind. Each case first casts its
 * argument to the type it expects, so a mismatched argument throws instead of being ignored.
 * Several cases only consume their input and return Unit. Others pull an identifier string out of
 * a response or item, returning an empty string when any link is null. A few return a Boolean or
 * run a side effect, such as saving IDs or resetting the splash cache.
 */
package callbacks2

import app.errors.AppUtils
import app.splash.SplashImageCache
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.DmartApplication
import `in`.dmart.cff.CFFDialogActivity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.checkout.product.DeltaProductsItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.promotions.PromotionListItem
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.dataprovider.model.saveforlater.GetSaveForLaterData
import `in`.dmart.dataprovider.model.brametix.ShareProductData
import `in`.dmart.dataprovider.model.shortcutmodel.ShortcutResponse
import `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import `in`.dmart.splash.SplashActivity
import `in`.dmart.userVerification.UserLoginVerification

class SwitchFunction(val kind:Int): Function1<Any?, Any?> {

    /**
     * The return type is Any, so callers receive Unit, a String or a Boolean depending on kind and
     * must cast accordingly.
     */
    override fun invoke(p1: Any?): Any {
        when(kind) {
            0 -> {
                // The argument is cast but unused; a null or non-Exception argument still makes
                // the cast throw.
                val exception = p1 as Exception
                return Unit
            }
            1 -> {
                val id = p1 as String
                return id
            }
            2 -> {
                val data = p1 as GetSaveForLaterData?
                if (data != null) {
                    // Null items and null uniqueIds become empty strings, so the ID list has one
                    // entry per product. For example, [item "A", null, item with null id] gives
                    // ["A", "", ""]. A null product list still calls addAllSaveForLater, with an
                    // empty list, while a null data argument skips the call.
                    val ids = ArrayList<String>()
                    val list = data.products
                    if (list != null) {
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            val sku = item?.uniqueId
                            ids.add(sku ?: "")
                        }
                    }
                    AppUtils.addAllSaveForLater(ids)
                }
                return Unit
            }
            3 -> {
                // The error body is cast and discarded; null is accepted here.
                val errorBody = p1 as ErrorBody?
                return Unit
            }
            4 -> {
                val inAppUpdate = p1 as InAppUpdate
                val defaultCode = SplashActivity.DEFAULT_CODE
                return Unit
            }
            5 -> {
                val exception = p1 as Exception
                // The splash revision is reset only when the application instance exists;
                // otherwise the failure is dropped.
                val application = DmartApplication.instance
                if (application != null) {
                    val context = application
                    SplashImageCache.resetSplashRevision(context)
                }
                return Unit
            }
            6 -> {
                val exception = p1 as Exception
                return Unit
            }
            7 -> {
                val voidResult = p1 as Void?
                val noRequest = UserLoginVerification.NO_REQUEST
                return Unit
            }
            8 -> {
                // Returns the skuUniqueID of the SKU from getFirstProductSku, or an empty string
                // when the response, that SKU or its ID is null.
                val response = p1 as PLPProductResp?
                if (response != null) {
                    val sku1 = getFirstProductSku(response)
                    if (sku1 != null) {
                        val id = sku1.skuUniqueID
                        if (id != null) {
                            return id
                        }
                    }
                }
                return ""
            }
            9 -> {
                // Kinds 10, 19 and 20 do the same: they return the promotion's promoUniqueId, or
                // an empty string for a null item or ID.
                val first = p1 as PromotionListItem?
                if (first != null) {
                    val id = first.promoUniqueId
                    if (id != null) {
                        return id
                    }
                }
                return ""
            }
            10 -> {
                val first = p1 as PromotionListItem?
                if (first != null) {
                    val id = first.promoUniqueId
                    if (id != null) {
                        return id
                    }
                }
                return ""
            }
            11 -> {
                val flag = p1 as Boolean
                val defaultValue = CFFDialogActivity.DEFAULT_VALUE
                return Unit
            }
            12 -> {
                val response = p1 as ShortcutResponse?
                return Unit
            }
            13 -> {
                val exception = p1 as Exception
                return Unit
            }
            14 -> {
                // Kind 14 returns the item's name and kind 15 its skuUniqueID, each falling back
                // to an empty string.
                val item = p1 as DeltaProductsItem?
                if (item != null) {
                    val id = item.name
                    if (id != null) {
                        return id
                    }
                }
                return ""
            }
            15 -> {
                val item = p1 as DeltaProductsItem?
                if (item != null) {
                    val id = item.skuUniqueID
                    if (id != null) {
                        return id
                    }
                }
                return ""
            }
            // Returns false only when invType is "A" and SharedHelpers.toIntOrDefault(0, invStatus) is positive. Every
            // other SKU returns true.
            16 -> {
                val sku = p1 as ProductSKU
                val oos = sku.invType == "A" && SharedHelpers.toIntOrDefault(0, sku.invStatus) > 0
                return !oos
            }
            17 -> {
                val response = p1 as PLPProductResp
                val list = response.skusList
                // True for a response with no SKU list or an empty one.
                return list == null || list.isEmpty()
            }
            18 -> {
                val data = p1 as ShareProductData
                // Unlike the other ID cases, a null skuUniqueId is not replaced: the !! throws
                // NullPointerException.
                return data.skuUniqueId!!
            }
            19 -> {
                val first = p1 as PromotionListItem?
                if (first != null) {
                    val id = first.promoUniqueId
                    if (id != null) {
                        return id
                    }
                }
                return ""
            }
            20 -> {
                val first = p1 as PromotionListItem?
                if (first != null) {
                    val id = first.promoUniqueId
                    if (id != null) {
                        return id
                    }
                }
                return ""
            }
            else -> {
                val voidResult = p1 as Void?
                val defaultCode = DeleteAccountVerifyActivity.DEFAULT_CODE
                return Unit
            }
        }
    }
}

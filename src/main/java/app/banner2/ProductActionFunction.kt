/*
 * Acts as a four-argument function reference; its bound receiver and actionType decide what a call
 * does. Types 0 to 3 handle a tap on a product card held by one of four holder classes. With quick
 * view enabled and the SKU's grocery type not on the skip list, they log QuickView_Launch_Click
 * and ask the callback to open the product; otherwise they fall back to the holder's own click
 * handler. Type 4 starts checkout from the cart activity, records an inventory time window in
 * SharedPrefs and launches slot selection. The meaning of arg1 to arg4 depends on actionType, so
 * callers must pass them in the matching order and types.
 */
package app.banner2

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import app.deeplink.DeepLinkCallback
import app.cart4.ProductListPresenter
import app.errors.AppUtils
import app.homepage.quaretia.ProductActionListener
import app.pref.SharedPrefs
import app.ui.binding.FullItemBinding
import app.text.StringUtils
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * arity, receiver, owner, name, signature and flags go straight to FunctionReferenceImpl. receiver
 * is read back in invoke as the holder or activity to act on.
 */
class ProductActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionType: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    DeepLinkCallback {

    /**
     * Always returns Unit; an actionType outside 0 to 4 does nothing.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?
    ): Any {

        when (actionType) {
            0 -> {
                // For types 0 to 3 the arguments are the SKU, the product response, a nullable
                // listener and a non-null Boolean flag; a null or wrong type makes a cast throw.
                val sku = arg1 as ProductSKU
                val resp = arg2 as PLPProductResp
                val callback = arg3 as ProductActionListener?
                val flag = arg4 as Boolean
                
                val holder = receiver as ProductCardViewHolder
                val context = (holder.binding.cardLayout as RelativeLayout).context
                
                // Quick view is on only when the setting equals the string "true". SKUs whose
                // grocery type is in the skip list still take the normal card click.
                if (AppUtils.getEnableQuickViewV2() == "true") {
                    if (AppUtils.getQuickViewSkipGroceryTypes().contains(sku.groceryType)) {
                        holder.onProductCardClick(context, resp, sku, callback)
                    } else {
                        val bundle = Bundle()
                        StringUtils.putProductDetails(sku, bundle, "productName", "productVariant")
                        // A true flag is reported as uniqueId crossSelling, and the same flag is
                        // passed on to onProductSelected.
                        bundle.putString("uniqueId", if (flag) "crossSelling" else "")
                        SharedHelpers.logEventWithMask(context, null, null, "QuickView_Launch_Click", bundle, 102)
                        callback?.onProductSelected(sku, resp, flag)
                    }
                } else {
                    holder.onProductCardClick(context, resp, sku, callback)
                }
                return Unit
            }

            1 -> {
                val sku = arg1 as ProductSKU
                val resp = arg2 as PLPProductResp
                val callback = arg3 as ProductActionListener?
                val flag = arg4 as Boolean
                
                val holder = receiver as ProductCardHolder
                val context = holder.binding.cardRoot.context
                
                if (AppUtils.getEnableQuickViewV2() == "true") {
                    if (AppUtils.getQuickViewSkipGroceryTypes().contains(sku.groceryType)) {
                        holder.trackProductClick(callback, context, sku, resp, flag)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("productName", sku.name)
                        bundle.putString("productVariant", sku.variantTextValue)
                        // This holder type builds the bundle field by field and takes uniqueId
                        // from ProductCardHolder.uniqueIdFor, unlike types 0 and 2.
                        bundle.putString("uniqueId", ProductCardHolder.uniqueIdFor(flag))
                        bundle.putString("productId", sku.skuUniqueID)
                        SharedHelpers.logEventWithMask(context, null, null, "QuickView_Launch_Click", bundle, 102)
                        callback?.onProductSelected(sku, resp, flag)
                    }
                } else {
                    holder.trackProductClick(callback, context, sku, resp, flag)
                }
                return Unit
            }

            2 -> {
                val sku = arg1 as ProductSKU
                val resp = arg2 as PLPProductResp
                val callback = arg3 as ProductActionListener?
                val flag = arg4 as Boolean
                
                val holder = receiver as ProductCardViewHolder2
                val context = holder.binding.cardContainer.context
                
                if (AppUtils.getEnableQuickViewV2() == "true") {
                    if (AppUtils.getQuickViewSkipGroceryTypes().contains(sku.groceryType)) {
                        holder.onProductCardClick(context, resp, sku, callback)
                    } else {
                        val bundle = Bundle()
                        StringUtils.putProductDetails(sku, bundle, "productName", "productVariant")
                        bundle.putString("uniqueId", if (flag) "crossSelling" else "")
                        SharedHelpers.logEventWithMask(context, null, null, "QuickView_Launch_Click", bundle, 102)
                        callback?.onProductSelected(sku, resp, flag)
                    }
                } else {
                    holder.onProductCardClick(context, resp, sku, callback)
                }
                return Unit
            }

            3 -> {
                val sku = arg1 as ProductSKU
                val resp = arg2 as PLPProductResp
                val callback = arg3 as ProductActionListener?
                val flag = arg4 as Boolean
                
                val holder = receiver as SponsoredProductViewHolder
                val context = holder.binding.sponsoredCard.context
                
                if (AppUtils.getEnableQuickViewV2() == "true") {
                    if (AppUtils.getQuickViewSkipGroceryTypes().contains(sku.groceryType)) {
                        holder.onCardClick(context, resp, sku, callback)
                    } else {
                        val bundle = Bundle()
                        StringUtils.putProductDetails(sku, bundle, "productName", "productVariant")
                        // Sponsored cards always report uniqueId sponsorProduct, whatever the flag
                        // is.
                        bundle.putString("uniqueId", "sponsorProduct")
                        bundle.putString("productId", sku.skuUniqueID)
                        SharedHelpers.logEventWithMask(context, null, null, "QuickView_Launch_Click", bundle, 102)
                        callback?.onProductSelected(sku, resp, flag)
                    }
                } else {
                    holder.onCardClick(context, resp, sku, callback)
                }
                return Unit
            }

            4 -> {
                // For type 4 the arguments are the order id, the parent order id, a non-null
                // add-on flag and the offer flag as a string. The receiver must be a
                // DynamicViewCartActivityKT.
                val orderId = arg1 as String?
                val parentOrderId = arg2 as String?
                val isAddOnEligible = arg3 as Boolean
                val isOfferApplicableStr = arg4 as String?
                
                val activity = receiver as DynamicViewCartActivityKT
                val requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE
                val currentTime = System.currentTimeMillis()
                
                // Inventory is treated as valid until 1,500,000 ms after now, which is 25 minutes;
                // for example, a start at 1,000,000,000 ms stores 1,001,500,000. The start time
                // itself is stored under currentTime next to it.
                SharedPrefs.putLong("InventoryValidTime", 1500000L + currentTime)
                SharedPrefs.putLong("currentTime", currentTime)
                
                // The analytics bundle marks the order as Add-on when it is add-on eligible, else
                // as Primary. A failure here is recorded to Crashlytics and checkout still
                // proceeds.
                try {
                    val bundle = Bundle()
                    bundle.putString(
                        "orderType",
                        if (isAddOnEligible) "Add-on" else "Primary"
                    )
                    SharedHelpers.logEventWithMask(activity, null, null, "Checkout_Start", bundle, 102)
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                
                val intent = Intent(activity, DynamicSlotSelectionActivity::class.java)
                intent.putExtra("order_id", orderId)
                intent.putExtra("isAddOnEligible", isAddOnEligible)
                // Only the exact string "true" enables the offer; null or any other value gives
                // false.
                intent.putExtra("isOfferApplicable", isOfferApplicableStr == "true")
                
                // parentOrderId is added only when it is non-null, so the slot selection intent
                // carries no such extra otherwise.
                if (parentOrderId != null) {
                    intent.putExtra("parentOrderId", parentOrderId)
                }
                
                activity.startActivity(intent)
                return Unit
            }

        }
        return Unit
    }
}

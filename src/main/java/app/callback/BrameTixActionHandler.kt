/*
 * Drives an add-to-cart flow for a BrameTix fragment. As DialogListener it reacts to the confirm
 * dialog. It builds an order from the selected in-stock products, removes them from the fragment's
 * list and the stored "sharedcart" record, and enqueues the request with a new handler for the
 * same fragment. As ApiCallback it receives the cart response, stores the dm token, prunes the
 * stored record again and opens the cart screen. State is shared through the fragment's
 * inStockProducts, brameTixData and adapter and through SharedPrefs.
 */
package app.callback

import android.content.Intent
import android.text.TextUtils
import api.ApiManager
import network.ApiCallback
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.errors.AppUtils as DialogUtils
import app.pref.DialogButton
import app.pref.DialogListener
import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post
import `in`.dmart.dataprovider.model.addtocart.post.OrderItem_Post
import `in`.dmart.dataprovider.model.cartdetails.CartDetails
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.brametix.BrameTixDB
import `in`.dmart.dataprovider.model.brametix.BrameTixDBData
import `in`.dmart.dvc.DynamicViewCartActivityKT
import network.ApiResponse
import brametix.ui.BrameTixFragment

class BrameTixActionHandler(val fragment: BrameTixFragment) : ApiCallback, DialogListener {

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        // Only error code -3 shows the generic error; other codes are ignored.
        if (errorCode == -3) {
            fragment.showGenericError()
        }
    }

    override fun onResponse(apiResponse: ApiResponse, requestCode: Int) {
        // A non-null response body of a different type makes this cast throw.
        val cartResp = apiResponse.data as CartDetails?
        val isResponseOK = apiResponse.httpResponse.isSuccessful
        if (isResponseOK && cartResp != null) {
            // The token is saved when none is stored or the stored one is empty; a non-empty
            // stored token is kept.
            if (ApiManager.getDmToken() != null) {
                val dmToken = ApiManager.getDmToken()
                if (dmToken != null && TextUtils.isEmpty(dmToken)) {
                    ApiManager.saveDmToken(cartResp.dm_token)
                }
            } else {
                ApiManager.saveDmToken(cartResp.dm_token)
            }
            // Runs only while the fragment is attached, because it starts an activity from it.
            if (fragment.isAdded) {
                val stickyProducts = fragment.inStockProducts
                // When exactly one in-stock product is left, the whole stored entry whose
                // dynamicLink matches the fragment's data is dropped.
                if (stickyProducts != null && stickyProducts.size == 1) {

                    val data = fragment.brameTixData
                    val dynamicLink = data?.dynamicLink
                    val cartDBObj = SharedPrefs.getObject(
                        "sharedcart", "sharedcart", BrameTixDB::class.java
                    ) as BrameTixDB?
                    if (cartDBObj != null && cartDBObj.brameTixData != null) {
                        val brametixItem = cartDBObj.brameTixData?.firstOrNull { x -> x.dynamicLink == dynamicLink }
                        (cartDBObj.brameTixData as MutableList?)?.remove(brametixItem)
                        SharedPrefs.putObject(cartDBObj, "sharedcart")
                    }
                }
                val intent = Intent(fragment.hostActivity, DynamicViewCartActivityKT::class.java)
                fragment.startActivity(intent)
            }
        } else {
            fragment.showGenericError()
        }
    }

    /**
     * Both buttons first dismiss the current dialog; a failure there is recorded to Crashlytics
     * and not rethrown.
     */
    override fun onDialogResult(action: DialogButton) {
        if (action == DialogButton.POSITIVE) {
            try {
                if (DialogUtils.currentDialog != null &&
                    DialogUtils.currentDialog!!.isShowing) {
                    DialogUtils.currentDialog?.dismiss()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            SharedHelpers.logEventWithMask(fragment.context, null, null, "BRAMETIX_ADD_TO_MY_CART_CLICKED", null, 118)
            val postCart = AddtoCart_Post()
            val orderItemList = ArrayList<OrderItem_Post>()
            val stickyProducts = fragment.inStockProducts
            var skuLst: String? = null
            if (stickyProducts != null) {
                val itr = stickyProducts.iterator()
                // Each product whose first SKU is marked brameTixSelected becomes an order item.
                // Its id is appended to skuLst and the product is removed through the iterator,
                // which avoids ConcurrentModificationException.
                while (itr.hasNext()) {
                    val product = itr.next() as PLPProductResp
                    // get(0) throws on an empty SKU list.
                    if (product.skusList != null && product.skusList?.get(0)?.brameTixSelected == true
                    ) {
                        val sku: ProductSKU? = product.skusList?.get(0)
                        val orderItemPost = OrderItem_Post()
                        if (skuLst == null) {
                            skuLst = sku?.skuUniqueID
                        } else {
                            skuLst = skuLst + ',' + sku?.skuUniqueID
                        }
                        orderItemPost.productId = sku?.skuUniqueID
                        val alreadyAddedQuantity = sku?.alreadyAddedQuantity
                        val proposedQuantity = sku?.proposedQuantity ?: "0"
                        // The quantity is proposed plus already added, for example "2" and "3"
                        // give "5". A non-numeric value throws NumberFormatException out of this
                        // method.
                        val quantity = if (alreadyAddedQuantity != null) {
                            Integer.parseInt(proposedQuantity) + Integer.parseInt(alreadyAddedQuantity)
                        } else {
                            Integer.parseInt(proposedQuantity)
                        }
                        orderItemPost.quantity = (
                            quantity.toString()
                        )
                        orderItemList.add(orderItemPost)
                        itr.remove()
                    }
                }
                // With two or more products still listed, the adapter is refreshed and the ordered
                // SKUs are removed from the matching stored entry.
                if (stickyProducts.size >= 2) {
                    fragment.adapter?.notifyDataSetChanged()
                    val shareDataToRestore = fragment.brameTixData
                    if (skuLst != null) {
                        val allBrameTixData = SharedPrefs.getObject(
                            "sharedcart", "sharedcart", BrameTixDB::class.java
                        ) as BrameTixDB?
                        val currentShareDBData: BrameTixDBData? =
                            if (allBrameTixData != null && allBrameTixData.brameTixData != null) {
                                // equals with ignoreCase false compares case-sensitively; when
                                // there is no stored record, currentShareDBData is null.
                                allBrameTixData.brameTixData?.firstOrNull { brameTixDBData ->
                                    brameTixDBData.dynamicLink.equals(
                                        shareDataToRestore?.dynamicLink, false
                                    )
                                }
                            } else {
                                null
                            }
                        // Example: skuLst "A1,B2" removes the stored shared products with ids A1
                        // and B2.
                        val skuArr = skuLst.split(",")
                        for (skuId in skuArr) {
                            // A null entry gives a null iterator, so the loop is skipped.
                            val itr = (currentShareDBData?.sharedProductts as MutableList?)?.iterator()
                            while (itr?.hasNext() == true) {
                                val product = itr.next()
                                if (product.skuUniqueId == skuId) {
                                    itr.remove()
                                }
                            }
                        }
                        // The matched entry is an element of allBrameTixData, so saving the outer
                        // object keeps the removals.
                        SharedPrefs.putObject(allBrameTixData, "sharedcart")
                    }
                }
            }
            // The order list can be empty when nothing was selected.
            postCart.orderItem = orderItemList
            fragment.showLoading()
            // The request is sent only when the fragment has a cart store. The response goes to a
            // fresh handler bound to the same fragment, with request code 0.
            if (fragment.cartStore != null) {
                ApiManager.enqueueCall(
                    ApiManager.getApi(true).addToCart(postCart, "details"),
                    BrameTixActionHandler(fragment),
                    0
                )
            }
        } else if (action == DialogButton.NEGATIVE) {
            // The negative button only dismisses the dialog.
            try {
                if (DialogUtils.currentDialog != null &&
                    DialogUtils.currentDialog!!.isShowing) {
                    DialogUtils.currentDialog?.dismiss()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

}

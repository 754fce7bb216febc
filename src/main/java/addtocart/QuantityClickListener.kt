/*
 * Handles a tap on a quantity control in the add-to-cart sheet and turns it into a cart change for
 * one product. The constructor value i picks the action: 0 adds the product, 1 lowers its
 * quantity, and any other value raises it. The raising paths can open a bulk-quantity sheet or a
 * max-quantity popup instead, each given a BulkUpdateListener built with a different number for
 * each path. Otherwise the tap is tracked and a reduced SkuData copy goes to
 * addToCartSheet.addSkuToCart with a signed amount as text. No path does cart work when skuData is
 * null.
 */
package addtocart

import android.content.Context
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import app.core.AppHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.search.SkuData
import address.session.DmUiHelper

/**
 * The sheet, the product and the action value are fixed at construction, so each instance performs
 * the same action on the same product on every tap.
 */
class QuantityClickListener(addToCartSheet: AddToCartSheet, skuData: ProductSKU?, i: Int) :
    View.OnClickListener {
    val addToCartSheet: AddToCartSheet
    val skuData: ProductSKU?
    val i: Int

    init {
        this.addToCartSheet = addToCartSheet
        this.skuData = skuData
        this.i = i
    }

    /**
     * addedQuantity is read from skuData on every tap; this listener keeps no count of its own.
     */
    override fun onClick(v: View?) {
        when (i){
            0->{
                // A null view throws here, before skuData is checked.
                val context: Context = v!!.context
                if (skuData != null) {
                    val updatedQty: Int = skuData.addedQuantity + 1
                    // On this path the bulk check runs before the max-quantity check. With
                    // addedQuantity 4, bulkQuantityInInt 5 and maxQuantity 4, the bulk sheet still
                    // opens, while the increase path further down would do nothing. A
                    // bulkQuantityInInt of 0 skips the bulk sheet.
                    if (skuData.bulkQuantityInInt != 0 && skuData.bulkQuantityInInt <= updatedQty) {
                        DmUiHelper.showBulkBottomSheet(
                            context,
                            skuData,
                            BulkUpdateListener(
                                addToCartSheet,
                                context,
                                skuData,
                                0
                            )
                        )
                    } else {
                        // A tap that would go past maxQuantity shows no popup, records no tracking
                        // and makes no cart call.
                        if (updatedQty <= skuData.maxQuantity) {
                            // When needsMaxQtyPopup returns true, the popup is shown instead of
                            // adding, with a BulkUpdateListener given 1 on this path.
                            if (AppViewHelpers.needsMaxQtyPopup(updatedQty, skuData)) {
                                AppHelpers.showMaxQtyPopup(
                                    context, skuData, BulkUpdateListener(
                                        addToCartSheet,
                                        context,
                                        skuData,
                                        1
                                    )
                                )
                            } else {
                                // The event is sent before the cart is touched.
                                addToCartSheet.trackAddToCart(
                                    context,
                                    "Add_To_Cart",
                                    skuData
                                )
                                // Only the id, sale price, save price and max quantity are copied
                                // into a fresh SkuData, so addSkuToCart receives no other product
                                // fields.
                                val skuDataUpdated: SkuData = SkuData()
                                skuDataUpdated.skuUniqueID = skuData.skuUniqueID
                                skuDataUpdated.price_SALE = skuData.priceSALE
                                skuDataUpdated.save_price = skuData.savePrice
                                // SkuData holds maxQuantity as text, so the Int is converted.
                                skuDataUpdated.maxQuantity =
                                    skuData.maxQuantity.toString() + ""
                                // The second argument is the signed change as text, here one more
                                // unit.
                                addToCartSheet.addSkuToCart(skuDataUpdated, "1")
                            }
                        }
                    }
                }
            }
            1->{
                // Unlike the other paths, a null view is tolerated here, and a null context is
                // then passed to tracking.
                val context = v?.context
                if(skuData == null){

                    return
                }else{
                    // Every decrease is tracked before the amount is chosen.
                    addToCartSheet.trackAddToCart(context, "Qty_Decrease",
                        skuData)
                    // All three conditions must hold to remove the whole quantity at once. With
                    // minBulkQuantityInInt 6, bulkQuantityInInt 12 and addedQuantity 6, the delta
                    // is "-6". If any condition fails, only one unit is removed.
                    if((skuData.minBulkQuantityInInt > 0 && (skuData.addedQuantity <= skuData.minBulkQuantityInInt) && (skuData.bulkQuantityInInt > 0))) {
                        val skuDataUpdated = SkuData()
                        skuDataUpdated.skuUniqueID = skuData.skuUniqueID
                        skuDataUpdated.price_SALE = skuData.priceSALE
                        skuDataUpdated.save_price = skuData.savePrice
                        skuDataUpdated.maxQuantity =
                            skuData.maxQuantity.toString() + ""
                        addToCartSheet.addSkuToCart(skuDataUpdated, "-" + skuData.addedQuantity)
                    }else{
                        val skuDataUpdated = SkuData()
                        skuDataUpdated.skuUniqueID = skuData.skuUniqueID
                        skuDataUpdated.price_SALE = skuData.priceSALE
                        skuDataUpdated.save_price = skuData.savePrice
                        skuDataUpdated.maxQuantity =
                            skuData.maxQuantity.toString() + ""
                        addToCartSheet.addSkuToCart(skuDataUpdated,"-1")
                    }

                }
            }
            else->{

                // This path also needs a non-null view.
                val context: Context = v!!.context
                if (skuData != null) {
                    val updatedQty: Int =
                        skuData.addedQuantity + 1
                    // This path checks maxQuantity first, so the bulk sheet and the popup appear
                    // only for quantities within the limit. Its listeners get 2 and 3 where the
                    // add path passes 0 and 1.
                    if (updatedQty <= skuData.maxQuantity) {
                        if (skuData.bulkQuantityInInt != 0 && skuData.bulkQuantityInInt <= updatedQty) {
                            DmUiHelper.showBulkBottomSheet(
                                context,
                                skuData,
                                BulkUpdateListener(
                                    addToCartSheet,
                                    context,
                                    skuData,
                                    2
                                )
                            )
                        } else if (AppViewHelpers.needsMaxQtyPopup(updatedQty, skuData)) {
                            AppHelpers.showMaxQtyPopup(
                                context, skuData, BulkUpdateListener(
                                    addToCartSheet,
                                    context,
                                    skuData,
                                    3
                                )
                            )
                        } else {
                            // This uses the same reduced copy and "1" delta as the add path, but
                            // the event is tracked as an increase.
                            addToCartSheet.trackAddToCart(
                                context,
                                "Qty_Increase",
                                skuData
                            )
                            val skuDataUpdated =
                                SkuData()
                            skuDataUpdated.skuUniqueID = skuData.skuUniqueID
                            skuDataUpdated.price_SALE = skuData.priceSALE
                            skuDataUpdated.save_price = skuData.savePrice
                            skuDataUpdated.maxQuantity =
                                skuData.maxQuantity
                                    .toString() + ""
                            addToCartSheet.addSkuToCart(skuDataUpdated, "1")
                        }
                    }
                }
            }
        }


    }

}

/*
 * Click listener for a product SKU with two behaviours, chosen by the constructor. A notify-me
 * click logs an event and opens a notify dialog on the hosting BaseActivity. A save-for-later
 * click flags the SKU and hands it to the presenter. The two constructors differ only in parameter
 * order, and that order alone sets the mode.
 */
package app.cart4

import android.content.Context
import android.os.Bundle
import android.view.View
import app.banner.ActionTask
import app.base.BaseActivity
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class NotifyClickListener : View.OnClickListener {
    // 0: notify-me click, 1: save-for-later click
    var mode = 0
    var presenter: ProductListPresenter
    var sku: ProductSKU?
    var position: Int = 0

    /**
     * Putting the sku first selects save-for-later mode, and the SKU is non-null here.
     */
    constructor(sku: ProductSKU,
                presenter: ProductListPresenter,
                position: Int) {
        this.mode = 1
        this.sku = sku
        this.presenter = presenter
        this.position = position
    }

    constructor(presenter: ProductListPresenter,
                sku: ProductSKU?,
                position: Int) {
        this.mode = 0
        this.presenter = presenter
        this.sku = sku
        this.position = position
    }

    override fun onClick(v: View) {
        when (this.mode) {
            0 -> {
                val context: Context? = presenter.context
                val callback = ActionTask(presenter, position, 1)
                // The dialogs are methods of BaseActivity, so a null context or any other context
                // makes the click do nothing.
                if (context == null || context !is BaseActivity) {
                    return

                } else {
                    val skuObj: ProductSKU = sku ?: return
                    try {
                        val bundle = Bundle()
                        bundle.putString("productName", skuObj.name)
                        bundle.putString("productVariant", skuObj.variantTextValue)
                        bundle.putString("uniqueId", skuObj.skuUniqueID)
                        bundle.putString("productId", skuObj.skuUniqueID)
                        // The status names the action this click performs, so a SKU that is
                        // already notified logs "unsubscribed".
                        var status = "subscribed"
                        if (skuObj.isNotified) {
                            status = "unsubscribed"
                        }
                        bundle.putString("orderStatus", status)
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null,
                            "Notify_Me_Click", bundle,
                            102)

                    } catch (e: Exception) {
                    }
                    // The flag is compared as the string "true", so any other value, null
                    // included, opens no dialog.
                    if (skuObj.isProductNotifiable == "true") {
                        if (skuObj.isNotified) {
                            context.showNotifyMeDialog(skuObj, callback, null)
                        } else {
                            context.showNotificationPermissionDialog(skuObj, callback, null)
                        }
                    }
                }
            }
            else -> {
                // Throws if sku has been set to null since construction. The flag is set on the
                // shared SKU object before the presenter receives it.
                val skuObj = sku!!
                skuObj.isSaveForLaterClicked = true
                presenter.onSaveForLaterClicked(position, skuObj)
            }
        }
    }
}

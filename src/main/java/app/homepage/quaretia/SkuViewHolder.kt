/*
 * Holds one SKU row and decides whether it shows a notify-me button or the add-to-cart control.
 * The static selectSku moves the selected flag in a SKU list to the chosen SKU. It then forwards
 * the choice to the variant dialog when one is given.
 */
package app.homepage.quaretia

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.cart5.VariantDialog
import app.ui.binding.SkuItemBinding
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import app.errors.AppUtils
import extensions.hideView
import extensions.showView
import address.session.DmUiHelper

class SkuViewHolder(val rv: SkuItemBinding, val listener: SkuAdapter?) :
    RecyclerView.ViewHolder  (rv.root) {

    /** The row's views, as the adapter and the click listeners read them. */
    @JvmField
    val binding: SkuItemBinding = rv

    /** Whether the row shows its details; the adapter resets it on every bind. */
    private var expanded: Boolean = false

    fun setExpanded(value: Boolean) {
        expanded = value
    }


    companion object {
        /**
         * Clears only the first selected SKU it finds, so the list is expected to hold at most
         * one. The chosen SKU is then set even if it was the one just cleared, and a null dialog
         * skips the forward.
         */
        @JvmStatic
        fun selectSku(
            selectedSku: ProductSKU,
            allSkus: ArrayList<ProductSKU>,
            variantBottomSheet: VariantDialog?, listPgType: String?
        ) {
            for (sku in allSkus) {
                if (sku.isSelected) {
                    sku.isSelected = false
                    break
                }
            }
            selectedSku.isSelected = true
            variantBottomSheet?.onSkuSelected(selectedSku, listPgType)
        }
    }


    fun bindSku(context: Context, sku: ProductSKU) {
        // With notify-me shown, the cart actions, offer badge and add-to-cart views are hidden.
        // Otherwise only the notify-me button is hidden and add-to-cart shown, leaving the cart
        // actions and offer badge as they were.
        val showNotifyMe = DmUiHelper.shouldShowNotifyMeButton(sku)
        if (showNotifyMe) {

            val notifyMeText = AppUtils.getNotifyMePlpSlpText()
            val notifiedText = AppUtils.getNotifiedPlpSlpText()


            val notify = rv.notifyMe.container

            DmUiHelper.applyNotifyMeButtonStyle(
                notify,
                context,
                notifyMeText,
                notifiedText,
                sku.isNotified,
                rv.notifyMe.tvText,
                rv.notifyMe.tvCount
            )
            hideView(rv.cartActions.container)
            hideView(rv.offerBadge.rootGroup as LinearLayout)
            hideView(rv.addToCart.container)
        } else {
            hideView(rv.notifyMe.container)
            showView(rv.addToCart.container)
        }
    }
}

/*
 * Binds one product card row per subscribed product, showing a single SKU per product. Each holder
 * is created with a ReceiverDispatcher of kind 21 on the activity and with this adapter. On each
 * bind, the notify button gets a DispatchingClickListener (kind 14) and the row gets a
 * DispatchClickListener2 (kind 99), so click handling lives in those classes.
 * onSubscriptionChanged hands the reload back to the lambda supplied by the owner.
 */
package app.notifyme.subscribed

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.home.adapter.DispatchClickListener2
import app.pref.ViewHelper
import app.splash.ReceiverDispatcher
import app.ui.click.DispatchingClickListener
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.notifyme.MySubscribedListActivity

/**
 * The products the user asked to be told about. Each row shows the product's first SKU; tapping
 * it opens the product page, and its button subscribes or unsubscribes (the activity's notify-me
 * dialogs). [onUpdateFromPromoBottomSheet] reloads the list after a change.
 */
class SubscribedProductsAdapter(
    val items: List<PLPProductResp?>?,
    val invType: PLPV2InvType?,
    val activity: MySubscribedListActivity,
    val onUpdateFromPromoBottomSheet: () -> Unit
) : RecyclerView.Adapter<ProductCardViewHolder>() {

    /** Run after a subscribe or unsubscribe finished. */
    fun onSubscriptionChanged() {
        onUpdateFromPromoBottomSheet()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardViewHolder =
        ProductCardViewHolder(
            SubscribedRowBinding.inflate(LayoutInflater.from(parent.context), parent),
            ReceiverDispatcher(21, activity),
            this
        )

    override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {
        // A missing or null product returns without touching the holder, so a recycled row keeps
        // what it showed before.
        val product = items?.getOrNull(position) ?: return
        // The SKU flagged selected wins over the first: with [A, B(selected)] the row shows B; a
        // product with no SKUs is not bound.
        val sku = product.skusList?.firstOrNull { it?.isSelected == true } ?: product.skusList?.getOrNull(0) ?: return
        val binding = holder.binding
        binding.positionLayout.tag = position
        binding.nameText.text = sku.name ?: product.productName
        ViewHelper.setTextOrHide(binding.variantText, sku.variantTextValue)
        binding.priceText.text = "₹ " + ViewHelper.formatDecimal(sku.priceSALE)
        // MRP 50 and sale 45 show "₹ 45" and a struck-through "₹ 50"; a missing or equal MRP hides
        // the MRP view.
        if (sku.priceMRP != null && sku.priceMRP != sku.priceSALE) {
            AppUtils.showView(binding.mrpText)
            binding.mrpText.text = "₹ " + ViewHelper.formatDecimal(sku.priceMRP)
            binding.mrpText.paintFlags = binding.mrpText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            AppUtils.hideView(binding.mrpText)
        }
        // A failure while building the image URL or loading the image is swallowed, leaving the
        // text already bound.
        try {
            ViewHelper.loadImageWithFade(AppUtils.buildMainHighlightImageUrl(sku), binding.image, ViewHelper.isOutOfStock(sku))
        } catch (ignored: Exception) {
        }
        binding.notifyButton.text = activity.getString(
            if (sku.isNotified) R.string.notify_me_button_notified_plp_slp_txt else R.string.notify_me
        )
        // Listeners are set on every bind so a recycled holder acts on its current SKU and
        // product.
        binding.notifyButton.setOnClickListener(DispatchingClickListener(activity, sku, holder, 14))
        binding.rowLayout.setOnClickListener(DispatchClickListener2(holder, activity, product, sku, activity, 99))
    }
}

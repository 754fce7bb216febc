package app.plp.card

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.orders.ui.SwitchCallback
import app.fenvevio.adapter.ProductEventListener2
import app.pref.ViewHelper
import app.ui.binding.HomeScreenBinding as CartButtonsBinding
import app.ui.binding.ItemBinding
import app.ui.binding.ConstraintItemBinding as PromoStripBinding
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils
import app.errors.AppUtils as ViewUtils

/**
 * Single-layout card. When highlightEnabled is true, the promo strip is bound without a live
 * countdown.
 */
class SingleCardHolder(
    val binding: ItemBinding,
    onUpdateFormPromoBottomSheet: Function0<*>,
    listeners: ProductEventListener2,
    var highlightEnabled: Boolean
) : BaseProductSkuViewHolder(binding.rootLayout as LinearLayout, listeners) {

    /**
     * Throws ClassCastException at construction if the passed callback is not of the cast type.
     */
    val updateCallback: kotlin.jvm.internal.FunctionReferenceImpl = onUpdateFormPromoBottomSheet as kotlin.jvm.internal.FunctionReferenceImpl

    /** highlightEnabled under the name the list adapter (ProductEventListener2) sets it by. */
    var showIndicator: Boolean
        get() = highlightEnabled
        set(value) { highlightEnabled = value }

    override fun bindWidget(
        resp: PLPProductResp?,
        i: Int,
        ctx: WidgetContext?,
        theme: WidgetTheming?,
        callback: CartActionListener?
    ) {
        try {
            ViewUtils.showView(binding.rootLayout as LinearLayout)
            val selectedSku = ViewHelper.selectDefaultSku(resp)
            // When nothing is preselected, the first SKU is marked selected on resp. An empty
            // skusList throws, and the catch below hides the card.
            val sKu = if (resp != null && selectedSku == null) {
                resp.skusList?.get(0)?.also { it.isSelected = true }
            } else selectedSku

            val context = (binding.rootLayout as LinearLayout).context

            // Set SKU name and variant
            setSkuName(binding.titleText as TextView, sKu)
            setVariantInfo(binding.subtitleText as TextView, binding.ratingView as TextView, sKu)
            // This holder maps ItemBinding fields to different roles than PromoCardHolder does,
            // for example priceInfo as the image. Keep these casts in step with the layout.
            loadSkuImage(binding.priceInfo as ImageView, sKu)

            // Price Layout
            updatePriceLayout(
                binding.priceText as TextView,
                binding.discountText as TextView,
                binding.imageBadge as RelativeLayout,
                binding.actionText as TextView,
                binding.detailsLayout as TextView,
                binding.stockText,
                sKu
            )

            com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.imageMain as ImageView, sKu)

            // Promo Strip
            val headerBinding = binding.productParentLayout as PromoStripBinding
            // The result is not used here. The recently-bought label always receives false for the
            // promo flag.
            AppUtils.bindPromotionStrip(
                sku = sKu,
                secondaryLayout = headerBinding.secondaryLayout,
                text = headerBinding.titleText,
                imageView = headerBinding.iconView,
                switchCallback = SwitchCallback(26, context, this),
                liveCountdown = !highlightEnabled
            )

            // Recently Bought
            showRecentlyBought(sKu?.mIsRecentlyBought, binding.extraLayout as TextView, false)

            // Cart Buttons
            bindCartControls(binding.header as CartButtonsBinding, sKu)

            // Click binding
            bindClickListeners(i, callback, sKu)

        } catch (e: Exception) {
            // Log binding errors and hide the partly bound card
            Log.e("SingleCardHolder", "Failed to bind product card", e)
            (binding.rootLayout as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Listeners capture the SKU resolved in this bind. If binding failed earlier this is skipped,
     * and the card is hidden so its old listeners cannot be reached.
     */
    fun bindClickListeners(
        index: Int,
        callback: CartActionListener?,
        sKu: ProductSKU?
    ) {
        val buttons = binding.header as CartButtonsBinding
        with(buttons) {
            (addLayout as RelativeLayout).setOnClickListener(ButtonClickListener(this@SingleCardHolder, index, sKu, callback, 0))
            (increaseView as ImageView).setOnClickListener(ButtonClickListener(this@SingleCardHolder, index, sKu, callback, 1))
            (decreaseView as ImageView).setOnClickListener(ButtonClickListener(this@SingleCardHolder, index, sKu, callback, 2))

            val quantityView = quantityLayout as RelativeLayout
            // A click listener makes the quantity area clickable, so taps there are consumed
            // instead of reaching the parent.
            quantityView.setOnClickListener { }

            (actionLayout as LinearLayout).setOnClickListener { promptDeleteItemFromCart(index, sKu) }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

// The detail card (ItemBinding.inflateDetail, type 6) under the names this holder reads: the
// promo strip and cart controls includes, the product image and type badge, the name, variant,
// price, MRP, savings and recently-bought texts.
private val ItemBinding.rootLayout: Any get() = root
private val ItemBinding.productParentLayout: Any? get() = leftView
private val ItemBinding.header: Any? get() = rightView
private val ItemBinding.priceInfo: Any? get() = tertiaryView
private val ItemBinding.imageMain: Any? get() = extraView
private val ItemBinding.stockText: TextView get() = divider as TextView
private val ItemBinding.imageBadge: View get() = sideView
private val ItemBinding.priceText: View get() = footerView
private val ItemBinding.discountText: Any? get() = primaryView
private val ItemBinding.actionText: Any? get() = secondaryView
private val ItemBinding.detailsLayout: Any? get() = quaternaryView
private val ItemBinding.subtitleText: View get() = bottomView
private val ItemBinding.ratingView: View get() = overlayView
private val ItemBinding.extraLayout: View get() = topView

// The cart controls include (HomeScreenBinding kind 15): add button, minus and plus icons, the
// quantity box and the delete row.
private val CartButtonsBinding.quantityLayout: Any? get() = homeTagContainer
private val CartButtonsBinding.addLayout: Any? get() = homeFooter
private val CartButtonsBinding.decreaseView: Any? get() = scrollableView
private val CartButtonsBinding.increaseView: Any? get() = homeContent
private val CartButtonsBinding.actionLayout: Any? get() = homeHeader

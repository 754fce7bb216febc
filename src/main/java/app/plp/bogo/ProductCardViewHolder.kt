/*
 * Binds one product card in a BoGo listing. It picks the SKU to show and fills in the name, image,
 * price, promotion strip, recently-bought label and quantity controls. It then shows an offer
 * badge, a savings badge or no badge, and wires the cart buttons. bindWidget stores boundProduct
 * first and calls setClickListeners last, so the card tap and the listeners see this bind's
 * product and SKU. The main-thread handler is shared with the BoGoClickListener instances, which
 * clear it before each cart action.
 */
package app.plp.bogo

import app.click2.ActionClickListener as SkuPositionClickListener
import app.listeners.BogoNavProductAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dispatch2.LambdaHandler as ViewHolderCallback
import app.plp.card.BaseProductSkuViewHolder
import app.cart.CartActionListener
import app.emptycart.ClickHandler as ToolbarVisibilityController
import com.bumptech.glide.ListingProductHelper
import com.google.android.play.core.appupdate.SharedHelpers
import app.ui.binding.StoreItemBinding
import app.ui.binding.ConstraintItemBinding
import app.ui.binding.LayoutBinding
import app.splash.ReceiverDispatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.errors.AppUtils.Companion.getImageUrl
import extensions.hideView
import extensions.setInvisible
import extensions.showView
import app.extensions.formatRupeePrice
import app.home.adapter.DispatchClickListener as ProductPositionClickListener
import app.pref.isOutOfStock
import app.pref.isPositiveNumber
import app.pref.selectDefaultSku
import app.pref.ViewHelper.loadProductImage as updateImage
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils.Companion.bindPromotionStrip
import app.pincode2.DispatchRunnable as ToolbarTouchHandler

class ProductCardViewHolder(
    val context: Context,
    @JvmField val binding: StoreItemBinding,
    val products: ArrayList<*>?,
    val bogoOrOffer: String?,
    val isBogo: Boolean,
    val mBogoMinPercentage: Int,
    val mBogoMaxPercentage: Int,
    val resetShowBoGoPopup: () -> Any?,
    val onUpdateFormPromoBottomSheet: ReceiverDispatcher?,
    adapter: BogoNavProductAdapter?
) : BaseProductSkuViewHolder(binding.getRoot(), adapter) {

    /**
     * Main-looper handler owned by this card. Each cart tap removes everything pending on it,
     * whatever posted it, before changing the cart.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        fun parseColorOrDefault(color: String?): Int {
            return if (color != null) {
                try {
                    Color.parseColor(color)
                } catch (e: Exception) {
                    Color.parseColor("#00000000")
                }
            } else Color.parseColor("#00000000")
        }

        const val INITIAL_STATE = 0
    }

    override fun bindWidget(
        data: PLPProductResp?,
        position: Int,
        context: WidgetContext?,
        theming: WidgetTheming?,
        callback: CartActionListener?
    ) {
        // Stored before the try, so onProductTapped can still open this product even if the rest
        // of the bind throws.
        boundProduct = data
        // Any exception is swallowed, and a card whose binding fails partway is made invisible.
        try {
            // The root is shown again at the start because the catch below may have made this
            // holder invisible during an earlier bind.
            showView(binding.getRoot())
            hideView(binding.contentLayout)
            // If no SKU is marked as default, the first SKU is taken and flagged as selected. An
            // empty skusList makes get(0) throw, which ends the bind in the catch below.
            var sku = selectDefaultSku(data)
            if (data != null && sku == null) {
                sku = data.skusList?.get(0)
                sku?.isSelected = true
            }
            val isOutOfStock = isOutOfStock(sku)
            setSkuName(binding.ratingView as TextView, sku)
            setVariantInfo(binding.extraView as TextView, binding.shimmerView as TextView, sku)
            val productImage = binding.listView as ImageView
            productImage.context
            updateImage(getImageUrl(sku), productImage, isOutOfStock)
            updatePriceLayout(
                binding.badgeView as TextView,
                binding.subtitleText,
                binding.groupView as View,
                binding.priceText,
                binding.buttonView as TextView,
                binding.titleText,
                sku
            )
            ListingProductHelper.showGroceryTypeMark(binding.iconView, sku)
            (binding.detailsLayout as ConstraintItemBinding).let { view ->
                val promotionPresent = bindPromotionStrip(
                    sku,
                    view.secondaryLayout,
                    view.titleText,
                    view.iconView,
                    ViewHolderCallback(this, 14),
                    false
                )

                // The result of bindPromotionStrip tells bindRecentlyBought whether a promotion
                // strip is already shown on the card.
                bindRecentlyBought(
                    data?.mIsRecentlyBought,
                    binding.secondaryTextView,
                    promotionPresent
                )

            }

            bindQuantityControls(binding.mediaView as LayoutBinding, data, sku, "#dadada", isOutOfStock)
            // Posted to the container's message queue, so it runs after this bind returns rather
            // than inline.
            binding.containerLayout.post(
                ToolbarTouchHandler(
                    sku, this,
                    data, 26
                )
            )

            val savingPercentage = sku?.savingPercentage
            binding.apply {
                // The range check is inclusive at both ends. For example, with min 10 and max 30,
                // a non-blank bogoOrOffer with savingPercentage 20 shows the offer text and hides
                // buttonView. With savingPercentage 40 it falls to the isBogo case. That case
                // shows the save price with "Off" when the price is positive, and otherwise keeps
                // the badge's space empty. When neither case applies, the badge is hidden.
                when {
                    !bogoOrOffer.isNullOrBlank() && savingPercentage != null &&
                        savingPercentage in mBogoMinPercentage..mBogoMaxPercentage -> {
                        showView(groupView as View)
                        priceText.text = bogoOrOffer
                        hideView(buttonView)
                    }
                    isBogo -> {
                        showView(buttonView)
                        if (isPositiveNumber(sku?.savePrice)) {
                            showView(groupView as View)
                            priceText.text = sku?.savePrice?.formatRupeePrice()
                            (buttonView as TextView).text = "Off"
                        } else {
                            setInvisible(groupView as View)
                        }
                    }
                    else -> hideView(groupView as View)
                }
            }

            // Called last, so every listener captures this bind's position, product and chosen
            // SKU.
            setClickListeners(
                position,
                data,
                sku,
                callback
            )
        } catch (e: Exception) {
            // Binding failures hide the card so it shows and acts on no stale data
            setInvisible(binding.getRoot())
        }
    }

    /**
     * Replaces all six control listeners on each call. The add button uses the short constructor
     * (actionType 0), minus gets 1 and plus gets 2.
     */
    fun setClickListeners(
        position: Int,
        data: PLPProductResp?,
        sku: ProductSKU?,
        callback: CartActionListener?
    ) {
        (binding.mediaView as LayoutBinding).apply {
            overlayLayout.setOnClickListener(ToolbarVisibilityController(13))
            addButtonLayout.setOnClickListener(
                BoGoClickListener(
                    this@ProductCardViewHolder,
                    data,
                    position,
                    sku,
                    callback
                )
            )
            minusButton.setOnClickListener(
                BoGoClickListener(
                    this@ProductCardViewHolder,
                    data,
                    position,
                    callback,
                    sku,
                    1
                ))
            plusButton.setOnClickListener(
                BoGoClickListener(
                    this@ProductCardViewHolder,
                    data,
                    position,
                    callback,
                    sku,
                    2
                ))
            primaryActionLayout.setOnClickListener(
                SkuPositionClickListener(
                    this@ProductCardViewHolder,
                    position,
                    sku,
                    3
                )
            )
            secondaryActionLayout.setOnClickListener(
                ProductPositionClickListener(
                    this@ProductCardViewHolder,
                    data,
                    position,
                    callback,
                    19
                )
            )
        }
    }

    /** The product of the last bind, which a tap on the card opens. */
    private var boundProduct: PLPProductResp? = null

    /** The promo sheet's refresh of the list (LambdaHandler 14, the promotion strip's tap). */
    val promoCallback: () -> Unit get() = { onUpdateFormPromoBottomSheet?.invoke() }

    /** A tap on the card's product action (click2.ActionClickListener 3): the product opens on that SKU. */
    fun onProductTapped(context: Context, sku: ProductSKU) {
        // Does nothing until a bind has run. It opens the product at bindingAdapterPosition, the
        // holder's position when tapped, not the position captured at bind time.
        val product = boundProduct ?: return
        onProductClicked(context, product, sku, bindingAdapterPosition)
    }

    override fun trackEvent(context: Context?, action: String?, sku: ProductSKU?) {
        // Missing SKU name, variant or ID are logged as empty strings. The widget and option
        // values are fixed labels.
        val bundle = Bundle().apply {
            putString("productName", sku?.name ?: "")
            putString("productVariant", sku?.variantTextValue ?: "")
            putString("Widget", "Classification")
            putString("optionName", "Grid")
            putString("productId", sku?.skuUniqueID ?: "")
        }
        SharedHelpers.logEventWithMask(
            context,
            eventName = action, bundle = bundle
        )
    }
}

// The card's recently-bought label.
private val StoreItemBinding.secondaryTextView: TextView get() = actionView as TextView

// The cart controls include (LayoutBinding, the roles BaseProductSkuViewHolder.bindQuantityControls
// gives its views): add, minus, plus, the notify-me row, the options row and the shades layout.
private val LayoutBinding.addButtonLayout: View get() = footerView
private val LayoutBinding.minusButton: View get() = inputView
private val LayoutBinding.plusButton: View get() = actionView
private val LayoutBinding.primaryActionLayout: View get() = imageView
private val LayoutBinding.secondaryActionLayout: View get() = headerView
private val LayoutBinding.overlayLayout: View get() = contentView

/*
 * Binds one product card in a promotion listing and passes its taps to shared listener classes.
 * bindWidget picks the SKU to show, fills in the name, variant, image, prices, promo strip,
 * recently bought marker, quantity controls and background, and decides whether the promo banner
 * and the savings line appear. The listeners and callbacks get this holder plus a numeric kind,
 * and they call back into it: onCartUpdate, onProductTapped and resetBoGoPopup. bindWidget stores
 * the product it binds, and onProductTapped reads it later. If any step of a bind throws, the
 * error is logged and the whole card is hidden.
 */
package app.plp.bogo

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import actions.TaggedAction
import app.cart.CartActionListener
import app.click2.ActionClickListener
import app.emptycart.ClickHandler
import app.home.CallbackDispatcher
import app.home.adapter.DispatchClickListener
import app.listeners.BogoSingleNavAdapter
import app.pincode2.DispatchRunnable
import app.plp.card.BaseProductSkuViewHolder
import app.pref.ViewHelper
import app.text.StringUtils
import app.errors.AppUtils as PromotionViewBinder
import app.splash.ReceiverDispatcher
import app.ui.binding.ProductCardBinding
import app.ui.binding.ConstraintItemBinding
import app.ui.binding.ChipHolder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils

/**
 * The promo banner needs a non-blank promoText and a saving percentage inside the inclusive range
 * from promoPercentageStart to promoPercentageEnd. isShowSavings controls the savings line.
 */
class ClassificationViewHolder(
    binding: ProductCardBinding,
    private val itemsDataList: ArrayList<*>?,
    private val promoText: String?,
    private val isShowSavings: Boolean,
    private val promoPercentageStart: Int,
    private val promoPercentageEnd: Int,
    val resetShowBoGoPopup: TaggedAction,
    private val onUpdateFormPromoBottomSheet: ReceiverDispatcher?,
    nudgeClickHandler: BogoSingleNavAdapter?
) : BaseProductSkuViewHolder(binding.root, nudgeClickHandler) {

    private val binding = binding
    /**
     * It is created on the main looper, so any work posted through it runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /** The refresh after a promo sheet change, as the promo strip's callback (CallbackDispatcher kind 2) hands it on. */
    val onCartUpdate: () -> Unit get() = { onUpdateFormPromoBottomSheet?.invoke() }

    /** The product last bound, whose detail screen the image tap opens. */
    private var boundProduct: PLPProductResp? = null

    /** The product image tapped (ActionClickListener kind 4): the product's detail screen on [sku]. */
    fun onProductTapped(context: Context, sku: ProductSKU) {
        // A tap that arrives before any bind, or after a bind with a null product, does nothing.
        val resp = boundProduct ?: return
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
        // attached to an adapter position.
        onProductClicked(context, resp, sku, bindingAdapterPosition)
    }

    /** Hides the BoGo popup before a cart change (the row's reset callback). */
    fun resetBoGoPopup() {
        resetShowBoGoPopup.invoke()
    }

    override fun bindWidget(
        productResp: PLPProductResp?,
        widgetPosition: Int,
        widgetContext: WidgetContext?,
        widgetTheming: WidgetTheming?,
        cartActionListener: CartActionListener?
    ) {
        // This is set before the try, so the product is recorded even if the rest of the bind
        // fails.
        boundProduct = productResp

        val context: Context
        var selectedSKU: ProductSKU?

        try {
            // A recycled holder may have been hidden by an earlier failed bind (see the catch), so
            // the root is shown again first.
            AppUtils.showView(binding.getRoot())
            AppUtils.hideView(binding.detailsLayout)
            context = binding.getRoot().getContext()
            selectedSKU = ViewHelper.selectDefaultSku(productResp)
            if (productResp != null && selectedSKU == null) {
                // If no default SKU is found, the first SKU is used and marked selected. An empty
                // list throws here, and the catch then hides the card.
                selectedSKU = productResp.skusList?.get(0)
                selectedSKU?.isSelected = true
            }

            // The same out-of-stock flag is used for the image loading and the quantity controls
            // further down.
            val isOutOfStkSku = ViewHelper.isOutOfStock(selectedSKU)

            val productNameTextView = binding.extraRow as TextView
            val ratingTextView = binding.ratingText
            val ratingSubtitleTextView = binding.subtitleText
            val savingsTextView = binding.footerLayout
            val priceTextView = binding.priceText
            val savingsPercentageMaxTextView = binding.discountText
            val productVariantTextView = binding.titleText

            val promoPercentageStartVal = this.promoPercentageStart
            val promoPercentageEndVal = this.promoPercentageEnd

            setSkuName(productNameTextView, selectedSKU)

            setVariantInfo(
                binding.shimmerView as TextView,
                binding.bottomBar as TextView, selectedSKU
            )

            val ratingIcon = binding.ratingIcon as ImageView
            ratingIcon.getContext()
            ViewHelper.loadImageWithFade(
                AppUtils.buildPlpImageUrl(selectedSKU),
                ratingIcon,
                isOutOfStkSku
            )

            updatePriceLayout(
                ratingTextView,
                ratingSubtitleTextView,
                savingsTextView,
                priceTextView,
                savingsPercentageMaxTextView,
                productVariantTextView, selectedSKU
            )

            com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(
                binding.badgeImage,
                selectedSKU
            )

            // The returned flag says whether an offer strip was shown, and the recently bought
            // marker below takes it into account.
            val isSnOfferAvailable = PromotionViewBinder.bindPromotionStrip(
                selectedSKU,
                (binding.ratingView as ConstraintItemBinding).secondaryLayout,
                (binding.ratingView as ConstraintItemBinding).titleText,
                (binding.ratingView as ConstraintItemBinding).iconView,
                CallbackDispatcher(2, context, this),
                false
            )

            setRecentlyBoughtVisibility(
                productResp?.mIsRecentlyBought,
                binding.overlay, isSnOfferAvailable
            )

            bindQuantityControls(
                binding.infoRow as ChipHolder,
                productResp, selectedSKU, "#dadada", isOutOfStkSku
            )

            // getDimension returns pixels as a float, which the gradient background uses as its
            // corner radius.
            val cornerRadius = context.getResources().getDimension(2131165902)

            // The theme's highlight colour is used when it is non-empty; otherwise the background
            // is white.
            val widgetBgColor = if (ViewHelper.isNotEmpty(widgetTheming?.highlightColor))
                widgetTheming?.highlightColor
            else
                "#FFFFFF"

            ViewHelper.setGradientBackground(
                binding.actionsLayout, null,
                widgetBgColor, cornerRadius
            )

            val finalSelectedSKU = selectedSKU
            // The work is posted to the container's queue, so it runs after this bind returns.
            // Kind 27 goes with the SKU, this holder and the product.
            binding.container.post(DispatchRunnable(finalSelectedSKU, this, productResp, 27))
            val totalSavePercentage = finalSelectedSKU?.savingPercentage

            // The promo banner shows only when the saving percentage falls in the configured range
            val areButtonsVisible = if (promoText != null) {
                (promoText.isNotBlank() && totalSavePercentage != null
                        && (IntRange(promoPercentageStartVal, promoPercentageEndVal)
                    .contains(totalSavePercentage)))
            } else {
                false
            }

            val bogoBannerLayout = binding.priceRow
            // For example, with a range of 10 to 50 a saving of 25 shows the banner, while 55, a
            // null percentage or blank text hides it. If start is greater than end, the range is
            // empty and the banner never shows.
            if (areButtonsVisible) {
                AppUtils.showView(bogoBannerLayout)
                (binding.scrollContent as TextView).text = promoText
            } else {
                AppUtils.hideView(bogoBannerLayout)
            }

            if (this.isShowSavings) {
                if (ViewHelper.isPositiveNumber(selectedSKU?.savePrice)) {
                    AppUtils.showView(savingsTextView)
                    // This replaces the text that updatePriceLayout put into the same price view
                    // with the formatted save amount.
                    priceTextView.setText(
                        selectedSKU?.savePrice?.let { StringUtils.formatRupeePrice(it) })
                    savingsPercentageMaxTextView.setText("Off")
                } else {
                    // When the flag is on but savePrice is not a positive number, the savings line
                    // is hidden.
                    AppUtils.setInvisible(savingsTextView)
                }
            } else {
                AppUtils.setInvisible(savingsTextView)
            }
            // Listeners are set after the views are filled, and they capture this bind's product
            // and SKU.
            setClickListeners(widgetPosition, productResp, selectedSKU, cartActionListener)
        } catch (e: Exception) {
            // Any failure above is logged and the card is hidden instead of showing partial data.
            Log.e("ClassificationViewHolder", "bindWidget failed", e)
            AppUtils.hideView(binding.getRoot())
        }
    }

    /**
     * Each bind sets these listeners again, which replaces the ones from this holder's previous
     * item, so taps act on the current product and SKU.
     */
    private fun setClickListeners(
        widgetPosition: Int,
        productResp: PLPProductResp?,
        selectedSKU: ProductSKU?,
        cartActionListener: CartActionListener?
    ) {
        (binding.infoRow as ChipHolder).footerView.setOnClickListener(
            ClickHandler(14)
        )
        // The two ProductClickListener constructors take their arguments in a different order. The later
        // ones add a trailing code, 1 or 2, that tells the actions apart.
        (binding.infoRow as ChipHolder).contentView.setOnClickListener(
            ProductClickListener(
                this,
                productResp,
                widgetPosition,
                selectedSKU,
                cartActionListener
            )
        )
        ((binding.infoRow as ChipHolder).actionView as View).setOnClickListener(
            ProductClickListener(
                this,
                productResp,
                widgetPosition,
                cartActionListener,
                selectedSKU,
                1
            )
        )

        ((binding.infoRow as ChipHolder).inputView as View).setOnClickListener(
            ProductClickListener(
                this,
                productResp,
                widgetPosition,
                cartActionListener,
                selectedSKU,
                2
            )
        )

        ((binding.infoRow as ChipHolder).imageView as View).setOnClickListener(
            ActionClickListener(
                this,
                widgetPosition,
                selectedSKU,
                4
            )
        )
        (binding.infoRow as ChipHolder).headerView.setOnClickListener(
            DispatchClickListener(
                this,
                productResp,
                widgetPosition,
                cartActionListener,
                20
            )
        )
    }

    /**
     * Logs an analytics event for the selected SKU.
     *
     * @param eventName String
     */
    override fun trackEvent(context: Context?, eventName: String?, selectedSKU: ProductSKU?) {
        // A missing SKU or missing field is logged as an empty string, so every key is always
        // present in the event.
        val params = Bundle()
        params.putString("productName", selectedSKU?.name ?: "")
        params.putString(
            "productVariant",
            selectedSKU?.variantTextValue ?: ""
        )
        // The widget and option names are fixed for every event from this card.
        params.putString("Widget", "Classification")
        params.putString("optionName", "Linear")
        params.putString(
            "productId",
            selectedSKU?.skuUniqueID ?: ""
        )
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, eventName, params)
    }

    companion object {
        private val DEFAULT_POSITION = 0

        /**
         * A null or unparseable colour string gives fully transparent (ARGB 0), so callers never
         * see a parse exception.
         */
        fun parseColorSafe(color: String?): Int {
            return try {
                if (color != null) {
                    Color.parseColor(color)
                } else {
                    Color.parseColor("#00000000")
                }
            } catch (e: Exception) {
                Color.parseColor("#00000000")
            }
        }
    }
}

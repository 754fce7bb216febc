/*
 * Binds a product card of a listing in one of two layouts, chosen by the constructor: mode 0 wraps
 * ProductCardBinding5 and mode 1 wraps ItemBinding. bindWidget branches on mode and fills in name,
 * variant, image, price, promotion strip, recently-bought text, cart controls and theme colors.
 * Each branch ends by attaching listeners through bindPrimaryClicks or bindSecondaryClicks. These
 * route taps to cardClick, promoClick, the delete prompt, or ClickListener and PromoClickListener.
 * bindWidget stores the response in shownProduct, so a later card tap opens the product of the
 * latest bind.
 */
package app.plp.card

import android.graphics.Color
import android.util.Log
import android.view.ViewOutlineProvider
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.home.widgets.DelegatingAction
import app.orders.ui.SwitchCallback
import app.pref.ViewHelper
import app.ui.binding.LayoutBinding as CartControlsBinding
import app.ui.binding.ItemBinding
import app.ui.binding.ProductCardBinding5
import app.ui.binding.ConstraintItemBinding as PromoStripBinding
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils
import app.errors.AppUtils as ViewUtils
import widget.product.WidgetAdapter
import app.plp.card.ClickListener as ActionClickListener

class PromoCardHolder : BaseProductSkuViewHolder {

    /**
     * Held as the common ViewBinding type. bindWidget and the click binders cast it back to
     * ProductCardBinding5 or ItemBinding by mode, so each cast only matches the constructor that
     * set it.
     */
    val binding: androidx.viewbinding.ViewBinding
    /**
     * The action passed to the constructor, which promoClick hands to the promo bottom sheet.
     */
    val updateCallback: kotlin.jvm.internal.FunctionReferenceImpl
    /**
     * Applied to the product image, with clipToOutline, in both modes; each constructor builds it
     * with its own mode number.
     */
    val outlineProvider: ViewOutlineProvider
    /**
     * 0 from the ProductCardBinding5 constructor and 1 from the ItemBinding one. bindWidget treats
     * any non-zero value as the ItemBinding layout.
     */
    val mode: Int

    // mode = 0
    constructor(binding: ProductCardBinding5, onUpdateFormPromoBottomSheet: DelegatingAction, listener: WidgetAdapter) : super(binding.rootLayout as LinearLayout, listener) {
        mode = 0
        this.binding = binding
        updateCallback = onUpdateFormPromoBottomSheet
        outlineProvider = RoundedOutlineProvider(0)
    }

    // mode = 1
    constructor(binding: ItemBinding, onUpdateFormPromoBottomSheet: DelegatingAction, listener: WidgetAdapter) : super(binding.rootLayout as LinearLayout, listener) {
        mode = 1
        this.binding = binding
        updateCallback = onUpdateFormPromoBottomSheet
        outlineProvider = RoundedOutlineProvider(1)
    }

    /**
     * Any exception while binding is logged, and the partly filled card is hidden until it is
     * bound again, so its previous listeners cannot be tapped.
     */
    override fun bindWidget(
        resp: PLPProductResp?,
        position: Int,
        ctx: WidgetContext?,
        theme: WidgetTheming?,
        cartListener: CartActionListener?
    ) {
        // Saved before binding starts, so cardClick uses this bind's product even if a later step
        // fails and the card is hidden.
        shownProduct = resp
        when (mode) {
            0 -> {
                val cardBinding = binding as ProductCardBinding5
                try {
                    ViewUtils.showView(cardBinding.rootLayout as LinearLayout)
                    val selectedSku = ViewHelper.selectDefaultSku(resp)
                    // With no preselected SKU, the first one is marked selected on resp itself:
                    // SKUs [A, B] with neither selected gives A, now marked selected. A null
                    // skusList leaves sku null, and an empty list throws, which hides the card.
                    val sku = if (resp != null && selectedSku == null) {
                        resp.skusList?.get(0)?.also { it.isSelected = true }
                    } else selectedSku

                    val rootLayout = cardBinding.rootLayout as LinearLayout
                    val priceInfo = cardBinding.priceInfo as CartControlsBinding
                    val imageBadge = cardBinding.bgImg2 as ImageView
                    val context = rootLayout.context

                    // Set SKU name and variant info
                    setSkuName(cardBinding.titleText as TextView, sku)
                    setVariantInfo(cardBinding.subtitleText as TextView, cardBinding.ratingView as TextView, sku)
                    loadSkuImage(imageBadge, sku)

                    // Price Layout
                    updatePriceLayout(
                        cardBinding.bgImg6 as TextView, cardBinding.stockText as TextView, cardBinding.detailsLayout as RelativeLayout, cardBinding.discountText as TextView,
                        cardBinding.actionText as TextView, null, sku
                    )

                    com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(cardBinding.bgImg3 as ImageView, sku)

                    // Promotion Banner
                    val promoBinding = cardBinding.header as PromoStripBinding
                    // Its result tells showRecentlyBought whether a promotion is shown;
                    // liveCountdown is off for this card.
                    val promoAvailable = AppUtils.bindPromotionStrip(
                        sku, promoBinding.secondaryLayout, promoBinding.titleText,
                        promoBinding.iconView, SwitchCallback(23, context, this), liveCountdown = false
                    )

                    // Recently Bought
                    showRecentlyBought(resp?.mIsRecentlyBought, cardBinding.parentInfo as TextView, promoAvailable)

                    // Cart Controls
                    bindQuantityControls(priceInfo, resp, sku, "#dadada", false)
                    // Set before TextColorApplier runs, and the applier receives the same
                    // titleView.
                    priceInfo.titleView.setTextColor(Color.parseColor("#ffffff"))

                    imageBadge.outlineProvider = outlineProvider
                    imageBadge.clipToOutline = true

                    val themeColor = theme?.fontColor
                    // Built from the theme font color, if any, and the card's text views,
                    // including the cart control title.
                    val initializer: TextColorApplier =
                        TextColorApplier(cardBinding.titleText as TextView, themeColor, 2131100748, cardBinding.subtitleText as TextView, cardBinding.bgImg6 as TextView, cardBinding.stockText as TextView, cardBinding.discountText as TextView, cardBinding.actionText as TextView, priceInfo.titleView)
                    // Runs in its own try, so a failure while applying colors is dropped and the
                    // click listeners below are still attached.
                    try {
                        initializer.invoke()
                    } catch (e: Exception) {
                    }

                    // Click Listeners
                    bindPrimaryClicks(position, resp, sku, cartListener)
                } catch (e: Exception) {
                    Log.e("PromoCardHolder", "bind failed", e)
                    (cardBinding.rootLayout as LinearLayout).visibility = View.GONE
                }
            }

            else -> {
                // Mode 1 follows the same step order as mode 0. It reads ItemBinding through the
                // private extensions at the end of this file and also draws a themed border.
                val itemBinding = binding as ItemBinding
                try {
                    ViewUtils.showView(itemBinding.rootLayout as LinearLayout)
                    val context = (itemBinding.rootLayout as LinearLayout).context
                    val selectedSku = ViewHelper.selectDefaultSku(resp)
                    val sku = if (resp != null && selectedSku == null) {
                        // Same first-SKU fallback as mode 0, including the exception on an empty
                        // list.
                        resp.skusList?.get(0)?.also { it.isSelected = true }
                    } else selectedSku

                    // Set SKU name and variant info
                    setSkuName(itemBinding.titleText as TextView, sku)
                    setVariantInfo(itemBinding.subtitleText as TextView, itemBinding.ratingView as TextView, sku)
                    loadSkuImage(itemBinding.imageBadge as ImageView, sku)

                    // Price Layout
                    val inputLayout = itemBinding.priceInfo as CartControlsBinding
                    // stockText is passed without a cast because its extension already returns
                    // TextView.
                    updatePriceLayout(
                        itemBinding.priceText as TextView, itemBinding.stockText, itemBinding.detailsLayout as RelativeLayout, itemBinding.discountText as TextView,
                        itemBinding.actionText as TextView, null, sku
                    )

                    com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(itemBinding.imageMain as ImageView, sku)

                    // Promotion Banner
                    val promoBinding = itemBinding.header as PromoStripBinding
                    // Called positionally; the last argument is liveCountdown, false as in mode 0,
                    // and the SwitchCallback gets a different first argument than in mode 0.
                    val promoAvailable = AppUtils.bindPromotionStrip(
                        sku, promoBinding.secondaryLayout, promoBinding.titleText,
                        promoBinding.iconView, SwitchCallback(25, context, this), false
                    )

                    // Recently Bought
                    showRecentlyBought(resp?.mIsRecentlyBought, itemBinding.extraLayout as TextView, promoAvailable)

                    // Cart Controls
                    bindQuantityControls(inputLayout, resp, sku, "#dadada", false)

                    // Outline & Background
                    val imageView = itemBinding.imageBadge as ImageView
                    imageView.outlineProvider = outlineProvider
                    imageView.clipToOutline = true

                    val strokeWidth = context.resources.getDimension(2131165866)
                    val highlightColor = theme?.highlightColor
                    // A highlight color that ViewHelper.isNotEmpty accepts becomes the border
                    // color, so "#FF0000" is used as is. Otherwise the stroke falls back to
                    // "#FFFFFF".
                    val strokeColor = if (ViewHelper.isNotEmpty(highlightColor)) highlightColor else "#FFFFFF"
                    ViewHelper.setGradientBackground(itemBinding.productParentLayout as LinearLayout, "#D3D3D3", strokeColor, strokeWidth)

                    // Text Colors (via helper)
                    val initializer: TextColorApplier =
                        TextColorApplier(itemBinding.titleText as TextView, theme?.fontColor, 2131100633, itemBinding.subtitleText as TextView, itemBinding.priceText as TextView, itemBinding.stockText, null, null, inputLayout.titleView)
                    // As in mode 0, a failure here is swallowed. This layout gives the applier no
                    // discount or action text and passes null in those places.
                    try {
                        initializer.invoke()
                    } catch (e: Exception) {
                    }

                    // Click Listeners
                    bindSecondaryClicks(position, resp, sku, cartListener)
                } catch (e: Exception) {
                    Log.e("PromoCardHolder", "bind failed", e)
                    (itemBinding.rootLayout as LinearLayout).visibility = View.GONE
                }
            }
        }
    }

    /** The product of the last bind, which a tap on the card opens. */
    private var shownProduct: PLPProductResp? = null

    /** A tap on the card's body: the product opens on the given SKU. */
    fun cardClick(position: Int, sku: ProductSKU?, cartListener: CartActionListener?) {
        // Without a stored product or with a null SKU, the tap ends without opening anything.
        val product = shownProduct ?: return
        // Opens the stored response at the SKU captured when the listener was bound, not at the
        // current selection.
        onProductClicked(itemView.context, product, sku ?: return, position)
    }

    /** A tap on the promotion row: the promo sheet of the product's default SKU, which refreshes the list on change. */
    fun promoClick(position: Int, resp: PLPProductResp?, cartListener: CartActionListener?) {
        // The SKU is looked up again from resp rather than taken from the bind, and nothing opens
        // if none is found.
        val sku = ViewHelper.selectDefaultSku(resp) ?: return
        address.session.DmUiHelper.showPromoBottomSheet(itemView.context, sku, updateCallback as () -> Unit)
    }

    /**
     * Attaches the mode 0 tap targets of the cart controls include. It casts binding to
     * ProductCardBinding5, so it only fits a mode 0 holder.
     */
    fun bindPrimaryClicks(
        position: Int,
        resp: PLPProductResp?,
        sku: ProductSKU?,
        cartListener: CartActionListener?
    ) {
        val priceInfo = (binding as ProductCardBinding5).priceInfo as CartControlsBinding

        // The content area of the controls opens the product through cardClick.
        with(priceInfo.contentView as RelativeLayout) {
            setOnClickListener { cardClick(position, sku, cartListener) }
        }

        with(priceInfo.actionView as ImageView) {
            // actionView gets kind 0: increase, or SKU selection when the product has several
            // SKUs.
            setOnClickListener(
                ActionClickListener(resp, this@PromoCardHolder, position, cartListener, sku, 0)
            )
        }

        with(priceInfo.inputView as ImageView) {
            // inputView gets kind 1: decrease, or SKU selection.
            setOnClickListener(
                ActionClickListener(resp, this@PromoCardHolder, position, cartListener, sku, 1)
            )
        }

        with(priceInfo.imageView as LinearLayout) {
            // imageView asks before deleting the captured SKU from the cart.
            setOnClickListener { promptDeleteItemFromCart(position, sku) }
        }

        with(priceInfo.headerView as LinearLayout) {
            setOnClickListener { promoClick(position, resp, cartListener) }
        }
    }

    /**
     * Mode 1 counterpart of bindPrimaryClicks: the same five targets with the same actions. Here
     * the binding is cast to ItemBinding and the quantity buttons use PromoClickListener.
     */
    fun bindSecondaryClicks(
        position: Int,
        resp: PLPProductResp?,
        sku: ProductSKU?,
        cartListener: CartActionListener?
    ) {
        // Throws ClassCastException for a mode 0 holder, whose binding is ProductCardBinding5.
        val layoutBinding = (binding as ItemBinding).priceInfo as CartControlsBinding

        with(layoutBinding.contentView as RelativeLayout) {
            setOnClickListener { cardClick(position, sku, cartListener) }
        }

        with(layoutBinding.actionView as ImageView) {
            setOnClickListener(
                PromoClickListener(resp, this@PromoCardHolder, position, cartListener, sku, 0)
            )
        }

        with(layoutBinding.inputView as ImageView) {
            setOnClickListener(
                PromoClickListener(resp, this@PromoCardHolder, position, cartListener, sku, 1)
            )
        }

        with(layoutBinding.imageView as LinearLayout) {
            setOnClickListener { promptDeleteItemFromCart(position, sku) }
        }

        with(layoutBinding.headerView as LinearLayout) {
            setOnClickListener { promoClick(position, resp, cartListener) }
        }
    }
}

// The promo card of ProductCardBinding5 (view type 6) under the names mode 0 reads that the
// binding's shared getters do not cover: variant text, MRP, savings layout and label. Its selling
// price, images and recently-bought text are read by field (bgImg6, bgImg2, bgImg3, parentInfo):
// the getters of those names serve the classification page.
private val ProductCardBinding5.subtitleText: View get() = titleLabel
private val ProductCardBinding5.stockText: View get() = bgImg7
private val ProductCardBinding5.detailsLayout: Any? get() = bgImg5
private val ProductCardBinding5.actionText: View get() = priceLabel

// The card of ItemBinding.inflateCard (type 5) under the names mode 1 reads: the promo strip and
// cart controls includes, product image, type badge, variant, price, MRP, savings and
// recently-bought texts.
private val ItemBinding.rootLayout: Any get() = root
/**
 * rootLayout returns root as Any, so every caller casts it to LinearLayout before use.
 */
private val ItemBinding.productParentLayout: Any? get() = leftView
private val ItemBinding.header: Any? get() = rightView
/**
 * In mode 1 this is the cart controls include, which bindWidget and bindSecondaryClicks cast to
 * LayoutBinding.
 */
private val ItemBinding.priceInfo: Any? get() = extraView
private val ItemBinding.imageBadge: Any? get() = tertiaryView
private val ItemBinding.imageMain: View get() = sideView
private val ItemBinding.detailsLayout: Any? get() = primaryView
private val ItemBinding.priceText: View get() = divider
/**
 * The cast runs on every read, so a footerView that is not a TextView throws inside bindWidget,
 * where the catch hides the card.
 */
private val ItemBinding.stockText: TextView get() = footerView as TextView
private val ItemBinding.discountText: Any? get() = secondaryView
private val ItemBinding.actionText: Any? get() = quaternaryView
private val ItemBinding.subtitleText: View get() = bottomView
private val ItemBinding.ratingView: View get() = overlayView
private val ItemBinding.extraLayout: View get() = topView

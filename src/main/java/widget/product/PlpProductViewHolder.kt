package widget.product

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cart.CartActionListener
import app.errors.AppUtils
import app.plp.card.BaseProductSkuViewHolder
import app.pref.ViewHelper
import app.splash.ReceiverDispatcher
import app.taltavia.TaltaViaCallback
import app.ui.binding.ChipHolder
import app.ui.binding.DetailCardBinding
import app.ui.binding.LayoutBinding
import app.ui.binding.ProductDetailBinding
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Product card of the product widgets (WidgetAdapter layouts 0, 1 and the default one): name,
 * image, variant, price, MRP and discount, and the cart controls. [callback] is what the promo
 * bottom sheet calls when it changes the cart (a TaltaViaCallback or a ReceiverDispatcher).
 */
class PlpProductViewHolder : BaseProductSkuViewHolder {
    val binding: ViewBinding
    @JvmField
    val callback: Any?
    /** 0 and 1: the two DetailCardBinding layouts; 2: the ProductDetailBinding layout; 3: the BoGo grid's previous-page tile. */
    val kind: Int
    /** The product bound last, which the detail screen opens with. */
    var product: PLPProductResp? = null

    constructor(binding: DetailCardBinding, callback: TaltaViaCallback, adapter: WidgetAdapter) : super(binding.topCard, adapter) {
        this.binding = binding
        this.callback = callback
        this.kind = 0
    }

    constructor(binding: DetailCardBinding, callback: TaltaViaCallback, adapter: WidgetAdapter, compact: Byte) : super(binding.topCard, adapter) {
        this.binding = binding
        this.callback = callback
        this.kind = 1
    }

    constructor(binding: ProductDetailBinding, callback: ReceiverDispatcher, adapter: WidgetAdapter) : super(binding.root, adapter) {
        this.binding = binding
        this.callback = callback
        this.kind = 2
    }

    /** The same card in the product widget's grey vertical list (ListenerHost layout 1). */
    constructor(binding: ProductDetailBinding, callback: () -> Unit, adapter: app.fenvevio.adapter.ListenerHost) : super(binding.root, adapter) {
        this.binding = binding
        this.callback = callback
        this.kind = 2
    }

    /** The same card in the product widget's other lists (ListenerHost layouts 0 and 2). */
    constructor(binding: app.ui.binding.PageBinding, callback: () -> Unit, adapter: app.fenvevio.adapter.ListenerHost) : super(binding.root, adapter) {
        this.binding = binding
        this.callback = callback
        this.kind = 2
    }

    constructor(binding: app.ui.binding.SectionBinding, callback: () -> Unit, adapter: app.fenvevio.adapter.ListenerHost) : super(binding.root, adapter) {
        this.binding = binding
        this.callback = callback
        this.kind = 2
    }

    /** The home product list's card (HomeWidgetAdapter). */
    constructor(binding: app.ui.binding.SectionBinding, callback: ReceiverDispatcher, adapter: app.home.widget.HomeWidgetAdapter) : super(binding.root, adapter) {
        this.binding = binding
        this.callback = callback
        this.kind = 2
    }

    /** BogoNavProductAdapter's previous-page tile (kind 3): a tap moves the list back one page. */
    constructor(adapter: app.listeners.BogoNavProductAdapter, binding: app.ui.binding.LinearItemBinding) : super(binding.root, adapter) {
        this.binding = binding
        this.callback = null
        this.kind = 3
        binding.titleText.setText(`in`.dmart.R.string.bogo_nav_previous)
        binding.root.setOnClickListener { adapter.showPreviousPage() }
    }

    /** The card's views in one order, whichever binding holds them. */
    private class CardViews(
        val root: View, val footer: LayoutBinding, val name: TextView, val image: ImageView, val badge: ImageView,
        val price: TextView, val mrp: TextView, val priceLayout: View, val discount: TextView, val variant: TextView,
        val quantity: TextView, val unit: TextView, val footerText: TextView
    )

    private fun views(): CardViews = when (val b = binding) {
        is DetailCardBinding -> CardViews(
            b.topCard, b.footer, b.subtitle, b.icon, b.badge, b.valueA, b.valueB, b.layout, b.valueC,
            b.valueD, b.valueE, b.valueF, b.valueG
        )
        // Same card, same view order as ProductDetailBinding (header, footer, title, two images, caption, panel, seven labels).
        is app.ui.binding.SectionBinding -> CardViews(
            b.root, b.fifthView, b.eighthView, b.tenthView, b.seventhView, b.twelfthView, b.thirteenthView, b.eleventhView,
            b.eighteenthView, b.sixteenthView, b.fifteenthView, b.fourteenthView, b.seventeenthView
        )
        is app.ui.binding.PageBinding -> CardViews(
            b.root, b.mainView as LayoutBinding, b.secondTextView as TextView, b.imageView as ImageView, b.secondImageView as ImageView,
            b.extraView as TextView, b.accessoryView as TextView, b.relativeLayout, b.thirdTextView as TextView,
            b.thirdLinearLayout as TextView, b.recyclerView as TextView, b.statusView as TextView, b.trailingView as TextView
        )
        else -> (b as ProductDetailBinding).let {
            CardViews(
                it.root, it.footer, it.caption, it.image1, it.image2, it.label1, it.label2, it.panel, it.label3,
                it.label4, it.label5, it.label6, it.label7
            )
        }
    }

    /**
     * A product without SKUs hides the card. Binding failures are swallowed, like the other cards,
     * so a partly filled card keeps its earlier listeners.
     */
    override fun bindWidget(
        resp: PLPProductResp?,
        position: Int,
        widgetContext: WidgetContext?,
        theme: WidgetTheming?,
        callback: CartActionListener?
    ) {
        if (kind == 3) return
        val card = views()
        product = resp
        try {
            val selectedSku = ViewHelper.selectDefaultSku(resp)
            val sku = selectedSku ?: resp?.skusList?.firstOrNull()?.also { it.isSelected = true }
            if (sku == null) {
                AppUtils.hideView(card.root)
                return
            }
            AppUtils.showView(card.root)
            setSkuName(card.name, sku)
            setVariantInfo(card.variant, card.unit, sku)
            loadSkuImage(card.image, sku)
            updatePriceLayout(card.price, card.mrp, card.priceLayout, card.discount, card.footerText, null, sku)
            card.quantity.text = if (sku.addedQuantity > 0) sku.addedQuantity.toString() else ""
            card.root.setOnClickListener { onProductClicked(it.context, resp!!, sku, position) }
            // the footer's cart controls: add, the options row and plus add one, minus takes one off
            val controls = ChipHolder.bindWide(card.footer.root)
            if (callback != null) {
                for (add in listOf(controls.contentView, controls.headerView, controls.inputView as View)) {
                    add.setOnClickListener(ProductClickListener(resp, this, position, callback, sku, 1))
                }
                (controls.actionView as View).setOnClickListener(ProductClickListener(resp, this, position, callback, sku, 0))
            }
            bindQuantityControls(controls, resp, sku, "#dadada", false)
        } catch (e: Exception) {
        }
    }

    /** Opens the bound product's detail screen on [sku]. */
    fun openProductDetail(context: Context, sku: ProductSKU) {
        val resp = product ?: return
        onProductClicked(context, resp, sku, bindingAdapterPosition)
    }

    fun onProductTapped(context: Context, sku: ProductSKU) = openProductDetail(context, sku)
}

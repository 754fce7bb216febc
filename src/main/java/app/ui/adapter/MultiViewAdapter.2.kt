package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback.CartHelper
import app.videoplayer.ui.ZoomClickListener
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import androidx.core.content.ContextCompat as ColorResolver
import address.session.DmUiHelper as UiConfig
import app.pref.SharedPrefs
import app.pref.ViewHelper
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils
import app.text.StringUtils
import quantity.QuantityDecreaseClickListener
import ui.reel.GradientItemHolder
import address.listing.adapter.ActionClickListener
import brametix.ProductAddClickListener
import brametix.ProductViewHolder
import brametix.BrameTixViewHolder
import tags.TagsHelper

// Binds the share-cart header and product rows, and the background of the product rail items.
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var payload: Any? = null

    // Holds an ArrayList<PLPProductResp?>
    @JvmField
    var items: Any? = null

    /**
     * The holder type decides the binding: BrameTixViewHolder gets the header, ProductViewHolder
     * gets a product row. Nothing is bound when items is null.
     */
    private fun bindCartHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val list = items as ArrayList<PLPProductResp?>?
        if (holder is BrameTixViewHolder) {
            if (list == null) return
            ctx@run {
                val vh = holder
                val overlay = vh.binding
                overlay.rootLayout.context
                val subtitle = overlay.subtitleView
                val title = overlay.titleView
                val price = overlay.priceView
                // Config text is used only when it is non-null and non-empty. Otherwise the string
                // resource is used, or "" when d_2.g_3 is null.
                val text = UiConfig.getBrameTix()?.brameTixDeleteCartTxt.takeIf { it != null && StringUtils.length(it) != 0 }
                    ?: d_2.g_3?.getString(R.string.delete_heading)
                    ?: ""
                subtitle.text = text
                val total = list.size
                // With exactly one entry, the select-all action and the title are hidden.
                if (total == 1) {
                    price.visibility = View.GONE
                    title.visibility = View.GONE
                } else {
                    price.visibility = View.VISIBLE
                    title.visibility = View.VISIBLE
                    val sc = UiConfig.getBrameTix()?.brameTixSelectAllTxt
                    price.text = (if (sc == null || StringUtils.length(sc) == 0) (d_2.g_3?.getString(R.string.select_all_items) ?: "") else sc)
                }
                price.setOnClickListener { vh.onSelectAllClicked() }
                subtitle.setOnClickListener { vh.onClearCartClicked() }
            }
        } else if (holder is ProductViewHolder && list != null) {
            // A null entry, a missing first SKU or a missing context returns before any view is
            // set. The recycled holder then keeps whatever it showed before.
            val productSKU = list[position] ?: return

            val holderH = holder as ProductViewHolder
            val b = holderH.binding
            val ctxH = b.rootLayout.context ?: return
            // Only the first SKU is bound. When skusList is present it must not be empty, or
            // get(0) throws.
            val row = productSKU.skusList?.get(0) ?: return

            // Lazily open the add-to-cart preferences
            if (d_2.f == null) {
                // The preferences are opened once and cached in d_2.f. If appContext is null, f
                // stays null and the open is retried on the next bind.
                d_2.f = DmartApplication.appContext?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
            }
            // cartState is replaced on every bind. The price and save texts below only pass a
            // computed price when it is non-null.
            holderH.cartState = CartHelper.init(
                d_2.f,
                SharedPrefs.prefs,
                holderH,
                SharedPrefs.isReady()
            )

            b.selectIcon.setOnClickListener(ActionClickListener(row, holderH, ctxH))
            holderH.bindSelected(row.brameTixSelected)

            // Cart Count and MAX Logic
            val productId: String? = row.skuUniqueID
            val cartObject = CartHelper.loadCart()

            var matchedQuantity: String? = null
            if (cartObject?.cartItemsList != null) {
                val cartItemsList = cartObject.cartItemsList ?: mutableListOf()
                // Items with a null skuId never match. If several items share the id, the first
                // one wins.
                val matchingItem = cartItemsList.find { it?.skuId != null && it.skuId == productId }
                matchedQuantity = matchingItem?.quantity?.toString()
            }
            // This stays null when there is no cart or no match. Every quantity total below treats
            // null as nothing already added.
            row.alreadyAddedQuantity = matchedQuantity

            val finalOrderQty = if (row.alreadyAddedQuantity != null) {
                // proposedQuantity and alreadyAddedQuantity must parse as integers. A null
                // proposedQuantity becomes an empty string through orEmpty, so toInt throws here,
                // unlike the null-tolerant parse used for the minus button.
                row.proposedQuantity.orEmpty().toInt() + row.alreadyAddedQuantity!!.toInt()
            } else {
                row.proposedQuantity.orEmpty().toInt()
            }

            val maxQty = row.maxQuantity

            // Only a total strictly above maxQuantity locks selection. With proposed 2, already in
            // cart 3 and max 5, the total is 5: selection stays enabled, but the add button below
            // is disabled because it uses >=.
            if (finalOrderQty > maxQty) {
                b.addButton.setBackgroundResource(R.drawable.brametix_item_violet_bg)
                b.selectStatusText.text = UiConfig.getBrameTix()?.brameTixItemExceedTxt.takeIf { it != null && StringUtils.length(it) != 0 } ?: d_2.g_3?.getString(R.string.share_cart_item_exceed_max_limit) ?: ""
                b.selectStatusText.setTextColor(ColorResolver.getColor(ctxH, R.color.color_e31a34))
                b.selectIcon.setImageResource(R.drawable.share_cart_select_inactive)
                b.selectIcon.isEnabled = false
            } else {
                b.addButton.setBackgroundResource(R.drawable.brametix_item_green_bg)
                b.selectStatusText.text = if (row.brameTixSelected) {
                    UiConfig.getBrameTix()?.brameTixItemSelectedTxt.takeIf { it != null && StringUtils.length(it) != 0 } ?: d_2.g_3?.getString(R.string.share_cart_item_selected) ?: ""
                } else {
                    UiConfig.getBrameTix()?.brameTixItemSelectTxt.takeIf { it != null && StringUtils.length(it) != 0 } ?: d_2.g_3?.getString(R.string.share_cart_item_select) ?: ""
                }
                b.selectStatusText.setTextColor(ColorResolver.getColor(ctxH, R.color.fontsAndBorder_shadeGreen))
                b.selectIcon.isEnabled = true
            }

            // MAX Status Logic
            val orderQty = if (row.alreadyAddedQuantity != null) {
                row.proposedQuantity.orEmpty().toInt() + row.alreadyAddedQuantity!!.toInt()
            } else {
                row.proposedQuantity.orEmpty().toInt()
            }
            if (orderQty >= row.maxQuantity) {
                // This colour replaces the drawable set on addButton a few lines above, so this
                // block decides how addButton finally looks.
                b.addButton.setBackgroundColor(ColorResolver.getColor(ctxH, R.color.color_e3e5eb))
                b.addButton.isEnabled = false
            } else {
                b.addButton.setBackgroundColor(ColorResolver.getColor(ctxH, R.color.fontColourGreen))
                b.addButton.isEnabled = true
            }

            // A null proposedQuantity counts as 0. At 1 or below the minus button is disabled, so
            // it cannot lower the quantity under 1.
            val qty = row.proposedQuantity?.toInt() ?: 0
            if (qty <= 1) {
                b.minusIcon.setImageResource(R.drawable.minus_c_o)
                b.minusButton.setBackgroundResource(R.drawable.brametix_minus_disabled_bg)
                b.minusButton.isEnabled = false
            } else {
                b.minusIcon.setImageResource(R.drawable.minus_c_6)
                b.minusButton.setBackgroundResource(R.drawable.diet_addon_text_bg)
                b.minusButton.isEnabled = true
            }

            // ── Image ──────────────────────────────────────────────
            val imageUrl = AppUtils.buildPlpImageUrl(row)
            ViewHelper.loadImage(null, null, b.productImage, imageUrl)

            // ── Texts ──────────────────────────────────────────────
            b.nameText.text = row.name
            b.variantText.text = row.variantTextValue

            // ── Rupee / save prices ────────────────────────────────
            b.priceText.text = if (ViewHelper.isPositiveNumber(row.priceSALE))
                ProductViewHolder.formatPriceText(
                    ctxH,
                    ctxH.getString(R.string.share_cart_product_rupee),
                    StringUtils.formatRupeePrice(if (holderH.cartState != null) CartHelper.computePrice(row.priceSALE, row.proposedQuantity) else null)
                )
            else ""

            b.saveText.text = if (ViewHelper.isPositiveNumber(row.savePrice))
                ProductViewHolder.formatPriceText(
                    ctxH,
                    ctxH.getString(R.string.share_cart_product_rupee_save),
                    StringUtils.formatRupeePrice(if (holderH.cartState != null) CartHelper.computePrice(row.savePrice, row.proposedQuantity) else null)
                )
            else ""

            // ── Grocery type and tags ──────────────────────────────
            c_2.d0(b.groceryTypeIcon, row)
            TagsHelper.setupTagsRecycler(row, b.tagsList)
            row.skuUniqueID
            row.alreadyAddedQuantity
            row.proposedQuantity
            // This is the same total as above. It is handed to ProductAddClickListener as a
            // snapshot taken at bind time.
            val currentQuantity = if (row.alreadyAddedQuantity != null) {
                row.proposedQuantity.orEmpty().toInt() + row.alreadyAddedQuantity!!.toInt()
            } else {
                row.proposedQuantity.orEmpty().toInt()
            }

            // Offer
            if (ViewHelper.isNotEmpty(row.offer)) {
                b.offerText.setVisibility(View.VISIBLE)
                b.offerText.text = row.offer
            } else {
                b.offerText.setVisibility(View.GONE)
            }

            // Quantity Restriction Alert
            row.skuUniqueID
            row.maxQuantity
            val remainingLimit = row.maxQuantity - 1
            // The label appears one step before the limit. With max 5 it shows from a total of 4,
            // and the add button disables at 5.
            if (currentQuantity >= remainingLimit) {
                b.maxText.setVisibility(View.VISIBLE)
                b.maxText.text = "Max " + row.maxQuantity + " Items"
            } else {
                b.maxText.setVisibility(View.GONE)
            }

            // ── Click listeners ────────────────────────────────────
            b.minusButton.tag = position
            b.minusButton.setOnClickListener(QuantityDecreaseClickListener(holderH, row, position, ctxH))

            b.addButton.tag = position
            b.addButton.setOnClickListener(
                ProductAddClickListener(
                    holderH, row, position, currentQuantity, ctxH
                )
            )

            // ── Already in Cart ────────────────────────────────────
            if (row.alreadyAddedQuantity != null && row.alreadyAddedQuantity != "0") {
                b.alreadyInCartText.setVisibility(View.VISIBLE)
                b.alreadyInCartText.text = "Already in cart (" + row.alreadyAddedQuantity + ")"
            } else {
                b.alreadyInCartText.setVisibility(View.GONE)
            }

            // This shows only the proposed quantity, not the total that includes items already in
            // the cart.
            b.quantityText.text = row.proposedQuantity
        }
    }

    private fun bindRailProduct(holder: RecyclerView.ViewHolder, position: Int) {
        // This casts without checking. A holder of another type, or a null items, throws here.
        val vh = holder as GradientItemHolder
        @Suppress("UNCHECKED_CAST")
        val color = (items as ArrayList<PLPProductResp?>)[position]
        val skuItem = ViewHelper.selectDefaultSku(color)
        val imageUrl = AppUtils.buildHighlightImageUrl(skuItem)

        val invType = skuItem?.invType
        // An invType of "CS" counts as out of stock in addition to the isOutOfStock check. The
        // result drives how the image fades.
        val isOOS = invType == "CS" || ViewHelper.isOutOfStock(skuItem)

        val binding = vh.binding
        binding.container.context
        val image = binding.image
        ViewHelper.loadImageWithFade(imageUrl, image, isOOS)

        val container = binding.container

        if (color != null && color.isProductSelected) {
            val context = container.context

            val selectedBg: String =
                UiConfig.getProductRailsDetails()?.selectedBgColor.takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: d_2.g_3
                    ?.getString(R.string.selectedBackgroundColor) ?: ""

            val selectedStroke: String =
                UiConfig.getProductRailsDetails()?.selectedStrokeColor.takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: d_2.g_3
                    ?.getString(R.string.selectedStrokeColor) ?: ""

            // Each holder builds its gradient once and keeps it. Config colours that change later
            // are not picked up by that holder. Selected and unselected drawables are cached
            // separately, so switching between them allocates nothing.
            if (vh.startGradient == null) {
                val gradient = GradientDrawable()

                if (selectedBg.isNotEmpty()) {
                    // Only an empty string falls back to the colour resource. A non-empty value
                    // that Color.parseColor cannot read throws IllegalArgumentException.
                    gradient.setColor(Color.parseColor(selectedBg))
                } else {
                    gradient.setColor(
                        ColorResolver.getColor(
                            context,
                            R.color.unselectedProductBackgroundColor
                        )
                    )  // fallback color
                }
                val strokeColor: Int
                if (selectedStroke.isNotEmpty()) {
                    strokeColor = Color.parseColor(selectedStroke)
                } else {
                    strokeColor = ColorResolver.getColor(context, R.color.fontColourGreen)
                }

                gradient.setStroke(
                    context.resources.getDimensionPixelSize(R.dimen.plp_border_dp),
                    strokeColor
                )
                gradient.cornerRadius = context.resources.getDimension(R.dimen.dimen_20dp)
                vh.startGradient = gradient
            }

            image.background = vh.startGradient
        } else {
            val context = container.context

            val unSelectedBg: String =
                UiConfig.getProductRailsDetails()?.unselectedBgColor.takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: d_2.g_3
                    ?.getString(R.string.unSelectedBackgroundColor) ?: ""
            val unSelectedStroke: String =
                UiConfig.getProductRailsDetails()?.unselectedStrokeColor.takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: d_2.g_3
                    ?.getString(R.string.unSelectedStrokeColor) ?: ""

            if (vh.endGradient == null) {
                val gradient = GradientDrawable()

                val unSelectedStrokeColor: Int
                if (unSelectedBg.isNotEmpty()) {
                    gradient.setColor(Color.parseColor(unSelectedBg))
                } else {
                    gradient.setColor(
                        ColorResolver.getColor(
                            context,
                            R.color.unselectedProductBackgroundColor
                        )
                    )  // fallback color
                }
                if (unSelectedStroke.isNotEmpty()) {
                    unSelectedStrokeColor = Color.parseColor(unSelectedStroke)
                } else {
                    // The unselected stroke falls back to the unselected background colour, so by
                    // default the border matches the fill.
                    unSelectedStrokeColor =
                        ColorResolver.getColor(context, R.color.unselectedProductBackgroundColor)
                }
                gradient.setStroke(
                    context.resources.getDimensionPixelSize(R.dimen.plp_border_dp),
                    unSelectedStrokeColor
                )
                gradient.cornerRadius = context.resources.getDimension(R.dimen.dimen_20dp)
                vh.endGradient = gradient
            }

            image.background = vh.endGradient
        }

        // This clips the image to the rounded outline of the gradient background.
        image.clipToOutline = true

        vh.itemView.setOnClickListener(
            ZoomClickListener(
                this,
                position,
                4
            )
        )
    }

}

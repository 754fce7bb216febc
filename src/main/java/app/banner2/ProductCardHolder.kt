/*
 * Binds one product card in a RecyclerView list from a PLPProductResp and the SKU it shows.
 * bindProduct picks that SKU, then fills in its name, variant, prices, savings, stock label,
 * quantity controls, promo and grocery icon, and sets the click listeners. The listeners get this
 * holder and the adapter position stored in the tags. trackProductClick reads that position back
 * from mainLayout's tag, so it relies on bindProduct having run first. Holders are recycled, so
 * each branch that shows a view also has a branch that hides or resets it.
 */
package app.banner2

import address.session.DmUiHelper
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorResolver
import app.emptycart.ClickHandler
import app.home.adapter.CartActionClickListener
import app.home.adapter.SaveForLaterClickListener
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.ProductListAdapter
import app.list.base.SearchActivityLoadTask as IsProductCartDetailsLoadTask
import app.actions.NotifyMeClickListener
import app.orders.ui.SwitchCallback
import app.pref.ViewHelper
import app.ui.binding.FullItemBinding
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as PromoUtils
import app.banner2.AnnouncementClickHandler as BadgeClickListener
import app.text.StringUtils
import address.DefaultValueProvider as ImageLoadCallback
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils
import app.errors.AppUtils as ViewUtils

/**
 * Wraps a FullItemBinding. Config colors are resolved once at construction, and a cached card
 * background is built on the first bind, so one holder keeps these values through every later
 * bind.
 */
class ProductCardHolder(
    val binding: FullItemBinding,
    private val onUpdateFormPromoBottomSheet: () -> Unit,
    private val actionListener: ProductListAdapter?,
) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    /** The promo sheet's refresh, as SwitchCallback kind 6 hands it on. */
    val promoCallback: () -> Unit get() = onUpdateFormPromoBottomSheet


    /**
     * Resolved from a string resource and the optional PLP v2 config value once per holder, not on
     * each bind.
     */
    val selectedIndicatorColor = AppUtils.resolveText(
        R.string.dm_selected_indicator_icon_color, DmUiHelper.getPlpV2Object()?.selectedProductIndicatorColor
    )
    val unselectedIndicatorColor = AppUtils.resolveText(
        R.string.dm_unselected_indicator_icon_color,
        DmUiHelper.getPlpV2Object()?.unSelectedProductIndicatorColorV2
    )

    val indicatorBgColor = AppUtils.resolveText(
        R.string.dm_indicator_bg_color, DmUiHelper.getPlpV2Object()?.productIndicatorBgColor
    )

    /**
     * Built lazily on the first bind that has a SKU, then reused for every later bind of this
     * holder, so later changes to the variant colors do not reach it.
     */
    private var cardBackground: GradientDrawable? = null


    companion object {

        const val DEFAULT_INDEX: Int = 0
        /**
         * Shows the savings row only when savePrice parses to more than 0.0. For example, "12.5"
         * shows the formatted amount, while a value that parses to 0.0 or less hides the row.
         */
        fun bindSavePrice(headerRow: View, labelTwoView: TextView, product: ProductSKU) {
            if (com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(product.savePrice, 0.0) > 0.0) {
                ViewUtils.showView(headerRow)
                labelTwoView.text = AppUtils.formatPrice(product.savePrice)
            } else {
                ViewUtils.hideView(headerRow)
            }
        }

        /**
         * Supplies the "uniqueId" analytics value: "crossSelling" for cross-sell cards and an
         * empty string otherwise.
         */
        fun uniqueIdFor(isCrossSelling: Boolean): String {
            return if (isCrossSelling) "crossSelling" else ""
        }
    }

    /** The name the card's click listener (CartActionClickListener kind 2) calls. */
    fun handleProductClick(pai: ProductActionListener?, context: Context?, sku: ProductSKU, product: PLPProductResp?, isCrossSelling: Boolean) =
        trackProductClick(pai, context!!, sku, product, isCrossSelling)

    /**
     * Logs "Product_Card_Click" with the SKU's name, variant, id and uniqueId, then forwards the
     * click to the listener with the position kept in mainLayout's tag. That tag must already hold
     * an Int, which bindProduct sets, or the cast throws.
     */
    fun trackProductClick(
        pai: ProductActionListener?,
        context: Context,
        sku: ProductSKU,
        product: PLPProductResp?,
        isCrossSelling: Boolean,
    ) {
        val bundle = Bundle()
        bundle.putString("productName", sku.name)
        bundle.putString("productVariant", sku.variantTextValue)
        bundle.putString("uniqueId", uniqueIdFor(isCrossSelling))
        bundle.putString("productId", sku.skuUniqueID)

        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
            context, null, null, "Product_Card_Click", bundle
        )
        pai?.onProductClicked(context, product, sku, binding.mainLayout.tag as Int)
    }


    /**
     * Binds the card for adapter position i. It does nothing visible beyond collapsing the card
     * when there is no product or no usable SKU. Several steps read visibility that earlier steps
     * set, so their order matters.
     */
    fun bindProduct(
        i: Int,
        product: PLPProductResp?,
        savingsType: String,
        pai: ProductActionListener?,
        skuInvType: PLPV2InvType?,
        isCrossSelling: Boolean,
        isRecommendedProducts: Boolean,
        crossSellingNumber: Int,
        callback: (String?, Int) -> Unit,

        ) {

        // Cross-selling takes precedence over recommended products. With both flags true, the card
        // gets the cross-sell color. An empty cross-sell config falls back to a string resource,
        // or to "" when no application is available.
        val cardBgColor = when {

            isCrossSelling -> {
                var xSaleItemBgColor = DmUiHelper.getPlpV2Object()?.xSaleItemBgColor
                if (xSaleItemBgColor == null || StringUtils.length(xSaleItemBgColor) == 0) {
                    xSaleItemBgColor = com.bumptech.glide.SharedAppState.application?.getString(
                        R.string.dm_cross_sell_color
                    ) ?: ""
                }
                xSaleItemBgColor
            }

            isRecommendedProducts -> {
                product?.crossSellingBgColor ?: "#FFFFFF"
            }

            else -> {
                "#ffffff"
            }
        }

        ViewHelper.setBackgroundFromColorOrView(binding.mainLayout, cardBgColor, R.color.app_white)

        // A product without a default SKU falls back to the first entry of skusList. An empty
        // skusList leaves no SKU, which collapses the card.
        var bindingSku = ViewHelper.selectDefaultSku(product)

        // Marks the fallback SKU as selected on the model itself, so the choice persists into
        // later binds and clicks that read isSelected.
        if (product != null && bindingSku == null) {
            val defaultSkuList = product.skusList
            if (defaultSkuList != null) {
                bindingSku = defaultSkuList.firstOrNull()
            }
            if (bindingSku != null) bindingSku.isSelected = true
        }

        if (product != null && bindingSku != null) {
            // Restores the height because a recycled holder may have been collapsed to 0 by the
            // else branch at the end.
            binding.mainLayout.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            val context = itemView.context
            // The ribbon shows and rightRow is enabled for any non-null list whose size is not 1,
            // which includes an empty list. A disabled rightRow does not react to touch clicks, so
            // its listener set below fires only in that case.
            if (product.skusList != null && product.skusList?.size != 1) {
                ViewUtils.showView(binding.ribbonImage)
                binding.rightRow.isEnabled = true


            } else {
                ViewUtils.hideView(binding.ribbonImage)
                binding.rightRow.isEnabled = false
            }

            if (cardBackground == null) {
                cardBackground =
                    ViewUtils.buildGradientDrawableFloat(
                        context, AppUtils.getProductVariantBgColors(),
                        AppUtils.getProductVariantStrokeColor(), 0.5f, 21F,
                        GradientDrawable.Orientation.TOP_BOTTOM
                    )
            }

            binding.banner.background = cardBackground
            // Falls back to the product name when the SKU has no name.
            binding.labelThree.text = bindingSku.name ?: product.productName
            // Image-style variants show cartRow and hide ratingRow, the reverse of the text branch
            // below.
            if (bindingSku.variantType == "textImg"
                || bindingSku.variantType == "imgOnly"
            ) {
                ViewUtils.hideView(binding.ratingRow)
                ViewUtils.showView(binding.cartRow)
                val variantImgValue = bindingSku.variantImgValue
                // Clears the image when there is no variant image, so a recycled view does not
                // keep the previous product's picture.
                if (variantImgValue != null && variantImgValue.isNotEmpty()) {
                    ViewHelper.loadImageWithOptions(context,
                        StringUtils.appendTo(bindingSku.variantImgValue ?: "", StringBuilder()),
                        binding.productImage,
                        true,
                        null,
                        ImageLoadCallback(9),
                        ImageLoadCallback(9))
                } else binding.productImage.setImageDrawable(null)
                ViewUtils.showView(binding.labelTwo)
                // With several SKUs, labelTwo counts the other shades. For example, 4 SKUs give
                // "+3 shades". A single SKU shows its variant text, or hides the label when there
                // is none.
                if ((product.skusList?.size ?: 0) > 1) {
                    binding.labelTwo.text = "+${product.skusList?.size?.minus(1)} shades"
                } else if (!bindingSku.variantTextValue.isNullOrEmpty()) {

                    binding.labelTwo.text = bindingSku.variantTextValue
                } else {
                    ViewUtils.hideView(binding.labelTwo)
                }

            } else {
                // every other variant type is shown as text
                ViewUtils.hideView(binding.cartRow)
                ViewUtils.showView(binding.ratingRow)

                // rightRow is hidden here when there is no variant text, overriding the ribbon
                // check above.
                if (AppUtils2.isVoid(bindingSku.variantTextValue)) {
                    ViewUtils.hideView(binding.rightRow)
                } else {
                    ViewUtils.showView(binding.rightRow)
                    binding.labelFour.text = bindingSku.variantTextValue
                }
                if (!bindingSku.variantInfoTxtValue.isNullOrEmpty()) {
                    ViewUtils.showView(binding.labelFive)
                    binding.labelFive.text = bindingSku.variantInfoTxtValue
                } else {
                    ViewUtils.hideView(binding.labelFive)
                }
            }
            // Recently bought products run the load task on labelOne instead of showing the USP.
            // Its exceptions are swallowed, so the rest of the card still binds.
            if (product.mIsRecentlyBought) {
                ViewUtils.hideView(binding.fourthBinding.labelText)
                val task = IsProductCartDetailsLoadTask(binding.labelOne, true, 2)
                try {
                    task()
                } catch (ignored: Exception) {
                }
            } else {
                ViewUtils.hideView(binding.labelOne)
                val usp = bindingSku.usp
                if (usp != null && !StringUtils.isBlank(usp)) {
                    ViewUtils.showView(binding.fourthBinding.labelText)
                    binding.fourthBinding.labelText.text = bindingSku.usp
                } else ViewUtils.hideView(
                    binding.fourthBinding.labelText
                )
            }
            val offer = bindingSku.offer
            // A null or blank offer hides the offer ribbon.
            if (offer == null || StringUtils.isBlank(offer)) {
                ViewUtils.hideView(binding.ribbonBinding.secondaryLayout)
            } else {
                ViewUtils.showView(binding.ribbonBinding.secondaryLayout)
                binding.ribbonBinding.labelText.text = bindingSku.offer
            }
            val priceMrpNum: Double =
                com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(bindingSku.priceMRP, 0.0)
            val priceRow = binding.seventhBinding
            val labelFive = priceRow.badgeView as TextView
            val labelFour = priceRow.subtitleView
            // MRP is struck through only when it differs from the sale price. Equal strings
            // (compared with false as the third argument) clear the strike-through instead.
            if (priceMrpNum > 0.0) {
                // The flag is cleared explicitly rather than left alone, because the recycled
                // TextView keeps the paint flags from its previous product.
                if (StringUtils.areEqual(bindingSku.priceMRP, bindingSku.priceSALE, false)) {
                    labelFour.paintFlags = labelFour.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                } else {
                    labelFour.paintFlags = labelFour.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                // No separator is inserted between "MRP" and the formatted price.
                val priceMrpText = "MRP" + AppUtils.formatPrice(bindingSku.priceMRP)
                labelFour.text = priceMrpText

                // An empty or missing tax message from config falls back to the string resource,
                // or to "" without an application.
                var taxValue = DmUiHelper.getPlpV2Object()?.mrpTaxMsg
                if (taxValue == null || StringUtils.length(taxValue) == 0) {
                    taxValue = com.bumptech.glide.SharedAppState.application?.getString(R.string.dm_plp_mrp_tax_msg)
                        ?: ""
                }
                labelFive.text = taxValue
            } else {
                // Both MRP texts are blanked rather than hidden when the MRP parses to 0.0 or
                // less.
                labelFour.text = ""
                labelFive.text = ""
            }

            val headerRow = priceRow.savingsRow as LinearLayout
            val labelTwo = priceRow.detailView as TextView

            // Only "percent" uses savingPercentage. "savings" and every other value use savePrice.
            // For example, a percentage of 15 shows "15 %", and a null percentage counts as 0 and
            // hides the row.
            if (savingsType == "savings") {
                bindSavePrice(headerRow, labelTwo, bindingSku)
            } else {
                if (savingsType == "percent") {
                    if (bindingSku.savingPercentage ?: 0 > 0) {
                        ViewUtils.showView(headerRow)
                        labelTwo.text = bindingSku.savingPercentage.toString() + " %"
                    } else {
                        ViewUtils.hideView(headerRow)
                    }
                } else {
                    bindSavePrice(headerRow, labelTwo, bindingSku)
                }
            }

            val priceSaleNum = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(bindingSku.priceSALE, 0.0)
            val iconView = priceRow.salePriceRow as LinearLayout
            if (priceSaleNum > 0.0) {
                ViewUtils.showView(iconView)
                priceRow.labelTextView.text = AppUtils.formatPrice(bindingSku.priceSALE)
            } else {
                // setInvisible is used instead of hideView for the sale price row.
                ViewUtils.setInvisible(iconView)
            }
            com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.logoImage, bindingSku)
            AppUtils2.bindVariantLabel(bindingSku, binding.skuInfoLayout)

            val badgeClickListener = BadgeClickListener(1, context, product)
            com.google.android.play.core.appupdate.SharedHelpers.showAnnouncements(product, binding.firstList, badgeClickListener)

            val promoBinding = binding.eighthBinding
            // Passes this holder so the promo binding can reach promoCallback.
            val switchCallback = SwitchCallback(6, context, this)
            PromoUtils.bindPromo(bindingSku,
                promoBinding.promoLayout,
                promoBinding.promoText,
                promoBinding.promoImage,
                switchCallback,
                false
            )

            binding.rightRow.setOnClickListener(
                ProductActionClickListener(
                    context,
                    pai,
                    product,
                    i,
                    bindingSku,
                    this,
                    isCrossSelling
                )
            )

            // Null whenever the SKU has no invType. Otherwise findInvType matches it against the
            // adapter's inventory types, and a match switches the card to its stock-status layout.
            var typeObj = bindingSku.invType?.let { skuInv ->
                AppUtils2.findInvType(skuInv, skuInvType)
            }

            val backInStockActionRoot = binding.sixthBinding.contentLayout
            val addToCartInvalidOrder = binding.thirdBinding.contentLayout
            val stockStatusHeaderLayout = binding.firstBinding.contentLayout
            val typeLabelText = binding.secondBinding.labelText

            var shouldShowActionRow = false

            // A matched inventory type replaces the add-to-cart header with its own label, and
            // then shows either the notify-me button or the unavailable row.
            if (typeObj != null) {
                ViewUtils.hideView(stockStatusHeaderLayout)
                ViewUtils.showView(typeLabelText)
                typeLabelText.text = typeObj.text ?: ""
                typeLabelText.setBackgroundResource(R.drawable.item_box_rounded_bg2)

                // Color.parseColor throws on a malformed color string, and the cast throws if the
                // background is not a LayerDrawable. Both are caught, so the label keeps its text
                // and the bind continues.
                try {
                    val tnw = typeLabelText.background as LayerDrawable?
                    val shape: GradientDrawable? =
                        tnw?.findDrawableByLayerId(R.id.rectId) as GradientDrawable?
                    if (!AppUtils2.isVoid(typeObj.textColor)) {
                        typeLabelText.setTextColor(Color.parseColor(typeObj.textColor))
                        shape?.setStroke(
                            context.resources.getDimensionPixelSize(R.dimen.margin_one_point_five),
                            Color.parseColor(typeObj.textColor)
                        )
                    } else {
                        typeLabelText.setTextColor(
                            ColorResolver.getColor(context, R.color.typeZero_text_color)
                        )
                        shape?.setStroke(
                            context.resources.getDimensionPixelSize(R.dimen.margin_one_point_five),
                            ColorResolver.getColor(context, R.color.typeZero_text_color)
                        )
                    }

                    if (typeObj.bgColor != null && typeObj.bgColor!!.isNotEmpty()) {
                        shape?.setColor(Color.parseColor(typeObj.bgColor))
                    } else {
                        shape?.setColor(
                            ColorResolver.getColor(
                                context,
                                R.color.type_zero_bg_color
                            )
                        )
                    }
                } catch (ignored: Exception) {
                }

                // Notify-me and the unavailable row are mutually exclusive. Their visibility is
                // read again further down to decide the add-to-cart header.
                if (DmUiHelper.canNotifyMe(bindingSku)) {
                    DmUiHelper.bindNotifyButton(backInStockActionRoot,
                        context,
                        AppUtils.getNotifyMePlpSlpText(),
                        AppUtils.getNotifiedPlpSlpText(),
                        bindingSku.isNotified,
                        binding.sixthBinding.iconView,
                        binding.sixthBinding.titleText
                    )

                    ViewUtils.hideView(addToCartInvalidOrder)
                } else {
                    ViewUtils.hideView(backInStockActionRoot)
                    ViewUtils.showView(addToCartInvalidOrder)
                }
                // Handed to ProductRowInitializer below.
                shouldShowActionRow = true
            } else {
                ViewUtils.hideView(backInStockActionRoot)
                ViewUtils.hideView(typeLabelText)
                ViewUtils.hideView(addToCartInvalidOrder)
            }

            // The image list and the action-row flag go into ProductRowInitializer, whose
            // exceptions are swallowed so the quantity and click binding below still run.
            val mProductOfferList = com.bumptech.glide.SharedAppState.getProductImageList(bindingSku)

            val initializer = ProductRowInitializer(
                this, context, mProductOfferList, shouldShowActionRow, bindingSku, product, pai, isCrossSelling, crossSellingNumber, callback
            )
            try {
                initializer()
            } catch (ignored: Exception) {
            }

            val qty = bindingSku.addedQuantity
            val maxQty = bindingSku.maxQuantity
            val rootContext = binding.rootLayout.context
            val maxQtyIcon = binding.fifthBinding.fifthView as ImageView
            val maxQtyContainer = binding.fifthBinding.sixthView as RelativeLayout
            val maxQtyRow = binding.sectionRow

            // Quantity button state once the cart quantity reaches or nears the maximum
            if (qty != 0 && (qty == maxQty || qty == maxQty - 1)) {
                if (qty == maxQty) {
                    maxQtyIcon.setImageResource(R.drawable.app_minus)
                    maxQtyContainer.setBackgroundResource(R.drawable.qty_btn_disable_bg)
                } else {
                    maxQtyIcon.setImageResource(R.drawable.app_minus1)
                    maxQtyContainer.setBackgroundResource(R.drawable.qty_btn_enable_bg)
                }
                try {
                    val bundle = Bundle()
                    bundle.putString("productName", bindingSku.name)
                    bundle.putString("uniqueId", uniqueIdFor(isCrossSelling))
                    bundle.putString("productId", bindingSku.skuUniqueID)
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        rootContext,
                        null,
                        null,
                        "Add_To_Cart_MaxQtyReached",
                        bundle
                    )
                } catch (e: Exception) {
                }
                ViewUtils.showView(maxQtyRow)
                binding.titleText.text = "max $maxQty items"
            } else {
                // Resets the icon and background so a recycled holder does not keep the disabled
                // state.
                ViewUtils.setInvisible(maxQtyRow)
                maxQtyIcon.setImageResource(R.drawable.app_minus1)
                maxQtyContainer.setBackgroundResource(R.drawable.qty_btn_enable_bg)
            }


            // Button texts come from PLP v2 config, with string resources behind them.
            binding.firstBinding.titleText.text =
                AppUtils.resolveText(R.string.dm_plp_add_to_cart_cta, DmUiHelper.getPlpV2Object()?.plpAddToCartBtnTxt)
            binding.thirdBinding.titleText.text = AppUtils.resolveText(R.string.dm_dm_not_available, DmUiHelper.getPlpV2Object()?.plpUnavailableBtnText)

            val addedToCart = bindingSku.isAddedToCart
            val savePriceIconView = priceRow.iconView as LinearLayout
            val unitPriceIconView = priceRow.labelTwoView as LinearLayout
            val addedInTextLayout = binding.fifthBinding.firstView as LinearLayout
            // Added items swap the unit price row for the added-savings row and show the quantity
            // stepper in place of the add-to-cart header.
            if (addedToCart) {
                ViewUtils.hideView(unitPriceIconView)
                ViewUtils.showView(savePriceIconView)
                val addedSaveRow = priceRow.labelThreeView as LinearLayout
                if (com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(bindingSku.addedSavePrice, 0.0) > 0.0) {
                    ViewUtils.showView(addedSaveRow)
                } else {
                    ViewUtils.setInvisible(addedSaveRow)
                }
                (priceRow.labelFourView as TextView).text = AppUtils.formatPrice(bindingSku.addedSavePrice)
                (priceRow.labelFiveView as TextView).text = AppUtils.formatPrice(bindingSku.addedDMartPrice)
                ViewUtils.hideView(stockStatusHeaderLayout)
                ViewUtils.showView(addedInTextLayout)
                (binding.fifthBinding.fourthView as TextView).text = bindingSku.addedQuantity.toString()
                val decreaseIcon = binding.fifthBinding.thirdView as ImageView
                // A quantity of 1 shows the delete icon, since decreasing from 1 would remove the
                // item. Higher quantities show the minus icon.
                if (bindingSku.addedQuantity > 1) {
                    decreaseIcon.setImageResource(R.drawable.ic_qty_minus)
                } else {
                    decreaseIcon.setImageResource(R.drawable.ic_qty_delete)
                }
            } else {
                ViewUtils.hideView(savePriceIconView)

                // When MRP, sale price and savings are all zero, the price row becomes invisible
                // rather than hidden.
                if (ViewHelper.isZeroValue(bindingSku.priceMRP)
                    && ViewHelper.isZeroValue(bindingSku.priceSALE)
                    && ViewHelper.isZeroValue(bindingSku.savePrice)
                ) {
                    ViewUtils.setInvisible(unitPriceIconView)
                } else {
                    ViewUtils.showView(unitPriceIconView)
                }

                // Depends on the visibility set in the inventory block above, so this check must
                // stay after it. When the unavailable row shows, the add-to-cart header stays
                // hidden.
                if (ViewUtils.isVisible(addToCartInvalidOrder)) {
                    ViewUtils.hideView(stockStatusHeaderLayout)
                    ViewUtils.hideView(addedInTextLayout)
                } else {
                    ViewUtils.showView(stockStatusHeaderLayout)
                    ViewUtils.hideView(addedInTextLayout)
                }
            }

            // trackProductClick reads this Int tag back. It is set here, on every bind, before the
            // card's listener.
            binding.mainLayout.tag = i
            binding.mainLayout.setOnClickListener(CartActionClickListener(this,
                context,
                product,
                bindingSku,
                pai,
                isCrossSelling))


            // Position tags go on the add-to-cart header, increase button and decrease container,
            // alongside their listeners. The header and increase button get the same listener type
            // with kinds 0 and 1.
            stockStatusHeaderLayout.tag = i
            stockStatusHeaderLayout.setOnClickListener(
                ProductCardClickListener(context, pai, bindingSku, this, isCrossSelling, 0))

            val increaseButton = binding.fifthBinding.secondView as RelativeLayout
            increaseButton.tag = i
            increaseButton.setOnClickListener(
                ProductCardClickListener(context, pai, bindingSku, this, isCrossSelling, 1))

            maxQtyContainer.tag = i
            maxQtyContainer.setOnClickListener(
                ProductCardClickListener(bindingSku, context, this, pai, isCrossSelling))

            addToCartInvalidOrder.setOnClickListener(ClickHandler(2))

            backInStockActionRoot.setOnClickListener(NotifyMeClickListener(context, bindingSku, this, 13))

            binding.detailRow.setOnClickListener(SaveForLaterClickListener(bindingSku, pai, i, 2))
            // The grocery icon shows only when the flag string is exactly "true" and the SKU's
            // grocery type is not in the excluded list. The URL is the image base URL followed by
            // the icon path.
            val headerText = AppUtils.getGroceryIconPath()
            val isDeliverySlotSelected = AppUtils.getGroceryIconFlag() == "true"
            val groceryImage = binding.firstImage
            if (isDeliverySlotSelected) {
                if (AppUtils.getGroceryIconExcludedTypes().contains(bindingSku.groceryType)) {
                    ViewUtils.hideView(groceryImage)
                } else {
                    val imageUrl: String =
                        PromoUtils.getImageBaseUrl() + headerText
                    ViewHelper
                        .loadImage(null, null, groceryImage, imageUrl)
                    bindingSku.name
                    bindingSku.groceryType
                    ViewUtils.showView(groceryImage)
                }
            } else {
                ViewUtils.hideView(groceryImage)
            }
            // Binds the save-for-later icon with the same SKU, position and product as detailRow's
            // listener set above.
            AppUtils.bindSaveForLater(context,
                binding.secondImage,
                bindingSku,
                i,
                binding.detailRow,
                product)

        } else {
            // Collapses the card to zero height when there is no product or no SKU. The listeners
            // and tags from an earlier bind stay on the views.
            binding.mainLayout.layoutParams.height = 0
        }
    }

}

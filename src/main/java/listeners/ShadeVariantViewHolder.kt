/*
 * Binds a product-listing entry into a CardRowBinding card built around the product's first SKU.
 * It collapses the card's right panel to zero height when there is no product or SKU. For a SKU it
 * picks an image-swatch or a text layout from variantType, fills offer, usp, MRP, sale and saving
 * prices, the inventory badge and tags. It shows at most one of two cart buttons according to
 * invType, invStatus and isAddedToCart. Button labels come from remote save-for-later settings
 * with bundled fallbacks, and each click target passes the index, the product and a per-control
 * code to the SaveForLaterWidget.
 */
package listeners

import address.session.DmUiHelper
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.callbacks5.SaveForLaterWidget
import app.emptycart.ClickHandler
import app.pref.ViewHelper
import app.ui.binding.CardRowBinding
import app.errors.AppUtils as AppUtils2
import address.DefaultValueProvider as ImageLoadCallback
import `in`.dmart.R
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.text.StringUtils
import app.errors.AppUtils

/**
 * Holds one CardRowBinding for its whole life and rebinds it on each bindProduct call.
 */
class ShadeVariantViewHolder(val binding: CardRowBinding) : PlpItemViewHolder(binding.root) {
    /**
     * Built on the first bind that has a SKU and reused by every later bind of this holder. It is
     * never rebuilt, so the colors read on that first build stay in effect.
     */
    var cachedGradient: GradientDrawable? = null

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }

    /**
     * rPositionAdapter equal to "recommendation" hides leftIcon. With no product or no first SKU
     * only the right panel's height changes and the rest of the card is left as it was.
     */
    override fun bindProduct(index: Int, productResp: PLPProductResp?, rPositionAdapter: String?, saveForLaterWidget: SaveForLaterWidget) {
        val skusList = productResp?.skusList
        val productSKU = if (productResp != null && skusList != null) skusList.firstOrNull() else null
        if (productResp == null || productSKU == null) {
            // Height 0 collapses the panel; the other branch restores WRAP_CONTENT, so a recycled
            // holder opens again when it next gets a SKU.
            binding.rightPanel.layoutParams.height = 0
        } else {
            binding.rightPanel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val context = binding.root.context
            binding.centerPanel.isEnabled = false
            // The elvis with also builds the drawable only while the cache is empty and stores it
            // on that first build.
            val gradient = cachedGradient ?: AppUtils.buildGradientDrawableFloat(
                context,
                AppUtils2.getProductVariantBgColors(),
                AppUtils2.getProductVariantStrokeColor(),
                0.5f,
                21.0f,
                GradientDrawable.Orientation.TOP_BOTTOM
            ).also { cachedGradient = it }
            binding.centerPanel.background = gradient
            binding.leftIcon.visibility = if (rPositionAdapter == "recommendation") View.GONE else View.VISIBLE
            // Falls back to productName only when the SKU name is null; an empty SKU name is shown
            // as it is.
            binding.titleText.text = productSKU.name ?: productResp.productName
            val isImageVariant = productSKU.variantType == "textImg"
            // Both "textImg" and "imgOnly" show the swatch row (bodyRow) and hide the text row
            // (topPanel). Any other variantType, null included, takes the text branch.
            val showsVariantImage = isImageVariant || productSKU.variantType == "imgOnly"
            if (showsVariantImage) {
                AppUtils.hideView(binding.topPanel)
                AppUtils.showView(binding.bodyRow)
                val variantImgValue = productSKU.variantImgValue
                // The swatch image loads only for a non-empty variantImgValue; otherwise
                // variantImage keeps whatever it showed before.
                if (variantImgValue != null && variantImgValue.length > 0) {
                    val imageContext = itemView.context
                    val imageValue = productSKU.variantImgValue ?: ""
                    ViewHelper.loadImage(imageContext, StringUtils.buildImageUrl(imageValue, StringBuilder()), binding.variantImage, true, null, ImageLoadCallback(9), ImageLoadCallback(9))
                }
                val skuCount = productResp.skusList?.size ?: 0
                // Example: four SKUs give "+3 shades". With one SKU the label falls back to
                // variantTextValue, and it is hidden when that is empty.
                if (skuCount > 1) {
                    // Number of other shades besides the shown one
                    AppUtils.showView(binding.shadesText)
                    binding.shadesText.text = "+" + productResp.skusList?.let { it.size - 1 }.toString() + " shades"
                } else {
                    val variantTextValue = productSKU.variantTextValue
                    if (variantTextValue != null && variantTextValue.length > 0) {
                        AppUtils.showView(binding.shadesText)
                        binding.shadesText.text = productSKU.variantTextValue
                    } else {
                        AppUtils.hideView(binding.shadesText)
                    }
                }
            } else {
                AppUtils.showView(binding.topPanel)
                AppUtils.hideView(binding.bodyRow)
                // An empty variant text hides centerPanel, the view carrying the cached gradient.
                if (StringUtils.isNullOrEmpty(productSKU.variantTextValue)) {
                    AppUtils.hideView(binding.centerPanel)
                } else {
                    AppUtils.showView(binding.centerPanel)
                    binding.subtitleText.text = productSKU.variantTextValue
                }
                val str = productSKU.variantInfoTxtValue
                if (str != null && str.length > 0) {
                    AppUtils.showView(binding.captionText)
                    binding.captionText.text = productSKU.variantInfoTxtValue
                } else {
                    AppUtils.hideView(binding.captionText)
                }
            }
            // The offer text is written only when setVisibleOrGone returns true after being given
            // whether offer is non-empty.
            if (AppUtils.setVisibleOrGone(binding.buttonFour.rootLayout, !StringUtils.isNullOrEmpty(productSKU.offer))) {
                binding.buttonFour.labelText.text = productSKU.offer
            }
            // The usp label set here is hidden again below for "UN" and for SKUs not in stock, so
            // the inventory block must stay after this line.
            if (AppUtils.setVisibleOrGone(binding.buttonFive.labelText, !StringUtils.isNullOrEmpty(productSKU.usp))) {
                binding.buttonFive.labelText.text = productSKU.usp
            }
            // On every bind the icons of both cart buttons and the tag image are hidden, and the
            // tag content is shown.
            binding.buttonThree.iconView.visibility = View.GONE
            binding.buttonTwo.iconView.visibility = View.GONE
            binding.tagHolder.imageView.visibility = View.GONE
            binding.tagHolder.contentView.visibility = View.VISIBLE
            // The MRP block is filled only when priceMRP is non-empty. The MRP is struck through
            // only when StringUtils.isEqual finds it differs from priceSALE.
            if (!StringUtils.isNullOrEmpty(productSKU.priceMRP)) {
                binding.tagHolder.let { t ->
                    if (!StringUtils.isEqual(productSKU.priceMRP, productSKU.priceSALE, false)) {
                        // Sets the flags to exactly 16, dropping any other paint flags, while the
                        // equal case clears only bit 16. Example: MRP "500" against sale "450"
                        // strikes the MRP through.
                        t.subtitleView.paintFlags = 16
                    } else {
                        t.subtitleView.paintFlags = t.subtitleView.paintFlags and 16.inv()
                    }
                    // No space is added between "MRP" and the formatCurrency result.
                    t.subtitleView.text = "MRP" + AppUtils2.formatCurrency(productSKU.priceMRP)
                    val plpV2Object = DmUiHelper.getPlpV2Object()
                    val mrpTaxMsg = plpV2Object?.mrpTaxMsg
                    var taxText = ""
                    // Remote mrpTaxMsg wins when non-empty, then the bundled string; taxText stays
                    // empty if the application object is null.
                    if (mrpTaxMsg != null && StringUtils.getLength(mrpTaxMsg) != 0) {
                        taxText = mrpTaxMsg
                    } else {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        if (appContext != null) {
                            taxText = appContext.getString(R.string.inclusive_of_all_taxes)
                        }
                    }
                    t.badgeView.text = taxText
                }
            }
            // The saving is shown only when savePrice is non-empty and SharedHelpers.toDoubleOrDefault(savePrice, 0.0) is
            // above zero. Otherwise headerView is hidden.
            if (!StringUtils.isNullOrEmpty(productSKU.savePrice) && com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(productSKU.savePrice, 0.0) > 0.0) {
                binding.tagHolder.headerView.visibility = View.VISIBLE
                binding.tagHolder.detailView.text = AppUtils2.formatCurrency(productSKU.savePrice)
            } else {
                binding.tagHolder.headerView.visibility = View.GONE
            }
            if (!StringUtils.isNullOrEmpty(productSKU.priceSALE)) {
                binding.tagHolder.titleView.text = AppUtils2.formatCurrency(productSKU.priceSALE)
            }
            com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.thumbnail, productSKU)
            // The badge gets both the container and its label, unlike the null container used by
            // ProductSkuViewHolder.
            com.bumptech.glide.SharedAppState.bindInventoryBadge(binding.buttonOne.rootLayout, binding.buttonOne.labelText, productSKU)
            AppUtils.renderProductTagsPill(productSKU, binding.leftPanel)
            val showOutOfStock: Boolean
            // "UN" hides the usp label and both cart buttons. "A" with a positive SharedHelpers.toIntOrDefault(0,
            // invStatus) shows exactly one of buttonThree or buttonTwo, chosen by isAddedToCart.
            // Any other type shows buttonTwo only. Only the in-stock case clears the image's
            // out-of-stock flag.
            if (productSKU.invType == "UN") {
                binding.buttonFive.labelText.visibility = View.GONE
                binding.buttonThree.root.visibility = View.GONE
                binding.buttonTwo.root.visibility = View.GONE
                showOutOfStock = true
            } else if (productSKU.invType != "CS" && productSKU.invType == "A" && com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, productSKU.invStatus) > 0) {
                if (productSKU.isAddedToCart) {
                    binding.buttonThree.root.visibility = View.GONE
                    binding.buttonTwo.root.visibility = View.VISIBLE
                } else {
                    binding.buttonThree.root.visibility = View.VISIBLE
                    binding.buttonTwo.root.visibility = View.GONE
                }
                showOutOfStock = false
            } else {
                binding.buttonFive.labelText.visibility = View.GONE
                binding.buttonThree.root.visibility = View.GONE
                binding.buttonTwo.root.visibility = View.VISIBLE
                showOutOfStock = true
            }
            ViewHelper.loadImageWithFade(AppUtils.buildPlpImageUrl(productSKU), binding.rightIcon, showOutOfStock)
            // bottomPanel is shown for every type but "UN" and "CS", and is INVISIBLE, keeping its
            // space, for those two.
            val invType = productSKU.invType
            val isUn = invType == "UN"
            if (!isUn && invType != "CS") {
                binding.bottomPanel.visibility = View.VISIBLE
            } else {
                binding.bottomPanel.visibility = View.INVISIBLE
            }
            // Labels follow isAddedToCart only, not stock, and both buttons get the same text.
            // getStringOrDefault is given the bundled string id and the remote text.
            if (productSKU.isAddedToCart) {
                binding.buttonThree.titleText.text = AppUtils2.getStringOrDefault(R.string.added_to_cart, DmUiHelper.getSaveForLater()?.addedBtnText)
                binding.buttonTwo.titleText.text = AppUtils2.getStringOrDefault(R.string.added_to_cart, DmUiHelper.getSaveForLater()?.addedBtnText)
            } else {
                binding.buttonThree.titleText.text = AppUtils2.getStringOrDefault(R.string.move_to_cart, DmUiHelper.getSaveForLater()?.moveToCartBtnText)
                binding.buttonTwo.titleText.text = AppUtils2.getStringOrDefault(R.string.move_to_cart, DmUiHelper.getSaveForLater()?.moveToCartBtnText)
            }
            // The right panel uses the SKU listener with code 2, buttonThree and leftIcon use
            // PlpProductClickListener with codes 4 and 5, and topPanel gets ClickHandler(23).
            binding.rightPanel.setOnClickListener(PlpSkuClickListener(saveForLaterWidget, productSKU, productResp, 2))
            binding.buttonThree.root.setOnClickListener(PlpProductClickListener(saveForLaterWidget, index, productResp, 4))
            binding.leftIcon.setOnClickListener(PlpProductClickListener(saveForLaterWidget, index, productResp, 5))
            binding.topPanel.setOnClickListener(ClickHandler(23))
        }
    }
}

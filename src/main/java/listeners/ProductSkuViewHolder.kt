/*
 * Binds one product-listing entry to one of two row layouts. The constructor used picks the
 * layout: a MultiVariantBinding gives variant 0 and a SectionBinding2 gives variant 1, and
 * bindProduct casts binding back to that type. Both paths take the first SKU of productResp and
 * mark it selected. They then work out stock from invType and invStatus and fill name, variant
 * text, image, prices and cart buttons. Button labels come from the remote save-for-later
 * settings, with bundled strings as the fallback. Each path ends by attaching click listeners that
 * pass the position, the product and a per-control code to the SaveForLaterWidget.
 */
package listeners

import address.session.DmUiHelper
import android.util.TypedValue
import android.view.View
import androidx.viewbinding.ViewBinding
import app.banner2.PriceBinder
import app.callbacks5.SaveForLaterWidget
import app.emptycart.ClickHandler
import app.pref.ViewHelper
import app.ui.binding.MultiVariantBinding
import app.ui.binding.SectionBinding2
import `in`.dmart.R
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.text.StringUtils
import app.errors.AppUtils

/**
 * Row holder whose layout is fixed at construction; variant and binding are set once in a
 * constructor and never change, so a holder always renders the layout it was built for.
 */
class ProductSkuViewHolder : PlpItemViewHolder {
    /**
     * DEFAULT_TYPE (0) for the MultiVariantBinding layout and 1 for SectionBinding2; bindProduct
     * sends any value other than DEFAULT_TYPE to the SectionBinding2 branch.
     */
    val variant: Int
    /**
     * Kept as the base ViewBinding type, and bindProduct casts it to the concrete class matching
     * variant, so the two fields must stay paired or the cast throws ClassCastException.
     */
    val binding: ViewBinding

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }

    constructor(binding: MultiVariantBinding) : super(binding.root) {
        this.variant = DEFAULT_TYPE
        this.binding = binding
    }

    constructor(binding: SectionBinding2) : super(binding.root) {
        this.variant = 1
        this.binding = binding
    }

    /**
     * position and productResp are captured by the click listeners and source equal to
     * "recommendation" removes the delete control. A null productResp or an empty skusList is
     * handled as a null SKU, giving blank texts and an out-of-stock image.
     */
    override fun bindProduct(position: Int, productResp: PLPProductResp?, source: String?, widget: SaveForLaterWidget) {
        when (variant) {
            DEFAULT_TYPE -> {
                val skusList = productResp?.skusList
                // Only the first SKU is shown; firstOrNull keeps an empty list from throwing.
                val productSKU = if (productResp != null && skusList != null) skusList.firstOrNull() else null
                if (productSKU != null) {
                    // This writes into the SKU object held in productResp's own list, so the
                    // selection is visible to anything else holding that product.
                    productSKU.isSelected = true
                }
                // In stock only when invType is "A" and SharedHelpers.toIntOrDefault(0, invStatus) is positive. A null
                // SKU counts as out of stock, which sets the image's out-of-stock flag and shows
                // the inactive button.
                val isInStock = productSKU != null && productSKU.invType == "A" && com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, productSKU.invStatus) > 0
                val showOutOfStock = !isInStock
                val binding = binding as MultiVariantBinding
                binding.labelRow.text = productSKU?.name ?: ""
                // The footer depends on variant text too: without variantTextValue the badge is
                // blanked and the footer made invisible even when variantInfoTxtValue is set.
                if (productSKU?.variantTextValue != null) {
                    binding.badgeRow.text = productSKU.variantTextValue
                    val variantInfoTxtValue = productSKU.variantInfoTxtValue
                    if (variantInfoTxtValue != null && variantInfoTxtValue.length > 0) {
                        AppUtils.showView(binding.footerRow)
                        binding.footerRow.text = productSKU.variantInfoTxtValue
                    } else {
                        AppUtils.setInvisible(binding.footerRow)
                    }
                } else {
                    binding.badgeRow.text = ""
                    AppUtils.setInvisible(binding.footerRow)
                }
                val context = binding.dividerRow.context
                // The out-of-stock flag goes with the image load, and a null SKU is still passed
                // to buildPlpImageUrl.
                ViewHelper.loadImageWithFade(AppUtils.buildPlpImageUrl(productSKU), binding.dividerRow, showOutOfStock)
                // PriceBinder is handed the price, rating and button views plus this holder. Any
                // Exception from invoke is caught and dropped, so the grocery mark, cart buttons
                // and listeners below are still bound.
                val priceBinder = PriceBinder(binding.actionRow, productSKU, binding.priceText, this, binding.rowView, binding.ratingText, binding.buttonRow, binding.titleText)
                try {
                    priceBinder.invoke()
                } catch (e: Exception) {
                }
                com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.imageHolder, productSKU)
                val innerView = binding.innerView
                val inactiveButtonText = innerView.inactiveButtonText
                val moveToCartText = innerView.moveToCartText
                val moveToCartButton = innerView.moveToCartButton
                val inactiveButton = innerView.inactiveButton
                // Move-to-cart is offered only for an in-stock SKU not yet in the cart. Otherwise
                // the inactive button is shown, worded by cause. Example: invType "A", invStatus
                // "5" and isAddedToCart true give the inactive button with added-to-cart text.
                if (isInStock && (productSKU == null || !productSKU.isAddedToCart)) {
                    AppUtils.hideView(inactiveButton)
                    AppUtils.showView(moveToCartButton)
                    // The save-for-later settings are read again on every bind, not held by this
                    // holder, so a changed remote text shows on the next bind.
                    val saveForLater = DmUiHelper.getSaveForLater()
                    var moveToCartBtnText: String? = saveForLater?.moveToCartBtnText
                    // Fall back to the bundled string when no remote text is configured
                    if (moveToCartBtnText == null || StringUtils.getLength(moveToCartBtnText) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        moveToCartBtnText = if (appContext == null) "" else appContext.getString(R.string.move_to_cart)
                    }
                    moveToCartText.text = moveToCartBtnText
                } else {
                    AppUtils.showView(inactiveButton)
                    AppUtils.hideView(moveToCartButton)
                    var buttonText: String?
                    if (!isInStock) {
                        val saveForLater = DmUiHelper.getSaveForLater()
                        buttonText = saveForLater?.moveToCartBtnText
                        if (buttonText == null || StringUtils.getLength(buttonText) == 0) {
                            val appContext = com.bumptech.glide.SharedAppState.application
                            buttonText = if (appContext != null) appContext.getString(R.string.move_to_cart) else ""
                        }
                    } else {
                        // Reached only when in stock but already in the cart.
                        val saveForLater = DmUiHelper.getSaveForLater()
                        buttonText = saveForLater?.addedBtnText
                        if (buttonText == null || StringUtils.getLength(buttonText) == 0) {
                            val appContext = com.bumptech.glide.SharedAppState.application
                            buttonText = if (appContext != null) appContext.getString(R.string.added_to_cart) else ""
                        }
                    }
                    inactiveButtonText.text = buttonText
                }
                val deleteButton = innerView.deleteButton
                // The delete button is never shown for the "recommendation" source. Otherwise the
                // showDeleteIcon setting decides, and a missing or empty value is passed to SharedHelpers.toBooleanOrDefault
                // as an empty string.
                if (source != "recommendation") {
                    val saveForLater = DmUiHelper.getSaveForLater()
                    val showDeleteIcon = saveForLater?.showDeleteIcon
                    // Example: showDeleteIcon "true" shows the delete button. For a null or empty
                    // value the call gets an empty string with false as its default.
                    if (com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(if (showDeleteIcon == null || StringUtils.getLength(showDeleteIcon) <= 0) "" else showDeleteIcon, false)) {
                        // Labels are 12sp when the delete button is shown and 14sp otherwise.
                        // Every branch sets both sizes and the delete visibility, so a recycled
                        // row never keeps the previous item's size.
                        moveToCartText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                        inactiveButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                        AppUtils.showView(deleteButton)
                    } else {
                        moveToCartText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                        inactiveButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                        AppUtils.hideView(deleteButton)
                    }
                } else {
                    moveToCartText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                    inactiveButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                    AppUtils.hideView(deleteButton)
                }
                // Both buttons use PlpProductClickListener and differ only by the code, 0 for
                // move-to-cart and 1 for delete. The row itself uses PlpSkuClickListener with the
                // SKU and code 0, while the inactive button gets ClickHandler(22).
                innerView.moveToCartButton.setOnClickListener(PlpProductClickListener(widget, position, productResp, 0))
                innerView.inactiveButton.setOnClickListener(ClickHandler(22))
                innerView.deleteButton.setOnClickListener(PlpProductClickListener(widget, position, productResp, 1))
                binding.root.setOnClickListener(PlpSkuClickListener(widget, productSKU, productResp, 0))
            }
            else -> {
                // Safe only because the second constructor is the one that sets variant to 1 with
                // a SectionBinding2.
                val binding2 = binding as SectionBinding2
                val context = binding2.root.context
                val skusList = productResp?.skusList
                val productSKU = if (productResp != null && skusList != null) skusList.firstOrNull() else null
                // Set before any SKU check, so the delete icon follows source even when there is
                // no SKU.
                binding2.deleteIcon.visibility = if (source == "recommendation") View.GONE else View.VISIBLE
                if (productSKU != null) {
                    productSKU.isSelected = true
                }
                binding2.nameText.text = productSKU?.name ?: ""
                binding2.variantText.text = productSKU?.variantTextValue ?: ""
                com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding2.skuTypeIcon, productSKU)
                // null is passed as the badge container, so only badgeText is handed to
                // bindInventoryBadge.
                com.bumptech.glide.SharedAppState.bindInventoryBadge(null, binding2.badgeText, productSKU)
                val secondaryButtonText = binding2.secondaryButtonText
                val secondaryButton = binding2.secondaryButton
                val moveToCartButton = binding2.moveToCartButton
                val showOutOfStock: Boolean
                // There are three inventory states. A null SKU or "UN" hides both buttons. "A"
                // with a positive SharedHelpers.toIntOrDefault(0, invStatus) is in stock and shows either move-to-cart or
                // the added text. Anything else, "CS" included, shows the secondary button with
                // move-to-cart wording. Only the in-stock state clears showOutOfStock for the
                // image.
                if (productSKU != null && productSKU.invType != "UN") {
                    if (productSKU.invType != "CS" && productSKU.invType == "A" && com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, productSKU.invStatus) > 0) {
                        if (productSKU.isAddedToCart) {
                            moveToCartButton.visibility = View.GONE
                            secondaryButton.visibility = View.VISIBLE
                            // Remote text wins when non-empty, then the bundled string, then an
                            // empty string if the application object is null; each branch below
                            // repeats this fallback.
                            val saveForLater = DmUiHelper.getSaveForLater()
                            var addedBtnText: String? = saveForLater?.addedBtnText
                            if (addedBtnText == null || StringUtils.getLength(addedBtnText) == 0) {
                                val appContext = com.bumptech.glide.SharedAppState.application
                                addedBtnText = if (appContext == null) "" else appContext.getString(R.string.added_to_cart)
                            }
                            secondaryButtonText.text = addedBtnText
                        } else {
                            moveToCartButton.visibility = View.VISIBLE
                            secondaryButton.visibility = View.GONE
                            val saveForLater = DmUiHelper.getSaveForLater()
                            var moveToCartBtnText: String? = saveForLater?.moveToCartBtnText
                            if (moveToCartBtnText == null || StringUtils.getLength(moveToCartBtnText) == 0) {
                                val appContext = com.bumptech.glide.SharedAppState.application
                                moveToCartBtnText = if (appContext == null) "" else appContext.getString(R.string.move_to_cart)
                            }
                            binding2.moveToCartText.text = moveToCartBtnText
                        }
                        showOutOfStock = false
                    } else {
                        moveToCartButton.visibility = View.GONE
                        secondaryButton.visibility = View.VISIBLE
                        val saveForLater = DmUiHelper.getSaveForLater()
                        var moveToCartBtnText: String? = saveForLater?.moveToCartBtnText
                        if (moveToCartBtnText == null || StringUtils.getLength(moveToCartBtnText) == 0) {
                            val appContext = com.bumptech.glide.SharedAppState.application
                            moveToCartBtnText = if (appContext == null) "" else appContext.getString(R.string.move_to_cart)
                        }
                        secondaryButtonText.text = moveToCartBtnText
                        showOutOfStock = true
                    }
                } else {
                    // Both buttons are gone for a null SKU or "UN", yet secondaryButtonText still
                    // gets move-to-cart wording.
                    moveToCartButton.visibility = View.GONE
                    secondaryButton.visibility = View.GONE
                    val saveForLater = DmUiHelper.getSaveForLater()
                    var moveToCartBtnText: String? = saveForLater?.moveToCartBtnText
                    if (moveToCartBtnText == null || StringUtils.getLength(moveToCartBtnText) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        moveToCartBtnText = if (appContext == null) "" else appContext.getString(R.string.move_to_cart)
                    }
                    secondaryButtonText.text = moveToCartBtnText
                    showOutOfStock = true
                }
                ViewHelper.loadImageWithFade(AppUtils.buildPlpImageUrl(productSKU), binding2.productImage, showOutOfStock)
                val mrpTaxText = binding2.mrpTaxText
                val mrpText = binding2.mrpText
                // isNonZeroNumber gates each price block, and a missing or zero MRP blanks both
                // the MRP line and its tax message. Example: priceMRP 500 gives "MRP ", the rupee
                // symbol, a space and the formatted 500, with the remote mrpTaxMsg or the bundled
                // inclusive-of-taxes string below.
                if (ViewHelper.isNonZeroNumber(productSKU?.priceMRP)) {
                    mrpText.text = "MRP ${itemView.context.getString(R.string.rupee_symbol)} ${ViewHelper.formatDecimal(productSKU?.priceMRP)}"
                    val plpV2Object = DmUiHelper.getPlpV2Object()
                    var mrpTaxMsg: String? = plpV2Object?.mrpTaxMsg
                    if (mrpTaxMsg == null || StringUtils.getLength(mrpTaxMsg) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        mrpTaxMsg = if (appContext == null) "" else appContext.getString(R.string.inclusive_of_all_taxes)
                    }
                    mrpTaxText.text = mrpTaxMsg
                } else {
                    mrpText.text = ""
                    mrpTaxText.text = ""
                }
                val salePriceText = binding2.salePriceText
                val salePriceLabel = binding2.salePriceLabel
                if (ViewHelper.isNonZeroNumber(productSKU?.priceSALE)) {
                    // The sale label and price are blanked together when priceSALE is missing or
                    // zero.
                    salePriceLabel.text = "DMart "
                    salePriceText.text = "${itemView.context.getString(R.string.rupee_symbol)} ${ViewHelper.formatDecimal(productSKU?.priceSALE)}"
                    // Strike through the MRP when the sale price differs
                    if (productSKU?.priceSALE != productSKU?.priceMRP) {
                        // 16 is the strike-through bit; or-ing keeps the other paint flags. Equal
                        // prices reset the flags to 0, clearing every flag, while a missing sale
                        // price clears only bit 16. Example: sale 450 against MRP 500 strikes the
                        // MRP through.
                        mrpText.paintFlags = mrpText.paintFlags or 16
                    } else {
                        mrpText.paintFlags = 0
                    }
                } else {
                    salePriceLabel.text = ""
                    salePriceText.text = ""
                    mrpText.paintFlags = mrpText.paintFlags and 16.inv()
                }
                // With no saving the block is INVISIBLE, not GONE, so it keeps its space in the
                // row. Example: savePrice 50 shows the rupee symbol, the formatted 50 and "OFF".
                if (ViewHelper.isNonZeroNumber(productSKU?.savePrice)) {
                    binding2.saveLayout.visibility = View.VISIBLE
                    binding2.saveText.text = "${itemView.context.getString(R.string.rupee_symbol)} ${ViewHelper.formatDecimal(productSKU?.savePrice)} OFF"
                } else {
                    binding2.saveLayout.visibility = View.INVISIBLE
                }
                // Codes 2 and 3 mark this layout's move-to-cart and delete taps, apart from codes
                // 0 and 1 of the first layout; the row click passes the SKU with code 1.
                moveToCartButton.setOnClickListener(PlpProductClickListener(widget, position, productResp, 2))
                binding2.deleteIcon.setOnClickListener(PlpProductClickListener(widget, position, productResp, 3))
                binding2.root.setOnClickListener(PlpSkuClickListener(widget, productSKU, productResp, 1))
            }
        }
    }
}

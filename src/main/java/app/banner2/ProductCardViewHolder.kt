/*
 * Binds one product row of a RecyclerView from a PLPProductResp. It resolves the selected SKU and
 * fills in the name, image, price, tags, inventory label, cart controls and click handlers.
 * bindProduct does all of this in one pass, and the order of its steps matters. The inventory
 * block decides whether the add stepper is visible, and that visibility later chooses between the
 * variant selector and no control for SKUs not in the cart. The row position is stored as view
 * tags, which onProductCardClick reads back. Several helper calls sit in empty catches, so a
 * failure there still lets the rest of the bind run.
 */
package app.banner2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import address.DefaultValueProvider
import address.session.DmUiHelper
import app.list.base.SearchActivityLoadTask as RecentlyBoughtTagUpdater
import androidx.core.content.ContextCompat as ColorResolver
import app.home.adapter.SaveForLaterClickListener as ProductAlertManager
import app.home.adapter.DispatchClickListener2 as ProductCardTapHandler
import app.banner2.PriceBinder as DetailCardUpdater
import app.banner2.SkuListBinder as DetailListUpdateTask
import app.banner2.ProductActionClickListener as ProductCardVariantSelectListener
import app.banner2.ParentTouchInterceptListener as TouchInterceptorListener
import app.homepage.quaretia.ProductActionListener
import app.errors.AppUtils
import app.pref.ViewHelper
import app.ui.binding.FullItemBinding
import app.errors.AppUtils as AppUtils2
import app.text.StringUtils

import `in`.dmart.R
import app.homepage.quaretia.ProductListAdapter
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * The binding's root view is cast to RelativeLayout, so it must be one.
 */
class ProductCardViewHolder(
    val binding: FullItemBinding,
    private val onUpdateFormPromoBottomSheet: () -> Unit,
    private val clickHandler: ProductListAdapter?
) : RecyclerView.ViewHolder(binding.rootView as RelativeLayout) {

    companion object {
        /**
         * Sends an event with productName, uniqueId, productVariant and productId to SharedHelpers.logEventWithMask. Any
         * exception is recorded to Crashlytics instead of being thrown, so the caller keeps
         * running.
         */
        fun logProductEvent(
            context: Context,
            eventName: String,
            sku: ProductSKU,
            isCrossSelling: Boolean
        ) {
            try {
                SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    eventName,
                    Bundle().apply {
                        putString("productName", sku.name)
                        // uniqueId is "crossSelling" for cross-sell cards and empty otherwise.
                        putString("uniqueId", if (isCrossSelling) "crossSelling" else "")
                        putString("productVariant", sku.variantTextValue)
                        putString("productId", sku.skuUniqueID)
                    }
                )
            } catch (e2: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e2)
            }
        }
    }

    /**
     * The holder is reused, so every branch below both shows and hides views. That resets whatever
     * a previous product left behind. scrollPosition and onSkuSelected are only passed on to
     * SkuListBinder.
     */
    fun bindProduct(
        pos: Int,
        productData: PLPProductResp?,
        savingsType: String,
        listener: ProductActionListener?,
        invtype: PLPV2InvType?,
        isCrossSelling: Boolean,
        isOnlyCrossSell: Boolean,
        scrollPosition: Int,
        onSkuSelected: (productSkuUnqId: String?, variantPosition: Int) -> Unit
    ) {
        // Cross-sell cards use the plp_v2 xSaleItemBgColor when it is non-empty, then the white_dk
        // string, then empty. Cross-sell-only lists use the product's crossSellingBgColor or
        // white. All other rows use white, and white_transparent is passed as the fallback
        // resource.
        val bgColSale =
            if (isCrossSelling) {
                DmUiHelper.getPlpV2()?.let {
                    it.xSaleItemBgColor?.takeIf { str -> StringUtils.textLength(str) != 0 }
                } ?: SharedAppState.application?.getString(R.string.white_dk) ?: ""
            } else if (isOnlyCrossSell) {
                productData?.crossSellingBgColor ?: "#FFFFFF"
            } else "#ffffff"
        ViewHelper.setBackgroundFromColor(binding.mainLayout, bgColSale, R.color.white_transparent)

        // Falls back to the first SKU and marks it selected on the model itself, so the flag
        // persists in the data. If skusList is empty, no SKU is resolved and the row collapses.
        val selectedSku = ViewHelper.selectDefaultSku(productData)
            ?: productData?.skusList?.firstOrNull()?.apply { isSelected = true }

        // A row is bound only when both the product and a SKU exist; otherwise the else branch
        // collapses it.
        if (productData != null && selectedSku != null) {
            // Restores the height, because this recycled holder may have been collapsed to 0 by an
            // earlier bind.
            binding.mainLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            val ctx = itemView.context

            // Falls back to the product name when the SKU has no name.
            binding.badgeView.text = selectedSku.name ?: productData.productName

            // "textImg" and "imgOnly" variants use the header row with a variant image. Every
            // other type uses the shipping row with variant text.
            val isTextImg = selectedSku.variantType == "textImg" || selectedSku.variantType == "imgOnly"
            val rowTopCategory = binding.headerRow
            val rowCenter = binding.shippingRow

            if (isTextImg) {
                AppUtils.hideView(rowCenter)
                AppUtils.showView(rowTopCategory)
                // The image is loaded only for a non-empty value, so clearing it here keeps a
                // recycled row from showing the previous product's image.
                if (selectedSku.variantImgValue.isNullOrEmpty()) binding.productImage.setImageDrawable(null)
                selectedSku.variantImgValue?.takeIf { it.isNotEmpty() }?.let { imgValue ->
                    ViewHelper.loadImageWithOptions(
                        ctx,
                        StringUtils.buildImageUrl(
                            selectedSku.variantImgValue ?: "",
                            StringBuilder()
                        ),
                        binding.productImage,
                        true,
                        null,
                        DefaultValueProvider(9),
                        DefaultValueProvider(9)
                    )
                }
                val skcSize = productData.skusList?.size ?: 0
                AppUtils.showView(binding.footer)
                // With several SKUs the footer counts the others: 4 SKUs gives "+3 shades". A
                // single SKU shows its variant text, or hides the footer when there is none.
                if (skcSize > 1) {
                    binding.footer.text = "+" + productData.skusList?.size?.minus(1) + " shades"
                } else {
                    if (selectedSku.variantTextValue?.isNotEmpty() == true)
                        binding.footer.text = selectedSku.variantTextValue
                    else AppUtils.hideView(binding.footer)
                }
            } else {
                AppUtils.hideView(rowTopCategory)
                AppUtils.showView(rowCenter)
                // Empty variant text hides the container and also rowCenter, so the row shown just
                // above can end up hidden.
                if (!AppUtils2.isNullOrEmpty(selectedSku.variantTextValue)) {
                    AppUtils.showView(binding.container)
                    AppUtils.showView(rowCenter)
                    binding.guideBody.text = selectedSku.variantTextValue
                } else {
                    AppUtils.hideView(binding.container)
                    AppUtils.hideView(rowCenter)
                }

                // The variant info text goes into the side banner, which is hidden when the text
                // is null or empty.
                if (selectedSku.variantInfoTxtValue != null && selectedSku.variantInfoTxtValue!!.isNotEmpty()) {
                    AppUtils.showView(binding.sideBanner)
                    binding.sideBanner.text = selectedSku.variantInfoTxtValue
                } else {
                    AppUtils.hideView(binding.sideBanner)
                }
            }

            // Price, discount, rating and subtitle come from PriceBinder. Any exception it throws
            // is swallowed so the rest of the row still binds.
            try {
                DetailCardUpdater(
                    selectedSku, binding.badge, binding.subtitleText,
                    this, binding.ratingBar, binding.priceText, binding.discountText, 0
                ).invoke()
            } catch (e: Exception) {
            }

            ListingProductHelper.showGroceryTypeMark(binding.thumbnail, selectedSku)
            AppUtils2.renderProductTags(selectedSku, binding.priceRow)
            SharedHelpers.showAnnouncements(
                productData,
                binding.sideRow, AnnouncementClickHandler(0, ctx, productData)
            )

            // The promotion strip is tried first. If it binds, the animation view is hidden;
            // otherwise the recently-bought tag is drawn into that same view.
            with(binding.shareButton) {
                val isBound = app.errors.AppUtils.bindPromotionStrip(
                    selectedSku,
                    secondaryLayout,
                    titleText,
                    iconView,
                    { onUpdateFormPromoBottomSheet() },
                    false
                )
                if (isBound) {
                    AppUtils.hideView(binding.animation)
                } else {
                    try {
                        RecentlyBoughtTagUpdater(
                            binding.animation,
                            productData.mIsRecentlyBought,
                            2
                        ).invoke()
                    } catch (e: Exception) {
                    }
                }
            }

            // Null when the SKU has no invType or findInvType returns none, which sends binding
            // down the no-label branch.
            val currentInvType =
                selectedSku.invType?.let { AppUtils2.findInvType(it, invtype) }
            val tagViewLabel = binding.cardHost
            val skuTagCardLayout = binding.actionButton
            val addButtonCard = binding.chipHost
            val extraCardOfVnt = binding.wishlistButton

            val secondaryLayout = extraCardOfVnt.secondaryLayout
            val addBtnStpr = addButtonCard.rightRow
            val notifyLayout = skuTagCardLayout.contentLayout

            // hasInvType is true only when an inventory label is shown. With no label, the notify
            // button, the label and the add stepper are all hidden, and that affects the
            // cart-control choice further down.
            val hasInvType = with(tagViewLabel) {
                if (currentInvType != null) {
                    AppUtils.hideView(secondaryLayout)
                    AppUtils.showView(labelText)
                    labelText.text = currentInvType.text ?: ""
                    labelText.setBackgroundResource(R.drawable.progdotlable_background)
                    try {
                        // The background set just above is cast to a LayerDrawable, and its
                        // inventoryType_item layer gets the stroke and fill. If the cast fails, or
                        // Color.parseColor rejects a colour string, the catch skips the remaining
                        // colour steps.
                        val inventoryBackground =
                            labelText.background as LayerDrawable?
                        val drawable =
                            inventoryBackground?.findDrawableByLayerId(R.id.inventoryType_item)
                                    as GradientDrawable?
                        if (!AppUtils2.isNullOrEmpty(currentInvType.textColor)) {
                            labelText.setTextColor(Color.parseColor(currentInvType.textColor))
                            drawable?.setStroke(
                                ctx.resources.getDimensionPixelSize(R.dimen._1sdp),
                                Color.parseColor(currentInvType.textColor)
                            )
                        } else {
                            labelText.setTextColor(ColorResolver.getColor(ctx, R.color.grey_333))
                            drawable?.setStroke(
                                ctx.resources.getDimensionPixelSize(R.dimen._1sdp),
                                ColorResolver.getColor(ctx, R.color.grey_333)
                            )
                        }

                        if (currentInvType.bgColor.isNullOrEmpty()) {
                            drawable?.setColor(ColorResolver.getColor(ctx, R.color.white))
                        } else drawable?.setColor(Color.parseColor(currentInvType.bgColor))
                    } catch (e: Exception) {
                    }

                    // When shouldShowNotifyMeButton holds, the notify button takes the add
                    // stepper's place; otherwise the stepper is shown.
                    if (DmUiHelper.shouldShowNotifyMeButton(selectedSku)) {
                        DmUiHelper.applyNotifyMeButtonStyle(
                            notifyLayout,
                            ctx,
                            AppUtils.getNotifyMePlpSlpText(),
                            AppUtils.getNotifiedPlpSlpText(),
                            selectedSku.isNotified,
                            skuTagCardLayout.iconView,
                            skuTagCardLayout.titleText
                        )
                        AppUtils.hideView(addBtnStpr)
                    } else {
                        AppUtils.hideView(notifyLayout)
                        AppUtils.showView(addBtnStpr)
                    }
                    true
                } else {
                    AppUtils.hideView(notifyLayout)
                    AppUtils.hideView(labelText)
                    AppUtils.hideView(addBtnStpr)
                    false
                }
            }

            // The image list goes to SkuListBinder together with hasInvType. SkuListBinder also
            // gets a try with an empty catch.
            val skuImagList = SharedAppState.getProductImageList(selectedSku)

            try {
                DetailListUpdateTask(
                    this,
                    ctx,
                    skuImagList,
                    hasInvType,
                    selectedSku,
                    productData,
                    listener,
                    isCrossSelling,
                    scrollPosition,
                    onSkuSelected
                ).invoke()
            } catch (e: Exception) {
            }

            val addedQuantity = selectedSku.addedQuantity
            val maxQuantity = selectedSku.maxQuantity

            val errorLayout = binding.iconAlt
            val errorTxtLay = binding.tagRow
            val inImg = errorLayout.fifthView as ImageView
            val inTxt = errorLayout.sixthView as RelativeLayout
            // The limit tag appears only at the maximum or one below it, and never at zero. With
            // max 5, a quantity of 5 shows the cancel icon and error background, 4 shows the
            // warning style, and 3 hides the tag. With max 1 and nothing added, 0 equals max - 1,
            // but the zero check excludes it.
            if (addedQuantity != 0 && (addedQuantity == maxQuantity || addedQuantity == maxQuantity - 1)) {
                if (addedQuantity == maxQuantity) {
                    inImg.setImageResource(R.drawable.ic_cancel_circle)
                    inTxt.setBackgroundResource(R.drawable.error_tag_background)
                } else {
                    inImg.setImageResource(R.drawable.ic_warning_circle)
                    inTxt.setBackgroundResource(R.drawable.tag_warning_gradient)
                }
                try {
                    // This is logged during binding, so it fires on every bind that meets the
                    // condition, not only on a tap.
                    SharedHelpers.logEventWithMask(
                        binding.rootView.context,
                        null,
                        null,
                        "Add_To_Cart_MaxQtyReached",
                        Bundle().apply {
                            putString("productName", selectedSku.name)
                            putString("uniqueId", if (isCrossSelling) "crossSelling" else "")
                            putString("productId", selectedSku.skuUniqueID)
                        }
                    )
                } catch (e: Exception) {
                }
                AppUtils.showView(errorTxtLay)
                binding.titleText.text = "max $maxQuantity items"
            } else {
                // Invisible rather than gone, so the tag keeps its space. The icon and background
                // go back to the warning style so a recycled row does not keep the cancel style.
                AppUtils.setInvisible(errorTxtLay)
                inImg.setImageResource(R.drawable.ic_warning_circle)
                inTxt.setBackgroundResource(R.drawable.tag_warning_gradient)
            }

            val quantityContainer = binding.iconAlt.firstView as LinearLayout
            // There are three cases. A SKU in the cart shows the quantity stepper with its count,
            // using the minus icon above 1 and the trash icon at exactly 1.
            if (selectedSku.isAddedToCart) {
                AppUtils.hideView(secondaryLayout)
                AppUtils.showView(quantityContainer)
                (binding.iconAlt.fourthView as TextView).text = selectedSku.addedQuantity.toString()
                if (selectedSku.addedQuantity > 1) {
                    (binding.iconAlt.thirdView as ImageView).setImageResource(R.drawable.ic_minus)
                } else {
                    (binding.iconAlt.thirdView as ImageView).setImageResource(R.drawable.ic_trash)
                }
            } else if (AppUtils.isVisible(addBtnStpr)) {
                AppUtils.hideView(secondaryLayout)
                AppUtils.hideView(quantityContainer)
            } else {
                AppUtils.showView(secondaryLayout)
                AppUtils.hideView(quantityContainer)
                // Otherwise the variant selector shows a count. With 3 SKUs it reads "3 Shades"
                // for textImg or imgOnly and "3 Options" for other types; a single SKU hides the
                // label.
                val variantsCount = productData.skusList?.size ?: 0
                if (variantsCount > 1) {
                    val countLabel = extraCardOfVnt.labelText
                    val count = productData.skusList?.size
                    AppUtils.showView(countLabel)
                    countLabel.text =
                        if (selectedSku.variantType == "textImg" || selectedSku.variantType == "imgOnly") "$count Shades" else "$count Options"
                } else {
                    AppUtils.hideView(extraCardOfVnt.labelText)
                }
            }

            // onProductCardClick reads this tag back as an Int.
            binding.mainLayout.tag = pos
            val sku = selectedSku

            binding.mainLayout.setOnClickListener(
                ProductCardTapHandler(this, ctx, productData, sku, listener, 1)
            )
            // secondaryLayout, the quantity holder and the add stepper each get a
            // ProductCardVariantSelectListener, with kinds 0, 1 and 2.
            secondaryLayout.tag = pos
            secondaryLayout.setOnClickListener(
                ProductCardVariantSelectListener(
                    productData,
                    this,
                    ctx,
                    sku,
                    isCrossSelling,
                    listener,
                    pos,
                    0,
                )
            )

            val quantianHolder = binding.iconAlt.secondView as View
            quantianHolder.tag = pos
            quantianHolder.setOnClickListener(
                ProductCardVariantSelectListener(
                    productData,
                    this,
                    ctx,
                    sku,
                    isCrossSelling,
                    listener,
                    pos,
                    1,
                )
            )
            // The limit tag's tap goes to QuantityIncreaseClickListener with kind 0 and the row's
            // binding.
            inTxt.tag = pos
            inTxt.setOnClickListener(
                QuantityIncreaseClickListener(
                    sku,
                    productData,
                    this,
                    ctx,
                    isCrossSelling,
                    listener,
                    pos,
                    binding,
                    0,
                )
            )
            addBtnStpr.setOnClickListener(
                ProductCardVariantSelectListener(
                    productData,
                    this,
                    ctx,
                    sku,
                    isCrossSelling,
                    listener,
                    pos,
                    2,
                )
            )
            // This constructor takes its arguments in another order and has no kind argument.
            notifyLayout.setOnClickListener(
                ProductCardVariantSelectListener(
                    productData,
                    ctx,
                    sku,
                    this,
                    listener,
                    isCrossSelling,
                    pos,
                )
            )
            // The stock row's tap goes to the save-for-later listener, and bindSaveForLater sets
            // up the icon for the same SKU and position.
            val alm = ProductAlertManager(sku, listener, pos, 1)
            val notifyHolder = binding.stockRow
            notifyHolder.setOnClickListener(alm)
            app.errors.AppUtils.bindSaveForLater(
                ctx,
                binding.icon,
                sku,
                pos,
                notifyHolder,
                productData
            )

            // Nested scrolling is enabled, and touches pass through ParentTouchInterceptListener
            // with kind 0.
            binding.scrollArea.apply {
                isNestedScrollingEnabled = true
                setOnTouchListener(TouchInterceptorListener(0))
            }
        } else {
            // A zero height hides the row without removing it from the adapter.
            binding.mainLayout.layoutParams.height = 0
        }
    }

    /** The promo sheet callback, which the promotion strip's click (SwitchCallback kind 1) passes on. */
    val callback: () -> Unit get() = onUpdateFormPromoBottomSheet

    /** The card tap (DispatchClickListener2 kind 1) opens the product. */
    fun onProductClick(ctx: Context, productData: PLPProductResp, sku: ProductSKU, listener: ProductActionListener?) =
        onProductCardClick(ctx, productData, sku, listener)

    /**
     * Logs Product_Card_Click and then passes the product, the SKU and the position to the
     * listener. bindProduct must have run first, so that mainLayout holds an Int tag; otherwise
     * the cast throws.
     */
    fun onProductCardClick(
        ctx: Context,
        productData: PLPProductResp?,
        sku: ProductSKU,
        listener: ProductActionListener?
    ) {
        SharedHelpers.logEventWithMask(
            ctx,
            null,
            null,
            "Product_Card_Click"
        )
        listener?.onProductClicked(ctx, productData, sku, binding.mainLayout.getTag() as Int)
    }

    fun onVariantDropdownClick(
        resp: PLPProductResp?,
        sku: ProductSKU,
        listener: ProductActionListener?,
        isCrossSelling: Boolean,
        position: Int
    ) {
        // Returns without logging or notifying when the root view gives no context.
        val context = binding.rootView.context ?: return

        logProductEvent(context, "Variant_Dropdown_Open", sku, isCrossSelling)

        // Passes the position and product to onProductBound after the Variant_Dropdown_Open event.
        listener?.onProductBound(position, resp)
    }
}

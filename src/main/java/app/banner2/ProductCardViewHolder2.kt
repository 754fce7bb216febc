/*
 * Binds one product listing card: it picks a SKU for the product, fills the name, variant, price,
 * tags, badges, promo or recently-bought line, inventory state, images, cart controls and
 * sponsored label, and wires the click listeners. If the model is null or no SKU can be chosen,
 * the card is collapsed to zero height instead. Several parts are delegated to helper objects
 * whose invoke is wrapped in try/catch, so one failing part does not stop the rest of bind. Button
 * listeners such as ProductActionClickListener2 call back into openVariantDropdown and
 * trackProductEvent here, and read the adapter position from view tags set during bind. Order
 * inside bind matters: the inventory section sets the unavailable button's visibility before the
 * cart section reads it.
 */
package app.banner2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import addtocart.TaltaViaTask
import address.session.DmUiHelper
import address.DefaultValueProvider
import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils as ErrorUtils
import app.externalmessage.ExternalMessageCache
import app.home.adapter.DispatchClickListener2
import app.home.adapter.SaveForLaterClickListener
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.ProductListAdapter
import app.list.base.SearchActivityLoadTask
import app.orders.ui.SwitchCallback
import app.pref.ViewHelper
import app.errors.AppUtils as SaveForLaterUtils
import app.text.StringUtils
import app.ui.binding.LayoutItemBinding
import app.banner2.AnnouncementClickHandler as BadgeClickListener
import app.banner2.ParentTouchInterceptListener as CheckedChangeListener
import app.banner2.PriceBinder as CartHandler
import app.banner2.SkuListBinder as BannerScrollListener
import app.errors.AppUtils
import app.errors.AppUtils as AppUtils2
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils as ViewUtils

class ProductCardViewHolder2(
    val binding: LayoutItemBinding,
    val onUpdateFormPromoBottomSheet: () -> Unit,
    val variantListener: ProductListAdapter?
) : RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        /**
         * Exposed as a static for Java callers; uniqueId carries the "crossSelling" marker or an
         * empty string rather than a SKU id, and any exception is recorded to Crashlytics instead
         * of thrown so callers continue with their click handling.
         */
        @JvmStatic
        fun trackProductEvent(
            context: Context,
            eventName: String,
            sku: ProductSKU,
            crossSelling: Boolean
        ) {
            try {
                val event = Bundle().apply {
                    putString("productName", sku.name)
                    putString("uniqueId", if (crossSelling) "crossSelling" else "")
                    putString("productVariant", sku.variantTextValue)
                    putString("productId", sku.skuUniqueID)
                }
                SharedHelpers.logEventWithMask(context, null, null, eventName, event, 102)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Logs the dropdown event and then calls listener.onProductBound with the card position and
     * product; no dropdown view is built in this method, so what the user sees is up to the
     * listener.
     */
    fun openVariantDropdown(
        model: PLPProductResp,
        sku: ProductSKU,
        listener: ProductActionListener?,
        crossSelling: Boolean,
        position: Int
    ) {
        // Without a context nothing is logged and the listener is not called.
        val context = binding.rootView.context ?: return

        try {
            val event = Bundle().apply {
                putString("productName", sku.name)
                putString("uniqueId", if (crossSelling) "crossSelling" else "")
                putString("productVariant", sku.variantTextValue)
                putString("productId", sku.skuUniqueID)
            }
            SharedHelpers.logEventWithMask(context, null, null, "Variant_Dropdown_Open", event, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // A null listener means the tap only produces the analytics event.
        listener?.onProductBound(position, model)
    }


    /** The name the card's click listener (DispatchClickListener2 kind 2) calls. */
    fun onProductClick(context: Context, model: PLPProductResp, sku: ProductSKU, listener: ProductActionListener?) =
        onProductCardClick(context, model, sku, listener)

    /**
     * Logs a click event with no bundle and a different mask value from the other events, then
     * forwards the position stored in mainLayout's tag, so it must only run after bind has set
     * that tag.
     */
    fun onProductCardClick(
        context: Context,
        model: PLPProductResp,
        sku: ProductSKU,
        listener: ProductActionListener?
    ) {
        SharedHelpers.logEventWithMask(context, null, null, "Product_Card_Click", null, 118)
        listener?.onProductClicked(context, model, sku, binding.mainLayout.tag as Int)
    }

    /**
     * isXSale and crossSelling are separate inputs: isXSale takes priority for the background
     * colour and is what gets passed as crossSelling to every click listener below.
     */
    fun bind(
        position: Int,
        model: PLPProductResp?,
        savingsType: String,
        listener: ProductActionListener?,
        invType: PLPV2InvType?,
        isXSale: Boolean,
        crossSelling: Boolean,
        source: Int,
        imageListCallback: (String?, Int) -> Unit
    ) {
        // Cross-sale items fall back to the default background colour string when none is configured
        val color = if (isXSale) {
            // A configured colour of length zero is treated as missing and replaced by a string
            // resource, or by an empty string when the application is not available.
            DmUiHelper.getPlpV2()?.xSaleItemBgColor
                ?.takeIf { StringUtils.length(it) != 0 }
                ?: (SharedAppState.application?.getString(2131953012) ?: "")
        } else if (crossSelling) {
            // Cross-selling cards use the product's own colour and fall back to white.
            model?.crossSellingBgColor ?: "#FFFFFF"
        } else "#ffffff"

        ViewHelper.setBackgroundFromColor(binding.mainLayout, color, 2131100748)
        // selectDefaultSku may return null even for a valid model, which triggers the first-SKU
        // fallback below.
        var sku = ViewHelper.selectDefaultSku(model)

        if (model != null && sku == null) {

            // A non-null but empty `skusList` yields no SKU here, which collapses the card.
            sku = model.skusList?.firstOrNull()
            // Sets the flag on the SKU object held in model.skusList itself, so the model carries
            // the selection from here on.
            sku?.isSelected = true
        }
        if (model != null && sku != null) {

            // Restores the height because a recycled holder may have been collapsed to 0 by an
            // earlier bind of an empty model.
            binding.mainLayout.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT

            val imgBox = binding.variantImageLayout

            val context = itemView.context

            // The SKU's own name wins; the product name is used only when the SKU has none.
            val productName = sku.name ?: model.productName
            binding.shimmerG.text = productName
            // Swatch types show an image box with a shades count; every other type shows the text
            // variant layout.
            val isSwatchType =
                sku.variantType == "textImg" || sku.variantType == "imgOnly"


            binding.variantTextLayout.apply {
                if (isSwatchType) {
                    ViewUtils.hideView(this)

                    ViewUtils.showView(imgBox)
                    // Without an image value the drawable is cleared so a recycled card does not
                    // keep the previous product's swatch.
                    if (!sku.variantImgValue.isNullOrEmpty()) {
                        ViewHelper.loadImageWithOptions(
                            itemView.context,
                            StringUtils.buildImageUrl(
                                sku.variantImgValue ?: "",
                                StringBuilder()
                            ), binding.variantImage,
                            true,
                            null,
                            DefaultValueProvider(9),
                            DefaultValueProvider(9)
                        )
                    } else binding.variantImage.setImageDrawable(null)

                    val totalSkuCount = model.skusList?.size ?: 0
                    ViewUtils.showView(binding.shadesText)
                    // With four SKUs this shows "+3 shades"; a single SKU shows its variant text,
                    // and with neither the label is hidden.
                    if (totalSkuCount > 1) {
                        binding.shadesText.text = "+" + (model.skusList?.size?.minus(1)) + " shades"
                    } else if (!sku.variantTextValue.isNullOrEmpty()) {
                        binding.shadesText.text = sku.variantTextValue
                    } else {
                        ViewUtils.hideView(binding.shadesText)
                    }

                } else {
                    ViewUtils.showView(this)

                    ViewUtils.hideView(imgBox)
                    // An empty variant text hides both the value layout and the whole text layout,
                    // undoing the showView just above.
                    if (AppUtils2.isNullOrEmpty(sku.variantTextValue)) {
                        ViewUtils.hideView(binding.variantValueLayout)
                        ViewUtils.hideView(this)
                    } else {
                        ViewUtils.showView(binding.variantValueLayout)
                        ViewUtils.showView(this)
                        binding.variantText.text = sku.variantTextValue
                    }
                    if (!sku.variantInfoTxtValue.isNullOrEmpty()) {
                        ViewUtils.showView(binding.variantInfoText)
                        binding.variantInfoText.text = sku.variantInfoTxtValue
                    } else {
                        ViewUtils.hideView(binding.variantInfoText)
                    }

                }
            }


            // Price, MRP, savings and discount views are filled by this helper; its exceptions are
            // ignored so the rest of the card still binds.
            val cartHandler = CartHandler(
                sku, binding.priceText,
                binding.mrpText,
                this,
                binding.savingsLayout,
                binding.savingsText,
                binding.discountText,
                1
            )
            cartHandler.run {
                try {
                    invoke()
                } catch (_: Exception) {
                }
            }
            ListingProductHelper.showGroceryTypeMark(binding.groceryTypeImage, sku)
            AppUtils2.renderProductTags(sku, binding.tagsLayout)

            SharedHelpers.showAnnouncements(
                model,
                binding.badgeRecycler,
                BadgeClickListener(2, context, model)
            )

            // The returned flag tells whether the promo strip was displayed, which decides the
            // recently-bought line below.
            val promoShown = AppUtils.bindPromotionStrip(
                sku = sku,
                secondaryLayout = binding.promoStrip.promoLayout,
                text = binding.promoStrip.promoText,
                imageView = binding.promoStrip.promoIcon,
                switchCallback = SwitchCallback(7, context, this),
                liveCountdown = false
            )

            // The promo strip and the recently-bought text never appear together: a shown promo
            // hides the text, otherwise the text is bound from mIsRecentlyBought.
            if (promoShown) {
                ViewUtils.hideView(binding.recentlyBoughtText)
            } else {
                SearchActivityLoadTask(
                    binding.recentlyBoughtText,
                    model.mIsRecentlyBought,
                    2
                ).run {
                    try {
                        invoke()
                    } catch (_: Exception) {
                    }
                }
            }
            var isNotifyMeShown = false
            // A SKU without invType, or one with no match in the supplied invType config, gets
            // null and so takes the no-badge branch.
            val types = sku.invType?.let { AppUtils2.findInvType(it, invType) }
            binding.invTypeBadge.invTypeText.let {
                if (types != null) {
                    // Set whenever a badge is found, even when the unavailable button is shown
                    // instead of notify-me; the image binder below receives this flag.
                    isNotifyMeShown = true
                    ViewUtils.hideView(binding.addToCart.addButton)
                    ViewUtils.showView(it)
                    it.text = types.text ?: ""
                    it.setBackgroundResource(2131231354)
                    // A background that is not a LayerDrawable, a layer that is not a
                    // GradientDrawable, or a colour string Color.parseColor rejects throws here
                    // and is caught, leaving whatever styling was applied before the failure.
                    try {
                        val solidShape = (it.background as LayerDrawable?)
                            ?.findDrawableByLayerId(2131362815) as GradientDrawable?

                        if (!AppUtils2.isNullOrEmpty(types.textColor)) {
                            // The same configured colour is used for the text and the badge
                            // stroke; without one both fall back to a colour resource.
                            it.setTextColor(Color.parseColor(types.textColor))
                            solidShape?.setStroke(
                                context.resources.getDimensionPixelSize(2131165427),
                                Color.parseColor(types.textColor)
                            )
                        } else {
                            it.setTextColor(
                                ColorResolver.getColor(
                                    context,
                                    2131099847
                                )
                            )
                            solidShape?.setStroke(
                                context.resources.getDimensionPixelSize(2131165427),
                                ColorResolver.getColor(context, 2131099847)
                            )
                        }
                        if (!types.bgColor.isNullOrEmpty()) {
                            solidShape?.setColor(Color.parseColor(types.bgColor))
                        } else {
                            solidShape?.setColor(
                                ColorResolver.getColor(
                                    context,
                                    2131099901
                                )
                            )
                        }
                    } catch (_: Exception) {
                    }

                    // Exactly one of notify-me and unavailable is shown in the badge state, chosen
                    // per SKU.
                    if (DmUiHelper.shouldShowNotifyMeButton(sku)) {
                        DmUiHelper.applyNotifyMeButtonStyle(
                            binding.notifyMeButton.buttonLayout,
                            context,
                            ErrorUtils.getNotifyMePlpSlpText(),
                            ErrorUtils.getNotifiedPlpSlpText(),
                            sku.isNotified,
                            binding.notifyMeButton.buttonIcon,
                            binding.notifyMeButton.buttonLabel
                        )
                        ViewUtils.hideView(binding.unavailableButton.buttonLayout)
                    } else {
                        ViewUtils.hideView(binding.notifyMeButton.buttonLayout)
                        ViewUtils.showView(binding.unavailableButton.buttonLayout)
                    }
                } else {
                    // Without a badge all three inventory views are hidden, leaving the add
                    // button's visibility to the cart section below.
                    ViewUtils.hideView(binding.notifyMeButton.buttonLayout)
                    ViewUtils.hideView(it)
                    ViewUtils.hideView(binding.unavailableButton.buttonLayout)
                    isNotifyMeShown = false
                }
            }
            val imageList = SharedAppState.getProductImageList(sku)
            // Receives the image list for this SKU plus the notify-me flag, product and callback;
            // failures inside it are ignored.
            BannerScrollListener(
                this,
                context,
                imageList,
                isNotifyMeShown,
                sku,
                model,
                listener,
                isXSale,
                source,
                imageListCallback
            ).run {
                try {
                    invoke()
                } catch (_: Exception) {
                }
            }

            binding.rootView.context.let {
                val maxSku = sku.maxQuantity
                val selectedSKuAddQuantity = sku.addedQuantity
                // Example with maxQuantity 5: quantity 5 switches the increase button to different
                // resources, quantity 4 keeps the normal ones, and both show the limit label and
                // log the event, which happens again on every bind while in that range; quantity 0
                // never enters.
                if (selectedSKuAddQuantity != 0 && (selectedSKuAddQuantity == maxSku || selectedSKuAddQuantity == maxSku - 1)) {
                    if (selectedSKuAddQuantity == maxSku) {
                        binding.quantityStepper.increaseIcon.setImageResource(2131231090)
                        binding.quantityStepper.increaseButton.setBackgroundResource(2131230967)
                    } else {
                        binding.quantityStepper.increaseIcon.setImageResource(2131231092)
                        binding.quantityStepper.increaseButton.setBackgroundResource(2131231510)
                    }
                    try {
                        val bundle = Bundle().apply {
                            putString("productName", sku.name)
                            // Here the marker comes from isXSale, not from the crossSelling
                            // parameter.
                            putString("uniqueId", if (isXSale) "crossSelling" else "")
                            putString("productId", sku.skuUniqueID)
                        }
                        SharedHelpers.logEventWithMask(
                            it,
                            null,
                            null,
                            "Add_To_Cart_MaxQtyReached",
                            bundle,
                            102
                        )

                    } catch (_: Exception) {
                    }
                    // For a maximum of 5 the label reads "max 5 items".
                    ViewUtils.showView(binding.maxQuantityLayout)
                    binding.maxQuantityText.let {
                        val addQtyMaxQuantityPattern =
                            "max "
                        it.text =
                            "$addQtyMaxQuantityPattern$maxSku items"
                    }
                } else {
                    // Outside the range the label is made invisible rather than hidden, and the
                    // increase button gets the same resources as the max-minus-one case.
                    ViewUtils.setInvisible(binding.maxQuantityLayout)
                    binding.quantityStepper.increaseIcon.setImageResource(2131231092)
                    binding.quantityStepper.increaseButton.setBackgroundResource(2131231510)
                }
                val selectedSKu = sku.isAddedToCart
                val layAddedToCart = binding.quantityStepper.stepperLayout
                val unavailableBox = binding.unavailableButton.buttonLayout
                // Three states: a SKU in the cart shows the stepper, a visible unavailable button
                // shows neither control, and otherwise the add button is shown.
                if (selectedSKu) {
                    ViewUtils.hideView(binding.addToCart.addButton)
                    ViewUtils.showView(layAddedToCart)
                    binding.quantityStepper.quantityText.text = sku.addedQuantity.toString()
                    val imgDecrOrDelete = binding.quantityStepper.decreaseIcon
                    // A quantity above one gets a different decrease icon from a quantity of
                    // exactly one.
                    if (sku.addedQuantity.toInt() > 1) {
                        imgDecrOrDelete.setImageResource(2131231190)
                    } else {
                        imgDecrOrDelete.setImageResource(2131231146)
                    }
                } else if (ViewUtils.isVisible(unavailableBox)) {
                    ViewUtils.hideView(binding.addToCart.addButton)
                    ViewUtils.hideView(layAddedToCart)


                } else {
                    ViewUtils.showView(binding.addToCart.addButton)
                    ViewUtils.hideView(layAddedToCart)
                    val totalSkuCount =
                        model.skusList?.size ?: 0
                    // Three SKUs give "3 Options", or "3 Shades" for swatch types; a single SKU
                    // hides the label.
                    if (totalSkuCount > 1) {
                        val skuCount = model.skusList?.size
                        binding.addToCart.optionsText.run {
                            ViewUtils.showView(this)
                            text =
                                if (!isSwatchType) "$skuCount Options" else "$skuCount Shades"
                        }
                    } else {
                        ViewUtils.hideView(binding.addToCart.optionsText)
                    }

                }
            }


            /*
              Click Listener
             */

            binding.mainLayout.let {
                // The position stored here is what onProductCardClick reads back.
                it.tag = position
                it.setOnClickListener(
                    DispatchClickListener2(
                        this,
                        context, model, sku, listener, 2
                    )
                )
            }

            binding.addToCart.addButton.let {
                it.tag = position
                // The tag set just above is read by ProductActionClickListener2 when it sends the
                // quantity delta.
                it.setOnClickListener(
                    ProductActionClickListener2(
                        model,
                        this,
                        context,
                        sku,
                        isXSale,
                        listener,
                        position,
                        0
                    )
                )
            }
            binding.quantityStepper.decreaseButton.let {
                it.tag = position
                it.setOnClickListener(
                    ProductActionClickListener2(
                        model, this,
                        context, sku, isXSale, listener, position, 1
                    )
                )
            }

            // Increase taps go to a separate listener that also receives the binding.
            binding.quantityStepper.increaseButton.let {
                it.tag = position
                it.setOnClickListener(
                    QuantityIncreaseClickListener(
                        sku,
                        model,
                        this,
                        context,
                        isXSale,
                        listener,
                        position,
                        binding,
                        1
                    )
                )
            }

            // No tag is set on this button; the unavailable branch of ProductActionClickListener2
            // never reads one.
            binding.unavailableButton.buttonLayout.setOnClickListener(
                ProductActionClickListener2(
                    model, this,
                    context, sku, isXSale, listener, position, 2
                )
            )
            // The shorter constructor makes this the notify-me action; like the unavailable button
            // it has no tag, and the notify-me branch does not read one.
            binding.notifyMeButton.buttonLayout.setOnClickListener(
                ProductActionClickListener2(
                    model, context, sku, this, listener,
                    isXSale, position
                )
            )

            binding.saveForLaterButton.setOnClickListener(
                SaveForLaterClickListener(
                    sku,
                    listener,
                    position,
                    3
                )
            )

            binding.saveForLaterButton.let {
                // Receives the same button the listener was just attached to, along with the
                // save-for-later view and product.
                SaveForLaterUtils.bindSaveForLater(
                    context, binding.saveForLaterView,
                    sku,
                    position, it, model
                )
            }


            // Each sponsored value uses the cached external message when present and a string
            // resource otherwise.
            val sponsoredText = ErrorUtils.getStringOrDefault(
                2131953469,
                ExternalMessageCache.getCachedMessage()?.sponsoredProduct?.text
            )


            val sponsoredTextColor = ErrorUtils.getStringOrDefault(
                2131953471,
                ExternalMessageCache.getCachedMessage()?.sponsoredProduct?.textColor
            )
            val sponsoredBgColor = ErrorUtils.getStringOrDefault(
                2131953470,
                ExternalMessageCache.getCachedMessage()?.sponsoredProduct?.textBgColor
            )
            // A new GradientDrawable is built on every bind and configured by TaltaViaTask with
            // this dimension and the background colour; if that throws, the drawable is still
            // assigned as it stands.
            val startVal = context.resources.getDimensionPixelSize(2131165886).toFloat()
            binding.sponsoredLabel.apply {
                text = sponsoredText
                background =
                    GradientDrawable().run {
                        TaltaViaTask(
                            this@apply.context, this,
                            startVal,
                            "",
                            sponsoredBgColor
                        )
                            .run {
                                try {
                                    invoke()
                                } catch (_: Exception) {
                                }
                            }
                        this
                    }

                // An unparsable colour is ignored, so the label keeps whatever colour it already
                // had, possibly from a previous bind; an empty value uses a colour resource
                // instead.
                if (sponsoredTextColor.isNotEmpty()) {
                    try {
                        setTextColor(Color.parseColor(sponsoredTextColor))
                    } catch (_: Exception) {
                    }
                } else StringUtils.setTextColorRes(this, 2131100748)
            }


            // Nested scrolling is enabled and a touch listener is attached to the card's inner
            // scroll view.
            binding.scrollView.let {
                it.isNestedScrollingEnabled = true
                it.setOnTouchListener(CheckedChangeListener(1))
            }

        } else {
            // Only the height is reset here; texts, visibilities and listeners from a previous
            // bind of this holder stay in place.
            binding.mainLayout.layoutParams.height = 0
        }


    }
}

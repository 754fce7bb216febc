/*
 * Fills a variant product card from the SKU that ViewHelper.selectDefaultSku picks, whenever run()
 * executes. It covers the badge, image, title, variant texts, prices, savings, stock row, quantity
 * controls and promotion strip, in that order. The inventory-type JSON and the MRP tax message
 * each come from the PLP config, with a string-resource fallback. Tapping the promotion strip goes
 * to a ProductSkuCallback built from callback and widgetContext, and the strip's return value
 * decides whether notifyText is hidden. Because run() writes to views, it has to execute on the
 * thread that owns them.
 */
package app.productcard

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.list.base.SearchActivityLoadTask
import app.callback.CartHelper
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.externalMessage.PLPV2Object
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import com.google.gson.Gson
import app.pref.ViewHelper
import app.text.StringUtils
import app.errors.AppUtils as PromotionUtils
import address.session.DmUiHelper as UiHelper
import app.errors.AppUtils
import app.home.widgets.WidgetTask

/**
 * callback and widgetContext are only forwarded to ProductSkuCallback. The savings display reads
 * holder.widgetContext instead.
 */
class VariantCardBinder(
    val product: PLPProductResp?,
    val holder: ProductCardController,
    val context: Context,
    val container: RelativeLayout,
    val badgeView: TextView,
    val badgeText: TextView,
    val image: ImageView,
    val title: TextView,
    val variantText: TextView,
    val variantInfoText: TextView,
    val mrpPrice: TextView,
    val mrpTaxText: TextView,
    val salePrice: TextView,
    val savingsLayout: RelativeLayout,
    val savingsAmount: TextView,
    val savingsLabel: TextView,
    val stockLayout: LinearLayout,
    val quantityLayout: RelativeLayout,
    val actionLayout: RelativeLayout,
    val actionText: TextView,
    val leftIcon: ImageView,
    val rightIcon: ImageView,
    val priceLayout: LinearLayout,
    val priceText: TextView,
    val wishlistIcon: ImageView,
    val contentLayout: LinearLayout,
    val cartContainer: LinearLayout,
    val notifyText: TextView,
    val callback: CartHelper,
    val widgetContext: WidgetContext?
) : Runnable {
    override fun run() {
        val selectedSku: ProductSKU? = ViewHelper.selectDefaultSku(product)
        val plpInfo: PLPV2Object? = UiHelper.getPlpV2()
        var invType =
            if (plpInfo != null) plpInfo.invTypeArray else null
        if (invType == null || StringUtils.trimmedLength(invType) == 0) {
            // A null or blank invTypeArray falls back to the R.string.invType resource. If SharedAppState.application
            // is null, the fallback is an empty string.
            invType = if (SharedAppState.application == null) "" else SharedAppState.application!!
                .getString(R.string.invType)
        }
        // A new Gson decodes the string on each run, and the result is cast to the nullable type.
        // bindInvType receives it together with the SKU and the badge views inside container.
        val plpV2InvType: PLPV2InvType? = StringUtils.parseJsonClass(
            PLPV2InvType::class.java,
            Gson(),
            invType
        ) as PLPV2InvType?
        ProductCardController.bindInvType(
            context,
            selectedSku,
            plpV2InvType,
            container,
            badgeView,
            badgeText
        )
        try {
            // isGrayscale is true for a missing SKU, an invType of "UN" or "CS", or an
            // out-of-stock SKU. Exceptions from URL building or loading are swallowed so binding
            // continues.
            val isGrayscale: Boolean =
                if (selectedSku == null || selectedSku!!.invType == "UN" || selectedSku!!.invType == "CS" || ViewHelper.isOutOfStock(
                        selectedSku
                    )
                ) true else false
            val absoluteUrl: String? = AppUtils.buildMainHighlightImageUrl(selectedSku)
            ViewHelper.loadImageWithFade(absoluteUrl, image, isGrayscale)
        } catch (ignored: Exception) {
        }
        title.text = selectedSku?.name
        // variantText falls back to an empty string. variantInfoText is shown only for a non-empty
        // value and hidden otherwise, so an empty string and null act the same.
        val size: String = selectedSku?.variantTextValue ?: ""
        variantText.text = size
        if (selectedSku?.variantInfoTxtValue != null && selectedSku!!.variantInfoTxtValue!!.length > 0) {
            AppUtils.showView(variantInfoText)
            variantInfoText.text = selectedSku?.variantInfoTxtValue
        } else {
            AppUtils.hideView(variantInfoText)
        }
        // The MRP and tax message are set on every run with no positivity check; formatting is
        // left to formatRupeePrice.
        val formattedMrp: CharSequence? =
            StringUtils.formatRupeePrice(selectedSku?.priceMRP)
        mrpPrice.text = formattedMrp
        val mrpPlpInfo: PLPV2Object? = UiHelper.getPlpV2()
        var mrpTaxMsg =
            if (mrpPlpInfo != null) mrpPlpInfo.mrpTaxMsg else null
        if (mrpTaxMsg == null || StringUtils.trimmedLength(
                mrpTaxMsg
            ) == 0
        ) {
            mrpTaxMsg = if (SharedAppState.application == null) "" else SharedAppState.application!!
                .getString(R.string.txt_mrp_tax)
        }
        mrpTaxText.text = mrpTaxMsg
        // A sale price counts only if it is non-empty and parses to a double above zero. "49.5"
        // passes, "0" fails, and "abc" throws NumberFormatException, which is caught as false.
        val salePriceVal =
            if (selectedSku?.priceSALE != null && selectedSku!!.priceSALE!!.length > 0) {
                try {
                    java.lang.Double.parseDouble(
                        selectedSku!!.priceSALE
                    ) > 0.0
                } catch (exception: Exception) {
                    false
                }
            } else {
                false
            }
        if (salePriceVal) {
            salePrice.text = StringUtils.formatRupeePrice(selectedSku?.priceSALE)
            // The MRP is struck through only when the sale and MRP values differ. ORing and
            // masking keep the other paint flags.
            if (selectedSku?.priceSALE != selectedSku?.priceMRP) {
                mrpPrice.paintFlags =
                    mrpPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                mrpPrice.paintFlags =
                    mrpPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        } else {
            salePrice.text = ""
        }
        val savingsType: String? = holder.widgetContext?.savingsType
        // Only "percent" takes the WidgetTask path, and "savings", null or any other value use
        // bindDiscount. A failure inside WidgetTask is swallowed, and the savings views keep
        // whatever it set before failing.
        if (savingsType == "savings") {
            ProductCardController.bindDiscount(
                selectedSku,
                savingsLayout,
                savingsAmount,
                savingsLabel
            )
        } else if (savingsType == "percent") {
            try {
                WidgetTask(
                    selectedSku,
                    savingsLayout,
                    savingsAmount,
                    savingsLabel,
                    12
                ).invoke()
            } catch (ignored: Exception) {
            }
        } else {
            ProductCardController.bindDiscount(
                selectedSku,
                savingsLayout,
                savingsAmount,
                savingsLabel
            )
        }
        // INVISIBLE keeps the stock row's space for "CS" items, so the card does not shift.
        stockLayout.visibility =
            if ("CS" == selectedSku?.invType) View.INVISIBLE else View.VISIBLE
        // Receives the product as well as the selected SKU, together with the quantity, action and
        // price views.
        ProductCardController.bindQuantityControls(
            product,
            selectedSku,
            quantityLayout,
            actionLayout,
            actionText,
            leftIcon,
            rightIcon,
            priceLayout,
            priceText
        )
        ListingProductHelper.showGroceryTypeMark(wishlistIcon, selectedSku)
        // Fades the content to full opacity over 500 ms. The animator starts on its own.
        contentLayout.animate().alpha(1.0f).setDuration(500)
        var promotionLayout =
            cartContainer.findViewById<ConstraintLayout>(R.id.include_promotion_tag)
        // Returns whether the promotion strip is shown. Tapping the strip runs ProductSkuCallback,
        // with contentLayout as its container.
        val isShow: Boolean = PromotionUtils.bindPromotionStrip(
            selectedSku,
            promotionLayout,
            promotionLayout.findViewById(R.id.textView_promotion),
            promotionLayout.findViewById(R.id.iv_promotion_details),
            ProductSkuCallback(
                callback,
                context,
                contentLayout,
                holder,
                widgetContext
            ),
            false
        )


        if (isShow) {
            AppUtils.hideView(notifyText)
        } else {
            // The recently-bought flag comes from the product, not the SKU, and is false when the
            // product or the flag is null. Exceptions from SearchActivityLoadTask are swallowed.
            var isRecentlyBought: Boolean = product?.mIsRecentlyBought == true
            try {
            SearchActivityLoadTask(notifyText, isRecentlyBought, 2).invoke()
            } catch (ignored: java.lang.Exception) {}
        }
    }
}

/*
 * Fills one product card's views from the SKU that ViewHelper.selectDefaultSku picks for a PLP
 * product, whenever run() executes. It decodes the inventory-type JSON for the badge, loads the
 * image, sets the title and prices, and picks a savings display from
 * holder.widgetContext.savingsType. It ends with the promotion strip, whose result decides whether
 * notifyText is hidden or handed to SearchActivityLoadTask. Every view arrives through the
 * constructor, and because run() writes to views, it has to execute on the thread that owns them.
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
import callbacks.OrderHeaderAction
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import com.google.gson.Gson
import app.pref.ViewHelper
import app.errors.AppUtils as PromotionUtils
import address.session.DmUiHelper as UiHelper
import app.text.StringUtils
import app.errors.AppUtils

class ProductCardBinder(
    val product: PLPProductResp?,
    val holder: ProductCardController,
    val context: Context,
    val badgeLayout: RelativeLayout,
    val badgeView: TextView,
    val badgeText: TextView,
    val image: ImageView,
    val title: TextView,
    val mrpPrice: TextView,
    val mrpTaxText: TextView,
    val salePriceLabel: TextView,
    val salePrice: TextView,
    val savingsLayout: LinearLayout,
    val savingsAmount: TextView,
    val savingsLabel: TextView,
    val stockLayout: LinearLayout,
    val thumbnail: ImageView,
    val contentLayout: LinearLayout,
    val addButtonContainer: LinearLayout,
    val notifyText: TextView
) : Runnable {
    override fun run() {
        // sku may be null. The reads below use safe calls, so a missing SKU reaches the helpers as
        // null values and title gets null text.
        val sku = ViewHelper.selectDefaultSku(product)
        val plpInfo = UiHelper.getPlpV2()
        var invType = plpInfo?.invTypeArray
        // A null or blank invTypeArray from the PLP config falls back to the R.string.invType
        // resource. If SharedAppState.application is null, the fallback is an empty string.
        if (invType == null || StringUtils.trimmedLength(invType) == 0) {
            invType = SharedAppState.application?.getString(R.string.invType) ?: ""
        }
        val jsonParser = Gson()
        // The chosen string, from the config or the resource, is decoded here. bindInvType then
        // combines it with the SKU to fill badgeLayout, badgeView and badgeText.
        val plpV2InvType =
            StringUtils.parseJsonClass(PLPV2InvType::class.java, jsonParser, invType)
        ProductCardController.bindInvType(
            context,
            sku,
            plpV2InvType,
            badgeLayout,
            badgeView,
            badgeText
        )
        try {
            // isGrayscale is true when there is no SKU, invType is "UN" or "CS", or isOutOfStock
            // returns true. Any exception from building the URL or loading the image is swallowed,
            // so the rest of the card still binds.
            val isGrayscale: Boolean =
                if (sku == null || (sku.invType == "UN") || "CS" == sku?.invType || ViewHelper.isOutOfStock(
                        sku
                    )
                ) true else false
            val imageUrl: String = AppUtils.buildMainHighlightImageUrl(sku)
            ViewHelper.loadImageWithFade(imageUrl, image, isGrayscale)
        } catch (ignored: Exception) {
        }
        title.text = sku?.name
        val validMRP: Boolean = ViewHelper.isPositiveNumber(sku?.priceMRP)
        // The MRP text and tax message appear only for a positive priceMRP. Otherwise both are
        // cleared, so no text from an earlier bind stays.
        if (validMRP) {
            mrpPrice.text =
                "MRP ₹ " + ViewHelper.formatDecimal(sku?.priceMRP)
            val plpInfo = UiHelper.getPlpV2()
            var mrpTaxMsg = plpInfo?.mrpTaxMsg
            if (mrpTaxMsg == null || StringUtils.trimmedLength(mrpTaxMsg) == 0) {
                mrpTaxMsg = SharedAppState.application?.getString(R.string.txt_mrp_tax) ?: ""
            }
            mrpTaxText.text = mrpTaxMsg
        } else {
            mrpPrice.text = ""
            mrpTaxText.text = ""
        }
        val validSale: Boolean =
            ViewHelper.isPositiveNumber(sku?.priceSALE)
        if (validSale) {
            val saleText = "₹ " + ViewHelper.formatDecimal(sku?.priceSALE)
            salePriceLabel.text = "Acme "
            salePrice.text = saleText
            // The MRP is struck through only when the sale value differs from it, e.g. sale "80"
            // against MRP "100". The flag is ORed in or masked out so other paint flags are kept.
            if (sku?.priceSALE != sku?.priceMRP) {
                mrpPrice.paintFlags =
                    mrpPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                mrpPrice.paintFlags =
                    mrpPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        } else {
            salePriceLabel.text = ""
            salePrice.text = ""
            mrpPrice.paintFlags =
                mrpPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        val widgetContext = holder.widgetContext
        val mSavingsType = widgetContext?.savingsType
        // Only "percent" uses savingPercentage, and "savings", null or any other value all go
        // through bindSaveBadge. In the percent branch, 15 becomes "15 %" with "OFF", and a value
        // that isPositiveNumber rejects hides savingsLayout.
        if (mSavingsType == "savings") {
            ProductCardController.bindSaveBadge(
                sku,
                savingsLayout,
                savingsAmount,
                savingsLabel
            )
        } else if (mSavingsType == "percent") {
            val mSavingsAmount: String? = sku?.savingPercentage?.toString()
            if (ViewHelper.isPositiveNumber(mSavingsAmount)) {
                AppUtils.showView(savingsLayout)
                savingsAmount.text = sku?.savingPercentage.toString() + " %"
                savingsLabel.text = "OFF"
            } else {
                AppUtils.hideView(savingsLayout)
            }
        } else {
            ProductCardController.bindSaveBadge(
                sku,
                savingsLayout,
                savingsAmount,
                savingsLabel
            )
        }
        // INVISIBLE rather than GONE lets the stock row keep its space for "CS" items, so the card
        // layout does not shift.
        stockLayout.visibility =
            if ("CS" == sku?.invType) View.INVISIBLE else View.VISIBLE
        ListingProductHelper.showGroceryTypeMark(thumbnail, sku)
        // Fades the content to full opacity over 500 ms. The animator starts by itself on the next
        // frame.
        contentLayout.animate().alpha(1.0f).setDuration(500)
        //Promotion
        var promotionLayout = addButtonContainer.findViewById<ConstraintLayout>(R.id.include_promotion_tag)
        // bindPromotionStrip returns whether the strip is shown, and its tap action is
        // OrderHeaderAction(context, 3). A shown strip hides notifyText. Otherwise
        // SearchActivityLoadTask runs on notifyText with the SKU's recently-bought flag (false
        // when absent), and any exception it throws is swallowed.
        var isShow = PromotionUtils.bindPromotionStrip(sku, promotionLayout, promotionLayout.findViewById(R.id.textView_promotion), promotionLayout.findViewById(R.id.iv_promotion_details), OrderHeaderAction(context, 3), false)
        if (isShow) {
            AppUtils.hideView(notifyText)
        } else {
            try {
                val isRecentlyBought = (sku?.mIsRecentlyBought ?: false)
                SearchActivityLoadTask(notifyText, isRecentlyBought, 2).invoke()
            } catch (ignored: java.lang.Exception) {
            }
        }
    }
}

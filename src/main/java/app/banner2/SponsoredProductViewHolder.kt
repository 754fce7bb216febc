/*
 * Holds one sponsored product card, a RecyclerView holder around ProductCardBinding2. It also
 * carries the promo sheet's refresh callback, three indicator colours and cached drawables. The
 * colours come from PLP v2 config, with string resources as fallback. The companion shows or hides
 * the savings row from the SKU's save price. A card click logs Product_Card_Click and then
 * forwards to the action listener, with the position kept in the footer row's tag.
 */
package app.banner2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import address.session.DmUiHelper
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.ProductListAdapter
import app.text.StringUtils
import app.ui.binding.ProductCardBinding2
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class SponsoredProductViewHolder(
    val binding2: ProductCardBinding2,
    private val onUpdateFormPromoBottomSheet: () -> Unit,
    private val clickListener: ProductListAdapter?
) : RecyclerView.ViewHolder(
    binding2.rootLayout
) {
    /** The promo sheet's refresh, as SwitchCallback kind 8 hands it on. */
    val callback: () -> Unit get() = onUpdateFormPromoBottomSheet


    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun bindSavePrice(
            container: View,
            savePriceText: TextView,
            sku: ProductSKU
        ) {
            // A savePrice that converts to 0.0 or below hides the row; 0.0 is also the default
            // passed in. For example "25" shows the row with the formatted rupee price. The hidden
            // branch leaves the earlier text in place.
            if (SharedHelpers.toDoubleOrDefault(sku.savePrice, 0.0) > 0.0) {
                app.errors.AppUtils.show(container)
                savePriceText.text =
                    app.errors.AppUtils.formatRupeePrice(sku.savePrice)
            } else {
                app.errors.AppUtils.hide(container)
            }
        }

        /** The savings row of the card's price block, as bindSavePrice fills it. */
        @JvmStatic
        fun bindSavings(container: View, savePriceText: TextView, sku: ProductSKU) =
            bindSavePrice(container, savePriceText, sku)

    }

    /**
     * This colour and the two others below are resolved once, when the holder is constructed. A
     * later config change does not reach holders that already exist.
     */
    @JvmField val selectedIndicatorColor = app.errors.AppUtils.getStringOrDefault(
        R.string.default_selected_product_indicator_color,
        DmUiHelper.getPlpV2()?.selectedProductIndicatorColor
    )
    @JvmField val unselectedIndicatorColor = app.errors.AppUtils.getStringOrDefault(
        R.string.default_unselected_product_indicator_color,
        DmUiHelper.getPlpV2()?.unSelectedProductIndicatorColorV2
    )
    /** The card binding under the name the image carousel and its scroll listener read. */
    @JvmField val binding: ProductCardBinding2 = binding2

    @JvmField val indicatorBgColor = app.errors.AppUtils.getStringOrDefault(
        R.string.default_indicator_bg_color,
        DmUiHelper.getPlpV2()?.productIndicatorBgColor
    )
    private var indicatorDrawable: GradientDrawable? = null
    /** The variant selector's background, built on the first bind and kept for later binds. */
    var backgroundDrawable: GradientDrawable? = null
    /** The name the card's click listener (DispatchClickListener2 kind 3) calls. */
    fun onProductClick(context: Context, model: PLPProductResp, sku: ProductSKU, listener: ProductActionListener?) =
        onCardClick(context, model, sku, listener)

    /**
     * Logs name, variant, id and the sponsorProduct marker, then forwards to the listener. The
     * footer row's tag must hold the card position as an Int, or the cast throws.
     */
    fun onCardClick(
        context: Context, plpAutoAtcResp: PLPProductResp,
        sku: ProductSKU,
        itemsLabelsClickListener: ProductActionListener?
    ) {
        val b = Bundle()
        sku.let {
            StringUtils.putNameAndVariant(it, b, "productName", "productVariant")
        }
        b.putString("uniqueId", "sponsorProduct")
        b.putString("productId", sku.skuUniqueID)
        SharedHelpers.logEventWithMask(context, null, null, "Product_Card_Click", b, 102)
        itemsLabelsClickListener?.onProductClicked(
            context,
            plpAutoAtcResp,
            sku,
            binding2.footerRow.tag as Int

        ) } }
